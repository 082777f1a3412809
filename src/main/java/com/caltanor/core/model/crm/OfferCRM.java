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
    /** The Propz offer this one was made from, else null. */
    public OfferCRMPropz offerCRMPropz;

    public OfferCRM() {
    }

    /** The offer of a Propz offer with its product details (all but the flag come from them). */
    public OfferCRM(OfferCRMPropz offerCRMPropz, boolean fromPropz) {
        this.offerCRMPropz = fromPropz ? offerCRMPropz : null;
        this.endDate = offerCRMPropz.getEndDate();
        com.caltanor.core.model.ProductDetailsPropz details = offerCRMPropz.getDetails();
        if (details != null) {
            this.barcode = details.getBarcode();
            this.description = details.getName();
            this.imageCMR = details.getImageUrl();
            this.originalPrice = details.getPrice();
        }
        OfferProduct offerProduct1 = offerCRMPropz.getOfferProduct1();
        this.priceCRM = offerProduct1 == null ? 0.0d : offerProduct1.getFinalPrice();
    }

    public final OfferCRMPropz getOfferCRMPropz() {
        return this.offerCRMPropz;
    }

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
