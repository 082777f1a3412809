/*
 * Holds a product card's view binding together with six callbacks that other code reads off the
 * holder. AmountTextWatcher, for one, reads onAmountChanged from here and calls it with the
 * product, this holder's adapter position and binding.amountEditText, skipping the call when it is
 * null.
 */
package ui.adapter;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.CardViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import com.caltanor.core.products.model.Product;

public final class ProductCardViewHolder2 extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;

    public final CardViewBinding binding;

    public final Function1<Product, Unit> onDetailClick;

    public final Function1<EditText, Unit> onAmountEditClick;

    /**
     * This receives the product, its adapter position (possibly RecyclerView.NO_POSITION) and the
     * amount field on each text change.
     */
    public final Function3<Product, Integer, EditText, Unit> onAmountChanged;

    public final Function1<Product, Unit> onItemClick;

    public final Function1<Product, Unit> onAddClick;

    public final Function1<Product, Unit> onRemoveClick;

    public ProductCardViewHolder2(CardViewBinding viewBinding, Function1<? super Product, Unit> onItemClick, Function1<? super Product, Unit> onAddClick, Function1<? super Product, Unit> onRemoveClick, Function1<? super EditText, Unit> onAmountEditClick, Function3<? super Product, ? super Integer, ? super EditText, Unit> onAmountChanged, Function1<? super Product, Unit> onDetailClick) {
        // The binding's root becomes this holder's itemView, so the binding must already be
        // inflated.
        super(viewBinding.getRoot());
        this.binding = viewBinding;
        // The parameters accept handlers for supertypes of Product or EditText. These unchecked
        // casts store them under the exact types, and later calls pass only Product or EditText
        // values.
        this.onItemClick = (Function1<Product,Unit>) onItemClick;
        this.onAddClick = (Function1<Product,Unit>) onAddClick;
        this.onRemoveClick = (Function1<Product,Unit>) onRemoveClick;
        this.onAmountEditClick = (Function1<EditText,Unit>) onAmountEditClick;
        this.onAmountChanged = (Function3<Product,Integer,EditText,Unit>) onAmountChanged;
        this.onDetailClick = (Function1<Product,Unit>) onDetailClick;
    }
}
