package app.brand;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.brand.Brand;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import app.databinding.order.OfferItemBinding;
import app.util.CommonUtils;

/**
 * Fits the address screen to the brand, on the UI thread once its CRM record was asked: the brand
 * decides which ways of choosing a market are offered, the CEP search (delivery) and the
 * drive-thru button (pickup); then the tab menu shows and the market info (or the club screen)
 * follows.
 */
public final class BrandUpdateRunnable implements Runnable {
    public final AddressActivity activity;
    public final Brand brand;

    public BrandUpdateRunnable(AddressActivity activity, Brand brand) {
        this.activity = activity;
        this.brand = brand;
    }

    @Override
    public void run() {
        Brand brand = this.brand;
        // A screen closed while the requests ran has nothing left to update.
        if (this.activity.isFinishing()) {
            return;
        }
        OfferItemBinding binding = this.activity.viewBinding;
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
            ((ViewGroup.MarginLayoutParams) findMarketsButton.getLayoutParams()).rightMargin = CommonUtils.dpToPx(0, this.activity);
        } else {
            drivethruButton.setVisibility(View.VISIBLE);
        }
        if (!brand.getHasDelivery()) {
            drivethruButton.setVisibility(View.VISIBLE);
            findMarketsButton.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) drivethruButton.getLayoutParams()).leftMargin = CommonUtils.dpToPx(0, this.activity);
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
        Glide.with(this.activity).load(logoUrl == null ? "" : logoUrl).into((ImageView) binding.imageView);

        // Shows the tab menu and either opens the CRM screen or requests the market info.
        this.activity.loadMarketInfo();
    }
}
