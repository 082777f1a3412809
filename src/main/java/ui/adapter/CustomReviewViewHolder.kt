/*
 * Binds one review question into a shared view binding, with the layout chosen by a kind fixed at
 * construction. Kind 0 builds a radio option group, kind 1 wires a rating bar, and any other kind
 * wires a text field. Each branch passes answers to the callback given to onAnswer, through a
 * listener object built for that question. Holders are recycled across questions, so the radio and
 * text branches first detach the previous question's listener before they attach the new one.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltanor.core.model.customreviews.CustomReviewQuestion
import caltanor.fgl.com.cosmossupermercado.R
import per.wsj.library.AndRatingBar
import rating.RatingChangeListener
import bindings.CustomReviewBinding

open class CustomReviewViewHolder(val viewBinding: CustomReviewBinding, private val questionKind: Int) : RecyclerView.ViewHolder(viewBinding.root), ReviewAnswerListener {

    companion object {
        const val defaultViewType = 0
    }

    private var textWatcher: ReviewTextWatcher? = null

    /**
     * Without an explicit kind, the holder uses kind 0, the radio option layout.
     */
    constructor(viewBinding: CustomReviewBinding) : this(viewBinding, defaultViewType)

    override fun onAnswer(question: CustomReviewQuestion, updateAswersCallback: (Int, String) -> Unit) {

        when(questionKind) {
            // The checked-change listener is removed before clearCheck and removeAllViews.
            // Resetting the recycled group therefore cannot report a stale answer through the
            // previous question's listener. It is attached again only after the new options are
            // added.
            0 -> {
                (viewBinding.label as TextView).text = question.question
                (viewBinding.body as RadioGroup).setOnCheckedChangeListener(null)
                (viewBinding.body as RadioGroup).clearCheck()
                (viewBinding.body as RadioGroup).removeAllViews()
                // A null option list leaves the group with no buttons, though the checked listener
                // is still attached.
                question.selectOptions?.forEach { option ->
                    (LayoutInflater.from(viewBinding.root.context).inflate(R.layout.default_radio_button, null) as RadioButton).also {
                        // RadioGroup tracks its checked button by id, so each inflated button
                        // needs its own id for checked events to be told apart.
                        it.id = View.generateViewId()
                        it.text = option
                        (viewBinding.body as RadioGroup).addView(it)
                    }
                }

                (viewBinding.body as RadioGroup).setOnCheckedChangeListener(RatingOptionCheckListener(updateAswersCallback, question))
            }
            1 -> {
                (viewBinding.body as TextView).text = question.question
                (viewBinding.input as AndRatingBar).setOnRatingChangeListener(RatingChangeListener(updateAswersCallback, question))
            }
            else -> {
                (viewBinding.body as TextView).text = question.question
                // The old watcher must come off the recycled EditText, or typing would also keep
                // sending answers for the question bound earlier.
                textWatcher?.let { (viewBinding.input as EditText).removeTextChangedListener(it) }
                textWatcher = ReviewTextWatcher(
                    updateAswersCallback,
                    question
                )
                (viewBinding.input as EditText).addTextChangedListener(textWatcher)
            }
        }


    }

}
