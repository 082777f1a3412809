/*
 * Adapts a three-argument authorization result to a two-argument callback, dropping the status and
 * the Pix charge.
 */
package app.analytics;

import com.caltanor.core.model.PixInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Authorization of a new card: (status, pix, error) of MerconnectPayClient as (authorized, error). */
public class CardPaymentCallback extends Lambda<Unit> implements Function3<String, PixInfo, String, Unit> {
    public final Function2 result;

    public CardPaymentCallback(Function2 result) {
        super(3);
        this.result = result;
    }

    @Override
    public Unit invoke(String status, PixInfo pix, String error) {
        // Success depends only on error being null: (status, pix, null) gives (true, null), and
        // any error text gives (false, text) whatever the status.
        this.result.invoke(Boolean.valueOf(error == null), error);
        return Unit.INSTANCE;
    }
}
