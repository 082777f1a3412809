package com.caltanor.core.model;

import com.caltanor.core.enums.CouponType;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A discount coupon the market offers (the "discount_coupons" of the coupon list): its code, the
 * discount, and the rules shown in its details (products it is valid for, minimum purchase, end
 * date, uses per customer; zero means no minimum / no limit).
 */
public class Coupon implements Serializable {
    public static final Companion Companion = new Companion();

    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;
    @SerializedName("code")
    public String code;
    @SerializedName("discount_type")
    public CouponType discountType;
    @SerializedName("discount_value")
    public double discountValue;
    @SerializedName("min_purchase_value")
    public double minPurchaseValue;
    @SerializedName("max_per_customer")
    public int maxPerCustomer;
    // "yyyy-MM-dd", "" when the coupon has no end date
    @SerializedName("end_date")
    public String endDate = "";
    @SerializedName("allowed_products")
    public List<String> allowedProducts;

    public final String getTitle() {
        return this.title;
    }

    public final String getText() {
        return this.text;
    }

    public final String getCode() {
        return this.code;
    }

    public final CouponType getDiscountType() {
        return this.discountType;
    }

    public final double getDiscountValue() {
        return this.discountValue;
    }

    public final double getMinPurchaseValue() {
        return this.minPurchaseValue;
    }

    public final int getMaxPerCustomer() {
        return this.maxPerCustomer;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final Collection<String> getAllowedProducts() {
        return this.allowedProducts;
    }

    /**
     * The end date as the app shows it, "2024-05-31" reads "31/05/2024". A date in another form is
     * shown as it came.
     */
    public final String showEndDate() {
        String date = this.endDate;
        if (date == null || date.length() < 10 || date.charAt(4) != '-' || date.charAt(7) != '-') {
            return date;
        }
        return date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The coupons of a JSON array, in order. A null array gives an empty list.
         */
        public final List<Coupon> parseList(JSONArray jsonArray) {
            if (jsonArray == null) {
                return new ArrayList<>();
            }
            List<Coupon> coupons = new GsonBuilder().create().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Coupon>>() {
            }.getType());
            return coupons == null ? new ArrayList<>() : coupons;
        }
    }
}
