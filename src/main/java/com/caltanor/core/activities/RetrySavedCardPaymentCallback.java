package com.caltanor.core.activities;

/** "Tentar novamente" after a refused saved-card payment: the card is authorized again. */
public final class RetrySavedCardPaymentCallback extends RetryCardPaymentCallback {

    public RetrySavedCardPaymentCallback(OrderFinalizationActivity activity) {
        super(activity);
    }
}
