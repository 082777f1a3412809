/*
 * Adds three rules to a vvalidator input field, each with its own Portuguese message: not empty,
 * exactly 14 characters long, and a document check done by DocumentValidateAction.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Field setup for CPF input. */
public final class CpfFieldSetup extends Lambda implements Function1 {

  public static final CpfFieldSetup instance = new CpfFieldSetup();

  public CpfFieldSetup() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    InputField fieldBuilder = (InputField) obj;
    Intrinsics.checkNotNullParameter(fieldBuilder, "$this$input");
    fieldBuilder.isNotEmpty().description("Digite seu CPF");
    InputAssertions.LengthAssertion errorRules = fieldBuilder.length();
    // 14 characters is the masked form, 11 digits plus two dots and a dash as in 123.456.789-09,
    // which is why the message speaks of 11 digits.
    errorRules.exactly(14);
    errorRules.description("O CPF deve conter 11 digitos");
    fieldBuilder.validate("Esse CPF não é válido", DocumentValidateAction.INSTANCE);
    return Unit.INSTANCE;
  }
}
