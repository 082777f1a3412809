package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/** One discount the server granted the order: a coupon's, or a friend's code (friend campaign). */
public class Discount {
    @SerializedName("title")
    public String title;
    @SerializedName("value")
    public double value;
    @SerializedName("friend_discount")
    public boolean friendDiscount;

    public final String getTitle() {
        return this.title;
    }

    public final double getValue() {
        return this.value;
    }

    public final boolean isFriendDiscount() {
        return this.friendDiscount;
    }
}
