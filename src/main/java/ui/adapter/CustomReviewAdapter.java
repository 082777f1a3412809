/*
 * Shows one page per custom review question, choosing a layout by the question's kind.
 * getItemViewType maps each kind to a view type, and onCreateViewHolder inflates the matching
 * layout, checks that all its required children exist and wraps them in a CustomReviewBinding and
 * ReviewQuestionHolder. onBindViewHolder then passes the question at that position, together with
 * the shared answers callback, to the holder. The questions list is held by reference, so its size
 * is the item count and positions index straight into it.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.caltanor.core.enums.CustomReviewQuestionKind;
import com.caltanor.core.model.customreviews.CustomReviewQuestion;

import java.util.List;

import bindings.CustomReviewBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import caltanor.fgl.com.cosmossupermercado.R;

import per.wsj.library.AndRatingBar;

import unnamed.RatingBarListener;
import unnamed.TextRatingListener;

public final class CustomReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as passed in, not copied; positions from RecyclerView index into it directly, so it
     * must not shrink without the adapter being notified.
     */
    public final List<CustomReviewQuestion> questions;
    /**
     * Handed unchanged to each bound holder; this adapter does not call it itself.
     */
    public final Function2<Integer, String, Unit> updateAnswersCallback;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int n) {
        // Holders that do not implement ReviewAnswerListener are left untouched, so the question
        // reaches a holder only through onAnswer.
        if (recyclerViewHolder instanceof ReviewAnswerListener) {
            CustomReviewQuestion customReviewQuestion;
            // A position outside the list throws IndexOutOfBoundsException from get.
            customReviewQuestion = this.questions.get(n);
            Function2<Integer, String, Unit> function2 = this.updateAnswersCallback;
            ((ReviewAnswerListener) recyclerViewHolder).onAnswer(customReviewQuestion, function2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        RecyclerView.ViewHolder viewHolder;
        // 2 is the view type getItemViewType returns for OPTIONS_SELECT questions.
        int n = 2;
        if (index == n) {
            // Options layout: question text, radio group, subtitle and title must all be present;
            // they are checked in that order and the first one missing throws.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.options_select_rating_view_pager_item, viewGroup, false);
            // findChildViewById searches the inflated layout's descendants by id and returns null
            // when none matches, which drives the checks below.
            TextView questionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.question_text_view);
            if (questionTextView != null) {
                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radio_group);
                if (radioGroup != null) {
                    TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle_text_view);
                    if (subtitleTextView != null) {
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text_view);
                        if (titleTextView != null) {
                            // The root is cast to ConstraintLayout, so the layout's top view must
                            // be one.
                            CustomReviewBinding customReviewBinding = new CustomReviewBinding((ConstraintLayout) view, questionTextView, radioGroup, subtitleTextView, titleTextView);
                            // This ReviewQuestionHolder constructor takes only the binding, unlike
                            // those in the text and scale branches.
                            viewHolder = new ReviewQuestionHolder(customReviewBinding);
                        } else {
                            // index is reused to hold the missing view's id only so that its
                            // resource name can go into the exception message.
                            index = R.id.title_text_view;

                            String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                            throw new NullPointerException(string);
                        }
                    } else {
                        index = R.id.subtitle_text_view;

                        String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                        throw new NullPointerException(string);
                    }
                } else {
                    index = R.id.radio_group;

                    String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                    throw new NullPointerException(string);
                }
            } else {
                index = R.id.question_text_view;

                String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                throw new NullPointerException(string);
            }
        } else if (index == 0) {
            // View type 0, TEXT: needs the order number, the question, the rate EditText and the
            // title.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_rating_view_pager_item, viewGroup, false);
            TextView orderNumberTextView = (TextView) ViewBindings.findChildViewById(view, R.id.order_number_text_view);
            if (orderNumberTextView != null) {
                TextView questionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.question_text_view);
                if (questionTextView != null) {
                    EditText rateEditText = (EditText) ViewBindings.findChildViewById(view, R.id.rate_edit_text);
                    if (rateEditText != null) {
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text_view);
                        if (titleTextView != null) {
                            CustomReviewBinding customReviewBinding = new CustomReviewBinding((ConstraintLayout) view, orderNumberTextView, questionTextView, rateEditText, titleTextView);
                            // Casting null to TextRatingListener only selects which
                            // ReviewQuestionHolder constructor overload runs; the
                            // RatingBarListener cast in the scale branch works the same way.
                            viewHolder = new ReviewQuestionHolder(customReviewBinding, (TextRatingListener) null);
                        } else {
                            index = R.id.title_text_view;

                            String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                            throw new NullPointerException(string);
                        }
                    } else {
                        index = R.id.rate_edit_text;

                        String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                        throw new NullPointerException(string);
                    }
                } else {
                    index = R.id.question_text_view;

                    String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                    throw new NullPointerException(string);
                }
            } else {
                index = R.id.order_number_text_view;

                String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                throw new NullPointerException(string);
            }
        } else {
            // Any view type other than 2 or 0 lands here, so 1 (SCALE) and any unknown value
            // inflate the scale layout with its AndRatingBar.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scale_rating_view_pager_item, viewGroup, false);
            TextView orderNumberTextView = (TextView) ViewBindings.findChildViewById(view, R.id.order_number_text_view);
            if (orderNumberTextView != null) {
                TextView questionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.question_text_view);
                if (questionTextView != null) {
                    AndRatingBar ratingBar = (AndRatingBar) ViewBindings.findChildViewById(view, R.id.rating_bar);
                    if (ratingBar != null) {
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text_view);
                        if (titleTextView != null) {
                            // The scale binding takes the AndRatingBar in the slot where the text
                            // branch passes the EditText.
                            CustomReviewBinding customReviewBinding = new CustomReviewBinding((ConstraintLayout) view, orderNumberTextView, questionTextView, ratingBar, titleTextView);
                            viewHolder = new ReviewQuestionHolder(customReviewBinding, (RatingBarListener) null);
                        } else {
                            index = R.id.title_text_view;

                            String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                            throw new NullPointerException(string);
                        }
                    } else {
                        index = R.id.rating_bar;

                        String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                        throw new NullPointerException(string);
                    }
                } else {
                    index = R.id.question_text_view;

                    String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                    throw new NullPointerException(string);
                }
            } else {
                index = R.id.order_number_text_view;

                String string = ("Missing required view with ID: ").concat(view.getResources().getResourceName(index));
                throw new NullPointerException(string);
            }
        }
        // Every path that reaches here has assigned viewHolder; all failure paths throw before
        // this point.
        return viewHolder;
    }

    @Override
    public final int getItemViewType(int index) {
        // Each question kind maps to a fixed view type: OPTIONS_SELECT 2, TEXT 0, SCALE 1. These
        // numbers must match the checks in onCreateViewHolder.
        CustomReviewQuestionKind customReviewQuestionKind = this.questions.get(index).getKind();
        switch (customReviewQuestionKind) {
            case OPTIONS_SELECT: {
                return 2;
            }
            case TEXT: {
                return 0;
            }
            case SCALE: {
                return 1;
            }
            default: {
                // Reached only for an enum constant not listed above, so such a question fails
                // here; a null kind fails earlier, with a NullPointerException from the switch
                // itself.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }

    public CustomReviewAdapter(List<CustomReviewQuestion> list, Function2<? super Integer, ? super String, Unit> function2) {
        super();
        this.questions = list;
        // The wildcard callback is narrowed by an unchecked cast; because generics are erased,
        // nothing is checked at runtime.
        this.updateAnswersCallback = (Function2<Integer, String, Unit>) function2;
    }
}
