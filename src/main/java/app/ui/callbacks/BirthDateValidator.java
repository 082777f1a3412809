package app.ui.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;

import app.util.text.HttpRequestBuilder;
import java.util.Calendar;
import java.util.Date;

/**
 * Validates a birth date in a custom field. Returns true if HttpRequestBuilder.isValidDate returns
 * true on the input and the year of the parsed date is later than the current year minus 150.
 */
public final class BirthDateValidator extends Lambda implements Function1, Function0 {

  public static final BirthDateValidator instance = new BirthDateValidator();

  /** The name InformationDateConfigurator and the card form's BirthDateErrorMessage use. */
  public static final BirthDateValidator INSTANCE = new BirthDateValidator();

  /** The card form (PaymentFragment) whose birth date this conditions; null for the validator. */
  public final app.checkout.PaymentFragment fragment;

  public BirthDateValidator() {
    super(1);
    this.fragment = null;
  }

  /**
   * As the condition of the card form's birth-date rules (CardInputConfigurator): the holder's
   * birth date is typed only while the document switch is off (on, the customer's own is used).
   */
  public BirthDateValidator(app.checkout.PaymentFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    return new app.checkout.SwitchUncheckedPredicate(this.fragment).invoke();
  }

  @Override
  public Object invoke(Object obj) {
    EditText editText = (EditText) obj;
    Intrinsics.checkNotNullParameter(editText, "it");
    boolean validDate = HttpRequestBuilder.isValidDate(editText.getText().toString());
    boolean valid = false;
    // The text is parsed only after isValidDate accepts it.
    if (validDate) {
      Date date = HttpRequestBuilder.parseDate(editText.getText().toString());
      Calendar calendar = Calendar.getInstance();
      // The year bound is taken from today before the calendar is set to the parsed date, so these
      // two steps cannot be swapped.
      int minYear = calendar.get(Calendar.YEAR) - 150;
      calendar.setTime(date);
      // The test is strict: with current year Y, year Y-150 fails and Y-149 passes.
      if (calendar.get(Calendar.YEAR) > minYear) {
        valid = true;
      }
    }
    return Boolean.valueOf(valid);
  }
}
