/*
 * Configures a vvalidator input field for InformationActivity. PhoneValidationLambda's rules are
 * attached under the PhoneNotEmptyCheck condition, and errors go to InformationErrorCallback. Both
 * helpers are bound to the same activity.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.InformationActivity;

public final class InputConfigurator extends Lambda implements Function1 {
    public final InformationActivity activity;

    public InputConfigurator(InformationActivity informationActivity) {
        super(1);
        this.activity = informationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        FormField field = (InputField) obj;
        Intrinsics.checkNotNullParameter(field, "$this$input");
        field.conditional(new PhoneNotEmptyCheck(this.activity), PhoneValidationLambda.INSTANCE);
        field.onErrors(new InformationErrorCallback(this.activity));
        return Unit.INSTANCE;
    }
}
