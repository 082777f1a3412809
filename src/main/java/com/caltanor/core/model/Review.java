package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's written review, shown as one comment row (ContentAdapter review mode).
 */
public class Review {
    @SerializedName("text")
    public String text;

    public final String getText() {
        return this.text;
    }
}
