package app.ui.callbacks;

import v1.InputScope;

import de.Unit;
import a0.Intrinsics;
import ne.Function1;
import oe.Lambda;

/**
 * Shared stateless configurator for a conditional input. It only sets the error message shown for
 * the house-number field.
 */
public final class HouseNumberInputConfig extends Lambda implements Function1 {
    public static final HouseNumberInputConfig instance = new HouseNumberInputConfig();

    @Override
    public Object invoke(Object obj) {
        InputScope conditional = (InputScope) obj;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        conditional.getErrorMessage().message = "Digite o número da sua casa";
        return Unit.INSTANCE;
    }

    public HouseNumberInputConfig() {
        super(1);
    }
}
