package app.checkout;

import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** True when the field holds at least 10 digits (area code and number). */
public final class TelephoneDigitsRule extends Lambda implements Function1 {
   public TelephoneDigitsRule() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return String.valueOf(((EditText) o).getText()).replaceAll("[^0-9]", "").length() >= 10;
   }
}
