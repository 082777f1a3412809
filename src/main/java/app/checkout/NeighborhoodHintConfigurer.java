/*
 * Rule block for the neighborhood field that NeighborhoodFieldConfigurer runs through conditional.
 * It makes the field required, with "Digite seu bairro" as the message. A single shared INSTANCE
 * is enough because the block holds no state.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NeighborhoodHintConfigurer extends Lambda implements Function1 {

    public static final NeighborhoodHintConfigurer INSTANCE = new NeighborhoodHintConfigurer();

    public NeighborhoodHintConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        InputField builder = (InputField) arg;
        Intrinsics.checkNotNullParameter(builder, "$this$conditional");
        // Overwrites any prompt string already set through isNotEmpty().
        builder.isNotEmpty().description("Digite seu bairro");
        return Unit.INSTANCE;
    }
}
