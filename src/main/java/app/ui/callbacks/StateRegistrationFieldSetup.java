/*
 * Adds a single non-empty rule with a Portuguese message to a vvalidator input field and nothing
 * else. Any filled value passes, because no length or format rule is applied.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Field setup for state registration (inscrição estadual) input. */
public final class StateRegistrationFieldSetup extends Lambda implements Function1 {

  public static final StateRegistrationFieldSetup instance = new StateRegistrationFieldSetup();

  public StateRegistrationFieldSetup() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    InputField fieldBuilder = (InputField) obj;
    // "$this$conditional" is the name reported if a null field reaches this check.
    Intrinsics.checkNotNullParameter(fieldBuilder, "$this$conditional");
    fieldBuilder.isNotEmpty().description("Digite sua inscrição estadual");
    return Unit.INSTANCE;
  }
}
