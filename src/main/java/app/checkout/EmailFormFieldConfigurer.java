/*
 * Adds one e-mail format rule to the input it is invoked on, with "E-mail inválido" as its failure
 * text.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The PicPay e-mail: a valid address. */
public final class EmailFormFieldConfigurer extends Lambda implements Function1 {
   public final PicPayBottomSheet owner;

   public EmailFormFieldConfigurer(PicPayBottomSheet sheet) {
      super(1);
      this.owner = sheet;
   }

   @Override
   public Object invoke(Object o) {
      InputField input = (InputField) o;
      Intrinsics.checkNotNullParameter(input, "$this$input");
      // description sets the message of the isEmail rule that was just added.
      input.isEmail().description("E-mail inválido");
      return Unit.INSTANCE;
   }
}
