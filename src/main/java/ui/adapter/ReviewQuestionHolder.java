package ui.adapter;

import bindings.CustomReviewBinding;
import unnamed.RatingBarListener;
import unnamed.TextRatingListener;

/**
 * CustomReviewAdapter's holder: CustomReviewViewHolder of the kind its constructor names (0 the
 * options, 1 the stars, 2 the text).
 */
public final class ReviewQuestionHolder extends CustomReviewViewHolder {
    public ReviewQuestionHolder(CustomReviewBinding binding) {
        super(binding, 0);
    }

    public ReviewQuestionHolder(CustomReviewBinding binding, RatingBarListener listener) {
        super(binding, 1);
    }

    public ReviewQuestionHolder(CustomReviewBinding binding, TextRatingListener listener) {
        super(binding, 2);
    }
}
