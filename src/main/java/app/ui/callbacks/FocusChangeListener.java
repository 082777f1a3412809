package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import app.checkout.OnlinePaymentSheet;

/**
 * Focus listener of the billing CEP field of the card payment sheet. Leaving the field with a
 * partly typed CEP marks it with an error; an empty or complete one ("00000-000") clears it.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final OnlinePaymentSheet sheet;

    public FocusChangeListener(OnlinePaymentSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        EditText editText = (EditText) view;
        int length = editText.getText().toString().length();
        editText.setError(length == 0 || length == 9 ? null : "CEP inválido");
    }
}
