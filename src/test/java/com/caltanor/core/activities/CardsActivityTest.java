/*
 * Exercises CardsActivity against the servers that StandInHosts starts. The setup stores a
 * customer profile and builds the screen. list lays out the card list so its rows exist, and
 * typeCard fills the card form that the add button opens. The gateway declines new cards until a
 * test sets approvePayments, which the @After puts back to false. A saved card shows only once the
 * activity is built again and its list reloads.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.OnlinePaymentSheet;
import app.config.AppContext;
import caltanor.fgl.com.cosmossupermercado.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** Saved cards, against the stand-in shop server and card gateway. */
@RunWith(RobolectricTestRunner.class)
public class CardsActivityTest {
    private CardsActivity cards;

    @Before
    public void openTheCards() throws Exception {
        StandInHosts.start();
        // The profile is stored before the activity is built, so the screen starts with this
        // customer already in preferences.
        AppContext.getPreferences().putString("USER_PROFILE", "{\"id\": 1, \"name\": \"Maria Souza\", \"phone\": \"11987654321\"}");
        cards = Robolectric.buildActivity(CardsActivity.class).setup().get();
    }

    @After
    public void declineAgain() {
        StandInHosts.server().approvePayments = false;
    }

    /**
     * A RecyclerView creates its row holders only while it is laid out, and nothing lays it out in
     * a Robolectric test. Measuring and laying it out at 1000 by 2000 on each call makes the first
     * rows findable by position.
     */
    private RecyclerView list() {
        RecyclerView list = cards.findViewById(R.id.cardsList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsTheSavedCards() throws Exception {
        // The saved cards load after setup, so the wait needs the adapter set and holding at least
        // one card.
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() > 0);
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) row.findViewById(R.id.cardNumberValue)).getText().toString().contains("4242"));
        assertEquals("Cartão de Crédito", ((TextView) row.findViewById(R.id.descriptionTextView)).getText().toString());
    }

    /** Types a made-up test card in the card form the add button opens, and continues. */
    static void typeCard(android.app.Dialog form, String number) {
        ((TextView) form.findViewById(R.id.nameEditText)).setText("Maria Souza");
        ((TextView) form.findViewById(R.id.cardNumberEditText)).setText(number);
        ((TextView) form.findViewById(R.id.expirationDateEditText)).setText("12/30");
        ((TextView) form.findViewById(R.id.cvvEditText)).setText("123");
        ((TextView) form.findViewById(R.id.cpfEditText)).setText("529.982.247-25");
        ((TextView) form.findViewById(R.id.birthDateEditText)).setText("10/05/1990");
        ((TextView) form.findViewById(R.id.cepEditText)).setText("01001-000");
        ((TextView) form.findViewById(R.id.streetEditText)).setText("Praça da Sé");
        ((TextView) form.findViewById(R.id.numberEditText)).setText("100");
        ((TextView) form.findViewById(R.id.referenceEditText)).setText("Catedral");
        ((TextView) form.findViewById(R.id.neighborhoodEditText)).setText("Sé");
        ((TextView) form.findViewById(R.id.cityEditText)).setText("São Paulo");
        ((TextView) form.findViewById(R.id.stateEditText)).setText("SP");
        // Continue submits the whole form; the toast that the test waits on tells whether the
        // gateway kept the card.
        form.findViewById(R.id.continueButton).performClick();
    }

    private android.app.Dialog openTheForm() throws Exception {
        // Waits until any sheet left from a previous call is gone, so the wait after the click can
        // be met only by the newly opened sheet.
        waitFor(() -> cards.getSupportFragmentManager().findFragmentByTag("Create stone card bottom sheet") == null);
        cards.findViewById(R.id.addCardButton).performClick();
        waitFor(() -> cards.getSupportFragmentManager().findFragmentByTag("Create stone card bottom sheet") != null);
        // The form is the dialog of the OnlinePaymentSheet found under this tag.
        return ((OnlinePaymentSheet) cards.getSupportFragmentManager().findFragmentByTag("Create stone card bottom sheet")).getDialog();
    }

    @Test
    public void aNewCardIsDeclinedUnlessTheGatewayApproves() throws Exception {
        typeCard(openTheForm(), "4111 1111 1111 1111");
        waitFor(() -> "Não foi possível salvar seu cartão, tente novamente".equals(ShadowToast.getTextOfLatestToast()));

        // Turned on only after the first card was declined; the @After turns it off again.
        StandInHosts.server().approvePayments = true;
        typeCard(openTheForm(), "5555 5555 5555 4444");
        waitFor(() -> "Cartão salvo com sucesso".equals(ShadowToast.getTextOfLatestToast()));
        // A new activity is built because the list on screen was loaded before the save; the new
        // card is expected as its last row.
        cards = Robolectric.buildActivity(CardsActivity.class).setup().get();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() > 1);
        View row = list().findViewHolderForAdapterPosition(list().getAdapter().getItemCount() - 1).itemView;
        assertTrue(((TextView) row.findViewById(R.id.cardNumberValue)).getText().toString().contains("4444"));
    }
}
