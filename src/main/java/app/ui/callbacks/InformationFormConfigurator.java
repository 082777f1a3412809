/*
 * Configures an input on the information form. ValidationRule.INSTANCE is attached under the
 * condition built by InformationCheckboxCondition, and failures go to FieldErrorDisplayer for the
 * same activity.
 */
package app.ui.callbacks;

import com.caltanor.core.activities.InformationActivity;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InformationFormConfigurator extends Lambda implements Function1 {
    public final InformationActivity activity;

    @Override
    public Object invoke(Object receiver) {
        InputField field = (InputField) receiver;
        Intrinsics.checkNotNullParameter(field, "$this$input");
        // The condition and the rules are given as separate objects, and both receive the same
        // activity.
        field.conditional(new InformationCheckboxCondition(this.activity), ValidationRule.INSTANCE);
        field.onErrors(new FieldErrorDisplayer(this.activity));
        return Unit.INSTANCE;
    }

    public InformationFormConfigurator(InformationActivity informationActivity) {
        super(1);
        activity = informationActivity;
    }
}
