/*
 * Holds one placed order as Gson reads it from the server's snake_case keys: its money totals, its
 * rating and chat flags, its status and its line items. The two range methods turn the
 * OperatingTime window into Brazilian Portuguese text for display. Each returns an empty string
 * when the part of the window it needs is missing, so callers never get null from them.
 */
package com.caltanor.core.orders.model;

import com.google.gson.annotations.SerializedName;

import com.caltanor.core.model.OperatingTime;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An order placed by the user: its number, market and the parts of its total.
 */
public class Order implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("number")
    public int number;
    @SerializedName("market_id")
    public int marketId;
    @SerializedName("total_price")
    public double totalPrice;
    @SerializedName("delivery_tax")
    public double deliveryTax;
    @SerializedName("service_tax")
    public double serviceTax;
    @SerializedName("custom_bag_value_total")
    public double customBagValueTotal;
    @SerializedName("total_discounts")
    public double totalDiscounts;
    @SerializedName("address")
    public String address;
    @SerializedName("is_drivethru")
    public boolean isDrivethru;
    @SerializedName("can_rate")
    public boolean canRate;
    @SerializedName("has_not_expirated_rate")
    public boolean hasNotExpiratedRate;
    @SerializedName("can_chat")
    public boolean canChat;
    @SerializedName("status")
    public Status status;
    @SerializedName("operating_time")
    public OperatingTime operatingTime;
    @SerializedName("delivery_method_id")
    public int deliveryMethodId;
    /**
     * Starts as an empty list. Gson builds the order through the implicit no-argument constructor,
     * so when the JSON has no items key the list stays empty rather than null.
     */
    @SerializedName("items")
    public List<OrderItem> items = new ArrayList<>();

    /** The order's state as the list shows it: its name, and the colour to write it in. */
    public static final class Status implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("display_name")
        public String displayName;
        @SerializedName("color")
        public String color;

        public final String getName() {
            return this.name;
        }

        public final String getDisplayName() {
            return this.displayName;
        }

        public final String getColor() {
            return this.color;
        }
    }

    public final Status getStatus() {
        return this.status;
    }

    public final OperatingTime getOperatingTime() {
        return this.operatingTime;
    }

    public final int getDeliveryMethodId() {
        return this.deliveryMethodId;
    }

    public final List<OrderItem> getItems() {
        return this.items;
    }

    /** The delivery window's hours, "10:00 - 12:00"; empty without a window. */
    public final String getDeliveryDateTimeRangeString() {
        // All three must be present because both ends get formatted; a window missing either end
        // gives an empty string instead of half a range.
        if (this.operatingTime == null || this.operatingTime.getStartTime() == null || this.operatingTime.getEndTime() == null) {
            return "";
        }
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and is
        // not thread-safe. HH is the 24-hour clock, so an end at 14:30 stays "14:30" rather than
        // "2:30".
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm", new Locale("pt", "BR"));
        return hours.format(this.operatingTime.getStartTime()) + " - " + hours.format(this.operatingTime.getEndTime());
    }

    /** The delivery window's day, "12 de maio"; empty without a window. */
    public final String getDeliveryMonthTimeRangeString() {
        // Only the start is checked because the day comes from the start alone; a window that
        // crosses midnight still shows the start's day.
        if (this.operatingTime == null || this.operatingTime.getStartTime() == null) {
            return "";
        }
        // 'de' is quoted literal text, d has no leading zero, and MMMM gives the full month name
        // in pt-BR, so a start on 5 March gives "5 de março".
        return new SimpleDateFormat("d 'de' MMMM", new Locale("pt", "BR")).format(this.operatingTime.getStartTime());
    }

    public final int getId() {
        return this.id;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getMarketId() {
        return this.marketId;
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final double getDeliveryTax() {
        return this.deliveryTax;
    }

    public final double getServiceTax() {
        return this.serviceTax;
    }

    public final double getCustomBagValueTotal() {
        return this.customBagValueTotal;
    }

    public final double getTotalDiscounts() {
        return this.totalDiscounts;
    }

    public final String getAddress() {
        return this.address;
    }

    public final boolean isDrivethru() {
        return this.isDrivethru;
    }

    public final boolean getCanRate() {
        return this.canRate;
    }

    public final boolean getHasNotExpiratedRate() {
        return this.hasNotExpiratedRate;
    }

    public final boolean getCanChat() {
        return this.canChat;
    }
}
