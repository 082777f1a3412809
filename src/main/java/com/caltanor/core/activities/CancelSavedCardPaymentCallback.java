package com.caltanor.core.activities;

/** "Voltar" after a refused saved-card payment: the payment step closes. */
public final class CancelSavedCardPaymentCallback extends CancelCardPaymentCallback {

    public CancelSavedCardPaymentCallback(OrderFinalizationActivity activity) {
        super(activity);
    }
}
