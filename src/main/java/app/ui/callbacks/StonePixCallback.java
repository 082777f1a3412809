package app.ui.callbacks;

import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.PixInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;
import app.recommendation.PixWebSocketListener;
import app.recommendation.PreferenceStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Authorization of a Pix payment of the placed order: the charge is kept as the last Pix order
 * (LAST_PIX_ORDER_ID, PIX_CREATED_AT, read by the status socket) and the order's status socket is
 * opened before the confirmation opens.
 */
public final class StonePixCallback extends PaymentAuthCallback {

    public StonePixCallback(OrderFinalizationActivity activity, int orderId) {
        super(activity, orderId);
    }

    @Override
    void authorized(PixInfo pix) {
        PreferenceStore preferences = AppContext.getPreferences();
        preferences.put("LAST_PIX_ORDER_ID", Integer.valueOf(orderId));
        preferences.putString("PIX_CREATED_AT", dueDate(pix));
        openStatusSocket(orderId);
        super.authorized(pix);
    }

    /**
     * PixWebSocketListener keeps the socket open until the stored PIX_CREATED_AT (it waits that time
     * minus now before PixTimeoutTask closes it), so the time kept is the end of the charge: created_at
     * plus expires_in seconds, in the listener's pattern; "" (no wait) when the charge has no date.
     */
    static String dueDate(PixInfo pix) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("pt", "BR"));
        format.setLenient(false);
        try {
            Date createdAt = format.parse(pix.getCreatedAt());
            return format.format(new Date(createdAt.getTime() + (long) (pix.getExpiresIn() * 1000)));
        } catch (Exception e) {
            return "";
        }
    }

    /** The order's Pix status comes over the app's socket URL; without one no socket is opened. */
    static void openStatusSocket(int orderId) {
        AppConfig2 config = AppConfig.instance.config;
        if (config == null || config.socketUrl == null) {
            return;
        }
        Request request = new Request.Builder().url(config.socketUrl + "/orders/" + orderId).build();
        new OkHttpClient().newWebSocket(request, new PixWebSocketListener());
    }
}
