/*
 * Holds an address that Gson fills or the full constructor builds, and renders it as one line.
 * scheduleFormattedAddress trims each part and skips blank ones. It chains the parts through
 * appendPart, so no separator starts the text. toString returns the same line.
 */
package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Postal address: the user's address in the profile and a market's drive-thru (pickup) address.
 */
public class Address implements Serializable {
    @SerializedName("street")
    public String street;
    @SerializedName("number")
    public String number;
    @SerializedName("complement")
    public String complement;
    @SerializedName("neighborhood")
    public String neighborhood;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    /**
     * Gson reads either "zip" or "cep" into this one field.
     */
    @SerializedName(value = "zip", alternate = {"cep"})
    public String zip;

    /**
     * Gson can build an address through this constructor, leaving each key that is absent null.
     */
    public Address() {
    }

    public Address(String street, String number, String complement, String neighborhood, String city, String state, String zip) {
        this.street = street;
        this.number = number;
        this.complement = complement;
        this.neighborhood = neighborhood;
        this.city = city;
        this.state = state;
        this.zip = zip;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getComplement() {
        return this.complement;
    }

    public final String getNeighborhood() {
        return this.neighborhood;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getState() {
        return this.state;
    }

    public final String getZip() {
        return this.zip;
    }

    /**
     * One-line address for market and schedule lists, e.g. "Rua A, 10 - Sala 2 - Centro, Rio de
     * Janeiro/RJ". Missing parts are left out with their separators.
     */
    public final String scheduleFormattedAddress() {
        StringBuilder sb = new StringBuilder();
        // The number is written only after a street: with a blank street and number "10", the
        // number is dropped.
        if (!isBlank(this.street)) {
            sb.append(this.street.trim());
            if (!isBlank(this.number)) {
                sb.append(", ").append(this.number.trim());
            }
        }
        // appendPart adds no separator while the builder is still empty, so a lone neighborhood
        // "Centro" gives "Centro", not " - Centro".
        if (!isBlank(this.complement)) {
            appendPart(sb, " - ", this.complement.trim());
        }
        if (!isBlank(this.neighborhood)) {
            appendPart(sb, " - ", this.neighborhood.trim());
        }
        if (!isBlank(this.city)) {
            appendPart(sb, ", ", this.city.trim());
            if (!isBlank(this.state)) {
                sb.append('/').append(this.state.trim());
            }
        } else if (!isBlank(this.state)) {
            appendPart(sb, ", ", this.state.trim());
        }
        // When every part is blank the result is "".
        return sb.toString();
    }

    private static void appendPart(StringBuilder sb, String separator, String part) {
        if (sb.length() > 0) {
            sb.append(separator);
        }
        sb.append(part);
    }

    /**
     * Text made only of whitespace counts as blank, so it never adds a part or a separator.
     */
    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    @Override
    public String toString() {
        return scheduleFormattedAddress();
    }
}
