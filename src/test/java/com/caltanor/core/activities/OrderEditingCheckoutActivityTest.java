/*
 * Checks editing an order that has already been placed. Setup starts the hosts, clears the cached
 * market and the cart, chooses a market and stores a phone; teardown drops the current order and
 * empties the cart. The test loads the orders, takes order 5110, puts an unrelated product in the
 * cart and makes the order the current one. Through the search screen's cart button it opens the
 * order's checkout, raises one amount, checks that a non-numeric amount is ignored, saves, and
 * compares the totals shown and stored.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Product;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.cart.CartManager;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import stubs.server.StandInHosts;

/** Editing a placed order: its items in the cart, a changed amount, the recomputed total. */
@RunWith(RobolectricTestRunner.class)
public class OrderEditingCheckoutActivityTest {

    @Before
    public void identifyThePhone() throws Exception {
        StandInHosts.start();
        // Cleared before chooseMarket so no market cached by another test is kept.
        BrandCache.currentMarket = null;
        CartManager.Companion.getCart().clear();
        AddressActivityTest.chooseMarket("Cosmos Centro");
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
        AppContext.getPreferences().putString("TELEFONE1", "+5511987654321");
    }

    @After
    public void stopEditing() {
        // The current order is static in CartManager, so it is cleared here; otherwise the editing
        // state would leak into later tests.
        CartManager.setCurrentOrder(null);
        CartManager.Companion.getCart().clear();
    }

    /**
     * Builds a Product through Gson from a JSON object with a fixed stock of 40 and sets its cart
     * amount to 1.
     */
    private static void put(int id, String description, double price) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("description", description);
        json.addProperty("price", price);
        json.addProperty("stock", 40);
        CartManager.Companion.getCart().setProductAmount(new Gson().fromJson(json, Product.class), 1, true, null, null, null);
    }

    private static String text(Object view) {
        // Non-breaking spaces become plain spaces, since currency formatting may put U+00A0 after
        // "R$", which would make comparisons with "R$ 47,68" fail.
        return ((TextView) view).getText().toString().replace('\u00a0', ' ');
    }

    @Test
    public void editsAPlacedOrdersAmountAndSeesTheNewTotal() throws Exception {
        // 5110 is scheduled: one rice, one beans, one spaghetti, delivery R$ 7,00
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        // The orders value stays null until the list has loaded, so it is polled before filtering.
        waitFor(() -> orders.orders.getValue() != null);
        // (orders placed by other tests of the run come before it)
        Order order = orders.orders.getValue().stream().filter(o -> o.getId() == 5110).findFirst().get();
        // the shopper's own cart gives way to the order's items, as the market sells them now
        put(2001, "Refrigerante cola 2L", 9.99);
        CartManager.setCurrentOrder(order);
        waitFor(() -> "Seu carrinho está pronto, vamos às compras!".equals(ShadowToast.getTextOfLatestToast()));

        // while the order is being edited, the cart button opens the order's checkout
        ProductsSearchActivity search = Robolectric.buildActivity(ProductsSearchActivity.class).setup().get();
        search.findViewById(R.id.cartButton).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(OrderEditingCheckoutActivity.class.getName(), intent.getComponent().getClassName());
        OrderEditingCheckoutActivity editing = Robolectric.buildActivity(OrderEditingCheckoutActivity.class, intent).setup().get();
        // The view bound as progressBar holds the order's total when the screen opens.
        assertEquals("R$ 47,68", text(editing.binding.progressBar));

        RecyclerView list = (RecyclerView) editing.binding.relativeContainer;
        assertEquals(3, list.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs, and the layout call then places rows so
        // positions 0 and 1 have views to find.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View rice = list.getLayoutManager().findViewByPosition(0);
        // One more unit of the first item moves the total in the view bound as tabs from R$ 47,68
        // to R$ 75,58, a rise of R$ 27,90.
        rice.findViewById(R.id.addButton).performClick();
        waitFor(() -> "R$ 75,58".equals(text(editing.binding.tabs)));
        // an amount that is not a number changes nothing
        ((android.widget.EditText) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.amountEditText)).setText("dois");
        // Idling runs the text change handling before checking that the total stayed at R$ 75,58.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("R$ 75,58", text(editing.binding.tabs));

        editing.binding.actionButton.performClick();
        waitFor(() -> "Pedido alterado com sucesso".equals(ShadowToast.getTextOfLatestToast()));
        // the server recomputed the order from the sent items
        assertEquals("R$ 75,58", text(editing.binding.progressBar));
        // getTotalPrice is a double, so it is compared with a tolerance of 0.001.
        assertEquals(75.58, CartManager.currentOrder.getTotalPrice(), 0.001);
    }
}
