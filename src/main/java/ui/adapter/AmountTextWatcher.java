/*
 * Forwards each text change in a product card's amount field to the card's onAmountChanged
 * callback. It passes the product fixed at construction and the holder's current adapter position,
 * so a holder rebound to another product needs a new watcher.
 */
package ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import com.caltanor.core.products.model.Product;
import com.caltanor.core.ui.ClearFocusEditText;

public final class AmountTextWatcher implements TextWatcher {

    public final ProductCardViewHolder2 holder;

    public final Product product;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // This runs on each edit, setText included. Nothing happens when the holder was given no
        // callback.
        Function3<Product, Integer, EditText, Unit> function3 = holder.onAmountChanged;
        if (function3 != null) {

            var product = this.product;
            // This is RecyclerView.NO_POSITION (-1) when the holder is not bound or its position
            // is pending.
            Integer position = holder.getAdapterPosition();
            ClearFocusEditText amountEditText = holder.binding.amountEditText;

            function3.invoke(product, position, amountEditText);

        }
    }

    public AmountTextWatcher(ProductCardViewHolder2 productCardViewHolder, Product product) {
        this.holder = productCardViewHolder;
        this.product = product;
    }

}
