/*
 * Builds the question list of a review from org.json data through Companion.fromJson and holds it
 * in a final field, in the order the array gives.
 */
package com.caltanor.core.model.customreviews;

import com.caltanor.core.enums.CustomReviewQuestionKind;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's review of an order: the questions to answer ({"questions": [{id, question, kind:
 * "options_select" | "scale" | "text", select_options}]}).
 */
public final class CustomReview {
    public static final Companion Companion = new Companion();

    public final List<CustomReviewQuestion> questions;

    public CustomReview(List<CustomReviewQuestion> questions) {
        this.questions = questions;
    }

    public final List<CustomReviewQuestion> getQuestions() {
        return this.questions;
    }

    public static final class Companion {
        private Companion() {
        }

        public final CustomReview fromJson(JSONObject json) {
            List<CustomReviewQuestion> questions = new ArrayList<>();
            // A missing or non-array "questions" value gives null here, and the loop guard then
            // yields a review with no questions.
            JSONArray array = json.optJSONArray("questions");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                List<String> options = new ArrayList<>();
                JSONArray optionArray = item.optJSONArray("select_options");
                for (int j = 0; optionArray != null && j < optionArray.length(); j++) {
                    options.add(optionArray.optString(j));
                }
                // The kind is upper-cased in the root locale to match the enum constant, so
                // "options_select" becomes OPTIONS_SELECT. A missing kind, or one matching no
                // constant, makes valueOf throw IllegalArgumentException. A missing id becomes 0
                // and a missing question becomes the empty string.
                questions.add(new CustomReviewQuestion(item.optInt("id"), item.optString("question"),
                        CustomReviewQuestionKind.valueOf(item.optString("kind").toUpperCase(java.util.Locale.ROOT)), options));
            }
            return new CustomReview(questions);
        }
    }
}
