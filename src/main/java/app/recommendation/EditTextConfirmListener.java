/*
 * Dialog button listener that, on click, reads the current text of the given EditText and passes
 * it as a String to callback, doing nothing further when callback is null; the index of the
 * clicked button is ignored.
 */
package app.recommendation;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class EditTextConfirmListener implements DialogInterface.OnClickListener {
    public final Function1 callback;

    public final EditText input;

    /**
     * Picks the switch branch in onClick; 0 takes the first case and any other value the default,
     * and both read the text and invoke callback the same way.
     */
    public final int mode;

    public EditTextConfirmListener(EditText editText, Function1 function1, int i) {
        this.mode = i;
        this.input = editText;
        this.callback = function1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                EditText editText = this.input;
                Function1 function1 = this.callback;
                String obj = editText.getText().toString();
                if (function1 != null) {
                    function1.invoke(obj);
                    return;
                }
                return;
            default:
                EditText editText2 = this.input;
                Function1 function12 = this.callback;
                String obj2 = editText2.getText().toString();
                if (function12 != null) {
                    function12.invoke(obj2);
                    return;
                }
                return;
        }
    }
}
