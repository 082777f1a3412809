package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Home delivery or store pickup (drive-thru). stringValue is the value the API uses for the
 * delivery method "type" key and the delivery-methods query.
 */
public enum DeliveryType {
    @SerializedName(value = "delivery", alternate = {"DELIVERY"})
    DELIVERY("delivery"),
    @SerializedName(value = "drivethru", alternate = {"DRIVETHRU"})
    DRIVETHRU("drivethru");

    public final String stringValue;

    DeliveryType(String stringValue) {
        this.stringValue = stringValue;
    }

    public final String getStringValue() {
        return this.stringValue;
    }
}
