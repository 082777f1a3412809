/*
 * A stateless validation rule for the e-mail field, shared through INSTANCE.
 */
package app.crm.login;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The registration form's e-mail. */
public final class EmailFieldValidator extends Lambda<Unit> implements Function1<InputField, Unit> {
    public static final EmailFieldValidator INSTANCE = new EmailFieldValidator();

    public EmailFieldValidator() {
        super(1);
    }

    /**
     * isEmail checks only the text's format. The description is the message shown when that check
     * fails.
     */
    @Override
    public Unit invoke(InputField field) {
        // Throws right away if the InputField passed in is null.
        Intrinsics.checkNotNullParameter(field, "$this$input");
        field.isEmail().description("E-mail inválido");
        return Unit.INSTANCE;
    }
}
