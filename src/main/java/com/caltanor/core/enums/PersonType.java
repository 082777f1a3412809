package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Buyer kind asked by markets that restrict delivery methods by person type. stringValue is sent
 * with the delivery-methods request.
 */
public enum PersonType {
    @SerializedName("physical")
    PHYSICAL("physical"),
    @SerializedName("juridical")
    JURIDICAL("juridical");

    public final String stringValue;

    PersonType(String stringValue) {
        this.stringValue = stringValue;
    }

    public final String getStringValue() {
        return this.stringValue;
    }
}
