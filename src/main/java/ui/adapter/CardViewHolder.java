/*
 * Holds either a card row, which is an ActivityViewBinding with a selection callback, or a payment
 * type header bound through BrandPhotoBinding. The constructor used decides which fields are set,
 * so a header holder has a null binding and a null onCardSelected.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.CheckboxItemBinding;
import brand.BrandPhotoBinding;

import com.caltanor.core.model.PagarMeCard;

import databinding.ActivityViewBinding;



public final class CardViewHolder extends RecyclerView.ViewHolder {

  public static final int VIEW_TYPE = 0;

  public final ActivityViewBinding binding;
  public final Function1<PagarMeCard, Unit> onCardSelected;
  /** Set only by the payment type header constructor (a CardView root), else null. */
  public BrandPhotoBinding headerBinding;

  public CardViewHolder(CheckboxItemBinding checkboxItemBinding) {
    // Checkbox rows are wrapped in an ActivityViewBinding and get no selection callback.
    this(new ActivityViewBinding(checkboxItemBinding), null);
  }

  /** A payment type section header (payment_type_recycler_header), whose root is a CardView. */
  public CardViewHolder(BrandPhotoBinding binding) {
    super((CardView) binding.root);
    this.binding = null;
    this.onCardSelected = null;
    this.headerBinding = binding;
  }

  public CardViewHolder(ActivityViewBinding binding, Function1<? super PagarMeCard, Unit> onCardSelected) {
    super(binding.getRoot());
    this.binding = binding;
    // An unchecked cast: a function that takes any supertype of PagarMeCard also accepts a
    // PagarMeCard, so calling it stays type-correct.
    this.onCardSelected = (Function1<PagarMeCard, Unit>) onCardSelected;
  }
}
