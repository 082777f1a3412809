/*
 * Click handler for a product list row and its delete button. It forwards the bound ProductList to
 * one of the two optional callbacks held by the ProductListViewHolder.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.caltanor.core.model.ProductList;

public final class ProductListClickListener implements View.OnClickListener {
    // 0: click on the list row, otherwise the delete button
    public final int type;
    public final ProductListViewHolder holder;
    public final ProductList list;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    ProductListViewHolder holder = this.holder;
                    ProductList list = this.list;
                    // A row tap (type 0) calls onItemLongClick, which ProductAdapter fills from
                    // its extra callback, and nothing happens when it is null.
                    Function1<ProductList, Unit> onItemLongClick = holder.onItemLongClick;
                    if (onItemLongClick != null) {
                        onItemLongClick.invoke(list);
                    }
                    return;
                }
            default:
                {
                    ProductListViewHolder holder = this.holder;
                    ProductList list = this.list;
                    // The delete button lands here and calls onItemClick, the adapter's onClick,
                    // which a long press on the row also calls through ProductLongClickListener.
                    Function1<ProductList, Unit> onItemClick = holder.onItemClick;
                    if (onItemClick != null) {
                        onItemClick.invoke(list);
                    }
                    return;
                }
        }
    }

    public ProductListClickListener(ProductListViewHolder holder, ProductList list, int type) {
        this.type = type;
        this.holder = holder;
        this.list = list;
    }
}
