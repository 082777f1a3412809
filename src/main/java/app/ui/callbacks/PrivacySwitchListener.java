package app.ui.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import app.checkout.OnlinePaymentSheet;
import com.caltanor.core.activities.BarScannerActivity;
import com.caltanor.core.activities.PrivacyActivity;

import app.config.AppContext;

/**
 * Checked-change listener of two switches. On the card payment sheet the switch says the billing
 * address is the delivery address: checked fills the address fields from the current address and
 * hides them, unchecked empties and shows them for typing. On the barcode scanner the toggle
 * turns the flash on and off. On the privacy screen the switch keeps the data-sharing consent in
 * the preferences.
 */
public final class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {

    // OnlinePaymentSheet or BarScannerActivity, depending on the constructor used.
    public final Object owner;

    public PrivacySwitchListener(OnlinePaymentSheet sheet) {
        this.owner = sheet;
    }

    public PrivacySwitchListener(BarScannerActivity activity) {
        this.owner = activity;
    }

    public PrivacySwitchListener(PrivacyActivity activity) {
        this.owner = activity;
    }

    public PrivacySwitchListener(com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.owner instanceof com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity) {
            // The Zoombox registration's privacy consent, as the submit sends it
            ((com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity) this.owner).formValues.put("politicaprivacidade", isChecked);
            return;
        }
        if (this.owner instanceof PrivacyActivity) {
            AppContext.getPreferences().putBoolean(PrivacyActivity.SHARE_USAGE_DATA, isChecked);
            return;
        }
        if (this.owner instanceof BarScannerActivity) {
            BarScannerActivity activity = (BarScannerActivity) this.owner;
            // Kept in flashOn so onResume and a saved state restore it.
            activity.flashOn = isChecked;
            activity.scannerView.setFlash(isChecked);
            return;
        }
        OnlinePaymentSheet sheet = (OnlinePaymentSheet) this.owner;
        if (isChecked) {
            sheet.fillAddressFields();
            sheet.getBinding().addressInfoLayout.setVisibility(View.GONE);
        } else {
            sheet.clearAddressFields();
            sheet.getBinding().addressInfoLayout.setVisibility(View.VISIBLE);
        }
    }
}
