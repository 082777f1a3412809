/*
 * A plain holder for the twenty-one views of one cart row plus its root. It does no lookup itself,
 * so whoever builds it must pass views that have already been found, and the adapter then reads
 * the fields directly. Nothing here checks for null. It does not implement ViewBinding, so it
 * cannot be passed where a ViewBinding is required.
 */
package app.databinding.order;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltanor.core.ui.ClearFocusEditText;

/**
 * Views of cart_product_recycler_item, one cart row (bound by CartProductAdapter).
 */
public final class CardViewBinding {
    public final ConstraintLayout root;
    public final ImageButton addButton;
    public final Button addPreferencesButton;
    public final ClearFocusEditText amountEditText;
    public final TextView amountInKiloTextView;
    public final ImageView crmBadgeImageView;
    public final TextView descriptionTextView;
    public final ImageView ellipsisImageView;
    /**
     * firstTextView through fourthTextView are four text slots whose content is set by the code
     * that binds the row; nothing in this class fixes what each one shows.
     */
    public final TextView firstTextView;
    public final TextView fourthTextView;
    public final FrameLayout imageFrameLayout;
    public final LinearLayout infoLinearLayout;
    public final TextView priceTextView;
    public final ImageView productImageView;
    public final LinearLayout promotionContainer;
    public final ImageButton removeButton;
    public final TextView requiredPreferencesTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final LinearLayout titleLinearLayout;
    public final TextView totalPriceTextView;
    public final TextView wholesaleAmountTextView;

    /**
     * After root, the parameters come in alphabetical order of the field names, which matches the
     * declaration order. Ten of them are TextViews, so a caller that swaps two of those still
     * compiles but wires the wrong view into the field.
     */
    public CardViewBinding(ConstraintLayout root, ImageButton addButton, Button addPreferencesButton,
            ClearFocusEditText amountEditText, TextView amountInKiloTextView, ImageView crmBadgeImageView,
            TextView descriptionTextView, ImageView ellipsisImageView, TextView firstTextView,
            TextView fourthTextView, FrameLayout imageFrameLayout, LinearLayout infoLinearLayout,
            TextView priceTextView, ImageView productImageView, LinearLayout promotionContainer,
            ImageButton removeButton, TextView requiredPreferencesTextView, TextView secondTextView,
            TextView thirdTextView, LinearLayout titleLinearLayout, TextView totalPriceTextView,
            TextView wholesaleAmountTextView) {
        this.root = root;
        this.addButton = addButton;
        this.addPreferencesButton = addPreferencesButton;
        this.amountEditText = amountEditText;
        this.amountInKiloTextView = amountInKiloTextView;
        this.crmBadgeImageView = crmBadgeImageView;
        this.descriptionTextView = descriptionTextView;
        this.ellipsisImageView = ellipsisImageView;
        this.firstTextView = firstTextView;
        this.fourthTextView = fourthTextView;
        this.imageFrameLayout = imageFrameLayout;
        this.infoLinearLayout = infoLinearLayout;
        this.priceTextView = priceTextView;
        this.productImageView = productImageView;
        this.promotionContainer = promotionContainer;
        this.removeButton = removeButton;
        this.requiredPreferencesTextView = requiredPreferencesTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.titleLinearLayout = titleLinearLayout;
        this.totalPriceTextView = totalPriceTextView;
        this.wholesaleAmountTextView = wholesaleAmountTextView;
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor, for callers that need the whole
     * row view.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
