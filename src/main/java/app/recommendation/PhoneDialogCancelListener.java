/*
 * Click handler for the phone dialog's cancel button. It asks the input method manager to hide the
 * soft keyboard tied to the given field's window, and saves nothing.
 */
package app.recommendation;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Cancel of the phone dialog: closes the keyboard, nothing is kept. */
public final class PhoneDialogCancelListener implements DialogInterface.OnClickListener {
    public final InputMethodManager inputMethodManager;
    public final EditText field;
    public final int mode;

    public PhoneDialogCancelListener(InputMethodManager inputMethodManager, EditText field, int mode) {
        this.inputMethodManager = inputMethodManager;
        this.field = field;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Flags 0 hides the keyboard however it was opened; the field's window token picks the
        // window whose keyboard closes.
        this.inputMethodManager.hideSoftInputFromWindow(this.field.getWindowToken(), 0);
    }
}
