package app.checkout;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.caltanor.core.model.UserProfile;

import app.analytics.MerconnectPayClient;
import app.analytics.ToastHolder;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.network.ApiClientHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Result of the new card form opened from the saved-cards sheet: the card data goes to the card
 * gateway (MerconnectPayClient.postStoneCard). Once stored, the sheet's cards are loaded again
 * (CardsLoadedCallback); otherwise the gateway's reason is shown in a toast.
 */
public final class StoneCardSaveCallback extends Lambda implements Function2 {
    public final CardsOnlinePaymentSheet owner;

    public StoneCardSaveCallback(CardsOnlinePaymentSheet sheet) {
        super(2);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        String card = (String) o;
        Intrinsics.checkNotNullParameter(card, "it");
        Intrinsics.checkNotNullParameter((FragmentManager) o1, "$noName_1");
        final CardsOnlinePaymentSheet sheet = this.owner;
        MerconnectPayClient.postStoneCard(card, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String error) {
                // The sheet may have been closed meanwhile; then there is nothing to refresh.
                if (!sheet.isAdded()) {
                    return Unit.INSTANCE;
                }
                if (error == null) {
                    Integer userId = UserProfile.Companion.getInstance().getId();
                    AppConfig2 settings = AppConfig.instance.get().config;
                    Intrinsics.checkNotNull(settings);
                    ApiClientHolder.instance.getClient().getCards(userId != null ? userId.intValue() : 0, settings.marketId, new CardsLoadedCallback(sheet));
                } else {
                    Context context = sheet.requireContext();
                    Toast previous = ToastHolder.currentToast;
                    if (previous != null) {
                        previous.cancel();
                    }
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast toast = Toast.makeText(context, error, 1);
                    ToastHolder.currentToast = toast;
                    toast.show();
                }
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
