package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * The online payment of an order; for Pix, the code to pay and its validity (expiresIn seconds
 * from creation, ending at expiresAt).
 */
public class OnlineBuy implements Serializable {
    @SerializedName("pix_qr_code")
    public String pixQrCode;
    @SerializedName("expires_in")
    public Integer expiresIn;
    @SerializedName("expires_at")
    public Date expiresAt;

    public final String getPixQrCode() {
        return this.pixQrCode;
    }

    public final Integer getExpiresIn() {
        return this.expiresIn;
    }

    public final Date getExpiresAt() {
        return this.expiresAt;
    }
}
