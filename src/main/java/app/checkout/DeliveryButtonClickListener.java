package app.checkout;

import android.view.View;
import android.widget.Toast;

import app.analytics.ToastHolder;
import app.recommendation.BrandCache;

import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.ClientAddresss;

import text.TextSanitizer;

/**
 * Buttons of the delivery dialog: 0 searches the markets for the typed CEP (a masked CEP has 9
 * characters), 1 asks the current market's drive-thru options, 2 closes the dialog.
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
            case 0: {
                String typedCep = this.dialog.binding.editTextCEP.getText().toString();
                if (typedCep.length() < 9) {
                    Toast previous = ToastHolder.currentToast;
                    if (previous != null) {
                        previous.cancel();
                    }
                    Toast toast = Toast.makeText(this.dialog.getActivityContext(), "CEP Inválido", Toast.LENGTH_SHORT);
                    ToastHolder.currentToast = toast;
                    toast.show();
                    return;
                }
                ClientAddresss address = ClientAddresss.Companion.get();
                address.setNeighborhood("");
                address.setCep(typedCep);
                this.dialog.searchMarkets(TextSanitizer.sanitize(typedCep), null);
                return;
            }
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
