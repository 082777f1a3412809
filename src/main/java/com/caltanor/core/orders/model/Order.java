package com.caltanor.core.orders.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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
