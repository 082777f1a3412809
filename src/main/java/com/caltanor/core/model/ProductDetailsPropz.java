/*
 * Plain Gson holder for one catalog product. Each getter returns its mapped field unchanged.
 */
package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A product of the Propz club catalog, joined onto its offers by SKU. */
public class ProductDetailsPropz implements Serializable {
    @SerializedName("sku_id")
    public String skuId;
    @SerializedName("name")
    public String name;
    @SerializedName("barcode")
    public String barcode;
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * A primitive double: a missing price reads as 0.0, and values carry binary floating-point
     * rounding.
     */
    @SerializedName("price")
    public double price;

    public final String getSkuId() {
        return this.skuId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final double getPrice() {
        return this.price;
    }
}
