/*
 * A stateless validation rule for the full name field, shared through INSTANCE.
 */
package app.crm.login;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The registration form's full name. */
public final class NameFieldValidator extends Lambda<Unit> implements Function1<InputField, Unit> {
    public static final NameFieldValidator INSTANCE = new NameFieldValidator();

    public NameFieldValidator() {
        super(1);
    }

    /**
     * Only emptiness is checked here; neither the content of the text nor its number of words is
     * examined.
     */
    @Override
    public Unit invoke(InputField field) {
        Intrinsics.checkNotNullParameter(field, "$this$input");
        field.isNotEmpty().description("Digite seu nome completo");
        return Unit.INSTANCE;
    }
}
