/*
 * Robolectric tests cover the shopping-list screens against the server that StandInHosts starts:
 * saving the cart as a list, opening it from ProductListActivity into ProductListDetailActivity,
 * sharing it, deleting it and sending it back to the cart. Each test stores its own customer phone
 * in TELEFONE1, so the list screen shows only the lists made in that test, and the phone is
 * cleared at the end. Lists are created either through the cart's save flow or directly with the
 * API client's saveList, then ProductListActivity is polled until exactly one row appears. Rows
 * are read with firstRow, which measures and lays out the RecyclerView by hand so its rows exist.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.products.model.Product;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cart.CartManager;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import stubs.server.StandInHosts;

/** Shopping lists: a cart saved as a list, the list opened, and sent back to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductListDetailActivityTest {

    @Before
    public void chooseTheMarket() throws Exception {
        // The server must be running before the market is chosen.
        StandInHosts.start();
        BrandCache.currentMarket = null;
        // The shared cart is emptied so its contents come only from this test.
        CartManager.Companion.getCart().clear();
        AddressActivityTest.chooseMarket("Cosmos Centro");
        // a customer of their own, so other tests' lists do not show
        AppContext.getPreferences().putString("TELEFONE1", "(21) 99999-0001");
    }

    @Test
    public void theCartSavedAsAListIsOpenedAndSentBackToTheCart() throws Exception {
        JsonObject rice = new JsonObject();
        rice.addProperty("id", 1001);
        rice.addProperty("description", "Arroz branco tipo 1 5kg");
        rice.addProperty("price", 27.9);
        rice.addProperty("stock", 40);
        // The product is built from JSON with Gson, which fills its fields without a server call.
        // The cart is then set to 2 units of it.
        CartManager.Companion.getCart().setProductAmount(new Gson().fromJson(rice, Product.class), 2, true, null, null, null);

        // the cart is saved as a new list
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The save button opens a dialog first. Its neutral button leads to the naming dialog,
        // which becomes the latest dialog after idling.
        cart.findViewById(R.id.cartSaveListButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) naming.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Churrasco");
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf turns the toast's CharSequence into a String, so equals also matches
        // styled text.
        waitFor(() -> "Lista salva".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The cart is emptied so that, at the end, the two units can only come from sending the
        // list back.
        CartManager.Companion.getCart().clear();

        // the lists screen shows it; a tap opens it
        ProductListActivity lists = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        // Exactly one row is expected, because the phone set in chooseTheMarket belongs to this
        // test alone.
        waitFor(() -> lists.adapter.getItemCount() == 1);
        View listRow = firstRow(lists);
        assertEquals("Churrasco", ((TextView) listRow.findViewById(R.id.listNameTextView)).getText().toString());
        listRow.performClick();
        Intent opened = shadowOf(lists).getNextStartedActivity();
        assertEquals(ProductListDetailActivity.class.getName(), opened.getComponent().getClassName());
        ProductListDetailActivity detail = Robolectric.buildActivity(ProductListDetailActivity.class, opened).setup().get();
        waitFor(() -> detail.adapter.getItemCount() == 1);
        RecyclerView rows = detail.findViewById(R.id.listProductsView);
        // Robolectric does not lay out views by itself. Without measure and layout,
        // findViewByPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Arroz branco tipo 1 5kg", ((TextView) row.findViewById(R.id.descriptionTextView)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.currentAmountTextView)).getText().toString());
        // The author line shows the stored phone as digits only, with the formatting stripped.
        assertEquals("Alterado por: 21999990001", ((TextView) row.findViewById(R.id.authorTextView)).getText().toString());

        // a tap on the row opens the product
        row.performClick();
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The row opens the product by its barcode in the deeplink_barcode extra, not by its id.
        assertEquals("7890000000017", product.getStringExtra("deeplink_barcode"));

        // the reminder opens for this list
        detail.findViewById(R.id.listReminderButton).performClick();
        Intent reminder = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductListReminderConfigActivity.class.getName(), reminder.getComponent().getClassName());
        // The reminder screen receives the id of the list opened here as list_id. The -1 default
        // makes a missing extra fail the check.
        assertEquals(detail.receivedList.getId(), reminder.getIntExtra("list_id", -1));

        // sent back to the cart, with a note
        detail.findViewById(R.id.listSendToCartButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cart screen starts only after the server answers, so the test polls without removing
        // the recorded intent. It is then taken and checked.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Sending the list back restores the 2 units of product 1001 saved with it.
        assertEquals(2, CartManager.Companion.getCart().findItem(1001).getSecond().intValue());
        // Clears the phone so later tests do not see this customer.
        AppContext.getPreferences().putString("TELEFONE1", "");
    }

    @Test
    public void aListIsSharedWithAKnownPhoneAndAnUnknownOneIsInvited() throws Exception {
        AppContext.getPreferences().putString("TELEFONE1", "(21) 99999-0002");
        java.util.Map<String, Object> beans = new java.util.HashMap<>();
        beans.put("product_id", 1002);
        beans.put("amount", 1);
        // The list is saved straight through the API under market 354, with a phone made of the
        // same digits as the stored one, so no cart flow is needed.
        app.network.ApiClientHolder.getApi().saveList("354", null, "Feira", "21999990002", java.util.Collections.singletonList(beans), null, false, null);
        ProductListActivity lists = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        // Each poll calls loadLists again, because the list saved just before may not be in the
        // screen's first load.
        waitFor(() -> { lists.loadLists(); shadowOf(Looper.getMainLooper()).idle(); return lists.adapter.getItemCount() == 1; });
        firstRow(lists).performClick();
        ProductListDetailActivity detail = Robolectric.buildActivity(ProductListDetailActivity.class, shadowOf(lists).getNextStartedActivity()).setup().get();

        // a phone too short is refused before any lookup
        share(detail, "2199");
        assertEquals("Informe um telefone válido", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // a customer's phone: the list is shared and the people it is shared with are shown
        share(detail, "(11) 98765-4321");
        // Waits for the confirmation dialog whose message names the customer found for this phone.
        // The null checks keep the poll from failing while the dialog is still being built.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null
                && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)) != null
                && String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()).contains("Maria Souza"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, a dialog lists who the list is shared with. Exactly one entry is
        // expected, written as a name followed by the digits in parentheses.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount() == 1);
        assertEquals("Maria Souza (11987654321)", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
        // Dismissing it keeps the next share from confusing this dialog with the next one.
        ShadowDialog.getLatestDialog().dismiss();

        // a phone nobody uses: an invitation to the app is offered and shared
        share(detail, "(31) 97777-1234");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()).startsWith("Ninguém usa o app"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the invitation starts a system chooser to share it, recorded as an
        // ACTION_CHOOSER intent.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        AppContext.getPreferences().putString("TELEFONE1", "");
    }

    @Test
    public void aListIsDeletedWithItsDeleteButton() throws Exception {
        AppContext.getPreferences().putString("TELEFONE1", "(21) 99999-0003");
        java.util.Map<String, Object> beans = new java.util.HashMap<>();
        beans.put("product_id", 1002);
        beans.put("amount", 1);
        // Its own phone and a single saved list give this test exactly one row.
        app.network.ApiClientHolder.getApi().saveList("354", null, "Mercado do mês", "21999990003", java.util.Collections.singletonList(beans), null, false, null);
        ProductListActivity lists = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        waitFor(() -> { lists.loadLists(); shadowOf(Looper.getMainLooper()).idle(); return lists.adapter.getItemCount() == 1; });
        // The delete button inside the row asks for confirmation first. Idling lets that dialog
        // appear.
        firstRow(lists).findViewById(R.id.deleteButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the deletion, the adapter is empty and the empty-state message is visible.
        waitFor(() -> lists.adapter.getItemCount() == 0 && lists.messageTextView.getVisibility() == View.VISIBLE);
        assertEquals("Você ainda não tem listas de compras", lists.messageTextView.getText().toString());
        AppContext.getPreferences().putString("TELEFONE1", "");
    }

    /**
     * Opens the share dialog, types the phone into the first child of its custom frame, confirms,
     * and idles so the first reaction, such as a toast or lookup, gets posted.
     */
    private static void share(ProductListDetailActivity detail, String phone) {
        detail.findViewById(R.id.listShareButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) ask.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(phone);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View firstRow(ProductListActivity activity) {
        // Only the direct children of the content view's first child are searched, so the list
        // must sit at that level of the layout.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView) {
                RecyclerView rows = (RecyclerView) root.getChildAt(i);
                rows.measure(0, 0);
                // Lays the list out on a 1080 by 1920 area so its first row is created. Returns
                // null when no RecyclerView is found at that level.
                rows.layout(0, 0, 1080, 1920);
                return rows.getLayoutManager().findViewByPosition(0);
            }
        }
        return null;
    }
}
