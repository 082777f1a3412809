package com.caltanor.core.model;

import com.caltanor.core.enums.DeliveryType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A way to receive an order offered by the market: home delivery or store pickup, express
 * (preparationTime set, in minutes) or scheduled, with its tax and limits.
 */
public class DeliveryMethod implements Serializable {
    private static final Pattern HOUR = Pattern.compile("(\\d{1,2}):(\\d{2})");

    @SerializedName("id")
    public int id;
    @SerializedName("display_name")
    public String displayName;
    @SerializedName("type")
    public DeliveryType type;
    /** False when the method cannot be chosen now (e.g. express outside its hours). */
    @SerializedName("available")
    public Boolean available;
    /** Null while the tax is still to be calculated for the address. */
    @SerializedName("tax")
    public Double tax;
    @SerializedName("round_trip")
    public Double roundTrip;
    @SerializedName("min_order_price")
    public Double minOrderPrice;
    @SerializedName("max_items_amount")
    public Integer maxItemsAmount;
    /** Minutes until an express order is ready; null for scheduled methods. */
    @SerializedName("preparation_time")
    public Integer preparationTime;
    @SerializedName("shared")
    public boolean shared;
    @SerializedName("note")
    public String note;
    /** Express hours, each already written as a range, e.g. "08:00 às 20:00". */
    @SerializedName("available_hours")
    public List<String> availableHours = new ArrayList<>();
    /** When express becomes available again, e.g. "2024-05-01T14:00:00-03:00" or "14:00". */
    @SerializedName("next_available_express_hour")
    public String nextAvailableExpressHour;
    /** Street and number are needed before this method can be used. */
    @SerializedName("needs_full_adress")
    public boolean needsFullAdress;

    public final int getId() {
        return this.id;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final DeliveryType getType() {
        return this.type;
    }

    public final boolean isDrivethru() {
        return this.type == DeliveryType.DRIVETHRU;
    }

    public final Boolean getAvailable() {
        return this.available;
    }

    public final Double getTax() {
        return this.tax;
    }

    public final void setTax(Double tax) {
        this.tax = tax;
    }

    public final Double getRoundTrip() {
        return this.roundTrip;
    }

    public final void setRoundTrip(Double roundTrip) {
        this.roundTrip = roundTrip;
    }

    public final Double getMinOrderPrice() {
        return this.minOrderPrice;
    }

    public final Integer getMaxItemsAmount() {
        return this.maxItemsAmount;
    }

    public final Integer getPreparationTime() {
        return this.preparationTime;
    }

    public final boolean isShared() {
        return this.shared;
    }

    public final String getNote() {
        return this.note;
    }

    public final List<String> getAvailableHours() {
        return this.availableHours;
    }

    public final String getNextAvailableExpressHour() {
        return this.nextAvailableExpressHour;
    }

    public final boolean getNeedsFullAdress() {
        return this.needsFullAdress;
    }

    /**
     * Preparation time in words: 40 gives "40 minutos", 60 "1 hora", 90 "1h30min", 120 "2 horas".
     * Empty when the method has no preparation time.
     */
    public final String getPreparationTimeDescription() {
        Integer minutesValue = this.preparationTime;
        if (minutesValue == null) {
            return "";
        }
        int minutes = minutesValue;
        if (minutes < 60) {
            return minutes + (minutes == 1 ? " minuto" : " minutos");
        }
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (rest == 0) {
            return hours + (hours == 1 ? " hora" : " horas");
        }
        return hours + "h" + (rest < 10 ? "0" : "") + rest + "min";
    }

    /**
     * "Horários: " and the express hours joined by ", ", or "" when there are none.
     */
    public final String getAvailableHoursDescription() {
        List<String> hours = this.availableHours;
        if (hours == null || hours.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("Horários: ");
        boolean first = true;
        for (String range : hours) {
            if (range == null || range.trim().isEmpty()) {
                continue;
            }
            if (!first) {
                sb.append(", ");
            }
            sb.append(range.trim());
            first = false;
        }
        return first ? "" : sb.toString();
    }

    /**
     * The hour of nextAvailableExpressHour as "HH:mm" (the first hh:mm found in it); the raw text
     * when it holds no hour, and "" when it is null.
     */
    public final String getNextHourDescription() {
        String next = this.nextAvailableExpressHour;
        if (next == null) {
            return "";
        }
        Matcher matcher = HOUR.matcher(next);
        if (!matcher.find()) {
            return next;
        }
        String hour = matcher.group(1);
        return (hour.length() == 1 ? "0" + hour : hour) + ":" + matcher.group(2);
    }

    @Override
    public String toString() {
        return this.displayName == null ? "" : this.displayName;
    }
}
