/*
 * Keeps the views of one shopping-list item row as final fields, so whatever binds an item can set
 * its image, texts and add and remove buttons without searching the layout.
 */
package listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of product_list_item_recycler_item: one item of a shopping list (ProductAdapter type 2),
 * with its image, description, amount, who changed it last and the + / - buttons.
 */
public final class ListItemBinding implements ViewBinding {
    /**
     * The row LinearLayout is both this field and what getRoot hands out, typed there only as
     * View.
     */
    public final LinearLayout root;
    public final ImageButton addButton;
    public final TextView amountInKiloTextView;
    public final TextView authorTextView;
    public final TextView currentAmountTextView;
    public final TextView descriptionTextView;
    public final ImageView itemImageView;
    public final ImageButton removeButton;

    /**
     * Assigns each argument to its field unchanged; the current amount and the amount in kilos are
     * two separate TextViews.
     */
    public ListItemBinding(LinearLayout root, ImageButton addButton, TextView amountInKiloTextView, TextView authorTextView,
            TextView currentAmountTextView, TextView descriptionTextView, ImageView itemImageView, ImageButton removeButton) {
        this.root = root;
        this.addButton = addButton;
        this.amountInKiloTextView = amountInKiloTextView;
        this.authorTextView = authorTextView;
        this.currentAmountTextView = currentAmountTextView;
        this.descriptionTextView = descriptionTextView;
        this.itemImageView = itemImageView;
        this.removeButton = removeButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
