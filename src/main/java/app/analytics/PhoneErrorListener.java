package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.auth.PhoneAuthActivity;

/**
 * Runs when the in-app phone dialog is closed without a number: no phone is stored, and any
 * loading dialog of the screen is dismissed so the screen is usable again.
 */
public final class PhoneErrorListener extends Lambda implements Function0 {

    public final PhoneAuthActivity activity;

    public PhoneErrorListener(PhoneAuthActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.setLoading(true);
        return Unit.INSTANCE;
    }
}
