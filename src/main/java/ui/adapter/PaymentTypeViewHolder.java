/*
 * View holder for a payment type row that keeps its binding and a callback that takes the row's
 * PaymentTypeGroup.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.PaymentTypeBinding;

import com.caltanor.core.model.PaymentTypeGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final PaymentTypeBinding binding;
    public final Function1<PaymentTypeGroup, Unit> onClick;

    public PaymentTypeViewHolder(PaymentTypeBinding viewBinding, Function1<? super PaymentTypeGroup, Unit> onClick) {
        super(viewBinding.root);
        this.binding = viewBinding;
        // An unchecked cast narrows the wildcard callback so it fits the field's exact type.
        this.onClick = (Function1<PaymentTypeGroup, Unit>) onClick;
    }
}
