package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PagarMeCard;

import databinding.ActivityViewBinding;



public final class CardViewHolder extends RecyclerView.ViewHolder {

  public static final int VIEW_TYPE = 0;

  public final ActivityViewBinding binding;
  public final Function1<PagarMeCard, Unit> onCardSelected;

  /**
   * The cast only narrows the wildcard type; the same listener object is stored.
   */
  /** ContentAdapter's saved card row (card_list_item), shown without a selection callback. */
  public CardViewHolder(app.databinding.order.CheckboxItemBinding binding) {
    this(new ActivityViewBinding(binding), null);
  }

  public CardViewHolder(ActivityViewBinding binding, Function1<? super PagarMeCard, Unit> onCardSelected) {
    super(binding.getRoot());
    this.binding = binding;
    this.onCardSelected = (Function1<PagarMeCard, Unit>) onCardSelected;
  }
}
