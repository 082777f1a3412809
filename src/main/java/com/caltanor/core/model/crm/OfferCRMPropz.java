/*
 * Holds a Propz club offer as Gson reads it, plus product details attached later through
 * setDetails. OfferCRM copies endDate, the details and offerProduct1's final price from it.
 */
package com.caltanor.core.model.crm;

import com.caltanor.core.model.ProductDetailsPropz;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A Propz club offer: the product it is for, its price and, once loaded, the product details. */
public class OfferCRMPropz implements Serializable {
    @SerializedName("product_id")
    public String productId;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("properties")
    public PropertiesProduct properties;
    /**
     * When null, an OfferCRM built from this offer gets a club price of 0.
     */
    @SerializedName("offer_product_1")
    public OfferProduct offerProduct1;
    /**
     * While this is null, that OfferCRM leaves barcode, description, image and original price
     * unset.
     */
    public ProductDetailsPropz details;

    public final String getProductId() {
        return this.productId;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final PropertiesProduct getProperties() {
        return this.properties;
    }

    public final OfferProduct getOfferProduct1() {
        return this.offerProduct1;
    }

    public final ProductDetailsPropz getDetails() {
        return this.details;
    }

    public final void setDetails(ProductDetailsPropz details) {
        this.details = details;
    }
}
