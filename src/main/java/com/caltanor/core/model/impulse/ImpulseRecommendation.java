package com.caltanor.core.model.impulse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product recommended by the recommendation service. productId is the shop product id as
 * text; url and trackingUrl are called when the recommendation is used.
 */
public class ImpulseRecommendation implements Serializable {
    @SerializedName("product_id")
    public String productId;
    @SerializedName("url")
    public String url;
    @SerializedName("tracking_url")
    public String trackingUrl;

    public ImpulseRecommendation() {
    }

    public ImpulseRecommendation(String productId, String url, String trackingUrl) {
        this.productId = productId;
        this.url = url;
        this.trackingUrl = trackingUrl;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getTrackingUrl() {
        return this.trackingUrl;
    }
}
