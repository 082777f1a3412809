/*
 * Sets up the CPF input of a sheet's form. A failed document check shows "CPF inválido", and
 * errors are routed to a ShowCardFieldErrors bound to the same sheet.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;
import app.ui.callbacks.DocumentValidateAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The PicPay CPF: a valid CPF (digits, dots and dash allowed); errors on the CPF layout. */
public final class CpfFormFieldConfigurer extends Lambda implements Function1 {
   /**
    * Passed to the error handler so the errors appear on this sheet.
    */
   public final PicPayBottomSheet owner;

   public CpfFormFieldConfigurer(PicPayBottomSheet sheet) {
      super(1);
      this.owner = sheet;
   }

   @Override
   public Object invoke(Object o) {
      InputField input = (InputField) o;
      Intrinsics.checkNotNullParameter(input, "$this$input");
      input.validate("CPF inválido", DocumentValidateAction.INSTANCE);
      input.onErrors(new ShowCardFieldErrors(this.owner));
      return Unit.INSTANCE;
   }
}
