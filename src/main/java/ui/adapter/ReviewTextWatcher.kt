package ui.adapter

import android.text.Editable
import android.text.TextWatcher
import com.caltanor.core.model.customreviews.CustomReviewQuestion

/** A text question's field: each change answers the question with the typed text. */
class ReviewTextWatcher(
    private val updateAnswersCallback: (Int, String) -> Unit,
    private val question: CustomReviewQuestion
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        updateAnswersCallback(question.id, s?.toString()?.trim() ?: "")
    }
}
