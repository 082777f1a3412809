package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.brand.Brand;

import app.analytics.ToastHolder;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.ui.callbacks.BrandCrmResponseHandler;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Result handler for loadMarket(brandId) on the address screen, receiving (brand, errorMessage).
 * The brand is stored and its CRM record requested; BrandUpdateRunnable then offers the ways of
 * choosing a market the brand has. The buttons stay hidden, as onCreate left them, until then.
 */
public final class MarketLoadCallback extends Lambda implements Function2 {

    public final AddressActivity activity;

    public MarketLoadCallback(AddressActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Brand brand = (Brand) p1;
        String errorMessage = (String) p2;
        AddressActivity activity = this.activity;
        // A screen closed while the request ran has nothing left to update.
        if (activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        if (errorMessage != null || brand == null) {
            // Without the brand no market can be looked up; the buttons stay hidden and the
            // loading bar stops.
            ((ProgressBar) activity.viewBinding.progressBar).setVisibility(View.GONE);
            Toast oldToast = ToastHolder.currentToast;
            if (oldToast != null) {
                oldToast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast = Toast.makeText(activity, activity.getString(R.string.problemasInternet), 1);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
            return Unit.INSTANCE;
        }
        // Stored in memory and under CURRENT_BRAND_V7, where every other screen reads it.
        BrandCache.setBrand(brand);

        // The brand's CRM record comes next; its handler then fits the screen to the brand.
        ApiClientHolder.instance.getOrderApi().loadBrandCrm(brand.getId(), new BrandCrmResponseHandler(activity, brand));
        return Unit.INSTANCE;
    }
}
