package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import app.checkout.AddressFillCallback;
import app.checkout.LoadingDialog;
import app.checkout.OnlinePaymentSheet;
import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import ui.adapter.ProductCardViewHolder2;

/**
 * Focus listener of a cart row's amount field (see the holder constructor), or of the billing CEP field of the card payment sheet. Leaving the field with a
 * partly typed CEP marks it with an error; an empty or complete one ("00000-000") clears it, and a
 * complete one fills the billing address from the CEP service (AddressFillCallback).
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final OnlinePaymentSheet sheet;
    // The cart row whose amount field this listens to; null for the payment sheet.
    public final ProductCardViewHolder2 holder;

    public FocusChangeListener(OnlinePaymentSheet sheet) {
        this.sheet = sheet;
        this.holder = null;
    }

    /** The CEP field of the Zoombox club registration, checked as the billing CEP is. */
    public FocusChangeListener(com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity activity) {
        this.sheet = null;
        this.holder = null;
    }

    public FocusChangeListener(ProductCardViewHolder2 holder) {
        this.sheet = null;
        this.holder = holder;
    }

    // The checkout data step's phone field: it takes no typing, focusing it starts the phone
    // identification.
    public com.caltanor.core.activities.InformationActivity information;

    public FocusChangeListener(com.caltanor.core.activities.InformationActivity activity) {
        this.sheet = null;
        this.holder = null;
        this.information = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.information != null) {
            if (hasFocus) {
                view.clearFocus();
                this.information.startPhoneLogin();
            }
            return;
        }
        if (this.holder != null) {
            // A cart row's amount field tells the screen which field is being typed in (null when it left it).
            if (this.holder.onAmountEditClick != null) {
                this.holder.onAmountEditClick.invoke(hasFocus ? (EditText) view : null);
            }
            return;
        }
        if (hasFocus) {
            return;
        }
        EditText editText = (EditText) view;
        int length = editText.getText().toString().length();
        editText.setError(length == 0 || length == 9 ? null : "CEP inválido");
        if (length == 9 && this.sheet != null) {
            ProgressDialogHolder.currentDialog = new LoadingDialog(this.sheet.requireActivity(), null, 2);
            ProgressDialogHolder.currentDialog.show();
            ApiClientHolder.instance.getClient().findAddressByCep(editText.getText().toString(), new AddressFillCallback(this.sheet));
        }
    }
}
