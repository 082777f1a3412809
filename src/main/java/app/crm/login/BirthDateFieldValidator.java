/*
 * A stateless validation rule for the birth date field, shared through INSTANCE so every form
 * reuses the same object.
 */
package app.crm.login;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The registration form's birth date: the masked "00/00/0000". */
public final class BirthDateFieldValidator extends Lambda<Unit> implements Function1<InputField, Unit> {
    public static final BirthDateFieldValidator INSTANCE = new BirthDateFieldValidator();

    public BirthDateFieldValidator() {
        super(1);
    }

    /**
     * Accepts exactly 10 characters, the length of the full mask (2+1+2+1+4), so a partly typed
     * date fails. The digits themselves are not checked.
     */
    @Override
    public Unit invoke(InputField field) {
        Intrinsics.checkNotNullParameter(field, "$this$input");
        field.length().exactly(10).description("Data de nascimento inválida");
        return Unit.INSTANCE;
    }
}
