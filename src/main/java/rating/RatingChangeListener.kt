package rating

import com.caltanor.core.model.customreviews.CustomReviewQuestion
import per.wsj.library.AndRatingBar

/** A scale question's stars: each change answers the question with the number of stars. */
class RatingChangeListener(
    private val updateAnswersCallback: (Int, String) -> Unit,
    private val question: CustomReviewQuestion
) : AndRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(ratingBar: AndRatingBar?, rating: Float, fromUser: Boolean) {
        updateAnswersCallback(question.id, Math.round(rating).toString())
    }
}
