/*
 * Pays from the payment step with Pix and with PicPay. Setup reuses CheckoutTest's cart filling,
 * sets express delivery on the shared CurrentOrder and sets the client phone; teardown turns
 * payment approval off again. The finishWithPix helper picks the first group and first type,
 * checks that they are stone_pix, and presses confirm. The tests cover an approved Pix whose later
 * payment brings the status dialog onto the confirmation, a declined Pix showing the gateway
 * message, and an approved PicPay opening the confirmation.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static com.caltanor.core.activities.CheckoutTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.singletons.CurrentOrder;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.cart.ClientData;
import app.checkout.PixStatusDialog;
import app.config.AppContext;
import app.checkout.PicPayBottomSheet;
import stubs.server.StandInHosts;

/** Pay by Pix and PicPay from the payment step against the gateway stand-in and the Pix status socket. */
@RunWith(RobolectricTestRunner.class)
public class PixPaymentTest {

    @Before
    public void fillTheCart() throws Exception {
        // A fresh CheckoutTest is used only for this method; JUnit runs none of that class's other
        // setup here.
        new CheckoutTest().fillTheCart();
        CurrentOrder.Companion.getInstance().setDeliveryMethod(new Gson().fromJson(
                "{\"id\": 2, \"display_name\": \"Entrega expressa\", \"type\": \"delivery\"}", DeliveryMethod.class));
        ClientData.Companion.getInstance().phoneNumber = "+5511987654321";
    }

    @After
    public void declineAgain() {
        // approvePayments lives on the shared server object, so without this reset later tests
        // would have their payments approved.
        StandInHosts.server().approvePayments = false;
    }

    /** The payment step with the online group's Pix chosen, then Finish. */
    private static OrderFinalizationActivity finishWithPix() throws Exception {
        OrderFinalizationActivity payment = Robolectric.buildActivity(OrderFinalizationActivity.class).setup().get();
        // Polled until the online payment groups have loaded; clicking before that would find no
        // groups to choose from.
        waitFor(() -> payment.onlinePaymentTypeGroups != null);
        payment.binding.onlinePaymentConstraint.performClick();
        // choose takes a fragment tag and a position; position 0 in both sheets must land on the
        // Pix type, which the next assertion checks before confirming.
        choose(payment, "Payments Bottom Sheet", 0);
        choose(payment, "PAYMENT TYPES BOTTOM SHEET", 0);
        assertEquals("stone_pix", CurrentOrder.Companion.getInstance().getPaymentType().getCompany());
        payment.binding.confirmButtonOrder.performClick();
        return payment;
    }

    /**
     * Approved: the order is placed, the charge kept and the confirmation opens; once the test pays
     * the charge, the status comes over the websocket and the status dialog shows on the confirmation.
     */
    @Test
    public void paidPixShowsTheStatusDialog() throws Exception {
        StandInHosts.server().approvePayments = true;
        OrderFinalizationActivity payment = finishWithPix();
        // Peeked so the intent stays queued for the next line to take.
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent next = shadowOf(payment).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), next.getComponent().getClassName());
        int orderId = CurrentOrder.Companion.getInstance().getId();
        // The placed order's id is already stored before the confirmation screen is built.
        assertEquals(orderId, AppContext.getPreferences().getInt("LAST_PIX_ORDER_ID"));
        // The confirmation is built from the started intent, so it is the screen showing when the
        // status arrives.
        Robolectric.buildActivity(ConfirmationActivity.class, next).setup();

        // payPix must report true for this order's charge; the status then comes over the
        // websocket, which is why the dialog is polled.
        assertTrue(StandInHosts.server().payPix(orderId));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PixStatusDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Pagamento via Pix confirmado. Seu pedido já está sendo preparado.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The stored order id is back to 0 once the paid status has been handled.
        assertEquals(0, AppContext.getPreferences().getInt("LAST_PIX_ORDER_ID"));
    }

    /** Declined (the gateway's default): its message shows and no confirmation opens. */
    @Test
    public void declinedPixShowsTheGatewayMessage() throws Exception {
        OrderFinalizationActivity payment = finishWithPix();
        // Polls until the latest dialog is an AlertDialog that is actually showing, not just
        // created.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Pagamento recusado: ambiente local sem cobrança.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // null means the payment step started no screen after the decline.
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    /** PicPay from the payment step: the payer's data, Finish, approved by the test → the confirmation. */
    @Test
    public void approvedPicPayOpensTheConfirmation() throws Exception {
        OrderFinalizationActivity payment = Robolectric.buildActivity(OrderFinalizationActivity.class).setup().get();
        waitFor(() -> payment.onlinePaymentTypeGroups != null);
        payment.binding.onlinePaymentConstraint.performClick();
        // Position 2 in the payments sheet, then 0 in the types sheet, leads to the PicPay bottom
        // sheet found by tag below.
        choose(payment, "Payments Bottom Sheet", 2);
        choose(payment, "PAYMENT TYPES BOTTOM SHEET", 0);
        PicPayBottomSheet sheet = (PicPayBottomSheet) payment.getSupportFragmentManager().findFragmentByTag("PicPay Bottom Sheet");
        sheet.binding.name.setText("Maria");
        sheet.binding.surname.setText("Souza");
        sheet.binding.cpf.setText("529.982.247-25");
        sheet.binding.telephone.setText("(11) 98765-4321");
        sheet.binding.email.setText("maria@example.com");
        sheet.binding.continueButton.performClick();
        // Idling lets the sheet's continue action finish before the detail text is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // After continuing, the entered CPF shows as the payment method's detail.
        assertEquals("529.982.247-25", payment.binding.onlinePaymentMethodDetailText.getText().toString());
        // Approval is switched on only now, so only the confirm request below is approved.
        StandInHosts.server().approvePayments = true;
        payment.binding.confirmButtonOrder.performClick();
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals(ConfirmationActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }
}
