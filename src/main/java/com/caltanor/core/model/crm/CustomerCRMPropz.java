package com.caltanor.core.model.crm;

import com.google.gson.annotations.SerializedName;

/** A customer of the Propz club, looked up by CPF; registered when the club holds its record. */
public class CustomerCRMPropz {
    @SerializedName("registered")
    public boolean registered;

    public final boolean isRegistered() {
        return this.registered;
    }
}
