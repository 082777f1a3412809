package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Where a cart item was added from. The first origin recorded for a product is kept with the cart.
 */
public enum OrderItemOrigin {
    @SerializedName("searching")
    SEARCHING,
    @SerializedName("see_more")
    SEE_MORE
}
