package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import app.cart.CartManager;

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

    /** As many bags as the cart's units need, as the bag list shows them. */
    public final double getCustomBagsValue() {
        return this.value * Math.ceil(CartManager.Companion.getInstance().getItemsQuantity() / this.itemsCapacity);
    }
}
