package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of payment types shown as one row in the payment sheet (e.g. "Cartão de crédito" with
 * one type per card network).
 */
public class PaymentTypeGroup {
    @SerializedName("id")
    public String id;
    @SerializedName("display_name")
    public String displayName;
    @SerializedName("image")
    public String image;
    @SerializedName("payment_types")
    public List<PaymentType> paymentTypes = new ArrayList<>();

    public final String getId() {
        return this.id;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getImage() {
        return this.image;
    }

    public final List<PaymentType> getPaymentTypes() {
        return this.paymentTypes;
    }
}
