/*
 * Setup for a conditional block on an input field: it requires the field to be non-empty and gives
 * that rule a Portuguese message asking for the house number.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HouseNumberInputConfig extends Lambda implements Function1 {
    /**
     * Stateless single instance shared by every caller.
     */
    public static final HouseNumberInputConfig instance = new HouseNumberInputConfig();

    @Override
    public Object invoke(Object obj) {
        InputField conditional = (InputField) obj;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        conditional.isNotEmpty().description("Digite o número da sua casa");
        return Unit.INSTANCE;
    }

    public HouseNumberInputConfig() {
        super(1);
    }
}
