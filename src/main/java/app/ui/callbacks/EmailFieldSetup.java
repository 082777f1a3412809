/*
 * Configures a vvalidator input field with two rules: a non-empty check and an email-format check.
 * Each rule carries the Portuguese message shown when it fails.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Field setup for email input. */
public final class EmailFieldSetup extends Lambda implements Function1 {

  public static final EmailFieldSetup instance = new EmailFieldSetup();

  public EmailFieldSetup() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    InputField fieldBuilder = (InputField) obj;
    // "$this$input" is the name reported if a null field reaches this check.
    Intrinsics.checkNotNullParameter(fieldBuilder, "$this$input");
    fieldBuilder.isNotEmpty().description("Digite seu email");
    fieldBuilder.isEmail().description("O email não é válido");
    return Unit.INSTANCE;
  }
}
