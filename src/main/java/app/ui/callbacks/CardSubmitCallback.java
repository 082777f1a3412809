/*
 * Two-argument callback that takes a card string and a FragmentManager and checks that both are
 * non-null. It passes the string to CardPaymentClient.saveCard, together with a
 * CardSaveToastLambda bound to the CardsActivity, which receives the save result.
 */
package app.ui.callbacks;

import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.analytics.CardPaymentClient;
import com.caltanor.core.activities.CardsActivity;

public final class CardSubmitCallback extends Lambda implements Function2 {
    public final CardsActivity activity;

    public CardSubmitCallback(CardsActivity cardsActivity) {
        super(2);
        this.activity = cardsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        FragmentManager host = (FragmentManager) obj2;
        Intrinsics.checkNotNullParameter(str, "it");
        Intrinsics.checkNotNullParameter(host, "$noName_1");
        CardPaymentClient client = CardPaymentClient.INSTANCE;
        // saveCard is called statically on the class, not through the client local read above.
        CardPaymentClient.saveCard(str, new CardSaveToastLambda(this.activity));
        return Unit.INSTANCE;
    }
}
