package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.brand.Brand;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import app.analytics.ToastHolder;
import app.databinding.order.OfferItemBinding;
import app.recommendation.BrandCache;
import app.util.CommonUtils;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Result handler for loadMarket(brandId) on the address screen, receiving (brand, errorMessage).
 * The brand decides which ways of choosing a market are offered: the CEP search (delivery) and
 * the drive-thru button (pickup). Both stay hidden, as onCreate left them, until it arrives.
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

        OfferItemBinding binding = activity.viewBinding;
        // actionButton is the drive-thru button, secondButton the CEP search button.
        Button drivethruButton = binding.actionButton;
        Button findMarketsButton = (Button) binding.secondButton;
        FrameLayout cepContainer = (FrameLayout) binding.frameContainer;
        EditText cepEditText = (EditText) binding.searchField;

        // The delivery check runs second and overrides the drive-thru one. With both flags false
        // only the drive-thru button shows.
        if (!brand.getHasDrivethru()) {
            findMarketsButton.setVisibility(View.VISIBLE);
            drivethruButton.setVisibility(View.GONE);
            // With the drive-thru button gone, the search button's right margin is removed.
            ((ViewGroup.MarginLayoutParams) findMarketsButton.getLayoutParams()).rightMargin = CommonUtils.dpToPx(0, activity);
        } else {
            drivethruButton.setVisibility(View.VISIBLE);
        }
        if (!brand.getHasDelivery()) {
            drivethruButton.setVisibility(View.VISIBLE);
            findMarketsButton.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) drivethruButton.getLayoutParams()).leftMargin = CommonUtils.dpToPx(0, activity);
        } else {
            // The CEP field is shown only when the brand delivers. The typed CEP gets the
            // 12345-678 form that findMarkets checks (9 characters).
            cepContainer.setVisibility(View.VISIBLE);
            findMarketsButton.setVisibility(View.VISIBLE);
            findMarketsButton.setEnabled(true);
            cepEditText.addTextChangedListener(new MaskedTextChangedListener("[00000]-[000]", cepEditText));
        }

        // A brand without a logo URL loads an empty one, which leaves the view blank.
        String logoUrl = brand.getLogoUrl();
        Glide.with(activity).load(logoUrl == null ? "" : logoUrl).into((ImageView) binding.imageView);

        // Shows the tab menu and either opens the CRM screen or requests the market info.
        activity.loadMarketInfo();
        return Unit.INSTANCE;
    }
}
