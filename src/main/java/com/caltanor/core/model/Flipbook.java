package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A market leaflet: a name and its page images, in order.
 */
public class Flipbook implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public List<String> images = new ArrayList<>();

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getImages() {
        return this.images;
    }

    /**
     * The cover: the first page image, or null for a leaflet without pages.
     */
    public final String getFirstImage() {
        List<String> pages = this.images;
        return (pages == null || pages.isEmpty()) ? null : pages.get(0);
    }
}
