/*
 * Adds a length rule to the input field it is applied to: 15 to 16 characters inclusive, failing
 * with a message that the phone entered is invalid.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneValidationLambda extends Lambda<Unit> implements Function1<InputField, Unit> {
    /**
     * Holds no state, so one shared instance serves every validation setup.
     */
    public static final PhoneValidationLambda INSTANCE = new PhoneValidationLambda();

    public PhoneValidationLambda() {
        super(1);
    }

    @Override
    public Unit invoke(InputField receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$conditional");
        InputAssertions.LengthAssertion spec = receiver.length();
        spec.atLeast(15);
        spec.atMost(16);
        spec.description("O telefone inserido é inválido");
        return Unit.INSTANCE;
    }
}
