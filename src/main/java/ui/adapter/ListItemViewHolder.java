package ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductListItem;

import listitems.ListItemBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;
    public final ne.l_2<ProductListItem, de.n_2> onItemClick;
    public final ne.l_2<ProductListItem, de.n_2> onItemLongClick;

    public ListItemViewHolder(ListItemBinding binding, ne.l_2<? super ProductListItem, de.n_2> onItemClick, ne.l_2<? super ProductListItem, de.n_2> onItemLongClick) {
        // The layout root must be a LinearLayout, or this cast throws.
        super((LinearLayout) binding.root);
        this.binding = binding;
        // Unchecked cast erased at runtime; the holder only ever passes a ProductListItem into
        // either callback.
        this.onItemClick = (ne.l_2<ProductListItem, de.n_2>) onItemClick;
        this.onItemLongClick = (ne.l_2<ProductListItem, de.n_2>) onItemLongClick;
    }
}
