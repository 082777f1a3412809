/*
 * Forwards a radio-group choice for one review question: when the checked button changes, it looks
 * that button up by id and calls the callback with the question's id and the button's label text.
 */
package ui.adapter;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caltanor.core.model.customreviews.CustomReviewQuestion;

import kotlin.jvm.functions.Function2;

public final class RatingOptionCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Function2 updateAnswersCallback;
    public final CustomReviewQuestion question;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        Function2 updateAnswersCallback = this.updateAnswersCallback;
        CustomReviewQuestion question = this.question;
        // n must be the id of a RadioButton in this group, because the cast and getText depend on
        // it.
        RadioButton childAt = (RadioButton) radioGroup.findViewById(n);
        updateAnswersCallback.invoke(question.getId(), childAt.getText().toString());
    }

    public RatingOptionCheckListener(Function2 function2, CustomReviewQuestion question) {
        this.updateAnswersCallback = function2;
        this.question = question;
    }
}
