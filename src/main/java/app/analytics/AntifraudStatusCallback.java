package app.analytics;

import android.os.Handler;
import android.os.Looper;

import app.network.ApiClientHolder;
import app.ui.callbacks.AntifraudStatusHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Result of getAntifraudStatus (status, error). While the analysis is "pending" it asks again
 * every few seconds, up to AntifraudPolling.MAX_ATTEMPTS; then the handler gets the last status.
 */
public final class AntifraudStatusCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final AntifraudStatusHandler handler;
    public final int orderId;

    public AntifraudStatusCallback(AntifraudStatusHandler handler, int orderId) {
        super(2);
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public Unit invoke(String status, String error) {
        if (error == null && "pending".equals(status) && AntifraudPolling.attempts < AntifraudPolling.MAX_ATTEMPTS) {
            AntifraudPolling.attempts++;
            new Handler(Looper.getMainLooper()).postDelayed(() -> ApiClientHolder.INSTANCE.getOrderApi()
                    .getAntifraudStatus(orderId, new AntifraudStatusCallback(handler, orderId)), AntifraudPolling.INTERVAL_MS);
        } else {
            handler.invoke(error == null ? status : "pending");
        }
        return Unit.INSTANCE;
    }
}
