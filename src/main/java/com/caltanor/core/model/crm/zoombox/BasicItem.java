package com.caltanor.core.model.crm.zoombox;

import com.google.gson.annotations.SerializedName;

/** One choice of a Zoombox form list: its id and the text shown. */
public class BasicItem {
    @SerializedName("id")
    public Integer id;
    @SerializedName("descricao")
    public String description;

    public final Integer getId() {
        return this.id;
    }

    public final String getDescription() {
        return this.description;
    }
}
