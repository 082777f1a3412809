package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the market should do when an ordered item is missing (e.g. replace it by a similar one).
 */
public class MissingItemOption {
    @SerializedName("id")
    public int id;
    @SerializedName("description")
    public String description;

    public final int getId() {
        return this.id;
    }

    public final String getDescription() {
        return this.description;
    }
}
