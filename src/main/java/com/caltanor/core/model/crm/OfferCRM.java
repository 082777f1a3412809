package com.caltanor.core.model.crm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A loyalty club offer for a product: club price against the original price, until endDate.
 */
public class OfferCRM implements Serializable {
    @SerializedName("barcode")
    public String barcode;
    @SerializedName("description")
    public String description;
    @SerializedName("image_cmr")
    public String imageCMR;
    @SerializedName("original_price")
    public double originalPrice;
    @SerializedName("price_crm")
    public double priceCRM;
    /** Shown as is, e.g. "31/12/2024". */
    @SerializedName("end_date")
    public String endDate;

    public final String getBarcode() {
        return this.barcode;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImageCMR() {
        return this.imageCMR;
    }

    public final double getOriginalPrice() {
        return this.originalPrice;
    }

    public final double getPriceCRM() {
        return this.priceCRM;
    }

    public final String getEndDate() {
        return this.endDate;
    }
}
