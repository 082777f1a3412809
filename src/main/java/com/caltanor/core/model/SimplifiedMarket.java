/*
 * Gson-mapped pickup market row, with a list factory that parses an org.json array the same way
 * Market's companion does.
 */
package com.caltanor.core.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A market as listed for pickup: id, name and the pickup address as one line of text.
 */
public final class SimplifiedMarket {
    public static final Companion Companion = new Companion();

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAddress() {
        return this.address;
    }

    public static final class Companion {
        /**
         * Returns the array's markets in order. A null array or a null Gson result gives a new
         * empty list, so callers can iterate without null checks.
         */
        public final List<SimplifiedMarket> fromJsonArray(JSONArray jsonArray) {
            if (jsonArray == null) {
                return new ArrayList<>();
            }
            // The anonymous TypeToken keeps ArrayList<SimplifiedMarket> at runtime, so the
            // elements are parsed as SimplifiedMarket objects.
            List<SimplifiedMarket> markets = new GsonBuilder().create().fromJson(jsonArray.toString(),
                    new TypeToken<ArrayList<SimplifiedMarket>>() {
                    }.getType());
            return markets == null ? new ArrayList<>() : markets;
        }
    }
}
