package app.ui.callbacks;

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
public final class BirthDateValidator extends Lambda implements Function1 {

  public static final BirthDateValidator instance = new BirthDateValidator();

  /** The same instance, as InformationDateConfigurator names it. */
  public static final BirthDateValidator INSTANCE = instance;

  public BirthDateValidator() {
    super(1);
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
