package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A neighborhood served for a CEP. toString gives the name, as shown in the neighborhood picker.
 */
public class Neighborhood implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public Neighborhood() {
    }

    public Neighborhood(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name == null ? "" : this.name;
    }
}
