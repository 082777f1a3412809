/*
 * Gson data class for a market. Each public field is bound to a snake_case JSON key through
 * @SerializedName, and the getters return the fields unchanged, with no defaults or checks. A key
 * that is absent leaves null in object fields and false or 0 in primitive ones. The nested
 * Companion turns an org.json array into a list by going through Gson, and toString gives the text
 * shown for a market.
 */
package com.caltanor.core.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A market (store) of the brand. Parsed from the markets search and kept as JSON under the
 * "CURRENT_MARKET_V7" preference (Gson both ways).
 */
public class Market implements Serializable {
    /**
     * Single static holder of the list factory, so callers write
     * Market.Companion.fromJsonArray(...).
     */
    public static final Companion Companion = new Companion();

    /**
     * The fields are public and non-final, so Gson can fill them by reflection when reading and
     * serialize them back when writing.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("time_zone")
    public String timeZone;
    /**
     * Address is read through its own serialized names; it is null when the key is missing or
     * null.
     */
    @SerializedName("drivethru_address")
    public Address drivethruAddress;
    /**
     * A primitive double, so a missing key reads as 0.0 and looks the same as a market that
     * charges no service tax.
     */
    @SerializedName("service_tax")
    public double serviceTax;
    @SerializedName("should_sum_service_with_delivery_tax")
    public boolean shouldSumServiceWithDeliveryTax;
    @SerializedName("restrict_delivery_methods_by_document")
    public boolean restrictDeliveryMethodsByDocument;
    @SerializedName("restrict_delivery_methods_by_person_type")
    public boolean restrictDeliveryMethodsByPersonType;
    @SerializedName("should_show_barcode_scanner")
    public boolean shouldShowBarcodeScanner;
    @SerializedName("has_meliuz")
    public boolean hasMeliuz;
    /** Null when the market does not use the antifraud analysis. */
    @SerializedName("anti_fraud_app_code")
    public String antiFraudAppCode;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final Address getDrivethruAddress() {
        return this.drivethruAddress;
    }

    public final double getServiceTax() {
        return this.serviceTax;
    }

    public final boolean getShouldSumServiceWithDeliveryTax() {
        return this.shouldSumServiceWithDeliveryTax;
    }

    public final boolean getRestrictDeliveryMethodsByDocument() {
        return this.restrictDeliveryMethodsByDocument;
    }

    public final boolean getRestrictDeliveryMethodsByPersonType() {
        return this.restrictDeliveryMethodsByPersonType;
    }

    public final boolean getShouldShowBarcodeScanner() {
        return this.shouldShowBarcodeScanner;
    }

    public final boolean getHasMeliuz() {
        return this.hasMeliuz;
    }

    public final String getAntiFraudAppCode() {
        return this.antiFraudAppCode;
    }

    @Override
    public String toString() {
        // Gives an empty string rather than the text "null" when the name is missing.
        return this.name == null ? "" : this.name;
    }

    public static final class Companion {
        /**
         * Private constructor: only the static Companion field creates an instance.
         */
        private Companion() {
        }

        /**
         * Markets of a JSON array, in order. A null array gives an empty list.
         */
        public final List<Market> fromJsonArray(JSONArray jsonArray) {
            // A null array returns at once with a fresh mutable list.
            if (jsonArray == null) {
                return new ArrayList<>();
            }
            // JSONArray.toString gives JSON text that Gson parses again. The anonymous TypeToken
            // subclass keeps the element type, which erasure would drop, so the elements are
            // Market objects rather than maps. A new Gson instance is built on every call.
            List<Market> markets = new GsonBuilder().create().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Market>>() {
            }.getType());
            // Turns a null Gson result into an empty list, so callers never get null.
            return markets == null ? new ArrayList<>() : markets;
        }
    }
}
