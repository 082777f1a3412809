package app.analytics;

import kotlin.jvm.functions.Function2;

/** Authorization with a saved card (its id and CVV), read as CardPaymentCallback reads a new card's. */
public final class SavedCardPaymentCallback extends CardPaymentCallback {

    public SavedCardPaymentCallback(Function2 result) {
        super(result);
    }
}
