/*
 * Turns an EditText into a document check: the field text is normalized by
 * HttpRequestBuilder.normalize and then passed to DocumentValidator.isValid, whose result is
 * returned.
 */
package app.checkout;

import android.widget.EditText;

import app.util.text.HttpRequestBuilder;
import app.recommendation.DocumentValidator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditTextValueMapper extends Lambda implements Function1 {

  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final EditTextValueMapper INSTANCE = new EditTextValueMapper();

  @Override
  public Object invoke(Object p1) {
    EditText param = (EditText) p1;
    Intrinsics.checkNotNullParameter(param, "it");
    // The check reads the text at call time, so it sees whatever the field holds when validation
    // runs.
    String number = HttpRequestBuilder.normalize(param.getText().toString());
    return DocumentValidator.isValid(number);
  }

  public EditTextValueMapper() {
    super(1);
  }

}
