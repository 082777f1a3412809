/*
 * Reports the result of saving a card as a long toast. A non-null argument is treated as a failure
 * and shows the failure text; a null argument shows the success text. The shared
 * ToastHolder.currentToast is cancelled and replaced each time, so a new result hides any toast
 * still on screen.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.caltanor.core.activities.CardsActivity;

import app.analytics.ToastHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSaveToastLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final CardsActivity activity;

    public CardSaveToastLambda(CardsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(String param) {
        CardsActivity cardsActivity;
        // Only whether param is present matters; its text is never shown.
        if (param != null) {
            cardsActivity = activity;
            Intrinsics.checkNotNullParameter(cardsActivity, "context");
            if (ToastHolder.currentToast != null) {
                ToastHolder.currentToast.cancel();
            }
            ToastHolder.currentToast = null;
            // 1 is Toast.LENGTH_LONG; the message says the card could not be saved and asks the
            // user to try again.
            ToastHolder.currentToast = Toast.makeText(cardsActivity, "Não foi possível salvar seu cartão, tente novamente", 1);
            if (ToastHolder.currentToast != null) {
                ToastHolder.currentToast.show();
            }
        } else {
            cardsActivity = activity;
            Intrinsics.checkNotNullParameter(cardsActivity, "context");
            if (ToastHolder.currentToast != null) {
                ToastHolder.currentToast.cancel();
            }
            ToastHolder.currentToast = null;
            ToastHolder.currentToast = Toast.makeText(cardsActivity, "Cartão salvo com sucesso", 1);
            if (ToastHolder.currentToast != null) {
                ToastHolder.currentToast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
