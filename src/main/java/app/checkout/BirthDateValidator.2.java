package app.checkout;

import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

import app.util.text.HttpRequestBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Accepts the field only when HttpRequestBuilder.isValidDate passes and the parsed year is later
 * than the current year minus 150.
 */
public final class BirthDateValidator extends Lambda implements Function1 {
    public static final BirthDateValidator INSTANCE = new BirthDateValidator();

    @Override
    public Object invoke(Object obj) {
        EditText editText = (EditText) obj;
        Intrinsics.checkNotNullParameter(editText, "it");
        boolean z = false;
        if (HttpRequestBuilder.isValidDate(editText.getText().toString())) {
            Date parseDate = HttpRequestBuilder.parseDate(editText.getText().toString());
            Calendar instance = Calendar.getInstance();
            // Field 1 is Calendar.YEAR. It is read before setTime replaces this calendar's time
            // with the parsed date.
            int year = instance.get(1) - 150;
            instance.setTime(parseDate);
            // The comparison is strict. For a current year N, year N-150 fails and N-149 passes.
            if (instance.get(1) > year) {
                z = true;
            }
        }
        return Boolean.valueOf(z);
    }

    public BirthDateValidator() {
        super(1);
    }
}
