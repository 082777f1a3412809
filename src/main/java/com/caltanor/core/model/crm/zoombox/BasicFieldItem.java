package com.caltanor.core.model.crm.zoombox;

import com.google.gson.annotations.SerializedName;

/** How the Zoombox form shows one field; visibility false hides it. */
public class BasicFieldItem {
    @SerializedName("visibilidade")
    public Boolean visibility;
    @SerializedName("obrigatorio")
    public Boolean required;

    public final Boolean getVisibility() {
        return this.visibility;
    }

    public final Boolean getRequired() {
        return this.required;
    }
}
