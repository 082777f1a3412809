/*
 * Reports whether the information screen's referenceInput field holds any text. It returns false
 * for null or empty text and true for one or more characters.
 */
package app.ui.callbacks;

import com.caltanor.core.activities.InformationActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneNotEmptyCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final InformationActivity activity;

    public PhoneNotEmptyCheck(InformationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Boolean invoke() {
        CharSequence text = activity.binding.referenceInput.getText();
        return Boolean.valueOf(text != null && text.length() > 0);
    }
}
