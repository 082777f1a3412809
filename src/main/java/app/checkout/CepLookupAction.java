/*
 * Starts a market search from the delivery options dialog using the customer's CEP. When the CEP
 * entry is visible, it clears the stored neighborhood, rejects input shorter than nine characters
 * with a toast, and otherwise saves the input as the client's CEP. When the entry is hidden, the
 * CEP already stored is used. Searches strip the CEP to digits before calling searchMarkets.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;
import app.analytics.ToastHolder;
import app.util.text.HttpRequestBuilder;
import com.caltanor.core.singletons.ClientAddresss;

public final class CepLookupAction extends Lambda implements Function0 {
    public final DeliveryOptionsDialog this$0;

    public CepLookupAction(DeliveryOptionsDialog deliveryOptionsDialog) {
        super(0);
        this.this$0 = deliveryOptionsDialog;
    }

    @Override
    public Object invoke() {
        String cep;
        String digits;
        // 0 is View.VISIBLE; a hidden or gone container means the CEP already stored on
        // ClientAddresss is reused without asking.
        if (((FrameLayout) this.this$0.binding.cepContainer).getVisibility() == 0) {
            ClientAddresss.Companion companion = ClientAddresss.Companion;
            // The neighborhood is cleared before the length check, so even a rejected CEP wipes
            // it.
            companion.getInstance().setNeighborhood("");
            String input = ((EditText) this.this$0.binding.cepInput).getText().toString();
            // The check counts raw characters, separator included, so eight digits typed without a
            // separator are rejected.
            if (input.length() < 9) {
                Context context = this.this$0.context;
                Toast currentToast = ToastHolder.currentToast;
                // Any toast still showing is cancelled and replaced, so repeated taps show a
                // single message.
                if (currentToast != null) {
                    currentToast.cancel();
                }
                ToastHolder.currentToast = null;
                Toast toast = Toast.makeText(context, "CEP Inválido", 0);
                ToastHolder.currentToast = toast;
                if (toast != null) {
                    toast.show();
                }
            } else {
                companion.getInstance().setCep(input);
                cep = ClientAddresss.Companion.getInstance().getCep();
                // Only digits are sent; a null stored CEP is passed on as null.
                digits = cep == null ? null : HttpRequestBuilder.onlyDigits(cep);
                this.this$0.searchMarkets(digits, null);
            }
        } else {
            cep = ClientAddresss.Companion.getInstance().getCep();
            digits = cep == null ? null : HttpRequestBuilder.onlyDigits(cep);
            this.this$0.searchMarkets(digits, null);
        }
        return Unit.INSTANCE;
    }
}
