/*
 * Adapts a Kotlin callback to Android's TextWatcher. Only afterTextChanged forwards anything; the
 * other two hooks are left empty.
 */
package app.util.text;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * TextWatcher that hands the field's whole text to onTextChanged after every change (typing,
 * deleting, setText).
 */
public final class TextChangedWatcher implements TextWatcher {
    public final Function1<String, ?> onTextChanged;

    public TextChangedWatcher(Function1<? super String, ?> onTextChanged) {
        this.onTextChanged = (Function1<String, ?>) onTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable is passed on as "", so the callback never receives null.
        this.onTextChanged.invoke(editable == null ? "" : editable.toString());
    }
}
