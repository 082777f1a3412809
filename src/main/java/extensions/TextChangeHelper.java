package extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

/**
 * Calls a callback with the field's text after each change.
 */
public final class TextChangeHelper {
    private TextChangeHelper() {
    }

    /** The Kotlin default form: the int argument (unused here) and the mask are the defaults' markers. */
    public static void bind$default(EditText editText, int unused, Function1<String, ?> onChanged, int mask) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onChanged.invoke(s.toString());
            }
        });
    }
}
