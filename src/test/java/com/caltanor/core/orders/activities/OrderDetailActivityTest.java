/*
 * Exercises OrderDetailActivity through the order list. Each test opens OrdersActivity, waits for
 * its orders LiveData, opens one row with OpenOrderDetailAction as the list's card does, and
 * builds the detail from the intent that started. The detail's options button opens a popup whose
 * first item leads to an AlertDialog. Its positive button goes to the change of delivery time and
 * its negative one to the cancellation prompt. Results are checked on StandInHosts.server(): its
 * request log, an order's status and an order's total.
 */
package com.caltanor.core.orders.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.app.AlertDialog;
import app.checkout.ChangeDeliveryTimeDialog;
import app.config.AppContext;
import caltanor.fgl.com.cosmossupermercado.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The order detail's change of delivery time, opened from my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void identifyThePhone() throws Exception {
        StandInHosts.start();
        AppContext.getPreferences().putString("TELEFONE1", "+5511987654321");
    }

    @Test
    public void changesTheDeliveryTimeToAnOfferedSlot() throws Exception {
        // Opened inline with the same steps openDetail uses.
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        waitFor(() -> orders.orders.getValue() != null);
        // 5109 is scheduled (the second row)
        assertEquals(5109, orders.orders.getValue().get(1).getId());
        new orders.ui.OpenOrderDetailAction(orders).invoke(orders.orders.getValue().get(1));
        Intent intent = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        detail.findViewById(R.id.orderDetailOptionsButton).performClick();
        // The popup's listener is called with its first item, the call a tap on that item would
        // make.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive answer leads to the delivery-time choice.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChangeDeliveryTimeDialog);
        Dialog times = ShadowDialog.getLatestDialog();
        RadioGroup group = times.findViewById(R.id.operatingTimesGroup);
        // The group stays empty until the offered slots have been added.
        waitFor(() -> group.getChildCount() > 0);
        // confirmed before a slot is picked: nothing is sent and the choice stays open
        StandInHosts.server().requestLog.clear();
        times.findViewById(R.id.operatingTimesConfirmButton).performClick();
        assertTrue(times.isShowing());
        assertTrue(StandInHosts.server().requestLog.isEmpty());
        // Walking from the last child down to 0 and overwriting slot leaves the lowest-indexed
        // enabled slot: with child 0 disabled and children 1 and 2 enabled, slot becomes 2 and
        // then 1. At least one enabled slot is needed for the click below.
        RadioButton slot = null;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i).isEnabled()) {
                slot = (RadioButton) group.getChildAt(i);
            }
        }
        slot.performClick();
        times.findViewById(R.id.operatingTimesConfirmButton).performClick();
        waitFor(() -> "Pedido alterado com sucesso".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The detail of the listed order at position, opened as the list's card opens it. */
    private static OrderDetailActivity openDetail(int position, int expectedId) throws Exception {
        // The assertion pins the row to the expected order id, so a changed list fails here
        // instead of acting on another order.
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        waitFor(() -> orders.orders.getValue() != null);
        assertEquals(expectedId, orders.orders.getValue().get(position).getId());
        new orders.ui.OpenOrderDetailAction(orders).invoke(orders.orders.getValue().get(position));
        return Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree
     * holds none; it finds a dialog's input field without knowing its layout.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cancelsWithAReasonAndRefusesAnEmptyOne() throws Exception {
        // 5106 is scheduled (the fifth row)
        OrderDetailActivity detail = openDetail(4, 5106);
        // The empty reason runs first so its refusal is checked before the real reason cancels the
        // order; each pass reopens the menu, the question and the prompt.
        for (String reason : new String[] {"", "Comprei em outra loja"}) {
            detail.findViewById(R.id.orderDetailOptionsButton).performClick();
            shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                    .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Waits until the cancellation prompt, with its text field, is the latest dialog.
            waitFor(() -> field(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            field(prompt.getWindow().getDecorView()).setText(reason);
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (reason.isEmpty()) {
                assertEquals("Por favor, digite um motivo de cancelamento.", ShadowToast.getTextOfLatestToast());
                // The refused empty reason leaves the order scheduled.
                assertEquals("scheduled", StandInHosts.server().orderStatus("5106"));
            }
        }
        // The second pass ends with a dialog whose message is textoCancelamentoEnviado; the null
        // checks cover dialogs without a message view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && detail.getString(R.string.textoCancelamentoEnviado).equals(
                        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertEquals("cancelled", StandInHosts.server().orderStatus("5106"));
    }

    @Test
    public void acceptsTheCaptureUpOffer() throws Exception {
        // 5107 is being separated and the store offers more items (the order the app placed last)
        AppContext.getPreferences().put("LAST_ORDER_ID_V2", 5107);
        AppContext.getPreferences().put("LAST_ORDER_NUMBER_V2", 5107);
        OrderDetailActivity detail = openDetail(3, 5107);
        // The capture-up container and the history list fill in separately, so the wait covers
        // both before counting.
        waitFor(() -> detail.binding.captureUpContainer.getVisibility() == View.VISIBLE
                && detail.binding.historyList.getAdapter() != null);
        // The history shows two entries, and the label quotes the offered amount with a decimal
        // comma, 62,90.
        assertEquals(2, detail.binding.historyList.getAdapter().getItemCount());
        assertTrue(detail.binding.timeLabel.getText().toString().contains("62,90"));
        detail.binding.startButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.checkout.AcceptedOrderDialog);
        // Accepting sets the order total on the server to 62.9, the amount the label showed.
        assertEquals(62.9, StandInHosts.server().orderTotal("5107"), 0.001);
    }
}
