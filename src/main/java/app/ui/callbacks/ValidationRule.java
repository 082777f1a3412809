/*
 * Requires an input field to be non-empty and sets the message shown when it is empty.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The state registration must be filled (applied while InformationCheckboxCondition holds). */
public final class ValidationRule extends Lambda implements Function1 {
    /**
     * The rule holds no state, so one shared instance serves every use.
     */
    public static final ValidationRule INSTANCE = new ValidationRule();

    public ValidationRule() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        ((InputField) receiver).isNotEmpty().description("Digite a inscrição estadual");
        return Unit.INSTANCE;
    }
}
