/*
 * Validates a birth date field. The text must first pass HttpRequestBuilder.isValidDate, and then
 * the year of the date from HttpRequestBuilder.parseDate must be later than the current year minus
 * 150. The result is a Boolean that is false when either check fails.
 */
package app.checkout;

import android.widget.EditText;

import app.util.text.HttpRequestBuilder;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BirthdateValidator extends Lambda implements Function1 {

    public static final BirthdateValidator INSTANCE = new BirthdateValidator();

    public BirthdateValidator() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        EditText editText = (EditText) arg;
        Intrinsics.checkNotNullParameter(editText, "it");

        boolean isValidFormat = HttpRequestBuilder.isValidDate(editText.getText().toString());
        boolean isValid = false;

        if (isValidFormat) {
            String dateString = editText.getText().toString();
            Date parsedDate = HttpRequestBuilder.parseDate(dateString);

            Calendar calendar = Calendar.getInstance();

            // Dates more than 150 years back are rejected
            int minimumYear = calendar.get(Calendar.YEAR) - 150;

            // The cutoff is read before setTime because the same Calendar is reused for the parsed
            // date. For a current year Y the birth year must be at least Y - 149, so a date
            // exactly 150 years back fails the strict comparison.
            calendar.setTime(parsedDate);
            int birthYear = calendar.get(Calendar.YEAR);

            isValid = birthYear > minimumYear;
        }

        return isValid;
    }
}
