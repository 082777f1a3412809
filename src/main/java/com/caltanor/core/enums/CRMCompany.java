package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Company behind the brand's loyalty club (CRM module "company" key). An unknown value is read as
 * null by Gson.
 */
public enum CRMCompany {
    @SerializedName(value = "izio", alternate = {"IZIO"})
    IZIO,
    @SerializedName(value = "zoombox", alternate = {"ZOOMBOX"})
    ZOOMBOX,
    @SerializedName(value = "mercafacil", alternate = {"MERCAFACIL"})
    MERCAFACIL,
    @SerializedName(value = "propz", alternate = {"PROPZ"})
    PROPZ
}
