package com.caltanor.core.model.crm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One product price of a Propz club offer: the price the member pays. */
public class OfferProduct implements Serializable {
    @SerializedName("final_price")
    public double finalPrice;

    public final double getFinalPrice() {
        return this.finalPrice;
    }
}
