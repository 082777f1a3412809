/*
 * Builds the rules for a document input in the online payment sheet. On the given InputField it
 * registers a conditional block, with ActivityNavigationCallback as the condition and
 * DocumentInputRuleFactory building the rules. It also registers an error listener, and both are
 * bound to the same sheet.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DocumentInputConfigurer extends Lambda implements Function1 {
   public final OnlinePaymentSheet owner;

   public DocumentInputConfigurer(OnlinePaymentSheet owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object o) {
      FormField input = (InputField) o;
      Intrinsics.checkNotNullParameter(input, "$this$input");
      input.conditional(new ActivityNavigationCallback(this.owner), DocumentInputRuleFactory.INSTANCE);
      input.onErrors(new DocumentInputChangeListener(this.owner));
      // Unit is returned because this is a Kotlin receiver block with no result of its own.
      return Unit.INSTANCE;
   }
}
