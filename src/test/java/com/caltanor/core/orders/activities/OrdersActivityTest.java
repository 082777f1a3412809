/*
 * Drives OrdersActivity under Robolectric against the server that StandInHosts starts, covering
 * paging of the order list, opening an order, rating a delivered order and the message for a phone
 * with no orders. Each test builds the activity and then polls with waitFor until the rows or
 * dialogs loaded in the background appear. Rows can be reached through view holders only after an
 * explicit measure and layout of the RecyclerView, so one comes before each lookup. The phone
 * stored in @Before decides which orders the tests expect.
 */
package com.caltanor.core.orders.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppContext;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.orders.model.Order;
import com.google.android.material.snackbar.Snackbar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInHosts;

/** My orders against the stand-in shop server, for the phone the identification stored. */
@RunWith(RobolectricTestRunner.class)
public class OrdersActivityTest {

    @Before
    public void identifyThePhone() throws Exception {
        // Started first so that the requests made by the activity built in each test get an
        // answer.
        StandInHosts.start();
        // TELEFONE1 holds the customer's phone, and the third test overwrites it with a number
        // that has no orders.
        AppContext.getPreferences().putString("TELEFONE1", "+5511987654321");
    }

    @Test
    public void listsTwoPagesAndOpensAnOrder() throws Exception {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The first page holds 10 orders. The count is polled because the adapter is set and
        // filled only after the response arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // findViewHolderForAdapterPosition stays null until the list has laid out its children, so
        // a 480 by 800 pass is forced here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pedido N\u00ba 5110", ((TextView) first.findViewById(R.id.orderNumberTextView)).getText().toString());
        assertEquals("Agendado", ((TextView) first.findViewById(R.id.statusTextView)).getText().toString());

        // the end of the list brings the second (last) page
        list.scrollBy(0, 100000);
        // The 10 rows of the first page plus the 5 of the second give 15, and hasMore turning
        // false shows that no further page is expected.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertTrue(!orders.hasMore);

        // The second page changed the adapter, so the list is measured and laid out again before a
        // row is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped Order serialized under order_description, so its
        // id must match the first row, 5110.
        assertEquals(5110, ((Order) detail.getSerializableExtra("order_description")).getId());
    }

    @Test
    public void ratesADeliveredOrderWithStars() throws Exception {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // A height of 8000 leaves room for at least three rows to be bound, so position 2 has a
        // view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        // 5108 is delivered and not rated yet (the third row)
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.rateOrderButton).getVisibility());
        row.findViewById(R.id.rateOrderButton).performClick();
        android.app.Dialog rating = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof app.checkout.RatingDialog);

        // a mark left out is refused
        ((per.wsj.library.AndRatingBar) rating.findViewById(R.id.punctuality_rating_bar)).setRating(5);
        ((per.wsj.library.AndRatingBar) rating.findViewById(R.id.quality_rating_bar)).setRating(4);
        // Variety is still unset, so continue is refused with a toast and the dialog stays open.
        rating.findViewById(R.id.continue_button).performClick();
        assertEquals("D\u00ea uma nota de 1 a 5 para cada item.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());

        ((per.wsj.library.AndRatingBar) rating.findViewById(R.id.variety_rating_bar)).setRating(3);
        ((android.widget.EditText) rating.findViewById(R.id.comment_edit_text)).setText("Tudo certo");
        rating.findViewById(R.id.continue_button).performClick();
        waitFor(() -> !rating.isShowing());
        // orderRating reads back the JSON the server recorded for order 5108, which shows that the
        // marks and the comment were sent.
        com.google.gson.JsonObject sent = StandInHosts.server().orderRating("5108");
        assertEquals(3, sent.get("variety").getAsInt());
        assertEquals("Tudo certo", sent.get("comment").getAsString());
        // Laid out again so that the rebound third row reflects the rated state, in which the rate
        // button is gone.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rateOrderButton).getVisibility());
    }

    @Test
    public void aPhoneWithoutOrdersIsToldSo() throws Exception {
        // Overrides the phone set in @Before. It must be written before the activity is built for
        // the request to use it.
        AppContext.getPreferences().putString("TELEFONE1", "+5511900000000");
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        // The message is checked only after loading has ended and the Snackbar's text view exists,
        // since both are reached in the background.
        waitFor(() -> !orders.loading);
        waitFor(() -> orders.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(orders.getString(R.string.naoFezPedidos),
                ((TextView) orders.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}
