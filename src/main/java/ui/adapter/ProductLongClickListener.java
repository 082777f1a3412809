/*
 * Long-press handler with two modes picked by the constructor: for a product it starts a drag
 * carrying the product serialized as JSON, and for a product list it forwards the list to the
 * holder's onItemClick. The untyped first and second fields hold different objects in each mode
 * and are cast back in onLongClick.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.caltanor.core.model.ProductList;
import com.caltanor.core.products.model.Product;

import drag.DragShadowBuilder;

public final class ProductLongClickListener implements View.OnLongClickListener {
    // 0: drag a product, 1: long click on a product list
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0:
                {
                    Product product = (Product) this.first;
                    ProductViewHolder holder = (ProductViewHolder) this.second;
                    // The clip carries the product's JSON text under the label "product", which a
                    // drop target can read back from the ClipData.
                    ClipData data = ClipData.newPlainText("product", product.toJson());
                    ImageView imageView = holder.binding.imageView;
                    Context context = holder.binding.root.getContext();
                    DragShadowBuilder shadowBuilder = new DragShadowBuilder(imageView, context);
                    int sdkInt = Build.VERSION.SDK_INT;
                    ImageView dragView = holder.binding.imageView;
                    // startDragAndDrop exists from API 24, and older devices use startDrag with
                    // the same data and shadow, no local state and no flags.
                    if (sdkInt >= 24) {
                        dragView.startDragAndDrop(data, shadowBuilder, null, 0);
                    } else {
                        dragView.startDrag(data, shadowBuilder, null, 0);
                    }
                    // Returning true consumes the long press so that a normal click does not
                    // follow it.
                    return true;
                }
            default:
                {
                    ProductListViewHolder holder = (ProductListViewHolder) this.first;
                    ProductList list = (ProductList) this.second;
                    Function1<ProductList, Unit> onItemClick = holder.onItemClick;
                    if (onItemClick != null) {
                        onItemClick.invoke(list);
                    }
                    return true;
                }
        }
    }

    public ProductLongClickListener(Product product, ProductViewHolder holder) {
        type = 0;
        this.first = product;
        this.second = holder;
    }

    public ProductLongClickListener(ProductListViewHolder holder, ProductList list) {
        type = 1;
        this.first = holder;
        this.second = list;
    }
}
