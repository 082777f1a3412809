/*
 * Callback contract that receives a review question and a function taking an Integer and a String.
 */
package ui.adapter;

import com.caltanor.core.model.customreviews.CustomReviewQuestion;

import kotlin.jvm.functions.Function2;

public interface ReviewAnswerListener {
    void onAnswer(CustomReviewQuestion question, Function2<? super Integer, ? super String, kotlin.Unit> onAnswer);
}
