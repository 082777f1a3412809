/*
 * Configures a conditional date input on the information form. It adds a rule checked by
 * BirthDateValidator.INSTANCE with a Portuguese "enter a valid date" message. Validation errors
 * are routed to an InformationErrorHandler for the same activity.
 */
package app.ui.callbacks;

import com.caltanor.core.activities.InformationActivity;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InformationDateConfigurator extends Lambda implements Function1 {
    public final InformationActivity activity;

    @Override
    public Object invoke(Object receiver) {
        InputField field = (InputField) receiver;
        Intrinsics.checkNotNullParameter(field, "$this$conditional");
        field.validate("Digite uma data válida", BirthDateValidator.INSTANCE);
        // That handler puts the error on the form's search field and scrolls the form to it.
        field.onErrors(new InformationErrorHandler(activity));
        return Unit.INSTANCE;
    }

    public InformationDateConfigurator(InformationActivity informationActivity) {
        super(1);
        activity = informationActivity;
    }
}
