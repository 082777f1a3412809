/*
 * Receives a market's operating days, a second string and an error message, and updates
 * MarketInfoActivity from them. With no error, it writes OperatingDay.Companion.format of the list
 * into the binding's filterButton text. With an error, it shows that message as a long toast.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.TextView;
import android.widget.Toast;

import app.analytics.ToastHolder;
import app.databinding.order.ProductScreenBinding;
import com.caltanor.core.activities.MarketInfoActivity;
import com.caltanor.core.model.OperatingDay;

import java.util.List;

public final class OperatingDaysCallback extends Lambda implements Function3 {
    public final MarketInfoActivity activity;

    public OperatingDaysCallback(MarketInfoActivity marketInfoActivity) {
        super(3);
        this.activity = marketInfoActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List<OperatingDay> list = (List) obj;
        String str = (String) obj2;
        String str2 = (String) obj3;
        // A null error selects the success path. A non-null error is shown verbatim and leaves the
        // label unchanged, even if a list was also delivered.
        if (str2 == null) {
            ProductScreenBinding productScreenBinding = this.activity.binding;
            if (productScreenBinding != null) {
                ((TextView) productScreenBinding.filterButton).setText(OperatingDay.Companion.format(list));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            MarketInfoActivity marketInfoActivity = this.activity;
            Intrinsics.checkNotNullParameter(marketInfoActivity, "context");
            // Shared toast pattern: the previous toast in ToastHolder is cancelled and the new one
            // stored, so the next message replaces it instead of queueing behind it.
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText = Toast.makeText(marketInfoActivity, str2, 1);
            ToastHolder.currentToast = makeText;
            if (makeText != null) {
                makeText.show();
            }
        }
        return Unit.INSTANCE;
    }
}
