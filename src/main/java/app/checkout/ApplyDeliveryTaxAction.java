/*
 * Applies a confirmed delivery fee and makes the chosen market current. It writes the fee, and the
 * round-trip fee when that is positive, onto the order's delivery method, then caches and persists
 * the market, sets the default time zone to the market's zone, and closes the delivery dialog
 * through DeliveryOptionsDialog.notifyAndDismiss. It takes no arguments and uses the values
 * DeliveryTaxDialogHandler captured when it built it.
 */
package app.checkout;

import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.config.AppContext;
import app.recommendation.BrandCache;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.CurrentOrder;
import java.util.TimeZone;

public final class ApplyDeliveryTaxAction extends Lambda implements Function0 {
    public final double $tax;
    public final double $roundTripTax;
    public final Market $value;
    public final DeliveryOptionsDialog this$0;

    public ApplyDeliveryTaxAction(double d, double d2, Market market, DeliveryOptionsDialog dialog) {
        super(0);
        this.$tax = d;
        this.$roundTripTax = d2;
        this.$value = market;
        this.this$0 = dialog;
    }

    @Override
    public Object invoke() {
        CurrentOrder.Companion companion = CurrentOrder.Companion;
        DeliveryMethod deliveryMethod = companion.getInstance().getDeliveryMethod();
        // If the order has no delivery method, the fee is dropped without notice, but the market
        // is still stored and the dialog is still closed.
        if (deliveryMethod != null) {
            deliveryMethod.setTax(Double.valueOf(this.$tax));
        }
        // A round-trip fee of zero or less leaves any earlier round-trip value on the delivery
        // method as it was.
        if (this.$roundTripTax > ((double) 0)) {
            DeliveryMethod deliveryMethod2 = companion.getInstance().getDeliveryMethod();
            if (deliveryMethod2 != null) {
                deliveryMethod2.setRoundTrip(Double.valueOf(this.$roundTripTax));
            }
        }
        Market market = this.$value;
        BrandCache.currentMarket = market;
        // Failures in serialization, storage or the time-zone change are swallowed, so the
        // dismissal below always runs; if the put call throws, the time-zone change is skipped.
        try {
            AppContext.getStorage().put("CURRENT_MARKET_V7", new GsonBuilder().create().toJson(market));
            if (market != null) {
                String timeZone = market.getTimeZone();
                if (timeZone != null) {
                    // This changes the default zone for the whole process, and getTimeZone returns
                    // GMT for an id it does not recognise.
                    TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
                }
            }
        } catch (Exception ignored) {
            /* ignored */
        }
        DeliveryOptionsDialog.notifyAndDismiss(this.this$0);
        return Unit.INSTANCE;
    }
}
