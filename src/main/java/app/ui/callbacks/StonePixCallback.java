package app.ui.callbacks;

import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.PixInfo;

import app.config.AppContext;
import app.recommendation.PreferenceStore;

/**
 * Authorization of a Pix payment of the placed order: the charge is kept as the last Pix order
 * (LAST_PIX_ORDER_ID, PIX_CREATED_AT, read by the home's Pix panel and the status socket) before
 * the confirmation opens.
 */
public final class StonePixCallback extends PaymentAuthCallback {

    public StonePixCallback(OrderFinalizationActivity activity, int orderId) {
        super(activity, orderId);
    }

    @Override
    void authorized(PixInfo pix) {
        PreferenceStore preferences = AppContext.getPreferences();
        preferences.put("LAST_PIX_ORDER_ID", Integer.valueOf(orderId));
        preferences.putString("PIX_CREATED_AT", pix == null || pix.getCreatedAt() == null ? "" : pix.getCreatedAt());
        super.authorized(pix);
    }
}
