/*
 * Closes the payment step of the order finalization by running OrderFinalizationFinishAction on
 * the held activity. CancelSavedCardPaymentCallback extends this class without changing it.
 */
package com.caltanor.core.activities;

import app.ui.callbacks.OrderFinalizationFinishAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** "Voltar" after a refused card payment: the payment step closes. */
public class CancelCardPaymentCallback extends Lambda<Unit> implements Function0<Unit> {
    public final OrderFinalizationActivity activity;

    public CancelCardPaymentCallback(OrderFinalizationActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Returns Unit so Kotlin callers see an ordinary no-result function.
     */
    @Override
    public Unit invoke() {
        new OrderFinalizationFinishAction(activity).invoke();
        return Unit.INSTANCE;
    }
}
