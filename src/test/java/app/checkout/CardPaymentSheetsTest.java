/*
 * Robolectric tests of the card payment bottom sheets, each hosted in a bare AppCompatActivity
 * built after the test server starts and a customer profile is stored. The choose helper drives
 * PaymentTypeBottomSheet with a single type. Its callback records the group and type it receives
 * in the chosen array, which the tests read to tell whether a flow reached the payment. Later
 * sheets are found by fragment tag, and the main looper is idled after each click that opens or
 * dismisses one, because fragment transactions run on it.
 */
package app.checkout;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppContext;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.model.CardInfo;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;
import com.google.gson.Gson;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StandInHosts;

/**
 * Pay by card: the payment choice sheet opens the card form, or the saved cards (from the
 * stand-in) with the CVV and installment sheets. Hosted in a plain activity, as the checkout
 * screen hands the sheets its payment callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentSheetsTest {
    private AppCompatActivity host;
    /**
     * One group object is handed to every sheet, so assertSame can check that the callback gives
     * back this very instance.
     */
    private final PaymentTypeGroup group = new PaymentTypeGroup();
    /**
     * Slot 0 holds the group and slot 1 the type from the payment callback's latest call. Both
     * stay null until a flow finishes.
     */
    private final Object[] chosen = new Object[2];

    @Before
    public void openHost() throws Exception {
        StandInHosts.start();
        // The profile is stored before the host is built, so every sheet opened later reads this
        // customer.
        AppContext.getPreferences().putString("USER_PROFILE", "{\"id\": 1, \"name\": \"Maria Souza\", \"phone\": \"11987654321\"}");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Shows the payment choice with the one type, taps its row and continues. */
    private void choose(PaymentType type) {
        // The callback returns Unit because the sheet takes a Kotlin function. The list of groups
        // is passed again as the last argument.
        PaymentTypeBottomSheet sheet = new PaymentTypeBottomSheet(Collections.singletonList(type), group, (g, t) -> {
            chosen[0] = g;
            chosen[1] = t;
            return kotlin.Unit.INSTANCE;
        }, Collections.singletonList(group));
        sheet.show(host.getSupportFragmentManager(), "PAYMENT TYPES");
        // Commits the pending show so the sheet's view and list exist before a row is read.
        shadowOf(Looper.getMainLooper()).idle();
        row(sheet.binding.recyclerView, 0).performClick();
        sheet.binding.continueButton.performClick();
        // Lets the sheet that continue opens be committed, so shown can find it by tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.view.View row(RecyclerView list, int position) {
        // An unattached RecyclerView has created no rows. Measuring and laying it out at 1000 by
        // 2000 pixels binds the holders; a position outside that area would still give null and
        // fail on itemView.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Fragment shown(String tag) {
        // null when no fragment with this tag is attached, which the tests use to prove a sheet
        // was dismissed.
        return host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The cast fails if the id names a view that is not an EditText.
     */
    private static void type(Dialog form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void theCardFormRefusesABadNumberAndAnEmptyFieldThenStoresTheCard() {
        // An online credit type with no installment list; choosing it opens the card form under
        // the tag read below.
        PaymentType card = new Gson().fromJson("{\"id\": 20, \"display_name\": \"Cartão de crédito online\","
                + " \"company\": \"pagarme\", \"kind\": \"credit\", \"online_payment\": true}", PaymentType.class);
        choose(card);
        PaymentFragment form = (PaymentFragment) shown("PAYMENT GROUPS BOTTOM SHEET");
        Dialog dialog = form.getDialog();
        type(dialog, R.id.holderNameInput, "MARIA SOUZA");
        // Differs from the number accepted later only in its last digit, and the first continue
        // must refuse it.
        type(dialog, R.id.cardNumberInput, "4111 1111 1111 1112");
        type(dialog, R.id.expiryInput, "12/40");
        type(dialog, R.id.securityCodeInput, "123");
        type(dialog, R.id.documentNumberInput, "529.982.247-25");
        type(dialog, R.id.birthDateInput, "10/05/1990");
        type(dialog, R.id.cepInput, "01001-000");
        type(dialog, R.id.streetInput, "Praça da Sé");
        type(dialog, R.id.addressNumberInput, "100");
        type(dialog, R.id.referenceInput, "Catedral");
        type(dialog, R.id.neighborhoodInput, "Sé");
        type(dialog, R.id.cityInput, "São Paulo");
        type(dialog, R.id.stateInput, "SP");
        dialog.findViewById(R.id.continueButton).performClick();
        // String.valueOf turns the CharSequence error, or null, into text for the comparison.
        assertEquals("Número do cartão inválido", String.valueOf(form.getBinding().cardNumberLayout.getError()));
        // The callback has not run, so a refused form never reaches the payment.
        assertNull(chosen[1]);

        // a good number, but the street left empty: the form stays open
        type(dialog, R.id.cardNumberInput, "4111 1111 1111 1111");
        type(dialog, R.id.streetInput, "");
        dialog.findViewById(R.id.continueButton).performClick();
        assertEquals("Digite a rua", String.valueOf(form.getBinding().streetInput.getError()));
        assertNull(chosen[1]);
        // Still attached, so an empty field keeps the form from closing.
        assertNotNull(shown("PAYMENT GROUPS BOTTOM SHEET"));

        type(dialog, R.id.streetInput, "Praça da Sé");
        dialog.findViewById(R.id.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form hands back the same group and type objects that choose passed in.
        assertSame(group, chosen[0]);
        assertSame(card, chosen[1]);
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        CardInfo info = order.getCardInfo();
        assertEquals("MARIA SOUZA", info.cardHolderName);
        // Fields are stored exactly as typed, with spaces and punctuation kept.
        assertEquals("4111 1111 1111 1111", info.cardNumber);
        assertEquals("12/40", info.expirationDate);
        assertEquals("123", info.cvv);
        assertEquals("529.982.247-25", info.cardHolderCpf);
        assertEquals("10/05/1990", info.cardHolderBirthDate);
        assertEquals("01001-000", info.cep);
        assertEquals("Praça da Sé", info.street);
        assertEquals("100", info.number);
        assertEquals("Catedral", info.reference);
        assertEquals("Sé", info.neighborhood);
        assertEquals("São Paulo", info.city);
        assertEquals("SP", info.state);
        // With no installment list on the type, the order gets a single parcel.
        assertEquals(Integer.valueOf(1), order.getNumberOfParcels());
        // Once the card is stored, the form dismisses itself.
        assertNull(shown("PAYMENT GROUPS BOTTOM SHEET"));
    }

    @Test
    public void aSavedCardAsksItsCvvThenTheInstallments() throws Exception {
        // A saved-card credit type with three installments: 1x and 3x with no minimum, and 6x with
        // a minimum value of 1000.
        PaymentType stone = new Gson().fromJson("{\"id\": 21, \"display_name\": \"Crédito\", \"company\": \"stone_credit\","
                + " \"kind\": \"credit\", \"online_payment\": true, \"installment_list\": ["
                + "{\"id\": 1, \"number_of_parcels\": 1, \"min_value\": 0.0},"
                + "{\"id\": 3, \"number_of_parcels\": 3, \"min_value\": 0.0},"
                + "{\"id\": 6, \"number_of_parcels\": 6, \"min_value\": 1000.0}]}", PaymentType.class);
        choose(stone);
        CardsOnlinePaymentSheet cards = (CardsOnlinePaymentSheet) shown("CARDS_ONLINE_PAYMENT");
        // The saved cards load asynchronously, so the test waits until one is selected. The
        // server's card ends in 4242.
        waitFor(() -> cards.selectedCard != null);
        assertEquals("4242", cards.selectedCard.getLastFourDigits());
        cards.binding.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CvvBottomSheet cvv = (CvvBottomSheet) shown("CVV_BOTTOM_SHEET");
        Dialog cvvDialog = cvv.getDialog();
        // With only two digits typed, continue stays disabled.
        type(cvvDialog, R.id.cvvEditText, "12");
        assertFalse(cvvDialog.findViewById(R.id.continueButton).isEnabled());
        // a code that starts with a zero keeps it
        type(cvvDialog, R.id.cvvEditText, "012");
        cvvDialog.findViewById(R.id.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        assertEquals("4242", order.pagarMeCard.getLastFourDigits());
        // The CVV is kept as a string, so the leading zero survives.
        assertEquals("012", order.pagarMeCardCvv);
        // No payment yet, because the installments sheet still has to answer.
        assertNull(chosen[1]);

        InstallmentsBottomSheet installments = (InstallmentsBottomSheet) shown("Bottom sheet");
        // 6x needs an order of R$ 1000: its row takes no choice
        row(installments.binding.recyclerView, 2).performClick();
        // The click on the 6x row left no installment selected.
        assertNull(installments.selectedInstallment);
        row(installments.binding.recyclerView, 1).performClick();
        installments.binding.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the 3x entry, so the order gets three parcels and the callback finally runs.
        assertEquals(Integer.valueOf(3), order.getNumberOfParcels());
        assertSame(stone, chosen[1]);
        assertNull(shown("Bottom sheet"));
    }

    @Test
    public void shownSheetsCloseWhenTheScreenIsRebuilt() {
        // A controller rather than the bare activity, so the test can recreate it.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PaymentType stone = new Gson().fromJson("{\"id\": 21, \"company\": \"stone_credit\", \"online_payment\": true}", PaymentType.class);
        // Sheets built with null callbacks and shown directly, without going through choose.
        new CardsOnlinePaymentSheet(Collections.singletonList(group), group, stone, null).show(screen.get().getSupportFragmentManager(), "CARDS_ONLINE_PAYMENT");
        new CvvBottomSheet(null, Collections.singletonList(group), group, stone, null).show(screen.get().getSupportFragmentManager(), "CVV_BOTTOM_SHEET");
        new ConfirmBottomSheet("Cancelar pedido", "Deseja cancelar?", null).show(screen.get().getSupportFragmentManager(), "CONFIRM");
        shadowOf(Looper.getMainLooper()).idle();
        // a rotation: the sheets lost their callbacks, so they close rather than crash the screen
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation no fragment remains, the three sheets included.
        assertEquals(0, screen.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aNewCardsBillingAddressIsFilledFromItsCep() throws Exception {
        // An online debit type with no installments; choose opens the saved-cards sheet for it.
        PaymentType debit = new Gson().fromJson("{\"id\": 22, \"display_name\": \"Débito\", \"company\": \"stone_debit\","
                + " \"kind\": \"debit\", \"online_payment\": true}", PaymentType.class);
        choose(debit);
        CardsOnlinePaymentSheet cards = (CardsOnlinePaymentSheet) shown("CARDS_ONLINE_PAYMENT");
        // the customer has no debit card: only "add a new card", which continue opens
        waitFor(() -> cards.adapter != null);
        cards.binding.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OnlinePaymentSheet form = (OnlinePaymentSheet) shown("Create stone card bottom sheet");
        EditText cep = form.getBinding().cepEditText;

        // a CEP the service does not know empties the address typed before
        form.getBinding().streetEditText.setText("Rua Antiga");
        cep.setText("99999-999");
        // The CEP is looked up when its field loses focus, so the test calls the listener directly
        // instead of moving focus.
        cep.getOnFocusChangeListener().onFocusChange(cep, false);
        waitFor(() -> form.getBinding().streetEditText.getText().length() == 0);

        cep.setText("01310-100");
        cep.getOnFocusChangeListener().onFocusChange(cep, false);
        // A known CEP fills street, neighborhood, city and state from the lookup's answer.
        waitFor(() -> "Avenida Central".equals(form.getBinding().streetEditText.getText().toString()));
        assertEquals("Bela Vista", form.getBinding().neighborhoodEditText.getText().toString());
        assertEquals("São Paulo", form.getBinding().cityEditText.getText().toString());
        assertEquals("SP", form.getBinding().stateEditText.getText().toString());

        // the new card, approved by the test, is stored (no refusal shown) and the sheet's cards are loaded again
        form.getBinding().nameEditText.setText("MARIA SOUZA");
        form.getBinding().cardNumberEditText.setText("5555 5555 5555 4444");
        form.getBinding().expirationDateEditText.setText("12/40");
        form.getBinding().cvvEditText.setText("123");
        form.getBinding().cpfEditText.setText("529.982.247-25");
        form.getBinding().birthDateEditText.setText("10/05/1990");
        form.getBinding().numberEditText.setText("100");
        form.getBinding().referenceEditText.setText("Perto do metrô");
        // Cleared so that the first logged request is the one sent by continue.
        StandInHosts.server().requestLog.clear();
        // Holds the adapter from before the submit; a different one afterwards shows the cards
        // were loaded again.
        Object listed = cards.adapter;
        StandInHosts.server().approvePayments = true;
        // The finally resets the flag even when the wait fails, so later tests do not approve
        // payments.
        try {
            form.getBinding().continueButton.performClick();
            waitFor(() -> cards.adapter != listed);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            StandInHosts.server().approvePayments = false;
        }
        // The first request after the clear is the POST that creates the card.
        assertEquals("POST www.checkout-gateway.example/api/v1/stone/cards", StandInHosts.server().requestLog.get(0));
        // getTextOfLatestToast is null when no toast has been shown during the test.
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
