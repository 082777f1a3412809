package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of a coupon validation: the discounts granted and their total. */
public class DiscountManager {
    @SerializedName("discounts")
    public List<Discount> discounts;
    @SerializedName("total")
    public Double total;

    public final List<Discount> getDiscounts() {
        return this.discounts;
    }

    public final Double getTotal() {
        return this.total;
    }
}
