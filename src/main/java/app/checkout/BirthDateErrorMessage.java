/*
 * Shared, stateless lambda run with an InputField as receiver that adds one rule to it.
 * BirthDateValidator.INSTANCE decides validity, and the given text is the error shown when that
 * check fails. A null receiver throws before the rule is added.
 */
package app.checkout;

import app.ui.callbacks.BirthDateValidator;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BirthDateErrorMessage extends Lambda implements Function1 {
    public static final BirthDateErrorMessage INSTANCE = new BirthDateErrorMessage();

    @Override
    public Object invoke(Object obj) {
        InputField validationBuilder = (InputField) obj;
        Intrinsics.checkNotNullParameter(validationBuilder, "$this$conditional");
        validationBuilder.validate("Data de nascimento inválida", BirthDateValidator.INSTANCE);
        return Unit.INSTANCE;
    }

    public BirthDateErrorMessage() {
        super(1);
    }
}
