package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.MissingItemOption;

import app.databinding.order.CheckboxItemBinding;

/**
 * Holds the item-click callback next to the binding. This class attaches no listener, so whoever
 * binds it must do so.
 */
public final class MissingItemViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable;
    public final CheckboxItemBinding binding;
    public final ne.l_2<MissingItemOption, de.n_2> onItemClick;

    public MissingItemViewHolder(CheckboxItemBinding checkboxItemBinding, ne.l_2<? super MissingItemOption, de.n_2> onItemClick) {
        super(checkboxItemBinding.getRoot());
        this.binding = checkboxItemBinding;
        this.onItemClick = (ne.l_2<MissingItemOption, de.n_2>) onItemClick;
    }

    static {
        $stable = 0;
    }
}
