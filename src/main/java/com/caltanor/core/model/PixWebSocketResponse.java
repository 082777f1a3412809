package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/** The Pix payment status pushed over the websocket: the order and its payment status ("paid"). */
public class PixWebSocketResponse {
    @SerializedName("order_id")
    public int orderId;
    @SerializedName("status")
    public String status;
}
