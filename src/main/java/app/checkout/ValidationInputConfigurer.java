/*
 * Builds the rules for an input field. It registers a conditional block, with a ValidationRule
 * built from the two flags as the condition and ValidationRuleFactory building the rules, and
 * reports errors through NameInputErrorHandler.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValidationInputConfigurer extends Lambda implements Function1 {
   public final boolean flag;
   public final boolean otherFlag;
   public final PaymentFragment owner;

   public ValidationInputConfigurer(boolean flag, boolean otherFlag, PaymentFragment owner) {
      super(1);
      this.flag = flag;
      this.otherFlag = otherFlag;
      this.owner = owner;
   }

   @Override
   public Object invoke(Object o) {
      FormField input = (InputField) o;
      Intrinsics.checkNotNullParameter(input, "$this$input");
      input.conditional(new ValidationRule(this.flag, this.otherFlag), ValidationRuleFactory.INSTANCE);
      // Errors therefore go to the name input layout and scroll to the name container, whichever
      // field this builds rules for.
      input.onErrors(new NameInputErrorHandler(this.owner));
      return Unit.INSTANCE;
   }
}
