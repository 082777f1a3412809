/*
 * Gives the three review question layouts one shape (root, label, body, optional input and title),
 * so readers use the same fields whatever layout was inflated. Each constructor maps its own
 * layout's views onto these slots.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import per.wsj.library.AndRatingBar;

/**
 * One custom review question (CustomReviewAdapter, CustomReviewViewHolder), in three layouts:
 * options_select_rating_view_pager_item (label: the question, body: the options' RadioGroup),
 * scale_rating_view_pager_item (body: the question, input: the stars) and
 * text_rating_view_pager_item (body: the question, input: the text field).
 */
public final class CustomReviewBinding {
    public final ConstraintLayout root;
    public final View label;
    public final View body;
    public final View input;
    public final TextView titleTextView;

    /**
     * In the options layout the question sits in label and the RadioGroup in body.
     */
    public CustomReviewBinding(ConstraintLayout root, TextView questionTextView, RadioGroup radioGroup,
                               TextView subtitleTextView, TextView titleTextView) {
        this.root = root;
        this.label = questionTextView;
        this.body = radioGroup;
        // This layout has no separate input, so input is null here, and anything reading input
        // must handle null.
        this.input = null;
        this.titleTextView = titleTextView;
    }

    /**
     * In the rating and text layouts the question moves to body, and label holds the order number
     * view instead.
     */
    public CustomReviewBinding(ConstraintLayout root, TextView orderNumberTextView, TextView questionTextView,
                               AndRatingBar ratingBar, TextView titleTextView) {
        this.root = root;
        this.label = orderNumberTextView;
        this.body = questionTextView;
        // The input is stored as a plain View, so a reader must cast it back to AndRatingBar, or
        // to EditText in the text layout, before reading the answer.
        this.input = ratingBar;
        this.titleTextView = titleTextView;
    }

    public CustomReviewBinding(ConstraintLayout root, TextView orderNumberTextView, TextView questionTextView,
                               EditText rateEditText, TextView titleTextView) {
        this.root = root;
        this.label = orderNumberTextView;
        this.body = questionTextView;
        this.input = rateEditText;
        this.titleTextView = titleTextView;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
