package com.caltanor.core.model.crm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Properties of a Propz club offer: the product id the offer includes. */
public class PropertiesProduct implements Serializable {
    @SerializedName("product_id_inclusion")
    public String productIdInclusion;

    public final String getProductIdInclusion() {
        return this.productIdInclusion;
    }
}
