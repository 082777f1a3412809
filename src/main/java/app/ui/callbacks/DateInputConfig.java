package app.ui.callbacks;

import v1.InputScope;

import de.Unit;
import a0.Intrinsics;
import ne.Function1;
import oe.Lambda;

/**
 * Stateless, so one shared instance is used. It attaches a date validator with its error text to
 * the input.
 */
public final class DateInputConfig extends Lambda implements Function1 {
    public static final DateInputConfig instance = new DateInputConfig();

    @Override
    public Object invoke(Object obj) {
        InputScope input = (InputScope) obj;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        input.validate("Digite uma data válida", BirthDateValidator2.INSTANCE);
        return Unit.INSTANCE;
    }

    public DateInputConfig() {
        super(1);
    }
}
