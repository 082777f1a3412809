package com.caltanor.core.model.impulse;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One widget of a recommendation page ("top", "middle" ...): its products and the URL to call
 * when the widget is shown.
 */
public class ImpulseWidget implements Serializable {
    public static final Companion Companion = new Companion();

    @SerializedName("impression_url")
    public String impressionUrl;
    @SerializedName("recommendations")
    public List<ImpulseRecommendation> recommendations;

    public final String getImpressionUrl() {
        return this.impressionUrl;
    }

    /** Never null: a widget without the key has no recommendations. */
    public final List<ImpulseRecommendation> getRecommendations() {
        return this.recommendations == null ? new ArrayList<>() : this.recommendations;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The widgets of a JSON array, in order. A null array gives an empty list.
         */
        public final List<ImpulseWidget> fromJsonArray(JSONArray jsonArray) {
            if (jsonArray == null) {
                return new ArrayList<>();
            }
            List<ImpulseWidget> widgets = new GsonBuilder().create().fromJson(jsonArray.toString(), new TypeToken<ArrayList<ImpulseWidget>>() {
            }.getType());
            return widgets == null ? new ArrayList<>() : widgets;
        }

        public final List<ImpulseWidget> parseWidgets(JSONArray jsonArray) {
            return fromJsonArray(jsonArray);
        }
    }
}
