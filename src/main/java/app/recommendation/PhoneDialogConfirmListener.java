/*
 * Click handler for the phone dialog's OK button. It joins the two typed fields, filters them,
 * prefixes the country code, and passes the phone to the handler, which stores it in client data
 * and preferences, before closing the keyboard.
 */
package app.recommendation;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.phone.PhoneUpdateHandler;
import app.util.text.HttpRequestBuilder;

/**
 * OK of the phone dialog: the area code and number typed become the phone kept by the handler,
 * then the keyboard is closed.
 */
public final class PhoneDialogConfirmListener implements DialogInterface.OnClickListener {
    public final EditText areaCode;
    public final EditText number;
    public final PhoneUpdateHandler handler;
    public final InputMethodManager inputMethodManager;
    public final int mode;

    public PhoneDialogConfirmListener(EditText areaCode, EditText number, PhoneUpdateHandler handler,
                                      InputMethodManager inputMethodManager, int mode) {
        this.areaCode = areaCode;
        this.number = number;
        this.handler = handler;
        this.inputMethodManager = inputMethodManager;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both fields are joined before the filter, so it covers area code and number as one
        // string, and the "+55" is added after it so its plus sign is never filtered. For example,
        // "21" and "98765-4321" reach digitsOnly as "2198765-4321".
        this.handler.update("+55" + HttpRequestBuilder.digitsOnly(this.areaCode.getText().toString() + this.number.getText().toString()));
        // The keyboard is closed only after the phone is saved, using the number field's window
        // token.
        this.inputMethodManager.hideSoftInputFromWindow(this.number.getWindowToken(), 0);
    }
}
