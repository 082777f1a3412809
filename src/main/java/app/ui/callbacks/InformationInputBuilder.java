package app.ui.callbacks;

import com.caltanor.core.activities.InformationActivity;

import v1.InputScope;

import de.Unit;
import a0.Intrinsics;
import ne.Function1;
import oe.Lambda;

/**
 * Builds input rules for the information screen.
 */
public final class InformationInputBuilder extends Lambda implements Function1 {
    public final InformationActivity activity;

    @Override
    public Object invoke(Object obj) {
        InputScope input = (InputScope) obj;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        // The date configurator is passed together with NotLoggedInCondition, so it is tied to
        // that condition rather than applied unconditionally.
        input.onlyWhen(NotLoggedInCondition.instance, new InformationDateConfigurator(this.activity));
        return Unit.INSTANCE;
    }

    public InformationInputBuilder(InformationActivity activity) {
        super(1);
        this.activity = activity;
    }
}
