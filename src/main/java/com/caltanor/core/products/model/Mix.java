package com.caltanor.core.products.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of variants of one product (e.g. the flavours of a yogurt) shown as one card; the first
 * product is the one pictured.
 */
public class Mix implements Serializable {
    public static final Companion Companion = new Companion();

    @SerializedName("id")
    public int id;
    @SerializedName("products")
    public List<Product> products = new ArrayList<>();

    public Mix() {
    }

    public Mix(int id, List<Product> products) {
        this.id = id;
        this.products = products;
    }

    public final int getId() {
        return this.id;
    }

    public final List<Product> getProducts() {
        return this.products;
    }

    public final void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * The product pictured on the card: the first one, or null for an empty mix.
     */
    public final Product getThumbProduct() {
        List<Product> list = this.products;
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Mix)) {
            return false;
        }
        Mix that = (Mix) other;
        return this.id == that.id && (this.products == null ? that.products == null : this.products.equals(that.products));
    }

    @Override
    public int hashCode() {
        return this.id * 31 + (this.products == null ? 0 : this.products.hashCode());
    }

    @Override
    public String toString() {
        return "Mix(id=" + this.id + ", products=" + this.products + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Mixes of a JSON array, in order. A null array gives an empty list.
         */
        public final List<Mix> parseList(JSONArray json) {
            if (json == null) {
                return new ArrayList<>();
            }
            List<Mix> mixes = new GsonBuilder().create().fromJson(json.toString(), new TypeToken<ArrayList<Mix>>() {
            }.getType());
            return mixes == null ? new ArrayList<>() : mixes;
        }
    }
}
