/*
 * Checks that an EditText holds a birth date that parses and falls within the last 150 years, and
 * returns the answer as a boxed Boolean for use as a validation predicate.
 */
package app.ui.callbacks;

import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

import app.util.text.HttpRequestBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BirthDateValidator2 extends Lambda implements Function1 {
    public static final BirthDateValidator2 INSTANCE = new BirthDateValidator2();

    @Override
    public Object invoke(Object receiver) {
        EditText field = (EditText) receiver;
        Intrinsics.checkNotNullParameter(field, "it");
        // Validity is checked first, so text that fails isValidDate returns false without ever
        // reaching parseDate.
        if (HttpRequestBuilder.isValidDate(field.getText().toString())) {
            Date parsed = HttpRequestBuilder.parseDate(field.getText().toString());
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(1);
            int threshold = year - 150;
            calendar.setTime(parsed);
            // The comparison is strict: a birth year exactly 150 years before the current year is
            // rejected, 149 years before is accepted, and future years also pass.
            return calendar.get(1) > threshold;
        }
        return false;
    }

    public BirthDateValidator2() {
        super(1);
    }
}
