/*
 * Holds one saved-card row's binding and the callback that receives its PagarMeCard.
 * PaymentCardAdapter builds this holder for every row except the trailing add-card row.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.payment.ActivityViewBinding;

import com.caltanor.core.model.PagarMeCard;

import kotlin.jvm.functions.Function1;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final Function1<PagarMeCard, kotlin.Unit> onCardClick;

    public final ActivityViewBinding binding;

    public CardViewHolder2(ActivityViewBinding binding, Function1<? super PagarMeCard, kotlin.Unit> onCardClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onCardClick = (Function1<PagarMeCard, kotlin.Unit>) onCardClick;
    }

    static {
        // Set when the class loads. PaymentCardAdapter uses its own instance view types, 1 and 2,
        // to tell rows apart.
        VIEW_TYPE = 0;
    }
}
