package app.checkout;

import android.view.View;

import app.recommendation.BrandCache;

import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.model.Market;

/**
 * Buttons of the delivery dialog: 0 searches the markets for the typed CEP (CepLookupAction), 1 asks
 * the current market's drive-thru options, 2 closes the dialog.
 */
public final class DeliveryButtonClickListener implements View.OnClickListener {
    public final DeliveryOptionsDialog dialog;
    public final int kind;

    public DeliveryButtonClickListener(DeliveryOptionsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                new CepLookupAction(this.dialog).invoke();
                return;
            case 1: {
                Market market = BrandCache.getMarket();
                if (market != null) {
                    this.dialog.requestDeliveryOptions(DeliveryType.DRIVETHRU, null, null, market);
                }
                return;
            }
            default:
                this.dialog.dismiss();
        }
    }
}
