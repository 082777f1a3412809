/*
 * Attaches three things to a vvalidator input field: a non-empty rule, a custom rule run by
 * MultiWordCheckAction with the first-and-last-name message, and an error handler.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.InformationActivity;

/**
 * Field setup for name input with a multi-word check (MultiWordCheckAction); errors are shown by
 * ShowErrorsAction(activity).
 */
public final class NameFieldSetup extends Lambda implements Function1 {

  public final InformationActivity activity;

  public NameFieldSetup(InformationActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object obj) {
    InputField fieldBuilder = (InputField) obj;
    Intrinsics.checkNotNullParameter(fieldBuilder, "$this$input");
    fieldBuilder.isNotEmpty().description("Digite seu nome");
    fieldBuilder.validate("Insira seu nome e sobrenome", MultiWordCheckAction.INSTANCE);
    // A new ShowErrorsAction is built on each setup call, bound to the activity held by this
    // instance, so errors surface on that screen.
    fieldBuilder.onErrors(new ShowErrorsAction(activity));
    return Unit.INSTANCE;
  }
}
