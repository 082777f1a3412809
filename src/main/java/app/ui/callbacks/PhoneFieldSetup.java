/*
 * Adds two rules, each with a Portuguese error message, to a vvalidator input field: non-empty,
 * and a length between 13 and 14 characters.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Field setup for phone number input. */
public final class PhoneFieldSetup extends Lambda implements Function1 {

  public static final PhoneFieldSetup instance = new PhoneFieldSetup();

  public PhoneFieldSetup() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    InputField fieldBuilder = (InputField) obj;
    Intrinsics.checkNotNullParameter(fieldBuilder, "$this$input");
    fieldBuilder.isNotEmpty().description("Digite seu telefone");
    InputAssertions.LengthAssertion errorRules = fieldBuilder.length();
    errorRules.atLeast(13);
    errorRules.atMost(14);
    // The description is attached to the length assertion, so this one message covers both a
    // too-short and a too-long entry.
    errorRules.description("O telefone inserido é inválido");
    return Unit.INSTANCE;
  }
}
