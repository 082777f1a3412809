/*
 * A no-argument condition that returns true while the activity is not in drive-thru mode. It reads
 * the mode on every call rather than caching it, and returns a boxed Boolean.
 */
package app.ui.callbacks;

import com.caltanor.core.activities.InformationActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InformationValidityCheck extends Lambda implements Function0 {
    public final InformationActivity activity;

    @Override
    public Object invoke() {
        InformationActivity activity = this.activity;
        return !activity.isDriveThru();
    }

    public InformationValidityCheck(InformationActivity informationActivity) {
        super(0);
        activity = informationActivity;
    }
}
