package com.caltanor.core.api.responses;

import com.caltanor.core.model.PixInfo;
import com.google.gson.annotations.SerializedName;

/** The gateway's answer to an authorization: its status ("authorized") and, for Pix, the charge. */
public class MerconnectPayAuthorizeResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("pix")
    public PixInfo pix;

    public final String getStatus() {
        return this.status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final PixInfo getPix() {
        return this.pix;
    }
}
