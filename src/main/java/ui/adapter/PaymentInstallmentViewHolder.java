/*
 * PaymentInstallmentViewHolder holds an ActivityViewBinding whose root becomes the item view, plus
 * a callback that receives the chosen PaymentType.Installment; it binds no data itself.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import payment.ActivityViewBinding;

public final class PaymentInstallmentViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultViewType = 0;
    public final ActivityViewBinding binding;
    public final Function1<PaymentType.Installment, Unit> onInstallmentClick;

    public PaymentInstallmentViewHolder(ActivityViewBinding binding, Function1<? super PaymentType.Installment, Unit> onInstallmentClick) {
        super(binding.getRoot());
        this.binding = binding;
        // The unchecked cast narrows the wildcard parameter to the field's exact type.
        this.onInstallmentClick = (Function1<PaymentType.Installment, Unit>) onInstallmentClick;
    }
}
