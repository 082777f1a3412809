/*
 * Walks the checkout against the server started by StandInHosts: from the cart to the data step
 * (InformationActivity), the slot step (ScheduleActivity), the payment step
 * (OrderFinalizationActivity) and the confirmation. The setup fetches market 354 and its first
 * delivery method through the order API. It keeps them under CURRENT_MARKET_V7 and on
 * CurrentOrder, and puts two rice bags straight into the shared cart, with an address on the
 * ClientAddresss singleton. Helpers: openInformation reaches a loaded data step, typeCoupon types
 * a coupon code, and choose and clickRow tap list rows. Placed orders are read back from the
 * server with storedOrder.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.OperatingDay;
import com.caltanor.core.model.OperatingTime;

import java.time.Clock;
import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;


import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowToast;
import app.checkout.BottomSheetFragment;
import app.dialog.ProgressDialogHolder;
import app.checkout.MessageDialog;
import caltanor.fgl.com.cosmossupermercado.R;

import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cart.CartManager;
import app.cart.ClientData;
import app.config.AppContext;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import stubs.server.StandInHosts;

/** The checkout from the cart against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void fillTheCart() throws Exception {
        StandInHosts.start();
        // Cleared so the wait below can end only with the market that this search stores, not one
        // cached by an earlier test.
        BrandCache.currentMarket = null;
        CurrentOrder.Companion.getInstance().setCustomBag(null);
        // market 354 and its "Entrega agendada" (Centro) as the market choice keeps them
        ApiClientHolder.getOrderApi().searchMarkets("01010-000", null, 220, (markets, error) -> {
            // Runs in the API's callback, after searchMarkets returns, hence the wait below.
            AppContext.getPreferences().put("CURRENT_MARKET_V7", new Gson().toJson(markets.get(0)));
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> BrandCache.getMarket() != null);
        AppContext.getPreferences().put("TELEFONE1", "+5511987654321");
        CartManager.Companion.getCart().clear();
        JsonObject json = new JsonObject();
        json.addProperty("id", 1001);
        json.addProperty("description", "Arroz branco tipo 1 5kg");
        json.addProperty("price", 27.9);
        json.addProperty("stock", 40);
        // Written straight into the items map as a (product, amount) pair: 2 × 27,90 = 55,80 in
        // the cart.
        CartManager.Companion.getCart().items.put(1001, new kotlin.Pair<>(new Gson().fromJson(json, Product.class), 2));
        ClientAddresss address = ClientAddresss.Companion.getInstance();
        address.setCep("01010-000");
        address.setStreet("Rua das Flores");
        address.setNeighborhood("Centro");
        address.setNumber("120");
        address.setNeighborhoodId(1);
        // Cleared for the same reason as the market: the wait below then sees only the method that
        // this request returns.
        CurrentOrder.Companion.getInstance().setDeliveryMethod(null);
        ApiClientHolder.getOrderApi().getDeliveryOptions("354", null, 1, "01010-000", null, null, (methods, error) -> {
            CurrentOrder.Companion.getInstance().setDeliveryMethod(methods.get(0));
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> CurrentOrder.Companion.getInstance().getDeliveryMethod() != null);
    }

    /** The cart's Continue opens the data step, prefilled from the customer's profile. */
    private InformationActivity openInformation() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ((View) cart.binding.footerButton).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent opened = shadowOf(cart).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), opened.getComponent().getClassName());
        InformationActivity information = Robolectric.buildActivity(InformationActivity.class, opened).setup().get();
        // The data step fills itself asynchronously, so the wait needs the button shown, the name
        // prefilled and the bags adapter set before anything is tapped.
        waitFor(() -> information.binding.continueButton.getVisibility() == View.VISIBLE
                && "Maria Souza".equals(String.valueOf(information.binding.nameEditText.getText()))
                && information.binding.bagsRecyclerView.getAdapter() != null);
        return information;
    }

    @Test
    public void dataStepKeepsTheCustomerAndGoesToTheSlot() throws Exception {
        InformationActivity information = openInformation();
        RecyclerView bags = information.binding.bagsRecyclerView;
        assertEquals(2, bags.getAdapter().getItemCount());
        assertEquals(3, information.binding.missingItemsOptionsRecyclerView.getAdapter().getItemCount());
        information.binding.complementEditText.setText("apto 12");
        information.binding.continueButton.performClick();
        Intent next = shadowOf(information).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
        // The CPF is kept on ClientData as digits only.
        assertEquals("52998224725", ClientData.Companion.getInstance().cpf);
        assertEquals("apto 12", ClientAddresss.Companion.getInstance().getComplement());
    }

    /**
     * The full path: a bag chosen on the data step, the slot tapped is kept on the order, the payment
     * step takes a coupon and pays on delivery in cash with change (typed as cents, R$ 100,00; less
     * than the order's total is refused), and Finish places the order on the server, with the total
     * the step showed, and opens the confirmation.
     */
    @Test
    public void slotThenCashPaymentPlacesTheOrder() throws Exception {
        InformationActivity information = openInformation();
        RecyclerView bags = information.binding.bagsRecyclerView;
        // Laid out with exact specs so that the second bag's holder exists to be clicked.
        bags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        bags.layout(0, 0, 1080, 1920);
        bags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radioButton).performClick();
        information.binding.continueButton.performClick();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, shadowOf(information).getNextStartedActivity()).setup().get();
        RecyclerView slots = schedule.binding.recyclerView;
        waitFor(() -> slots.getAdapter() != null);
        assertEquals(3, ((GridLayoutManager) slots.getLayoutManager()).getSpanCount());
        // With bookable slots, the latest dialog is not a MessageDialog, unlike in
        // noBookableSlotShowsTheMessage.
        assertNull(ShadowDialog.getLatestDialog() instanceof MessageDialog ? ShadowDialog.getLatestDialog() : null);

        // without a slot Continue stays
        schedule.binding.continueButton.performClick();
        assertNull(shadowOf(schedule).getNextStartedActivity());

        // The slot list is flat: each day's header row is followed by its times. position counts
        // the rows before the first enabled time; for example, a header and two disabled times
        // bring it to 3, the enabled time's own row. The walk stops at the day where that time is
        // found.
        int position = 0;
        OperatingTime wanted = null;
        for (OperatingDay day : schedule.operatingDays) {
            position++; // the day's header
            for (OperatingTime time : day.getOperatingTimes()) {
                if (wanted == null && time.getEnabled()) {
                    wanted = time;
                } else if (wanted == null) {
                    position++;
                }
            }
            if (wanted != null) {
                break;
            }
        }
        // Scrolling first brings that row into the laid-out range, since clickRow finds holders
        // only for the rows that layout creates.
        slots.scrollToPosition(position);
        clickRow(slots, position);
        assertEquals(wanted, schedule.selectedTime);
        schedule.binding.continueButton.performClick();
        // Continue keeps the chosen time on the CurrentOrder singleton.
        assertEquals(wanted, CurrentOrder.Companion.getInstance().operatingTime);

        OrderFinalizationActivity payment = Robolectric.buildActivity(OrderFinalizationActivity.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
        // With the payment groups loaded and the shared progress dialog hidden, the step's first
        // requests are done.
        waitFor(() -> payment.deliveryPaymentTypeGroups != null && !ProgressDialogHolder.currentDialog.isShowing());
        typeCoupon(payment, "bemvindo10");
        waitFor(() -> "bemvindo10".equals(CurrentOrder.Companion.getInstance().getCouponCode()));
        // The second bag picked on the data step shows at R$ 1,00, and the trailing space is part
        // of the text.
        assertEquals("Caixa de papelãoR$ 1,00 ", payment.binding.customBagsValueTextView.getText().toString());
        // Opens the delivery payment sheet, then takes its first group and that group's first
        // type, which brings up the cash form.
        payment.binding.deliveryPaymentConstraint.performClick();
        choose(payment, "Payments Bottom Sheet", 0);
        choose(payment, "PAYMENT TYPES BOTTOM SHEET", 0);
        BottomSheetFragment money = (BottomSheetFragment) payment.getSupportFragmentManager().findFragmentByTag("MONEY FORM");
        // more than the cart (R$ 55,80) but less than the order's total
        money.changeEditText.setText("5700");
        money.getDialog().findViewById(R.id.moneyContinueButton).performClick();
        // 59,62 matches 55,80 rice + 1,00 bag − 5,58 coupon + 5,90 + 2,50, the same two amounts
        // that friendCreditUsedUpToTheLimit adds to its total.
        assertEquals("O valor deve ser de pelo menos R$ 59,62.", String.valueOf(money.changeInputLayout.getError()));
        money.changeEditText.setText("10000");
        // The field formats the typed digits as cents: 10000 shows as R$ 100,00, with a
        // non-breaking space after R$.
        assertEquals("R$\u00a0100,00", String.valueOf(money.changeEditText.getText()));
        money.getDialog().findViewById(R.id.moneyContinueButton).performClick();
        assertEquals(100.0, CurrentOrder.Companion.getInstance().getCash(), 0.001);
        waitFor(() -> !ProgressDialogHolder.currentDialog.isShowing());
        // The total shown here is the one that the stored order must carry below.
        assertEquals("Total: R$ 59,62", payment.binding.orderTotalTextView.getText().toString());

        payment.binding.confirmButtonOrder.performClick();
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals(ConfirmationActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        // The server's copy of the order, looked up by the id that the order got when placed.
        JsonObject stored = StandInHosts.server().storedOrder(CurrentOrder.Companion.getInstance().getId());
        assertEquals("pending", stored.get("status").getAsString());
        assertEquals(100.0, stored.get("cash").getAsDouble(), 0.001);
        assertEquals(59.62, stored.get("total_price").getAsDouble(), 0.001);
        // The order number kept by the app is the server's numeric id as text.
        assertEquals(String.valueOf(stored.get("id").getAsInt()), CurrentOrder.Companion.getInstance().getOrderNumber());
    }

    /** A coupon within its date is applied to the summary; an expired one is refused with its reason. */
    @Test
    public void couponAppliedOrRefused() throws Exception {
        OrderFinalizationActivity payment = Robolectric.buildActivity(OrderFinalizationActivity.class).setup().get();
        // currentDialog is checked for null first, since it may not exist yet when the wait
        // starts.
        waitFor(() -> payment.availableCoupons.size() == 2 && ProgressDialogHolder.currentDialog != null && !ProgressDialogHolder.currentDialog.isShowing());
        assertEquals("2 cupom(s) disponível(eis)", payment.binding.couponsHintTextView.getText().toString());
        typeCoupon(payment, "bemvindo10");
        waitFor(() -> "bemvindo10".equals(CurrentOrder.Companion.getInstance().getCouponCode()));
        // 5,58 is a tenth of the 55,80 cart.
        assertEquals("Boas-vindas: - R$ 5,58", payment.binding.discountTextView.getText().toString());
        assertEquals("BEMVINDO10", payment.binding.couponsDescriptionTextView.getText().toString());

        typeCoupon(payment, "VERAO5");
        waitFor(() -> "Este cupom expirou.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused coupon also leaves no code applied: the earlier bemvindo10 is gone.
        assertNull(CurrentOrder.Companion.getInstance().getCouponCode());
    }

    /** The friend credit typed is used up to the campaign's limit per order (R$ 10,00 of R$ 15,00). */
    @Test
    public void friendCreditUsedUpToTheLimit() throws Exception {
        ClientData.Companion.getInstance().phoneNumber = "+5511987654321";
        OrderFinalizationActivity payment = Robolectric.buildActivity(OrderFinalizationActivity.class).setup().get();
        waitFor(() -> payment.friendCampaignInfo != null);
        payment.binding.friendCampaignLinearLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Você tem R$ 15,00 de crédito. Use até R$ 10,00 neste pedido.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        EditText credit = dialog.findViewById(R.id.editNumberView);
        // The credit field starts at the limit, written as a double.
        assertEquals("10.0", credit.getText().toString());
        // 50 is more than both the R$ 15,00 credit and the R$ 10,00 limit, so the credit used is
        // capped at 10.
        credit.setText("50");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("Crédito utilizado: - R$ 10,00", payment.binding.friendCampaignCreditTextView.getText().toString());
        // 55,80 + 5,90 + 2,50 − 10,00 = 54,20; no bag or coupon applies in this test.
        assertEquals(55.8 + 5.9 + 2.5 - 10.0, CurrentOrder.Companion.getInstance().getTotalPrice(), 0.001);
    }

    private static void typeCoupon(OrderFinalizationActivity payment, String code) {
        // linearLayout5 opens the coupon dialog; the code goes in its editDialog field and is
        // confirmed with the positive button.
        payment.binding.linearLayout5.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editDialog)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A payment type that forbids a category of the cart (wine, for the credit card on delivery) can't finish. */
    @Test
    public void forbiddenCategoryBlocksFinishing() throws Exception {
        JsonObject wine = new JsonObject();
        wine.addProperty("id", 4001);
        wine.addProperty("description", "Vinho tinto seco 750ml");
        wine.addProperty("price", 39.9);
        // The message below names this product's category 40 as Adega.
        wine.addProperty("category_id", 40);
        CartManager.Companion.getCart().items.put(4001, new kotlin.Pair<>(new Gson().fromJson(wine, Product.class), 1));
        OrderFinalizationActivity payment = Robolectric.buildActivity(OrderFinalizationActivity.class).setup().get();
        waitFor(() -> payment.deliveryPaymentTypeGroups != null);
        payment.binding.deliveryPaymentConstraint.performClick();
        // Second group of the delivery sheet, first type: Visa Crédito, as the next assertion
        // checks.
        choose(payment, "Payments Bottom Sheet", 1);
        choose(payment, "PAYMENT TYPES BOTTOM SHEET", 0);
        assertEquals("Visa Crédito", CurrentOrder.Companion.getInstance().getPaymentType().getDisplayName());
        // Cleared just before Finish, so the empty log below shows that the block happened without
        // any request.
        StandInHosts.server().requestLog.clear();
        payment.binding.confirmButtonOrder.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Você não pode pagar usando Visa Crédito para as seguintes categorias:Adega.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(StandInHosts.server().requestLog.isEmpty());
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    /**
     * Pay online by a new card: the card form (the holder's own CPF and the delivery address) keeps
     * the card; Finish places the order and the gateway declines (billing, by default): the decline
     * is shown and reported; approved by the test, "Tentar novamente" has the order's anti-fraud
     * analysis read (the market has an app code) and opens the confirmation with the analysis text.
     */
    @Test
    public void cardDeclinedThenApprovedOnRetry() throws Exception {
        ClientData.Companion.getInstance().phoneNumber = "+5511987654321";
        BrandCache.currentMarket = null;
        // Cleared from the cache and stored again with an anti-fraud app code, so the approved
        // retry goes through the analysis.
        AppContext.getPreferences().put("CURRENT_MARKET_V7", "{\"id\": \"354\", \"anti_fraud_app_code\": \"cs-354\"}");
        // Set by hand instead of fetched, so no wait is needed.
        CurrentOrder.Companion.getInstance().setDeliveryMethod(new Gson().fromJson(
                "{\"id\": 2, \"display_name\": \"Entrega expressa\", \"type\": \"delivery\", \"preparation_time\": 60}", DeliveryMethod.class));
        OrderFinalizationActivity payment = Robolectric.buildActivity(OrderFinalizationActivity.class).setup().get();
        waitFor(() -> payment.onlinePaymentTypeGroups != null);
        payment.binding.onlinePaymentConstraint.performClick();
        choose(payment, "Payments Bottom Sheet", 1);
        choose(payment, "PAYMENT TYPES BOTTOM SHEET", 0);
        // The card form is the dialog of the sheet under this tag, opened by picking the online
        // group and type.
        Dialog form = ((androidx.fragment.app.DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("PAYMENT GROUPS BOTTOM SHEET")).getDialog();
        ((android.widget.CompoundButton) form.findViewById(R.id.documentSwitch)).setChecked(true);
        ((android.widget.CompoundButton) form.findViewById(R.id.sameAddressCheckbox)).setChecked(true);
        ((EditText) form.findViewById(R.id.holderNameInput)).setText("MARIA SOUZA");
        ((EditText) form.findViewById(R.id.cardNumberInput)).setText("4111 1111 1111 1111");
        ((EditText) form.findViewById(R.id.expiryInput)).setText("12/40");
        ((EditText) form.findViewById(R.id.securityCodeInput)).setText("123");
        // Continue keeps the card, and the step then shows it masked down to its last four digits.
        form.findViewById(R.id.continueButton).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("**** **** **** 1111", payment.binding.onlinePaymentMethodDetailText.getText().toString());

        payment.binding.confirmButtonOrder.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog declined = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) declined.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Pagamento recusado: ambiente local sem cobrança."));
        int orderId = CurrentOrder.Companion.getInstance().getId();
        // The server records the decline on the order as payment_errors; that can come after the
        // dialog shows, hence the wait.
        waitFor(() -> StandInHosts.server().storedOrder(orderId).has("payment_errors"));
        assertNull(shadowOf(payment).getNextStartedActivity());

        // Approval is on only around the retry, and the finally turns it off even if the wait
        // fails, so other tests still get declines.
        StandInHosts.server().approvePayments = true;
        try {
            // The dialog's positive button, "Tentar novamente", runs the payment again.
            declined.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        } finally {
            StandInHosts.server().approvePayments = false;
        }
        // approved by the anti-fraud analysis too: the confirmation tells the analysis text
        Intent confirmation = shadowOf(payment).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals("Seu pagamento está em análise.", confirmation.getStringExtra("UNDER_ANTIFRAUD_ANALISIS"));
    }

    /** Taps the row of a sheet's list (by the sheet's tag), then its Continue. */
    static void choose(OrderFinalizationActivity activity, String tag, int row) throws Exception {
        // Idling first lets the sheet's fragment transaction commit, so findFragmentByTag finds
        // it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        clickRow(sheet.getDialog().findViewById(R.id.recycler_view_payment), row);
        sheet.getDialog().findViewById(R.id.continueButton).performClick();
        // Idling after Continue lets the next sheet or form open before the caller looks for it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static void clickRow(RecyclerView list, int position) {
        // Exact 1080 by 1920 specs give the list a real size, so layout creates holders for the
        // rows that fit; a row outside them gives a null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Slots all in the past (the server's days ended before now): the message says none is bookable. */
    @Test
    public void noBookableSlotShowsTheMessage() throws Exception {
        // The server's clock is moved, not the device's, and the finally restores it so that later
        // tests see the present again.
        StandInHosts.server().clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(-9));
        try {
            ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
            waitFor(() -> schedule.binding.recyclerView.getAdapter() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
            assertEquals(schedule.getString(R.string.unavailable_hour), ((TextView) dialog.findViewById(R.id.messageDialogText)).getText().toString());
        } finally {
            StandInHosts.server().clock = Clock.systemUTC();
        }
    }

    @Test
    public void missingNameKeepsTheUserOnTheDataStep() throws Exception {
        InformationActivity information = openInformation();
        information.binding.nameEditText.setText("");
        information.binding.continueButton.performClick();
        assertNull(shadowOf(information).getNextStartedActivity());
        assertEquals("Digite seu nome", String.valueOf(information.binding.nameEditText.getError()));
    }

    /**
     * The placed order's confirmation (opened by the payment step, still staged: opened here as it
     * opens it): the number, the analysis text, the order kept as the last one, the cart emptied.
     */
    @Test
    public void confirmationKeepsTheLastOrder() throws Exception {
        // Set directly on the singleton, where the payment step would have left them after placing
        // order 91 numbered 5021.
        CurrentOrder.Companion.getInstance().id = 91;
        CurrentOrder.Companion.getInstance().orderNumber = "5021";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConfirmationActivity.class)
                .putExtra("UNDER_ANTIFRAUD_ANALISIS", "Seu pedido está em análise.");
        ConfirmationActivity confirmation = Robolectric.buildActivity(ConfirmationActivity.class, intent).setup().get();
        assertEquals("Número do pedido: 5021", ((TextView) confirmation.findViewById(R.id.confirmationOrderNumberTextView)).getText().toString());
        assertEquals("Seu pedido está em análise.", ((TextView) confirmation.findViewById(R.id.confirmationAnalysisTextView)).getText().toString());
        assertEquals(91, AppContext.getPreferences().getInt("LAST_ORDER_ID_V2"));
        // The order number is kept in preferences as an int, so the string "5021" reads back as
        // 5021.
        assertEquals(5021, AppContext.getPreferences().getInt("LAST_ORDER_NUMBER_V2"));
        // The confirmation empties the shared cart.
        assertEquals(0, CartManager.Companion.getCart().getItemCount());
        confirmation.findViewById(R.id.confirmationBackButton).performClick();
        assertEquals(com.caltanor.core.products.activities.ProductsActivity.class.getName(),
                shadowOf(confirmation).getNextStartedActivity().getComponent().getClassName());
    }
}
