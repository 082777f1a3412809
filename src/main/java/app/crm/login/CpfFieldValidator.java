/*
 * A stateless validation rule for the CPF field, kept as a single shared INSTANCE.
 */
package app.crm.login;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The registration form's CPF: the masked 11 digits. */
public final class CpfFieldValidator extends Lambda<Unit> implements Function1<InputField, Unit> {
    public static final CpfFieldValidator INSTANCE = new CpfFieldValidator();

    public CpfFieldValidator() {
        // Arity 1: the lambda takes one argument, the field's InputField.
        super(1);
    }

    /**
     * 14 characters is the 11 digits plus three mask separators; shorter or longer text shows the
     * message. Digit values and check digits are not verified.
     */
    @Override
    public Unit invoke(InputField field) {
        Intrinsics.checkNotNullParameter(field, "$this$input");
        field.length().exactly(14).description("O CPF deve conter 11 dígitos");
        return Unit.INSTANCE;
    }
}
