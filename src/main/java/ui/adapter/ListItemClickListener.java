/*
 * Click handler for the add and remove buttons of a product list item row. It forwards the bound
 * item to one of the two callbacks held by its ListItemViewHolder.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.caltanor.core.model.ProductListItem;

public final class ListItemClickListener implements View.OnClickListener {
    // 0: add button, otherwise remove button
    public final int type;
    public final ListItemViewHolder holder;
    public final ProductListItem item;

    @Override
    public final void onClick(View view) {
        // The callback is read from the holder at click time, and when it is null the click does
        // nothing.
        switch (type) {
            case 0:
                {
                    ListItemViewHolder holder = this.holder;
                    ProductListItem item = this.item;
                    // ProductAdapter fills onItemClick from its onClick argument, so an add tap
                    // reaches that callback.
                    Function1<ProductListItem, Unit> onItemClick = holder.onItemClick;
                    if (onItemClick != null) {
                        onItemClick.invoke(item);
                    }
                    return;
                }
            default:
                {
                    ListItemViewHolder holder = this.holder;
                    ProductListItem item = this.item;
                    // The remove button reaches onItemLongClick, which ProductAdapter fills from
                    // its extra callback, not from a long press.
                    Function1<ProductListItem, Unit> onItemLongClick = holder.onItemLongClick;
                    if (onItemLongClick != null) {
                        onItemLongClick.invoke(item);
                    }
                    return;
                }
        }
    }

    public ListItemClickListener(ListItemViewHolder holder, ProductListItem item, int type) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }
}
