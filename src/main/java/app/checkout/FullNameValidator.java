/*
 * A predicate that passes when the EditText's text splits on spaces into more than one piece, for
 * example "a b" gives two; Kotlin's split keeps trailing empty pieces, so "a " also passes.
 */
package app.checkout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.widget.EditText;

public final class FullNameValidator extends Lambda implements Function1 {
    public static final FullNameValidator INSTANCE = new FullNameValidator();

    public FullNameValidator() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        EditText editText = (EditText) o;
        return StringsKt.split(editText.getText(), new String[]{" "}, false, 0).size() > 1;
    }
}
