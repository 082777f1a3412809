package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A placed order as the order endpoint shows it: number, status, total, payment type and, for an
 * online payment, its state (OnlineBuy).
 */
public class OrderShowResponse implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("number")
    public String number;
    @SerializedName("status")
    public String status;
    @SerializedName("total_price")
    public double totalPrice;
    @SerializedName("payment_type")
    public PaymentType paymentType;
    @SerializedName("online_buy")
    public OnlineBuy onlineBuy;

    public final int getId() {
        return this.id;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getStatus() {
        return this.status;
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final PaymentType getPaymentType() {
        return this.paymentType;
    }

    public final OnlineBuy getOnlineBuy() {
        return this.onlineBuy;
    }
}
