/*
 * Checks a card expiry typed as month/year and returns true only when it is not before the current
 * month. The year part is added to the current millennium base, and an empty field, text without a
 * slash, or a past month makes the result false.
 */
package app.checkout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.text.Editable;
import android.widget.EditText;
import java.util.Calendar;
import java.util.List;

public final class ExpiryDateValidator extends Lambda implements Function1 {
    public static final ExpiryDateValidator INSTANCE = new ExpiryDateValidator();

    public ExpiryDateValidator() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        EditText editText = (EditText) o;
        boolean z = true;
        if (editText.getText().length() > 0) {
            int currentYear = Calendar.getInstance().get(1);
            // floor division of the current year by 1000
            int millennium = currentYear / 1000;
            // The sign test only fires for negative years, so for any real calendar year
            // millennium is plain currentYear / 1000, for example 2 for a year in the 2000s.
            if ((currentYear ^ 1000) < 0 && millennium * 1000 != currentYear) {
                millennium--;
            }
            Editable text2 = editText.getText();
            List arrayList = StringsKt.split(text2, new String[]{"/"}, false, 0);
            // Text with no slash cannot be split into month and year, so it is invalid.
            if (arrayList.size() > 1) {
                Integer parseInt = StringsKt.toIntOrNull(StringsKt.trimStart((String) arrayList.get(0), '0'));
                // Leading zeros are trimmed before parsing, and a month or year part that does not
                // parse counts as 0.
                int intValue = parseInt == null ? 0 : parseInt.intValue();
                Integer parseInt2 = StringsKt.toIntOrNull((String) arrayList.get(1));
                // Example: "07/28" gives month 7 and year millennium * 1000 + 28; a four-digit
                // year part would be added to that base as well.
                int intValue2 = millennium * 1000 + (parseInt2 == null ? 0 : parseInt2.intValue());
                int year = Calendar.getInstance().get(1);
                int month = Calendar.getInstance().get(2) + 1;
                // The result is invalid only when the year is past, or when it is the current year
                // and the month is earlier, so the current month still passes; Calendar.MONTH is
                // zero-based, hence the + 1.
                if (intValue2 <= year && (intValue2 != year || intValue < month)) {
                    z = false;
                }
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }
}
