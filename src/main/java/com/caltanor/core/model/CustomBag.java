package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A paid bag option for the order: value per bag, holding itemsCapacity items. customBagsValue is
 * what the bags cost for the current order.
 */
public class CustomBag {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public double value;
    @SerializedName("items_capacity")
    public double itemsCapacity;
    @SerializedName("custom_bags_value")
    public double customBagsValue;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final double getValue() {
        return this.value;
    }

    public final double getItemsCapacity() {
        return this.itemsCapacity;
    }

    public final double getCustomBagsValue() {
        return this.customBagsValue;
    }
}
