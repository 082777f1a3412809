package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's shopping list in a market (the "market_lists" of the API), known by id and name.
 */
public final class ProductList {
    public static final Companion Companion = new Companion();

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
