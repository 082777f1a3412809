package com.caltanor.core.model.customreviews;

import com.caltanor.core.enums.CustomReviewQuestionKind;

import java.util.List;

/**
 * One question of the store's review of an order: its text, how it is answered and, for
 * OPTIONS_SELECT, the options offered.
 */
public final class CustomReviewQuestion {
    public final int id;
    public final String question;
    public final CustomReviewQuestionKind kind;
    public final List<String> selectOptions;

    public CustomReviewQuestion(int id, String question, CustomReviewQuestionKind kind, List<String> selectOptions) {
        this.id = id;
        this.question = question;
        this.kind = kind;
        this.selectOptions = selectOptions;
    }

    public final int getId() {
        return this.id;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final CustomReviewQuestionKind getKind() {
        return this.kind;
    }

    public final List<String> getSelectOptions() {
        return this.selectOptions;
    }
}
