/*
 * Holds a payment-row binding and the callback that takes a chosen payment type; the holder's item
 * view is the binding's root.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import review.CustomReviewBinding;

public final class PaymentTypeViewHolder3 extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public final CustomReviewBinding binding;
    public final Function1<PaymentType, Unit> onPaymentTypeClick;

    public PaymentTypeViewHolder3(CustomReviewBinding binding, Function1<? super PaymentType, Unit> onPaymentTypeClick) {
        super(binding.getRoot());
        this.binding = binding;
        // The unchecked cast drops the wildcard so the callback is stored with the exact
        // PaymentType parameter type.
        this.onPaymentTypeClick = (Function1<PaymentType, Unit>) onPaymentTypeClick;
    }
}
