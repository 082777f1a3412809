package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Profile gender. shortName is the code sent to the server ("sex"/"gender" keys); toString gives
 * the label shown in the profile spinner.
 */
public enum Gender {
    @SerializedName(value = "N", alternate = {"n", "U", "u", "UNKNOWN", ""})
    UNKNOWN("N", "Não informado"),
    @SerializedName(value = "M", alternate = {"m", "MALE"})
    MALE("M", "Masculino"),
    @SerializedName(value = "F", alternate = {"f", "FEMALE"})
    FEMALE("F", "Feminino"),
    @SerializedName(value = "O", alternate = {"o", "OTHER"})
    OTHER("O", "Outro");

    public final String shortName;
    public final String displayName;

    Gender(String shortName, String displayName) {
        this.shortName = shortName;
        this.displayName = displayName;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    @Override
    public String toString() {
        return this.displayName;
    }
}
