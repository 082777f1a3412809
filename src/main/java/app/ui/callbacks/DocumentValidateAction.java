/*
 * Validates a text field as a CPF. It passes the EditText's text through stripNonDigits and
 * returns DocumentValidator's verdict on the result as the function's Object value. It holds no
 * state, so the single INSTANCE is shared.
 */
package app.ui.callbacks;

import android.widget.EditText;

import app.recommendation.DocumentValidator;
import app.util.text.HttpRequestBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DocumentValidateAction extends Lambda implements Function1 {
   public static final DocumentValidateAction INSTANCE = new DocumentValidateAction();

   public DocumentValidateAction() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      EditText it = (EditText)value;
      Intrinsics.checkNotNullParameter(it, "it");
      String getDigits = HttpRequestBuilder.stripNonDigits(it.getText().toString());
      // The boolean verdict is autoboxed to satisfy Function1's Object return.
      return DocumentValidator.isValidCpf(getDigits);
   }
}
