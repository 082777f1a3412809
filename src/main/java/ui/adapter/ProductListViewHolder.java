package ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductList;

import frames.CountdownFrameBinding;

public final class ProductListViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable;
    public final CountdownFrameBinding binding;
    public final ne.l_2<ProductList, de.n_2> onItemClick;
    public final ne.l_2<ProductList, de.n_2> onItemLongClick;

    static {
        $stable = 0;
    }

    public ProductListViewHolder(CountdownFrameBinding binding, ne.l_2<? super ProductList, de.n_2> onItemClick, ne.l_2<? super ProductList, de.n_2> onItemLongClick) {
        // The layout root must be a LinearLayout, or this cast throws.
        super((LinearLayout) binding.root);
        this.binding = binding;
        // Unchecked cast erased at runtime; the holder's listeners only ever pass a ProductList
        // into either callback.
        this.onItemClick = (ne.l_2<ProductList, de.n_2>) onItemClick;
        this.onItemLongClick = (ne.l_2<ProductList, de.n_2>) onItemLongClick;
    }
}
