package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A card saved at the payment gateway. type is "credit" or "debit"; brand is the card network
 * (e.g. "visa").
 */
public class PagarMeCard {
    @SerializedName("id")
    public String id;
    @SerializedName("brand")
    public String brand;
    @SerializedName("last_four_digits")
    public String lastFourDigits;
    @SerializedName("type")
    public String type;

    public final String getId() {
        return this.id;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final String getLastFourDigits() {
        return this.lastFourDigits;
    }

    public final String getType() {
        return this.type;
    }
}
