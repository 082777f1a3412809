/*
 * Fills the payment sheet's street, neighborhood, city and state inputs from a JSON address
 * result, after first closing any progress dialog still showing. It is a one-argument Kotlin
 * function object bound to an OnlinePaymentSheet, so that sheet's binding must still exist when
 * the result arrives.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import app.dialog.ProgressDialogHolder;
import app.json.JsonUtils;
import org.json.JSONObject;

public final class AddressFillCallback extends Lambda implements Function1 {
    public final OnlinePaymentSheet this$0;

    public AddressFillCallback(OnlinePaymentSheet onlinePaymentSheet) {
        super(1);
        this.this$0 = onlinePaymentSheet;
    }

    @Override
    public Object invoke(Object o) {
        JSONObject jSONObject = (JSONObject) o;
        // The shared progress dialog is closed before anything else, so a null result still takes
        // the spinner down.
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = ProgressDialogHolder.currentDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // A null result sets null text on all four fields, which clears them instead of leaving
        // earlier values in place.
        this.this$0.getBinding().streetInput.setText(jSONObject == null ? null : JsonUtils.getString(jSONObject, "logradouro"));
        this.this$0.getBinding().neighborhoodInput.setText(jSONObject == null ? null : JsonUtils.getString(jSONObject, "bairro"));
        this.this$0.getBinding().cityInput.setText(jSONObject == null ? null : JsonUtils.getString(jSONObject, "localidade"));
        this.this$0.getBinding().stateInput.setText(jSONObject != null ? JsonUtils.getString(jSONObject, "uf") : null);
        return Unit.INSTANCE;
    }
}
