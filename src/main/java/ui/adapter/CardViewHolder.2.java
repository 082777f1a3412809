package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.CheckboxItemBinding;

/**
 * Row holder for ContentAdapter's card mode, which fills in all of its views.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CheckboxItemBinding binding;

    public CardViewHolder(CheckboxItemBinding checkboxItemBinding) {
        super(checkboxItemBinding.getRoot());
        this.binding = checkboxItemBinding;
    }
}
