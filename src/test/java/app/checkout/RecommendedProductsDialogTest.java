/*
 * Checks the recommended products sheet that the cart's footer button may show before starting
 * InformationActivity. Before each test the servers start, the static brand and market are
 * cleared, the shared cart is emptied, a market is chosen and a brand whose modules include "crm"
 * is stored. @After empties that brand and the server's request log and events. Products go into
 * the cart through put, the cart is opened from the home's cart button, and the sheet is found
 * among the cart's fragments. A cart with other products in its category shows the sheet once and
 * records that in SHOWED_RECOMMENDED_CART_PRODUCTS. A cart whose only product is alone in its
 * category goes straight to checkout and leaves the flag false.
 */
package app.checkout;

import com.caltanor.core.activities.AddressActivityTest;
import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Product;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cart.CartManager;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import stubs.server.StandInHosts;

/** The recommended products offered once before the checkout against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedProductsDialogTest {

    @Before
    public void chooseTheMarketOfABrandWithTheClub() throws Exception {
        StandInHosts.start();
        // Static caches outlive a test; nulling them keeps an earlier test's market or brand from
        // carrying over.
        BrandCache.currentMarket = null;
        BrandCache.currentBrand = null;
        CartManager.Companion.getCart().clear();
        AddressActivityTest.chooseMarket("Cosmos Centro");
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
        // Brand 220 with the "crm" module, stored as JSON under the key the @After method blanks
        // again.
        AppContext.getPreferences().put("CURRENT_BRAND_V7", "{\"id\": 220, \"modules\": [\"crm\"]}");
    }

    @After
    public void forgetTheBrand() {
        // Blanked, with the cache nulled, so later test classes do not see brand 220.
        AppContext.getPreferences().put("CURRENT_BRAND_V7", "");
        BrandCache.currentBrand = null;
        // the stand-in is shared by the test classes: the requests and events of this one go
        StandInHosts.server().requestLog.clear();
        StandInHosts.server().events.clear();
    }

    /**
     * Adds one unit of a product built from JSON with 40 in stock. Its category_id is what the
     * recommendations in these tests follow.
     */
    private static void put(int id, String description, double price, int category) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("description", description);
        json.addProperty("price", price);
        json.addProperty("stock", 40);
        json.addProperty("category_id", category);
        CartManager.Companion.getCart().setProductAmount(new Gson().fromJson(json, Product.class), 1, true, null, null, null);
    }

    /**
     * Searched by type among the cart's fragments; returns null when the sheet was never added or
     * has been removed.
     */
    private static RecommendedProductsDialog sheet(CartActivity cart) {
        for (Fragment fragment : cart.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecommendedProductsDialog) {
                return (RecommendedProductsDialog) fragment;
            }
        }
        return null;
    }

    /**
     * Opens the cart as a user would: the home's cart button starts an intent, which is taken, and
     * so consumed, and used to build CartActivity.
     */
    private static CartActivity openCartFromTheHome() {
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        home.findViewById(R.id.cartButton).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CartActivity.class, opened).setup().get();
    }

    @Test
    public void theRecommendedProductsShowOnceAndOneAddedGoesIntoTheCart() throws Exception {
        put(1001, "Arroz branco tipo 1 5kg", 27.9, 10);
        CartActivity cart = openCartFromTheHome();
        ((View) cart.binding.footerButton).performClick();
        // The sheet is added asynchronously; both the fragment and its view must exist before its
        // mixes are read.
        waitFor(() -> sheet(cart) != null && sheet(cart).getView() != null);
        RecommendedProductsDialog sheet = sheet(cart);
        // the other products of the rice's category
        assertEquals(4, sheet.mixes.stream().mapToInt(m -> m.getProducts().size()).sum());
        // Set as soon as the sheet shows; this flag is what lets the second checkout skip the
        // sheet.
        assertTrue(AppContext.getPreferences().getBoolean("SHOWED_RECOMMENDED_CART_PRODUCTS"));
        // No activity has started yet: the sheet comes before the checkout.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());

        // the beans' + button
        View root = sheet.getView();
        // Measured at exactly 1080 wide and at most 1920 high, then laid out to the measured
        // height, so the rows are bound and their text can be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        View row = findViewWithText(root, "Feijão carioca 1kg");
        // Climbs from the product's text view to the first ancestor that holds an add button,
        // which is that product's row; the loop assumes the text was found.
        while (row.findViewById(R.id.primaryAddButton) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.primaryAddButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findItem's second value is the cart amount for product 1002, the beans added by the
        // click.
        assertEquals(1, CartManager.Companion.getCart().findItem(1002).getSecond().intValue());
        // and its recommendation's click reaches the event stand-in
        waitFor(() -> StandInHosts.server().events.stream().anyMatch(e -> "click".equals(e.get("type").getAsString())
                && "1002".equals(e.get("product_id").getAsString())));

        // Continue closes the sheet and opens the checkout
        sheet.getView().findViewById(R.id.recommendedProductsContinueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Continue starts InformationActivity, checked by the class name of the intent's
        // component.
        assertEquals("com.caltanor.core.activities.InformationActivity", shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        // the second checkout goes straight on
        ((View) cart.binding.footerButton).performClick();
        // peek waits without consuming the intent, which is then taken and checked; no sheet was
        // added this time.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals("com.caltanor.core.activities.InformationActivity", shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, sheet(cart));
    }

    @Test
    public void withNothingToRecommendTheCheckoutOpensAndTheSheetStaysForLater() throws Exception {
        // the wine is the only product of its category
        put(4001, "Vinho tinto seco 750ml", 39.9, 40);
        CartActivity cart = openCartFromTheHome();
        ((View) cart.binding.footerButton).performClick();
        // The checkout starts without a sheet.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(null, sheet(cart));
        // Left false, so a later checkout with recommendable products can still show the sheet
        // once.
        assertFalse(AppContext.getPreferences().getBoolean("SHOWED_RECOMMENDED_CART_PRODUCTS"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. contentEquals
     * compares any CharSequence, styled text included. Returns null when nothing matches.
     */
    private static View findViewWithText(View root, String text) {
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
