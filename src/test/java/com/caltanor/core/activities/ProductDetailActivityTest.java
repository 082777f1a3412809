/*
 * Robolectric tests drive ProductDetailActivity against the server started by StandInHosts,
 * opening a product either from a tap on the home screen or from a view intent built by openLink.
 * Before each test, chooseTheMarket clears the cached market and the shared cart and then picks a
 * market, so cart counts asserted later start from zero. Asynchronous work is awaited by polling
 * with waitFor or by idling the main looper. Views are found by their text with findViewWithText,
 * and dialogs through ShadowDialog's latest dialog, which is reset before a new one is expected so
 * an older dialog is not matched. The test that changes the brand in preferences restores it in a
 * finally block, because preferences and the cart singleton outlive a single test.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.cart.CartManager;
import app.checkout.ProductDetailDialog;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Product;
import app.checkout.PhoneInputDialog;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The product detail and a product opened from a link against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    /**
     * The customer phone saved as TELEFONE1 in addsTheProductToANewList; the server's lists are
     * then read back by market and by this phone.
     */
    private static final String PHONE = "11987654321";

    @Before
    public void chooseTheMarket() throws Exception {
        // The server has to be running before the market is chosen, because choosing it loads data
        // from the server.
        StandInHosts.start();
        // Clearing the cached market and emptying the shared cart means each test starts with no
        // market and no items, so counts such as two units of rice are exact.
        BrandCache.currentMarket = null;
        CartManager.Companion.getCart().clear();
        AddressActivityTest.chooseMarket("Cosmos Centro");
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
    }

    @Test
    public void opensAProductFromTheHomeAndAddsTwoUnits() throws Exception {
        // setup() runs the activity through create, start and resume. The home fills its fragment
        // asynchronously, so the test polls until a view with the rice text appears.
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        waitFor(() -> findViewWithText(home.findViewById(R.id.fragmentContainer), "Arroz branco tipo 1 5kg") != null);
        View card = findViewWithText(home.findViewById(R.id.fragmentContainer), "Arroz branco tipo 1 5kg");
        // The match is the text view inside the product card, so the loop climbs parents until it
        // reaches the view with a click listener. It relies on some ancestor having one.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent instead of launching it, so the detail screen is
        // built by hand from that intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findViewWithText(detail.binding.viewPager, "Arroz branco tipo 1 5kg"));

        detail.findViewById(R.id.addToCartButton).performClick();
        detail.findViewById(R.id.addToCartButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findItem returns a pair whose second value is the amount. Two clicks on the add button
        // from an empty cart give 2.
        assertEquals(2, (int) CartManager.Companion.getCart().findItem(1001).getSecond());
        assertEquals("2", detail.binding.amountEditText.getText().toString());
        // At 27.90 each, two units give 55.80 in Brazilian real format. The currency formatter may
        // put a no-break space after the symbol, so it is replaced with a plain space before
        // comparing.
        assertEquals("R$ 55,80", detail.binding.cartButton.getText().toString().replace('\u00a0', ' '));

        // the "see more" tab shows the products related to it
        waitFor(() -> !detail.mixes.isEmpty());
        // The related mixes load on their own, so the test waits until the list fills. At least
        // one mix must start with product 1002.
        assertTrue(detail.mixes.stream().anyMatch(m -> m.getProducts().get(0).getId() == 1002));

        // more than the market's stock (40) is refused and the cart keeps its two units
        detail.binding.amountEditText.setText("41");
        // Idling runs the amount handler, which checks 41 against the product's stock before
        // changing the cart.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Quantidade máxima em estoque atingida para este produto.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, (int) CartManager.Companion.getCart().findItem(1001).getSecond());

        // the remove button takes one unit out
        detail.findViewById(R.id.removeButton).performClick();
        // One removal from two units leaves 1.
        assertEquals(1, (int) CartManager.Companion.getCart().findItem(1001).getSecond());

        // the cart button opens the cart
        detail.binding.cartButton.performClick();
        // The cart button's intent is recorded and checked by class name only.
        assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBuyThreeTakeOnePromotionOffersItsProductAtThreeUnits() throws Exception {
        // The query selects market 354 and product 1003, which carries the buy-three promotion.
        ProductDetailActivity detail = openLink("?loja=354&produto=1003");
        waitFor(() -> !detail.products.isEmpty());
        // two units are not a whole tier: nothing is asked
        detail.binding.amountEditText.setText("2");
        // The fixed 300 ms sleep followed by idling gives any delayed reaction to the amount a
        // chance to run. Only after that does the absence of a sheet prove nothing was offered for
        // two units.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(promotionSheet(detail));

        detail.binding.amountEditText.setText("3");
        // The sheet is a fragment, and its view is created after it is added, so the test waits
        // for both before touching its button.
        waitFor(() -> promotionSheet(detail) != null && promotionSheet(detail).getView() != null);
        // sheet.product is the offered product, which is id 1005 according to the cart check
        // below. sourceProduct is the product that triggered the promotion.
        ProductDetailDialog sheet = promotionSheet(detail);
        assertEquals("Molho de tomate 340g", sheet.product.getDescription());
        assertEquals(1003, sheet.sourceProduct.getId());
        sheet.getView().findViewById(R.id.productDetailSheetAddButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) CartManager.Companion.getCart().findItem(1005).getSecond());
        // Adding the offered product puts one unit of 1005 in the cart and leaves the three units
        // of 1003 unchanged.
        assertEquals(3, (int) CartManager.Companion.getCart().findItem(1003).getSecond());
        // sold in boxes of two: one box and one unit
        assertEquals("1 caixas e 1 unidades", detail.binding.wholesaleAmountTextView.getText().toString());
    }

    @Test
    public void addsTheProductToANewList() throws Exception {
        // With a phone already stored, the lists dialog opens directly. Compare
        // withoutAPhoneTheListsOpenAfterIdentification, where the phone dialog comes first.
        AppContext.getPreferences().put("TELEFONE1", PHONE);
        ProductDetailActivity detail = openLink("?loja=354&produto=1002");
        waitFor(() -> !detail.products.isEmpty());
        // a list without a name is refused by the server
        AlertDialog name = openNewListDialog(detail);
        // Confirming with the name field left empty sends the request anyway. The server's error
        // text is shown in parentheses inside the toast.
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Ocorreram erros ao salvar sua lista (Informe o nome da lista.)", ShadowToast.getTextOfLatestToast());

        name = openNewListDialog(detail);
        ((EditText) name.findViewById(R.id.editDialog)).setText("Churrasco");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Lista salva".equals(ShadowToast.getTextOfLatestToast()));
        // Lists are read straight from the server for market 354 and this phone. The reduce keeps
        // the last list named "Churrasco", and get() fails the test if there is none.
        JsonObject saved = StandInHosts.server().productListsOf("354", PHONE).stream()
                .filter(l -> l.get("name").getAsString().equals("Churrasco")).reduce((first, last) -> last).get();
        assertEquals(1002, saved.getAsJsonArray("items").get(0).getAsJsonObject().get("product_id").getAsInt());

        // a list of the customer's takes the product too
        AlertDialog lists = openListsDialog(detail);
        // Resetting toasts stops the earlier "Lista salva" toast from satisfying the wait below
        // before the second save finishes.
        ShadowToast.reset();
        // Position 0 is the customer's first list, which openListsDialog has already checked is
        // "Compras do mês".
        lists.getListView().performItemClick(null, 0, 0);
        waitFor(() -> "Lista salva".equals(ShadowToast.getTextOfLatestToast()));
        // The first list returned by the server is taken to be that same list, and it must now
        // contain product 1002.
        JsonObject month = StandInHosts.server().productListsOf("354", PHONE).get(0);
        assertTrue(month.getAsJsonArray("items").toString().contains("\"product_id\":1002"));
    }

    @Test
    public void withoutAPhoneTheListsOpenAfterIdentification() throws Exception {
        ProductDetailActivity detail = openLink("?loja=354&produto=1002");
        waitFor(() -> !detail.products.isEmpty());
        // Resetting dialogs makes the latest dialog the one this menu action opens.
        ShadowDialog.reset();
        // The menu item click is sent straight to the popup's item listener with a menu item whose
        // id is R.string.addLista, without opening the popup.
        new listeners.WeekdaysChangeListener(detail).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.string.addLista));
        // the brand identifies by a phone typed in the app
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PhoneInputDialog && ShadowDialog.getLatestDialog().isShowing());
        PhoneInputDialog phone = (PhoneInputDialog) ShadowDialog.getLatestDialog();
        EditText phoneField = phone.findViewById(R.id.phoneInputEditText);
        // a number without the area code is refused on the field
        phoneField.setText("87654321");
        phone.findViewById(R.id.phoneInputConfirmButton).performClick();
        assertTrue(phone.isShowing());
        assertNotNull(phoneField.getError());

        // A formatted eleven-digit number passes the check. The lists dialog then opens with the
        // customer's first list.
        phoneField.setText("(11) 98765-4321");
        phone.findViewById(R.id.phoneInputConfirmButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Compras do mês", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    /** The menu's "add to list" (the popup's item listener): the customer's lists. */
    private static AlertDialog openListsDialog(ProductDetailActivity detail) throws InterruptedException {
        // Reset so the wait below matches only the dialog opened here.
        ShadowDialog.reset();
        detail.binding.menuButton.performClick();
        // The menu button is clicked first, but the item is still delivered to the listener
        // directly, because the popup's items are not clicked.
        new listeners.WeekdaysChangeListener(detail).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.string.addLista));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog lists = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Compras do mês", lists.getListView().getAdapter().getItem(0));
        return lists;
    }

    /** The lists dialog's "create list": the name dialog. */
    private static AlertDialog openNewListDialog(ProductDetailActivity detail) throws InterruptedException {
        // The positive button of the lists dialog is the create action. Idling lets the name
        // dialog show so it becomes the latest dialog.
        openListsDialog(detail).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLinkOpensTheProductById() throws Exception {
        ProductDetailActivity detail = openLink("?loja=354&produto=1002");
        waitFor(() -> !detail.products.isEmpty());
        // Product 1002 from the link is loaded as the first and only product shown.
        assertEquals("Feijão carioca 1kg", detail.products.get(0).getDescription());
        assertNotNull(findViewWithText(detail.binding.viewPager, "Feijão carioca 1kg"));

        // back goes to the home as a new task
        detail.onBackPressed();
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
    }

    @Test
    public void withTheClubModuleTheViewAndRecommendationsGoToTheRecommendationService() throws Exception {
        // A brand with the "crm" module is stored, and the cached brand is cleared so the app
        // reads it again from preferences.
        AppContext.getPreferences().put("CURRENT_BRAND_V7", "{\"id\": 220, \"modules\": [\"crm\"]}");
        BrandCache.currentBrand = null;
        try {
            ProductDetailActivity detail = openLink("?loja=354&produto=1002");
            // The recommendations field stays null until the recommendation service answers.
            waitFor(() -> detail.crossSellRecommendations != null);
            // the view event is sent on its own: it may arrive after the recommendations
            waitFor(() -> StandInHosts.server().events.stream().anyMatch(e -> e.has("page") && !e.get("page").isJsonNull()
                    && "product".equals(e.get("page").getAsString()) && e.has("pid") && "1002".equals(e.get("pid").getAsString())));
            // the products of its category come as recommendations
            assertEquals(4, detail.crossSellRecommendations.size());
        } finally {
            // Clearing the stored brand and its cache keeps the club module from leaking into
            // other tests, even if an assertion fails.
            AppContext.getPreferences().put("CURRENT_BRAND_V7", "");
            BrandCache.currentBrand = null;
        }
    }

    @Test
    public void aLinkOpensTheProductByBarcode() throws Exception {
        // produto_cb looks the product up by barcode instead of by id, which gives product 1005.
        ProductDetailActivity detail = openLink("?loja=354&produto_cb=7890000000055");
        waitFor(() -> !detail.products.isEmpty());
        assertEquals(1005, detail.products.get(0).getId());
    }

    @Test
    public void aLinkToAnotherMarketWithACartAsksBeforeSwitching() throws Exception {
        // A minimal rice product is built in code, with id, price and stock, so one unit can be
        // put in the cart without loading it first.
        Product rice = new Product();
        rice.id = 1001;
        rice.price = 27.9;
        rice.stock = 40;
        CartManager.Companion.getCart().addProduct(rice, null, null, 1, null, null, null);

        // the same market keeps the cart without asking
        ProductDetailActivity same = openLink("?loja=354&produto=1002");
        waitFor(() -> !same.products.isEmpty());
        assertEquals(1, CartManager.Companion.getCart().getItemCount());

        // A link to market 355 shows the question right after setup. No product loads until it is
        // answered.
        ProductDetailActivity detail = openLink("?loja=355&produto=2003");
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertNotNull(findViewWithText(question.getWindow().getDecorView(), "Este produto é de outro mercado. Deseja trocar de mercado?"));
        assertTrue(detail.products.isEmpty());
        ((AlertDialog) question).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !detail.products.isEmpty());
        assertEquals("Suco de laranja integral 1L", detail.products.get(0).getDescription());
        assertEquals("355", BrandCache.getMarket().getId());
        assertEquals(0, CartManager.Companion.getCart().getItemCount());
    }

    @Test
    public void aLinkToAnUnknownProductSaysSo() throws Exception {
        // Product 9999 does not exist on the server, so a not-found dialog is shown.
        ProductDetailActivity detail = openLink("?loja=354&produto=9999");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findViewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Produto não encontrado."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());

        // a product id that is not a number is not found either
        ShadowDialog.reset();
        // A non-numeric id such as "arroz" ends in the same not-found dialog.
        openLink("?loja=354&produto=arroz");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findViewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Produto não encontrado."));
    }

    private static ProductDetailActivity openLink(String query) {
        // The query carries the market in loja and the product in produto or produto_cb. Only the
        // query matters to these tests.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.groceryapp.example/" + query));
        link.setPackage(AppContext.getContext().getPackageName());
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, link).setup().get();
        // Idling runs the work posted during setup, such as the market check that may open a
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * Returns the first ProductDetailDialog among the activity's fragments, or null when none is
     * attached.
     */
    private static ProductDetailDialog promotionSheet(ProductDetailActivity detail) {
        for (androidx.fragment.app.Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductDetailDialog) {
                return (ProductDetailDialog) fragment;
            }
        }
        return null;
    }

    /**
     * Searches depth first and returns the first TextView whose text matches, in child order.
     * contentEquals compares characters, so styled text still matches. Returns null when nothing
     * matches.
     */
    static View findViewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findViewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
