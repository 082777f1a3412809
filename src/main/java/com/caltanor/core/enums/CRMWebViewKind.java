package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * How the CRM web view is used. COMPLEMENT pages are shown inside the club offers screen; MAIN
 * pages replace it (see BrandCache.getCrmActivityClass).
 */
public enum CRMWebViewKind {
    @SerializedName(value = "complement", alternate = {"COMPLEMENT"})
    COMPLEMENT,
    @SerializedName(value = "main", alternate = {"MAIN"})
    MAIN
}
