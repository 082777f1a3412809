package com.caltanor.core.orders.model;

import com.google.gson.annotations.SerializedName;

import com.caltanor.core.enums.BannerKind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A home banner: an image that opens a link or a flipbook, ordered by position. Publicity banners
 * show the sponsored mark.
 */
public class Banner implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("image")
    public String image;
    /** "" when the banner opens no link. */
    @SerializedName("link")
    public String link = "";
    @SerializedName("position")
    public int position;
    @SerializedName("publicity")
    public boolean publicity;
    @SerializedName("flipbook_id")
    public int flipbookId;
    @SerializedName("kind")
    public BannerKind kind;
    /** The products BannerInfoDialog lists. */
    @SerializedName("product_ids")
    public List<Integer> productIds = new ArrayList<>();

    public final int getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLink() {
        return this.link == null ? "" : this.link;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isPublicity() {
        return this.publicity;
    }

    public final int getFlipbookId() {
        return this.flipbookId;
    }

    public final BannerKind getKind() {
        return this.kind;
    }

    public final List<Integer> getProductIds() {
        return this.productIds;
    }
}
