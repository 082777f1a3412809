package com.caltanor.core.activities;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** OK of the order-refused dialog: opens the screen to mend it (schedule or cart) when there is one. */
public final class IntentLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final Intent intent;
    public final OrderFinalizationActivity activity;

    public IntentLauncher(Intent intent, OrderFinalizationActivity activity) {
        super(0);
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
