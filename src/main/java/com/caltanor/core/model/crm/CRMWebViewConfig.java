package com.caltanor.core.model.crm;

import com.caltanor.core.enums.CRMWebViewKind;
import com.google.gson.annotations.SerializedName;

/**
 * Web page of the loyalty club: its address and whether it complements or replaces the native
 * club screen.
 */
public class CRMWebViewConfig {
    @SerializedName("url")
    public String url;
    @SerializedName("kind")
    public CRMWebViewKind kind;

    public final String getUrl() {
        return this.url;
    }

    public final CRMWebViewKind getKind() {
        return this.kind;
    }
}
