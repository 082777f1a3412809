package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A product category a payment type cannot pay for (e.g. alcohol with a meal voucher). */
public class ForbiddenCategory implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
