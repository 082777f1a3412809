/*
 * Wraps another field setup in a condition, so the InformationDateConfigurator rules for the held
 * activity apply only while NotLoggedInCondition holds.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.InformationActivity;

public final class InformationInputBuilder extends Lambda implements Function1 {
    public final InformationActivity activity;

    @Override
    public Object invoke(Object obj) {
        InputField input = (InputField) obj;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        // A new configurator is built on each call, bound to this builder's activity.
        input.conditional(NotLoggedInCondition.instance, new InformationDateConfigurator(this.activity));
        return Unit.INSTANCE;
    }

    public InformationInputBuilder(InformationActivity activity) {
        super(1);
        this.activity = activity;
    }
}
