/*
 * Adds two rules to the name input, a non-empty check and MultiWordCheckAction, each with its own
 * Portuguese error text.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the name field's hint and attaches MultiWordCheckAction, with the message shown when validation
 * fails.
 */
public final class NameFieldConfigurator extends Lambda implements Function1 {
    public static final NameFieldConfigurator INSTANCE = new NameFieldConfigurator();

    @Override
    public Object invoke(Object receiver) {
        InputField fb = (InputField) receiver;
        Intrinsics.checkNotNullParameter(fb, "$this$input");
        // description() sets the message of the non-empty rule just added, which asks the user to
        // type a name.
        fb.isNotEmpty().description("Digite seu nome");
        // The escape is a capital E with an acute accent; the text says that first and last name
        // are both required.
        String errorMsg = "\u00c9 necessario nome e sobrenome";
        fb.validate(errorMsg, MultiWordCheckAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public NameFieldConfigurator() {
        super(1);
    }
}
