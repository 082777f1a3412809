package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import app.databinding.order.PaymentTypeBinding;

/**
 * Carries the click callback for the binder. It may be null, and PaymentTypeAdapter checks for
 * that before invoking it.
 */
public final class PaymentTypeViewHolder2 extends RecyclerView.ViewHolder {
    public static final int $stable;
    public final PaymentTypeBinding binding;
    public final ne.l_2<PaymentType, de.n_2> onPaymentTypeClick;

    public PaymentTypeViewHolder2(PaymentTypeBinding paymentTypeBinding, ne.l_2<? super PaymentType, de.n_2> onPaymentTypeClick) {
        super(paymentTypeBinding.root);
        this.binding = paymentTypeBinding;
        this.onPaymentTypeClick = (ne.l_2<PaymentType, de.n_2>) onPaymentTypeClick;
    }

    static {
        $stable = 0;
    }
}
