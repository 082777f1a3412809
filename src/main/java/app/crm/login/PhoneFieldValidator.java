/*
 * A stateless validation rule for the mobile phone field, shared through INSTANCE.
 */
package app.crm.login;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The registration form's mobile phone: "(00)00000-0000" or "(00)0000-0000". */
public final class PhoneFieldValidator extends Lambda<Unit> implements Function1<InputField, Unit> {
    public static final PhoneFieldValidator INSTANCE = new PhoneFieldValidator();

    public PhoneFieldValidator() {
        super(1);
    }

    /**
     * The range 13 to 14 covers both masks: "(00)0000-0000" has 13 characters and "(00)00000-0000"
     * has 14. Any other length shows the message.
     */
    @Override
    public Unit invoke(InputField field) {
        Intrinsics.checkNotNullParameter(field, "$this$input");
        field.length().atLeast(13).atMost(14).description("O celular inserido é inválido");
        return Unit.INSTANCE;
    }
}
