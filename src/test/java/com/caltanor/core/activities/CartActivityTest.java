/*
 * Tests the cart screen against the server started by StandInHosts, with market 354 chosen through
 * AddressActivityTest.chooseMarket and the shared cart emptied before each test. Products are
 * built from JSON with Gson and put into the cart before an activity is built. total reads the
 * header button, and row lays out the list so its rows can be found. The tests follow how amounts
 * and removal change the total, how the home screen reprices a stored cart, the cart check before
 * the checkout, the refusal paths, and saving the cart as a list.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Product;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Headers;
import com.github.kittinunf.fuel.core.HttpException;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.requests.DefaultBody;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.callbacks.FuelErrorCallback;
import app.cart.CartManager;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import stubs.server.StandInHosts;

/** The cart against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    @Before
    public void chooseTheMarket() throws Exception {
        StandInHosts.start();
        // The cached market and the cart are cleared so nothing from an earlier test carries over;
        // chooseMarket then picks the market by its name.
        BrandCache.currentMarket = null;
        CartManager.Companion.getCart().clear();
        AddressActivityTest.chooseMarket("Cosmos Centro");
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
    }

    /**
     * Built through Gson from JSON, so the Product gets its fields the way a parsed server product
     * would. Every product made here has stock 40 and category 10.
     */
    private static Product product(int id, String description, double price) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("description", description);
        json.addProperty("price", price);
        json.addProperty("stock", 40);
        json.addProperty("category_id", 10);
        return new Gson().fromJson(json, Product.class);
    }

    private static void put(Product product, int amount) {
        CartManager cart = CartManager.Companion.getCart();
        // Sets the amount through setProductAmount rather than writing the items map directly, as
        // CheckoutTest does.
        cart.setProductAmount(product, amount, true, null, null, null);
    }

    private static String total(CartActivity cart) {
        return ((Button) cart.binding.headerButton).getText().toString().replace('\u00a0', ' ');
    }

    private static View row(CartActivity cart, int position) {
        // Measured and laid out again on each call, since the list has no row views until it is
        // laid out and the amounts change between calls; findViewByPosition returns null for a
        // position that was not laid out.
        RecyclerView list = (RecyclerView) cart.binding.list;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theHomeOpensTheCartWhereAmountsAndRemovalChangeTheTotal() throws Exception {
        put(product(1001, "Arroz branco tipo 1 5kg", 27.9), 1);
        put(product(1002, "Feijão carioca 1kg", 8.49), 2);
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        home.findViewById(R.id.cartButton).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), opened.getComponent().getClassName());
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, opened).setup().get();
        // One rice at 27,90 plus 2 × 8,49 = 16,98 for the beans gives 44,88.
        assertEquals("R$ 44,88", total(cart));

        // rows are sorted by description: the rice first; + adds a unit
        View rice = row(cart, 0);
        assertEquals("Arroz branco tipo 1 5kg", ((TextView) rice.findViewById(R.id.descriptionTextView)).getText().toString());
        rice.findViewById(R.id.addButton).performClick();
        // The header reflects the click only after the main looper runs its queued work, hence the
        // idle after each change.
        shadowOf(Looper.getMainLooper()).idle();
        // Two rice now: 2 × 27,90 + 16,98 = 72,78.
        assertEquals("R$ 72,78", total(cart));

        // an emptied amount field changes nothing; a typed amount sets it
        EditText beans = row(cart, 1).findViewById(R.id.amountEditText);
        beans.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty field is not taken as zero: the beans stay at 2 and the total stays at 72,78.
        assertEquals("R$ 72,78", total(cart));
        beans.setText("5");
        shadowOf(Looper.getMainLooper()).idle();
        // Five beans: 55,80 + 5 × 8,49 = 55,80 + 42,45 = 98,25.
        assertEquals("R$ 98,25", total(cart));

        // - takes the rice out unit by unit; the last one takes its row out of the cart
        row(cart, 0).findViewById(R.id.removeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rice is still row 0 after the first tap (2 → 1); this second tap takes it to 0, and
        // its row leaves both the cart and the list.
        row(cart, 0).findViewById(R.id.removeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CartManager.Companion.getCart().getItemCount());
        assertEquals(1, ((RecyclerView) cart.binding.list).getAdapter().getItemCount());
        // Only the five beans are left: 5 × 8,49 = 42,45.
        assertEquals("R$ 42,45", total(cart));
    }

    @Test
    public void theHomeRebuildsAStoredCartWithTheMarketsCurrentProducts() throws Exception {
        // stored when the rice cost R$ 25,00; product 9999 is not sold any more
        put(product(1001, "Arroz branco tipo 1 5kg", 25.0), 2);
        put(product(9999, "Produto fora de linha", 3.0), 1);
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        // The stored cart is rebuilt after the home screen is set up, so the wait ends only when
        // the rice carries the market's 27,90 instead of the stored 25,00.
        waitFor(() -> CartManager.Companion.getCart().findItem(1001).getFirst().getPrice() == 27.9);
        assertEquals(2, CartManager.Companion.getCart().findItem(1001).getSecond().intValue());
        // The product the market no longer sells is dropped, so findItem returns null for it.
        assertEquals(null, CartManager.Companion.getCart().findItem(9999));
        // The button shows only the repriced rice, 2 × 27,90 = 55,80, without the dropped
        // product's 3,00.
        assertEquals("R$ 55,80", ((Button) home.findViewById(R.id.cartButton)).getText().toString().replace('\u00a0', ' '));
    }

    @Test
    public void theCartCheckReportsAChangedPriceAndThenLetsTheCheckoutOpen() throws Exception {
        // the cart was filled when the rice cost R$ 25,00; the market now sells it at R$ 27,90
        put(product(1001, "Arroz branco tipo 1 5kg", 25.0), 1);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ((View) cart.binding.footerButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Non-breaking spaces are swapped as in total, so the old and new prices can be matched as
        // typed.
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().replace('\u00a0', ' ');
        assertTrue(message, message.contains("Arroz branco tipo 1 5kg: de R$ 25,00 por R$ 27,90"));
        // While the price change is shown, no next screen has been started.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // with the market's price the check passes and the checkout opens
        CartManager.Companion.getCart().clear();
        put(product(1001, "Arroz branco tipo 1 5kg", 27.9), 1);
        ((View) cart.binding.footerButton).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals("com.caltanor.core.activities.InformationActivity", shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCheckWhoseBodyListsNoProblemsIsReported() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // A 406 response with a zero-length body, built by hand instead of fetched, so the refusal
        // path runs with no product list to show.
        Response empty = new Response(new URL("http://127.0.0.1/markets/354/cart_check"), 406, "Not Acceptable", new Headers(), 0L,
                DefaultBody.Companion.from(() -> new ByteArrayInputStream(new byte[0]), null, StandardCharsets.UTF_8));
        // The callback is invoked directly with the wrapped HTTP error, as the client would call
        // it on a failed cart check; the toast below is what the user gets when the body names no
        // products.
        new FuelErrorCallback(new CartActivity.CartCheckResult(cart)).invoke(FuelError.Companion.wrap(new HttpException(406, "Not Acceptable"), empty));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Não foi possível conferir seu carrinho"));
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void anEmptyCartDoesNotGoToTheCheckout() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertEquals(View.VISIBLE, cart.binding.loadingContainer.getVisibility());
        ((View) cart.binding.footerButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        // The request log shows that the click stopped before any request was sent, rather than
        // the server refusing it.
        assertFalse(StandInHosts.server().requestLog.toString().contains("cart_check"));
    }

    @Test
    public void theCartIsSavedInAPickedListAndInANewOne() throws Exception {
        AppContext.getPreferences().putString("TELEFONE1", "(11) 98765-4321");
        put(product(1001, "Arroz branco tipo 1 5kg", 27.9), 2);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart.findViewById(R.id.cartSaveListButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Compras do mês", choice.getListView().getAdapter().getItem(0).toString());
        // Tapping the first existing list saves the cart into it; the request log then shows a
        // POST to market 354's lists.
        shadowOf(choice.getListView()).performItemClick(0);
        waitFor(() -> "Lista salva".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(StandInHosts.server().requestLog.stream().anyMatch(line -> line.startsWith("POST") && line.endsWith("/markets/354/lists")));

        // a new list needs a name
        cart.findViewById(R.id.cartSaveListButton).performClick();
        // The latest dialog stays the earlier picker until the new one shows, so the wait needs a
        // different dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != choice && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with the name left empty is refused with the toast checked below.
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Informe o nome da lista", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The second attempt starts again from the save button and the picker's neutral button.
        cart.findViewById(R.id.cartSaveListButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != naming && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog naming2 = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is found by walking the naming dialog's view tree, not by an id.
        findEditText(naming2.getWindow().getDecorView()).setText("Churrasco");
        naming2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast from the first save already reads "Lista salva", so it is cleared first;
        // otherwise the wait would pass at once.
        ShadowToast.reset();
        waitFor(() -> "Lista salva".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        AppContext.getPreferences().putString("TELEFONE1", "");
    }

    /**
     * Depth-first search in child order: returns the view when it is an EditText, otherwise the
     * first match among its descendants, and null when there is none or the view is neither an
     * EditText nor a ViewGroup.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
