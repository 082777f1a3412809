/*
 * Describes one line of a placed order as Gson reads it, and formats its quantities for display.
 * getAmountText shows the separated amount in units or kilos depending on unit, while
 * getOriginalAmountInKiloText always shows the asked amount as kilos.
 */
package com.caltanor.core.orders.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util.AppFonts;

/**
 * One item of a placed order: what was asked (originalAmount) and what the market separated
 * (amount), in units, or in kilos when unit is "kg".
 */
public class OrderItem implements Serializable {
    @SerializedName("product_id")
    public int productId;
    @SerializedName("description")
    public String description;
    @SerializedName("image")
    public String image;
    @SerializedName("unit")
    public String unit;
    @SerializedName("amount")
    public double amount;
    @SerializedName("original_amount")
    public double originalAmount;
    /**
     * Boxed so the server can leave it out; when it is null, getAmountText falls back to amount
     * for items shown in kilos.
     */
    @SerializedName("amount_in_kilo")
    public Double amountInKilo;
    @SerializedName("total_price")
    public double totalPrice;
    @SerializedName("out_of_stock")
    public boolean outOfStock;
    @SerializedName("added_by_market")
    public boolean addedByMarket;

    public final int getProductId() {
        return this.productId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final double getOriginalAmount() {
        return this.originalAmount;
    }

    public final Double getAmountInKilo() {
        return this.amountInKilo;
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final boolean getOutOfStock() {
        return this.outOfStock;
    }

    public final boolean getAddedByMarket() {
        return this.addedByMarket;
    }

    /** "3 un" or "0,500 kg". */
    public final String getAmountText() {
        // Only the exact value "unit" counts as units, shown with no decimals. Any other value,
        // null included, is shown as kilos with three decimals, and amountInKilo wins over amount:
        // amount 2 with amountInKilo 0.5 shows 0.5 kg.
        return "unit".equals(this.unit) ? AppFonts.formatDecimal(this.amount, 0) + " un"
                : AppFonts.formatDecimal(this.amountInKilo == null ? this.amount : this.amountInKilo.doubleValue(), 3) + " kg";
    }

    /** The amount asked, in kilos: "0,500 kg". */
    public final String getOriginalAmountInKiloText() {
        // Reads originalAmount directly and checks neither unit nor amountInKilo.
        return AppFonts.formatDecimal(this.originalAmount, 3) + " kg";
    }
}
