/*
 * Checks the review of the last order, which LAST_ORDER_ID_V2 names as 5105, and the pending store
 * review. In the first test the market menu shows a rating bar, and setting stars opens
 * ReviewDialog. Its question list is answered row by row and sent, and the review the StandInHosts
 * server recorded is then read back. The second test opens the home ProductsActivity with
 * PENDING_STORE_REVIEW set and triggers the side menu item with id 10. After that the flag is
 * cleared and USER_HAS_RATED is set.
 */
package com.caltanor.core.orders.activities;

import com.caltanor.core.activities.AddressActivityTest;
import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.ReviewDialog;
import app.config.AppContext;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.activities.MarketMenuActivity;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import per.wsj.library.AndRatingBar;
import stubs.server.StandInHosts;

/** The store's review questions about the last order, from the market menu's stars. */
@RunWith(RobolectricTestRunner.class)
public class OrderReviewTest {

    @Before
    public void lastOrderDelivered() throws Exception {
        StandInHosts.start();
        AppContext.getPreferences().putString("TELEFONE1", "+5511987654321");
        // 5105 is delivered and has no review yet
        AppContext.getPreferences().put("LAST_ORDER_ID_V2", 5105);
    }

    @Test
    public void ratesWithStarsAndAnswersTheQuestions() throws Exception {
        MarketMenuActivity menu = Robolectric.buildActivity(MarketMenuActivity.class).setup().get();
        // The pending review is visible as soon as the menu is set up, without a wait.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.pendingReviewContainer).getVisibility());
        ((AndRatingBar) menu.findViewById(R.id.pendingReviewRatingBar)).setRating(4);
        // Setting stars on the menu's bar is what opens the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReviewDialog);
        ReviewDialog review = (ReviewDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = review.findViewById(R.id.reviewQuestionsList);
        // Exact bounds of 480 by 8000 give room for every row, so all three view holders exist for
        // the lookups below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        assertEquals(3, list.getAdapter().getItemCount());

        // options and stars answered, the text left out: refused
        RadioGroup options = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio_group);
        options.getChildAt(0).performClick();
        ((AndRatingBar) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rating_bar)).setRating(5);
        // Sent with the third answer missing, the refusal toast is there at once and the dialog
        // stays open.
        review.findViewById(R.id.reviewSendButton).performClick();
        assertEquals("Responda todas as perguntas.", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isShowing());

        ((EditText) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rate_edit_text)).setText("Entregador atencioso");
        review.findViewById(R.id.reviewSendButton).performClick();
        waitFor(() -> !review.isShowing());
        assertEquals("Obrigado pela sua opini\u00e3o!", ShadowToast.getTextOfLatestToast());
        JsonObject sent = StandInHosts.server().orderReview("5105");
        // The rating is the 4 given on the menu, separate from the 5 given to question 2.
        assertEquals(4, sent.get("rating").getAsInt());
        JsonObject answers = sent.getAsJsonObject("answers");
        // Answers are keyed by question id as strings: the chosen option's label, the stars as "5"
        // and the text as typed.
        assertEquals("No hor\u00e1rio", answers.get("1").getAsString());
        assertEquals("5", answers.get("2").getAsString());
        assertEquals("Entregador atencioso", answers.get("3").getAsString());
    }

    @Test
    public void thePendingStoreReviewIsAskedOnceFromTheHome() throws Exception {
        AddressActivityTest.chooseMarket("Cosmos Centro");
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
        AppContext.getLocalStorage().put("SHOW_RATING_MODAL", false);
        AppContext.getLocalStorage().put("PENDING_STORE_REVIEW", true);
        com.caltanor.core.products.activities.ProductsActivity home =
                Robolectric.buildActivity(com.caltanor.core.products.activities.ProductsActivity.class).setup().get();
        com.google.android.material.navigation.NavigationView menu = home.findViewById(R.id.sideNavigationView);
        // The item with id 10 is added to the side menu after setup, so the test waits for it
        // before triggering it.
        waitFor(() -> menu.getMenu().findItem(10) != null);
        menu.getMenu().performIdentifierAction(10, 0);
        // the sectioned page asks Play for the review flow; its answer clears the pending flag
        waitFor(() -> !AppContext.getLocalStorage().getBoolean("PENDING_STORE_REVIEW"));
        // Besides clearing the pending flag, the answer marks the user as having rated.
        assertTrue(AppContext.getLocalStorage().getBoolean("USER_HAS_RATED"));
    }
}
