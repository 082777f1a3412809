package com.caltanor.core.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** "Tentar novamente" after a refused card payment: the same card is authorized again. */
public class RetryCardPaymentCallback extends Lambda<Unit> implements Function0<Unit> {
    public final OrderFinalizationActivity activity;

    public RetryCardPaymentCallback(OrderFinalizationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.authorizeCardPayment();
        return Unit.INSTANCE;
    }
}
