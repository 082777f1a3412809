package com.caltanor.core.enums;

/**
 * How a custom review question is answered: one of its options, a mark on a scale (stars) or free
 * text.
 */
public enum CustomReviewQuestionKind {
    OPTIONS_SELECT,
    SCALE,
    TEXT
}
