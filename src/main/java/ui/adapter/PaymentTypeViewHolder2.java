/*
 * Wraps a payment type row binding and a callback that may be null, and makes the binding's root
 * the item view. PaymentTypeAdapter creates it with its selection callback and, when the row's
 * container is clicked, invokes it with the row's PaymentType.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import app.databinding.order.PaymentTypeBinding;

public final class PaymentTypeViewHolder2 extends RecyclerView.ViewHolder {
    public static final int $stable;
    public final PaymentTypeBinding binding;
    public final Function1<PaymentType, Unit> onPaymentTypeClick;

    public PaymentTypeViewHolder2(PaymentTypeBinding paymentTypeBinding, Function1<? super PaymentType, Unit> onPaymentTypeClick) {
        super(paymentTypeBinding.root);
        this.binding = paymentTypeBinding;
        this.onPaymentTypeClick = (Function1<PaymentType, Unit>) onPaymentTypeClick;
    }

    static {
        $stable = 0;
    }
}
