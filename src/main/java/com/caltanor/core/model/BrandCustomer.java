package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's record at the brand (its customer base), inside the profile: whether the brand has
 * verified it.
 */
public final class BrandCustomer implements Serializable {
    @SerializedName("verified")
    public boolean verified;

    public final boolean getVerified() {
        return this.verified;
    }
}
