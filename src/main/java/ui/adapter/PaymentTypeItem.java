/*
 * Value holder that pairs a payment type with its display title. Equality, hashing and the text
 * form are all built from both fields.
 */
package ui.adapter;

import com.caltanor.core.model.PaymentType;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentTypeItem {
    public final PaymentType paymentType;
    public final String title;

    public PaymentTypeItem(PaymentType paymentType, String title) {
        this.paymentType = paymentType;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaymentTypeItem)) {
            return false;
        } else if (!Intrinsics.areEqual(paymentType, ((PaymentTypeItem) other).paymentType)) {
            return false;
        } else if (!Intrinsics.areEqual(title, ((PaymentTypeItem) other).title)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        PaymentType paymentType = this.paymentType;
        // The hash is 31 times the payment type's hash plus the title's hash, with null counting
        // as 0; a null payment type and title hash h give h.
        int paymentHash = (paymentType == null ? 0 : paymentType.hashCode()) * 31;
        String title = this.title;
        return paymentHash + (title == null ? 0 : title.hashCode());
    }

    @Override
    public String toString() {
        return "PaymentTypeItem(paymentType=" + paymentType + ", title=" + ((Object) title) + ')';
    }
}
