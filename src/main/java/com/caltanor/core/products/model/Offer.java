package com.caltanor.core.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An offer a product takes part in. kind selects the badge image of the brand
 * (Brand.offerImageForKind); the offer with the highest priority is the one shown.
 */
public class Offer implements Serializable {
    @SerializedName("kind")
    public String kind;
    @SerializedName("priority")
    public int priority;

    public Offer() {
    }

    public Offer(String kind, int priority) {
        this.kind = kind;
        this.priority = priority;
    }

    public final String getKind() {
        return this.kind;
    }

    public final int getPriority() {
        return this.priority;
    }
}
