package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Pix charge of an authorized stone_pix payment: when it was created and how long it can be
 * paid (seconds).
 */
public class PixInfo {
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("expires_in")
    public double expiresIn;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final double getExpiresIn() {
        return this.expiresIn;
    }
}
