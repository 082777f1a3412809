/*
 * Shared setup for an input field in the form validation library: it adds one rule that checks the
 * text with BirthDateValidator2 and shows a fixed Portuguese message when the check fails.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DateInputConfig extends Lambda implements Function1 {
    /**
     * Holds no state, so this one instance serves every form that uses it.
     */
    public static final DateInputConfig instance = new DateInputConfig();

    @Override
    public Object invoke(Object obj) {
        InputField input = (InputField) obj;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        input.validate("Digite uma data válida", BirthDateValidator2.INSTANCE);
        return Unit.INSTANCE;
    }

    public DateInputConfig() {
        super(1);
    }
}
