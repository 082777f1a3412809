package com.caltanor.core.model.crm.zoombox;

import com.google.gson.annotations.SerializedName;

/** A store the Zoombox customer can choose as theirs. */
public class TypeStore {
    @SerializedName("id")
    public Integer id;
    @SerializedName("nome")
    public String name;

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
