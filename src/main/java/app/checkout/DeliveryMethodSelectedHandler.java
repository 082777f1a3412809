/*
 * Handles the delivery method chosen in DeliveryOptionsDialog. It records the method on the
 * current order and closes the picker sheet. It then either opens the address input, or, when no
 * full address is needed, makes the market current, saves it, applies its time zone, and lets the
 * owner notify and close.
 */
package app.checkout;

import app.config.AppContext;
import app.recommendation.BrandCache;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.GsonBuilder;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeliveryMethodSelectedHandler extends Lambda implements Function2 {

    public final DeliveryOptionsDialog owner;
    public final Market market;

    public DeliveryMethodSelectedHandler(DeliveryOptionsDialog dialog, Market selectedMarket) {
        super(2);
        this.owner = dialog;
        this.market = selectedMarket;
    }

    @Override
    public Object invoke(Object method, Object sheet) {
        DeliveryMethod deliveryMethod = (DeliveryMethod) method;
        BottomSheetDialogFragment dialog = (DeliveryDialog) sheet;
        Intrinsics.checkNotNullParameter(deliveryMethod, "deliveryMethod");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The method is stored before the branch, so it is already on the order when the address
        // dialog or the notification runs.
        CurrentOrder.Companion.getInstance().setDeliveryMethod(deliveryMethod);
        dialog.dismiss();

        if (deliveryMethod.getNeedsFullAdress()) {
            DeliveryOptionsDialog.showAddressInputDialog(owner, market);
        } else {
            BrandCache.currentMarket = market;

            try {
                AppContext appContext = AppContext.instance;
                // The market is saved as JSON under CURRENT_MARKET_V7; Gson writes a null market
                // as the JSON literal null.
                AppContext.getPreferences().put("CURRENT_MARKET_V7", new GsonBuilder().create().toJson(market));

                if (market != null) {
                    String tz = market.getTimeZone();
                    if (tz != null) {
                        TimeZone timeZone = TimeZone.getTimeZone(tz);
                        // setDefault changes the time zone for the whole process. For an id it
                        // does not know, getTimeZone returns GMT.
                        TimeZone.setDefault(timeZone);
                    }
                }
            } catch (Exception ignored) {
                // Failures while storing the market or applying its time zone are ignored
            }

            DeliveryOptionsDialog.notifyAndDismiss(owner);
        }

        return Unit.INSTANCE;
    }
}
