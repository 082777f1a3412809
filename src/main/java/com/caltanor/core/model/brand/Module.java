package com.caltanor.core.model.brand;

import com.google.gson.annotations.SerializedName;

/**
 * Optional features a brand can have enabled (brand "modules" list).
 */
public enum Module {
    @SerializedName(value = "ads", alternate = {"ADS"})
    ADS,
    @SerializedName(value = "crm", alternate = {"CRM"})
    CRM,
    @SerializedName(value = "flipbooks", alternate = {"FLIPBOOKS"})
    FLIPBOOKS
}
