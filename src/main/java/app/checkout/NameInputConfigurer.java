/*
 * Builds the rules for the name input of a payment fragment. The field's conditional block gets
 * NameInputRule as its condition and NameInputRuleFactory as its rule builder, and a
 * NameInputChangeListener handles errors. All of these are tied to the fragment.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameInputConfigurer extends Lambda implements Function1 {
   public final PaymentFragment fragment;

   public NameInputConfigurer(PaymentFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object o) {
      FormField input = (InputField) o;
      // Throws if the field passed in is null.
      Intrinsics.checkNotNullParameter(input, "$this$input");
      input.conditional(new NameInputRule(this.fragment), NameInputRuleFactory.INSTANCE);
      input.onErrors(new NameInputChangeListener(this.fragment));
      return Unit.INSTANCE;
   }
}
