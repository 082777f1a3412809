package app.ui.callbacks;

import android.widget.TextView;
import android.widget.Toast;

import app.analytics.ToastHolder;
import app.databinding.order.ProductScreenBinding;
import com.caltanor.core.activities.MarketInfoActivity;
import com.caltanor.core.model.OperatingDay;

import java.util.List;

/**
 * Arguments are the day list, a string, and an error. A null error means the list loaded.
 */
public final class OperatingDaysCallback extends oe.j_2 implements ne.q_2 {
    public final MarketInfoActivity activity;

    public OperatingDaysCallback(MarketInfoActivity marketInfoActivity) {
        super(3);
        this.activity = marketInfoActivity;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        List<OperatingDay> list = (List) obj;
        String str = (String) obj2;
        String str2 = (String) obj3;
        if (str2 == null) {
            ProductScreenBinding productScreenBinding = this.activity.binding;
            // The formatted opening days are written into the filterButton view of the binding.
            if (productScreenBinding != null) {
                ((TextView) productScreenBinding.filterButton).setText(OperatingDay.Companion.format(list));
            } else {
                a0.d.n("binding");
                throw null;
            }
        } else {
            MarketInfoActivity marketInfoActivity = this.activity;
            a0.d.g(marketInfoActivity, "context");
            // On error, the previous toast is replaced with the error text so messages do not
            // stack up.
            Toast toast = ToastHolder.current;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.current = null;
            Toast makeText = Toast.makeText(marketInfoActivity, str2, 1);
            ToastHolder.current = makeText;
            if (makeText != null) {
                makeText.show();
            }
        }
        return de.n_2.a;
    }
}
