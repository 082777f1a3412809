/*
 * Error callback for the holder's document input: given the field and its error list, it builds a
 * new ShowPersonalFieldErrors for the same fragment and returns whatever that returns.
 */
package app.checkout;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Errors of the holder's CPF, shown on its layout (ShowPersonalFieldErrors).
 */
public final class NameInputChangeListener extends Lambda implements Function2 {
    public final PaymentFragment fragment;

    public NameInputChangeListener(PaymentFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object field, Object errors) {
        return new ShowPersonalFieldErrors(this.fragment).invoke(field, errors);
    }
}
