package app.ui.callbacks;

import app.analytics.CardPaymentClient;
import com.caltanor.core.activities.CardsActivity;

/**
 * Takes a card string and a fragment host. Only the string is used beyond the argument check.
 */
public final class CardSubmitCallback extends oe.j_2 implements ne.p {
    public final CardsActivity activity;

    public CardSubmitCallback(CardsActivity cardsActivity) {
        super(2);
        this.activity = cardsActivity;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        String str = (String) obj;
        androidx.fragment.app.r_2 host = (androidx.fragment.app.r_2) obj2;
        a0.d.g(str, "it");
        a0.d.g(host, "$noName_1");
        CardPaymentClient client = CardPaymentClient.INSTANCE;
        // The save result is reported through a lambda bound to this activity.
        CardPaymentClient.saveCard(str, new CardSaveToastLambda(this.activity));
        return de.n_2.a;
    }
}
