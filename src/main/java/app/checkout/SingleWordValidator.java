/*
 * Stateless check that an edit text holds exactly one space-separated piece, returned as a
 * Boolean.
 */
package app.checkout;

import kotlin.text.StringsKt;

import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleWordValidator extends Lambda implements Function1 {
    public static final SingleWordValidator INSTANCE = new SingleWordValidator();

    @Override
    public Object invoke(Object obj) {
        EditText editText = (EditText) obj;
        Intrinsics.checkNotNullParameter(editText, "it");
        Editable text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "it.text");
        // Kotlin's split keeps empty pieces, so "abc" and empty text each give one piece and true,
        // while "abc def" and "abc " give two pieces and false.
        return Boolean.valueOf(StringsKt.split(text, new String[]{" "}, false, 0).size() == 1);
    }

    public SingleWordValidator() {
        super(1);
    }
}
