package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import review.CustomReviewBinding;

/**
 * Holder for one payment-type row. It keeps the binding and the click callback it was given when
 * created.
 */
public final class PaymentTypeViewHolder3 extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public final CustomReviewBinding binding;
    public final ne.l_2<PaymentType, de.n_2> onPaymentTypeClick;

    public PaymentTypeViewHolder3(CustomReviewBinding binding, ne.l_2<? super PaymentType, de.n_2> onPaymentTypeClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onPaymentTypeClick = (ne.l_2<PaymentType, de.n_2>) onPaymentTypeClick;
    }
}
