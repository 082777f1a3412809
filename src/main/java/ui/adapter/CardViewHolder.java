package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PagarMeCard;

import databinding.ActivityViewBinding;

import de.n_2;

import ne.l_2;

public final class CardViewHolder extends RecyclerView.ViewHolder {

  public static final int VIEW_TYPE = 0;

  public final ActivityViewBinding binding;
  public final l_2<PagarMeCard, n_2> onCardSelected;

  /**
   * The cast only narrows the wildcard type; the same listener object is stored.
   */
  public CardViewHolder(ActivityViewBinding binding, l_2<? super PagarMeCard, n_2> onCardSelected) {
    super(binding.getRoot());
    this.binding = binding;
    this.onCardSelected = (l_2<PagarMeCard, n_2>) onCardSelected;
  }
}
