/*
 * Applies the single rule TelephoneDigitsRule to the PicPay telephone input and sends its errors
 * to a SecondaryErrorHandler bound to the sheet.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The PicPay telephone: at least 10 digits (area code and number); errors on its layout. */
public final class TelephoneFormFieldConfigurer extends Lambda implements Function1 {
   public final PicPayBottomSheet owner;

   public TelephoneFormFieldConfigurer(PicPayBottomSheet sheet) {
      super(1);
      this.owner = sheet;
   }

   @Override
   public Object invoke(Object o) {
      InputField input = (InputField) o;
      Intrinsics.checkNotNullParameter(input, "$this$input");
      // Non-digits are stripped before counting, so "(11) 91234-5678" gives 11 digits and passes,
      // while "1234-5678" gives 8 and fails.
      input.validate("Telefone inválido", new TelephoneDigitsRule());
      input.onErrors(new SecondaryErrorHandler(this.owner));
      return Unit.INSTANCE;
   }
}
