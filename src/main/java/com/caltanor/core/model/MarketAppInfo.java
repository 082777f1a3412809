package com.caltanor.core.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A text the market publishes for a place in the app (the "app_infos" of the market), picked by
 * codename: "about_crm" entries fill the club info screen, "order_in_analysis" is the message
 * shown while a paid order waits for the anti-fraud analysis.
 */
public class MarketAppInfo implements Serializable {
    public static final Companion Companion = new Companion();

    @SerializedName("codename")
    public String codename;
    @SerializedName("text")
    public String text;

    public final String getCodename() {
        return this.codename;
    }

    public final String getText() {
        return this.text;
    }

    // Equal contents make equal infos, so a listener holding an equal list counts as the same one.
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarketAppInfo)) {
            return false;
        }
        MarketAppInfo info = (MarketAppInfo) other;
        return Objects.equals(this.codename, info.codename) && Objects.equals(this.text, info.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.codename, this.text);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The infos of a JSON array, in order. A null array gives an empty list.
         */
        public final List<MarketAppInfo> fromJsonArray(JSONArray jsonArray) {
            if (jsonArray == null) {
                return new ArrayList<>();
            }
            List<MarketAppInfo> infos = new GsonBuilder().create().fromJson(jsonArray.toString(), new TypeToken<ArrayList<MarketAppInfo>>() {
            }.getType());
            return infos == null ? new ArrayList<>() : infos;
        }
    }
}
