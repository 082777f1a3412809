/*
 * Configures the card holder name input of the OnlinePaymentSheet's vvalidator form. The field
 * must be non-empty and must pass FullNameValidator, and its failures go to a
 * NameFieldErrorHandler bound to the same sheet.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardNameInputSetup extends Lambda implements Function1 {

  public final OnlinePaymentSheet outer;

  public CardNameInputSetup(OnlinePaymentSheet outer) {
    super(1);
    this.outer = outer;
  }

  @Override // kotlin.jvm.functions.Function1
  public Object invoke(Object p1) {
    InputField input = (InputField) p1;
    Intrinsics.checkNotNullParameter(input, "$this$input");
    input.isNotEmpty().description("Digite seu nome");
    input.validate("Insira o nome igual do cartão", FullNameValidator.INSTANCE);
    // A new handler is made on each call, so it always points at the sheet this setup was built
    // for.
    input.onErrors(new NameFieldErrorHandler(outer));
    return Unit.INSTANCE;
  }

}
