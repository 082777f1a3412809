package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Base price a product promotion is calculated on: the full (original) price or the price already
 * reduced by an offer. Only FULL_PRICE promotions show the promotion labels.
 */
public enum KindForPromotionCalculation {
    @SerializedName(value = "full_price", alternate = {"FULL_PRICE"})
    FULL_PRICE,
    @SerializedName(value = "current_price", alternate = {"CURRENT_PRICE"})
    CURRENT_PRICE
}
