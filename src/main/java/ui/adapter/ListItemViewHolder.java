/*
 * Row holder for a product list item. It keeps the hand-built ListItemBinding and two optional
 * callbacks that ListItemClickListener reads when the add or remove button is tapped.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductListItem;

import listitems.ListItemBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;
    public final Function1<ProductListItem, Unit> onItemClick;
    public final Function1<ProductListItem, Unit> onItemLongClick;

    public ListItemViewHolder(ListItemBinding binding, Function1<? super ProductListItem, Unit> onItemClick, Function1<? super ProductListItem, Unit> onItemLongClick) {
        // The binding's root must be a LinearLayout, and ProductAdapter builds the binding from
        // that layout's root view.
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.onItemClick = (Function1<ProductListItem, Unit>) onItemClick;
        this.onItemLongClick = (Function1<ProductListItem, Unit>) onItemLongClick;
    }
}
