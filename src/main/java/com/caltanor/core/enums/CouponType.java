package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * How a discount coupon discounts the order (the coupon's "discount_type" key): a fixed value, a
 * percentage, free delivery, or free delivery plus a percentage.
 */
public enum CouponType {
    @SerializedName(value = "absolute", alternate = {"ABSOLUTE"})
    ABSOLUTE,
    @SerializedName(value = "percentage", alternate = {"PERCENTAGE"})
    PERCENTAGE,
    @SerializedName(value = "free_delivery", alternate = {"FREE_DELIVERY"})
    FREE_DELIVERY,
    @SerializedName(value = "free_delivery_plus_percentage", alternate = {"FREE_DELIVERY_PLUS_PERCENTAGE"})
    FREE_DELIVERY_PLUS_PERCENTAGE
}
