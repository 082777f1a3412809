/*
 * Configures an input of the OnlinePaymentSheet so that its CardNumberFormatCheck rules run only
 * while CardFieldEnabledCheck holds, that is, while the sheet's switch is unchecked. Errors from
 * the field go to a DocumentInputErrorHandler bound to the same sheet.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InputSetupLambda extends Lambda implements Function1 {

  public final OnlinePaymentSheet outer;

  public InputSetupLambda(OnlinePaymentSheet outer) {
    super(1);
    this.outer = outer;
  }

  @Override
  public Object invoke(Object p1) {
    FormField input = (InputField) p1;
    Intrinsics.checkNotNullParameter(input, "$this$input");
    // In vvalidator the condition comes first and the rule builder second; while the condition is
    // false, the builder's rules are skipped.
    input.conditional(new CardFieldEnabledCheck(outer), CardNumberFormatCheck.INSTANCE);
    input.onErrors(new DocumentInputErrorHandler(outer));
    return Unit.INSTANCE;
  }

}
