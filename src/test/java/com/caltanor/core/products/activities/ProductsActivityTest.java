/*
 * Exercises ProductsActivity under Robolectric against the server that StandInHosts starts:
 * side-menu categories, category and subcategory tabs, the age check of a restricted category,
 * adding to the cart by button and by drag and drop, the capture-up offer, a pending Pix payment
 * and the banners. Each test calls openHome, then drives the UI and polls with waitFor, because
 * content arrives in the background. The helpers fragment(), texts() and findViewWithText() read
 * whatever page sits in fragmentContainer, and texts() forces a full-window layout so that lists
 * have bound rows. The cart is shared across tests, so @Before empties it and each test's totals
 * start from zero.
 */
package com.caltanor.core.products.activities;

import com.caltanor.core.activities.AddressActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CartManager;
import app.checkout.AcceptedOrderDialog;
import app.checkout.BannerInfoDialog;
import app.checkout.BirthDateDialog;
import app.config.AppContext;
import app.order.SectionedProductsFragment;
import app.order.UnsectionedProductsFragment;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.model.Product;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The products home against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {
    /**
     * The activity under test. openHome replaces it, so a second call within a test works on a
     * fresh screen.
     */
    private ProductsActivity home;

    @Before
    public void chooseTheMarket() throws Exception {
        StandInHosts.start();
        // The cart lives in CartManager's companion and survives between tests, so it is emptied
        // for the item counts and totals asserted below.
        CartManager.Companion.getCart().clear();
        // Chosen before any openHome, so every home in these tests is built for the same market,
        // Cosmos Centro.
        AddressActivityTest.chooseMarket("Cosmos Centro");
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
    }

    private void openHome() throws InterruptedException {
        // setup() runs the activity through create, start and resume. The wait below then blocks
        // until the first category's products reach the container.
        home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        // the offers page opens on the brand's first category tab
        waitFor(() -> texts(home.findViewById(R.id.fragmentContainer)).contains("Arroz branco tipo 1 5kg"));
    }

    @Test
    public void browsesTwoCategoriesFromTheSideMenu() throws Exception {
        openHome();
        // 10 and 20 are item ids in the side NavigationView's menu, and selectCategory asserts
        // that the id exists.
        selectCategory(10);
        waitFor(() -> fragment() instanceof SectionedProductsFragment
                && texts(fragment().getView()).contains("Mercearia")
                && texts(fragment().getView()).contains("Molho de tomate 340g"));
        selectCategory(20);
        waitFor(() -> texts(fragment().getView()).contains("Suco de laranja integral 1L"));
        // The second category replaces the page's content rather than adding to it, so the first
        // category's product must be gone.
        assertFalse(texts(fragment().getView()).contains("Molho de tomate 340g"));
    }

    @Test
    public void aCardAddsToTheCartAndTheButtonShowsTheTotal() throws Exception {
        openHome();
        View card = findViewWithText(fragment().getView(), "Arroz branco tipo 1 5kg");
        View row = (View) card.getParent();
        // Walks up from the product's name to the first ancestor that holds primaryAddButton,
        // which is that product's row.
        while (row.findViewById(R.id.primaryAddButton) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.primaryAddButton).performClick();
        // Idling the main looper runs the work the click posted, so the cart and the button text
        // are updated before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CartManager.Companion.getCart().getItemCount());
        // The currency format can put a no-break space between R$ and the amount, so it is
        // replaced by a plain space before comparing one unit's price.
        assertEquals("R$ 27,90", ((Button) home.findViewById(R.id.cartButton)).getText().toString().replace('\u00a0', ' '));

        // the remove button takes the unit out again
        row.findViewById(R.id.removeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, CartManager.Companion.getCart().getItemCount());

        // a tap on the card opens the product
        View cardRoot = row;
        // The listener that opens the product sits on an ancestor of the row, found as the first
        // view up the chain that has a click listener.
        while (!cardRoot.hasOnClickListeners()) {
            cardRoot = (View) cardRoot.getParent();
        }
        cardRoot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void categoryAndSubcategoryTabsShowTheirOwnProducts() throws Exception {
        openHome();
        TabLayout tabs = home.findViewById(R.id.categoriesTabLayout);
        // Selecting Bebidas swaps the page, so the rice from the first tab must no longer be
        // listed.
        selectTab(tabs, "Bebidas");
        waitFor(() -> texts(fragment().getView()).contains("Refrigerante cola 2L"));
        assertFalse(texts(fragment().getView()).contains("Arroz branco tipo 1 5kg"));

        // the second row holds Bebidas' subcategories; "Todos" shows the whole category again
        TabLayout filters = home.findViewById(R.id.filtersTabLayout);
        selectTab(filters, "Sucos");
        waitFor(() -> texts(fragment().getView()).contains("Suco de laranja integral 1L")
                && !texts(fragment().getView()).contains("Refrigerante cola 2L"));
        selectTab(filters, "Todos");
        waitFor(() -> texts(fragment().getView()).contains("Refrigerante cola 2L"));

        // an adult's birth date opens the restricted category
        selectTab(tabs, "Adega");
        // Adega first opens a BirthDateDialog instead of switching the page, and its products show
        // only after a date is accepted.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BirthDateDialog);
        BirthDateDialog dialog = (BirthDateDialog) ShadowDialog.getLatestDialog();
        // Entered as day/month/year. 10/05/1980 is an adult's date, so the positive button lets
        // the wine products load.
        dialog.dateEditText.setText("10/05/1980");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(fragment().getView()).contains("Vinho tinto seco 750ml"));
    }

    @Test
    public void anAdultCategoryAsksTheBirthDateAndRefusesAMinor() throws Exception {
        openHome();
        TabLayout tabs = home.findViewById(R.id.categoriesTabLayout);
        selectTab(tabs, "Adega");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BirthDateDialog);
        BirthDateDialog dialog = (BirthDateDialog) ShadowDialog.getLatestDialog();
        // a date that is not a date is refused on the field
        dialog.dateEditText.setText("31/02/2010");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.dateEditText.getError());

        // The test expects this 2009 birth date to make the customer a minor, so the dialog closes
        // with the refusal toast and the category's products never appear.
        dialog.dateEditText.setText("10/05/2009");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("A categoria Adega não é permitida para menores de 18 anos", ShadowToast.getTextOfLatestToast());
        // The short sleep and the looper idle give work started by the refusal time to finish
        // before the page is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(fragment().getView()).contains("Vinho tinto seco 750ml"));

        // the minor's home leaves the category out, and the tab after it shows its own products
        openHome();
        tabs = home.findViewById(R.id.categoriesTabLayout);
        selectTab(tabs, "Hortifrúti");
        waitFor(() -> texts(fragment().getView()).contains("Banana prata kg"));
        // Every tab is checked, not only the selected one, since the restricted category must be
        // absent altogether.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertNotEquals("Adega", String.valueOf(tabs.getTabAt(i).getText()));
        }
    }

    @Test
    public void theCaptureUpOfferIsAcceptedOrRefused() throws Exception {
        // With 5003 stored as the last order, the home shows that order's capture-up offer.
        AppContext.getPreferences().put("LAST_ORDER_ID_V2", 5003);
        AppContext.getPreferences().put("LAST_ORDER_NUMBER_V2", 5003);
        openHome();
        selectCategory(10);
        waitFor(() -> fragment() instanceof SectionedProductsFragment && fragment().getView() != null
                && fragment().getView().findViewById(R.id.captureUpContainer).getVisibility() == View.VISIBLE);
        assertTrue(texts(fragment().getView()).contains("O mercado conseguiu separar mais itens do seu pedido. Novo valor: R$ 96,30"));

        fragment().getView().findViewById(R.id.aproveButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AcceptedOrderDialog);
        assertEquals("accepted", ((AcceptedOrderDialog) ShadowDialog.getLatestDialog()).status);
        // orderTotal reads the total the server now holds for 5003, which is 96.3 after the offer
        // was accepted.
        assertEquals(96.3, StandInHosts.server().orderTotal("5003"), 0.001);

        // the offer is answered: a second answer is refused by the server
        fragment().getView().findViewById(R.id.refuseButton).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Não foi possível enviar sua resposta (Esta proposta já foi respondida.)", ShadowToast.getTextOfLatestToast());

        // another order's offer refused: the total stays
        AppContext.getPreferences().put("LAST_ORDER_ID_V2", 5005);
        openHome();
        selectCategory(10);
        waitFor(() -> fragment() instanceof SectionedProductsFragment && fragment().getView() != null
                && fragment().getView().findViewById(R.id.captureUpContainer).getVisibility() == View.VISIBLE);
        fragment().getView().findViewById(R.id.refuseButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AcceptedOrderDialog
                && "denied".equals(((AcceptedOrderDialog) ShadowDialog.getLatestDialog()).status));
        // Refusing the offer leaves the server's total for 5005 at 40.0.
        assertEquals(40.0, StandInHosts.server().orderTotal("5005"), 0.001);
    }

    @Test
    public void aPendingPixShowsItsCodeToCopyAndHowToPay() throws Exception {
        // Order 5004 has a Pix payment still pending, so the page is expected to show
        // pixContainer.
        AppContext.getPreferences().put("LAST_ORDER_ID_V2", 5004);
        openHome();
        selectCategory(10);
        waitFor(() -> fragment() instanceof SectionedProductsFragment && fragment().getView() != null
                && fragment().getView().findViewById(R.id.pixContainer).getVisibility() == View.VISIBLE);
        View page = fragment().getView();
        assertTrue(texts(page).contains("Pedido Nº 5004"));
        // 10 of its 30 minutes are gone
        assertTrue(texts(page).stream().anyMatch(t -> t.startsWith("Tempo para o pagamento:")));
        page.findViewById(R.id.copyCodeImageView).performClick();
        android.content.ClipboardManager clipboard = home.getSystemService(android.content.ClipboardManager.class);
        // The copy icon puts the payment code on the clipboard, and only its first characters are
        // compared.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("00020126"));
        assertEquals("Código copiado para a área de transferência", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.pixHowToPayText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The how-to-pay text opens a PixPaymentBottomSheet that is added under the tag Pix Bottom
        // Sheet.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Pix Bottom Sheet") instanceof app.checkout.PixPaymentBottomSheet);
    }

    @Test
    public void aBannerShowsItsProductsAndAFlipbookOpens() throws Exception {
        openHome();
        selectCategory(10);
        waitFor(() -> fragment() instanceof SectionedProductsFragment && fragment().getView() != null
                && ((androidx.viewpager2.widget.ViewPager2) fragment().getView().findViewById(R.id.bannersViewPager)).getAdapter() != null);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. That list is
        // measured and laid out at 1000 by 400 so that page view holders exist.
        RecyclerView pages = (RecyclerView) ((ViewGroup) fragment().getView().findViewById(R.id.bannersViewPager)).getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1000, 400);
        // sorted by position: the products banner (position 1) comes first
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bannerImageView).performClick();
        // The products banner opens a BannerInfoDialog, which is found among the activity's
        // fragments once its transaction has run.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BannerInfoDialog));
        BannerInfoDialog info = (BannerInfoDialog) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BannerInfoDialog).findFirst().get();
        // info.products holds sections. This banner's single section is expected to have two
        // products, which load after the dialog opens.
        waitFor(() -> info.products.size() == 1 && info.products.get(0).getProducts().size() == 2);
        assertEquals("Macarrão espaguete 500g", info.products.get(0).getProducts().get(0).getDescription());
        // "+" on the sheet's first product: the home's cart button shows the cart's total
        RecyclerView sheetList = info.getView().findViewById(R.id.productsRecyclerView);
        sheetList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        sheetList.layout(0, 0, 1000, 1000);
        View row = findViewWithText(sheetList, "Macarrão espaguete 500g");
        while (row.findViewById(R.id.primaryAddButton) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.primaryAddButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cart was emptied in @Before, so the button shows only this one product's price, R$
        // 4,29.
        assertEquals("R$ 4,29", ((Button) home.findViewById(R.id.cartButton)).getText().toString().replace('\u00a0', ' '));
        info.dismiss();

        ((androidx.viewpager2.widget.ViewPager2) fragment().getView().findViewById(R.id.bannersViewPager)).setCurrentItem(1, false);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1000, 400);
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bannerImageView).performClick();
        // The flipbook banner starts an activity that carries the Flipbook under the extra chosen,
        // and its name is checked.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent flipbook = shadowOf(home).getNextStartedActivity();
        assertEquals("Encarte da semana", ((com.caltanor.core.model.Flipbook) flipbook.getSerializableExtra("chosen")).getName());
    }

    @Test
    public void aProductDroppedOnTheCartButtonIsAdded() throws Exception {
        openHome();
        // The drop carries this hand-built product as plain-text JSON from toJson, and the cart
        // button must turn it into one cart item.
        Product product = new Product();
        product.id = 2001;
        product.description = "Refrigerante cola 2L";
        product.price = 9.99;
        product.stock = 100;
        View cartButton = home.findViewById(R.id.cartButton);
        // An ACTION_DROP event whose ClipData holds the product JSON, dispatched straight to the
        // cart button.
        DragEvent drop = DragEvent.obtain(DragEvent.ACTION_DROP, 0f, 0f, 0f, 0f, 0, null, null,
                ClipData.newPlainText("product", product.toJson()), null, null, true);
        cartButton.dispatchDragEvent(drop);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CartManager.Companion.getCart().getItemCount());
    }

    private Fragment fragment() {
        // Whatever fragment currently fills fragmentContainer. It changes with each category or
        // tab, so it is looked up fresh on every call.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private void selectCategory(int id) {
        NavigationView menu = home.findViewById(R.id.sideNavigationView);
        MenuItem item = menu.getMenu().findItem(id);
        // performIdentifierAction runs the menu's selection handling as if the item were tapped,
        // and idle then runs what that handling posts.
        menu.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Checked after the action, so an id missing from the menu fails the test instead of doing
        // nothing unnoticed.
        assertNotNull(item);
    }

    private void selectTab(TabLayout tabs, String text) throws InterruptedException {
        // Tabs can arrive only after the data loads, so this first polls until a tab with the text
        // exists.
        waitFor(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (text.contentEquals(tabs.getTabAt(i).getText())) {
                    return true;
                }
            }
            return false;
        });
        // Every tab whose text matches is selected in turn.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findViewWithText(View root, String text) {
        // Searches depth-first and returns the first match, or null when none matches.
        // contentEquals compares characters, so styled text also matches.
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

    /** The texts of the visible views, after a layout pass of the screen. */
    private List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A fragment with no view yet yields an empty list, so a waitFor condition stays false and
        // polling continues instead of failing.
        if (root == null) {
            return out;
        }
        // The whole window is laid out at 1080 by 1920 first, so RecyclerViews under root bind
        // their rows before their texts are read.
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        collect(root, out);
        return out;
    }

    /** Adds the texts of the visible text views under view, in layout order. */
    public static void collect(View view, List<String> out) {
        // INVISIBLE and GONE views are skipped together with their whole subtree, so the texts
        // inside hidden containers are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in child order after the parent, so the list comes out in
            // pre-order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
