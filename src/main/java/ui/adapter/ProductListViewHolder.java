/*
 * Row holder for a product list entry. It keeps the hand-built CountdownFrameBinding and the two
 * optional list callbacks that ProductListClickListener and ProductLongClickListener read when the
 * row is touched.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductList;

import frames.CountdownFrameBinding;

public final class ProductListViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable;
    public final CountdownFrameBinding binding;
    public final Function1<ProductList, Unit> onItemClick;
    public final Function1<ProductList, Unit> onItemLongClick;

    static {
        $stable = 0;
    }

    public ProductListViewHolder(CountdownFrameBinding binding, Function1<? super ProductList, Unit> onItemClick, Function1<? super ProductList, Unit> onItemLongClick) {
        // The binding root must be a LinearLayout, and it becomes the holder's item view.
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.onItemClick = (Function1<ProductList, Unit>) onItemClick;
        this.onItemLongClick = (Function1<ProductList, Unit>) onItemLongClick;
    }
}
