/*
 * Wraps a row binding and a callback that takes a MissingItemOption. The binding's root becomes
 * the holder's item view, and the callback is kept for callers to invoke when an option is chosen.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.MissingItemOption;

import app.databinding.order.CheckboxItemBinding;

public final class MissingItemViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable;
    public final CheckboxItemBinding binding;
    public final Function1<MissingItemOption, Unit> onItemClick;

    public MissingItemViewHolder(CheckboxItemBinding checkboxItemBinding, Function1<? super MissingItemOption, Unit> onItemClick) {
        super(checkboxItemBinding.getRoot());
        this.binding = checkboxItemBinding;
        this.onItemClick = (Function1<MissingItemOption, Unit>) onItemClick;
    }

    static {
        $stable = 0;
    }
}
