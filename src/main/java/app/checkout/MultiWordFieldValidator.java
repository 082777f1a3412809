package app.checkout;

import kotlin.text.StringsKt;

import android.text.Editable;
import android.widget.EditText;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless and shared through INSTANCE.
 */
public final class MultiWordFieldValidator extends Lambda implements Function1 {

    public static final MultiWordFieldValidator INSTANCE = new MultiWordFieldValidator();

    public MultiWordFieldValidator() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        EditText editText = (EditText) arg;
        Intrinsics.checkNotNullParameter(editText, "it");
        Editable text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "it.text");
        // Valid only when split returns more than one element for the text with a single space as
        // delimiter.
        List parts = StringsKt.split(text, new String[]{" "}, false, 0);
        return parts.size() > 1;
    }
}
