package com.caltanor.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * What a banner opens besides its link: a flipbook (digital leaflet) or a dialog with its
 * products. A banner without a kind only opens its link.
 */
public enum BannerKind {
    @SerializedName("flipbook")
    FLIPBOOK,
    @SerializedName("products")
    PRODUCTS
}
