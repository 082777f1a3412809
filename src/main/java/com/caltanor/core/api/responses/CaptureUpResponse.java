package com.caltanor.core.api.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A capture-up offer on a placed order: the store could fit more of the ordered items and asks
 * whether the customer accepts the new order value. Only status "pending" is still open.
 */
public class CaptureUpResponse implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public String status;
    @SerializedName("order_value")
    public double orderValue;

    public final int getId() {
        return this.id;
    }

    public final String getStatus() {
        return this.status;
    }

    public final double getOrderValue() {
        return this.orderValue;
    }
}
