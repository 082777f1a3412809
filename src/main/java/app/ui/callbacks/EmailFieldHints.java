/*
 * Validation rules for an email InputField, run with the field as receiver. The field must not be
 * empty and must match the email format. Each rule carries its own error description, which is
 * shown when that rule fails.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailFieldHints extends Lambda implements Function1 {

    public static final EmailFieldHints INSTANCE = new EmailFieldHints();

    public EmailFieldHints() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        InputField conditional = (InputField) receiver;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        conditional.isNotEmpty().description("Digite seu email");
        conditional.isEmail().description("O email não é válido");
        return Unit.INSTANCE;
    }
}
