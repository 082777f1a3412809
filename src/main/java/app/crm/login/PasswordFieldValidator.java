/*
 * A stateless validation rule for the password field, kept as one shared INSTANCE.
 */
package app.crm.login;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The registration form's password: not empty (its length is checked on submit). */
public final class PasswordFieldValidator extends Lambda<Unit> implements Function1<InputField, Unit> {
    public static final PasswordFieldValidator INSTANCE = new PasswordFieldValidator();

    public PasswordFieldValidator() {
        super(1);
    }

    /**
     * isNotEmpty is the only rule in this validator, so a non-empty password of any length passes
     * it. The description is the text shown when the field is empty.
     */
    @Override
    public Unit invoke(InputField field) {
        Intrinsics.checkNotNullParameter(field, "$this$input");
        field.isNotEmpty().description("Digite uma senha");
        return Unit.INSTANCE;
    }
}
