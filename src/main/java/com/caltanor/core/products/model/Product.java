package com.caltanor.core.products.model;

import com.caltanor.core.enums.KindForPromotionCalculation;
import com.caltanor.core.model.crm.OfferCRM;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.cart.CartManager;
import kotlin.Pair;

/**
 * A product of the market catalog. id is the market product id (the cart key), productId the
 * catalog product id used by recommendations. Weighed products have amountInKilo (kg per unit)
 * and kilogramPrice. The amount in the cart is read from the cart, not stored here.
 */
public class Product implements Serializable {
    public static final Companion Companion = new Companion();

    @SerializedName("id")
    public int id;
    @SerializedName("product_id")
    public int productId;
    @SerializedName("description")
    public String description;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("barcode")
    public String barcode;
    @SerializedName("price")
    public double price;
    @SerializedName("original_price")
    public double originalPrice;
    @SerializedName("kilogram_price")
    public double kilogramPrice;
    /** Kilograms in one unit, e.g. 0.5; null for products sold by the unit. */
    @SerializedName("amount_in_kilo")
    public Double amountInKilo;
    /** 1 when the price is given per amountInKilo instead of per unit. */
    @SerializedName("sold_in_kg")
    public Integer soldInKg;
    @SerializedName("stock")
    public int stock;
    /** Units of the product in a shopping list, when the product comes from one; else 0. */
    @SerializedName("amount")
    public int amountInList;
    /** In a shopping list: the name of the customer who changed the product's amount last. */
    @SerializedName("client_name")
    public String clientName;
    @SerializedName("section_id")
    public int sectionId;
    @SerializedName("category_id")
    public int categoryId;
    @SerializedName("has_free_delivery")
    public boolean hasFreeDelivery;
    @SerializedName("highlight")
    public boolean highlight;
    /** Sponsored product (shown with the publicity mark). */
    @SerializedName("publicity")
    public boolean publicity;
    @SerializedName("offers")
    public List<Offer> offers = new ArrayList<>();
    /** Loyalty club offer for this product, or null. */
    @SerializedName("offer_crm")
    public OfferCRM offerCRM;
    @SerializedName("promotion_id")
    public Integer promotionId;
    /** e.g. "buying_x_product_take_y_product_per_z_price". */
    @SerializedName("promotion_kind")
    public String promotionKind;
    /** The promotion's full text, shown in the detail screen's information tab. */
    @SerializedName("promotion_full_description")
    public String promotionFullDescription;
    /** Extra description of the product, shown in the detail screen's information tab. */
    @SerializedName("additional_info")
    public String additionalInfo;
    @SerializedName("promotion_labels")
    public List<String> promotionLabels = new ArrayList<>();
    @SerializedName("promotion_table")
    public List<PromotionTableEntry> promotionTable = new ArrayList<>();
    @SerializedName("kind_for_promotion_calculation")
    public KindForPromotionCalculation kindForPromotionCalculation;
    /** Units in a wholesale box; null or 1 when not sold by the box. */
    @SerializedName("wholesale_pack_amount")
    public Integer wholesalePackAmount;
    @SerializedName("wholesale_pack_price")
    public double wholesalePackPrice;
    /** Question asked when the product is added (e.g. the cut of a meat), or null. */
    @SerializedName("preferences_options")
    public PreferencesOptions preferencesOptions;

    public final int getId() {
        return this.id;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final double getPrice() {
        return this.price;
    }

    public final double getOriginalPrice() {
        return this.originalPrice;
    }

    public final double getKilogramPrice() {
        return this.kilogramPrice;
    }

    public final Double getAmountInKilo() {
        return this.amountInKilo;
    }

    public final Integer getSoldInKg() {
        return this.soldInKg;
    }

    public final int getStock() {
        return this.stock;
    }

    public final int getSectionId() {
        return this.sectionId;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final boolean getHasFreeDelivery() {
        return this.hasFreeDelivery;
    }

    public final boolean isHighlight() {
        return this.highlight;
    }

    public final boolean isPublicity() {
        return this.publicity;
    }

    public final List<Offer> getOffers() {
        return this.offers;
    }

    public final OfferCRM getOfferCRM() {
        return this.offerCRM;
    }

    public final Integer getPromotionId() {
        return this.promotionId;
    }

    public final String getPromotionKind() {
        return this.promotionKind;
    }

    public final String getPromotionFullDescription() {
        return this.promotionFullDescription;
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final List<String> getPromotionLabels() {
        return this.promotionLabels;
    }

    public final List<PromotionTableEntry> getPromotionTable() {
        return this.promotionTable;
    }

    public final KindForPromotionCalculation getKindForPromotionCalculation() {
        return this.kindForPromotionCalculation;
    }

    public final Integer getWholesalePackAmount() {
        return this.wholesalePackAmount;
    }

    public final double getWholesalePackPrice() {
        return this.wholesalePackPrice;
    }

    public final PreferencesOptions getPreferencesOptions() {
        return this.preferencesOptions;
    }

    /**
     * True when the product is in at least one offer.
     */
    public final boolean isOffer() {
        List<Offer> list = this.offers;
        return list != null && !list.isEmpty();
    }

    /**
     * The offer with the highest priority (the first one on a tie), or null without offers.
     */
    public final Offer getHighestPriorityOffer() {
        List<Offer> list = this.offers;
        if (list == null) {
            return null;
        }
        Offer best = null;
        for (Offer offer : list) {
            if (offer != null && (best == null || offer.getPriority() > best.getPriority())) {
                best = offer;
            }
        }
        return best;
    }

    /**
     * Units of this product in the cart (0 when absent). The cart keeps (product, units) per
     * product id.
     */
    public final int getAmountInCart() {
        Map<?, ?> items = CartManager.Companion.getInstance().items;
        if (items == null) {
            return 0;
        }
        Object entry = items.get(Integer.valueOf(this.id));
        if (entry instanceof Pair) {
            Object amount = ((Pair<?, ?>) entry).getSecond();
            if (amount instanceof Number) {
                return ((Number) amount).intValue();
            }
        }
        return 0;
    }

    /**
     * The amount in the cart as shown in the amount field: the units ("3"), or for weighed
     * products the total weight ("1,5kg").
     */
    public final String getAmountInCartText() {
        int amount = getAmountInCart();
        Double kilo = this.amountInKilo;
        if (kilo == null) {
            return String.valueOf(amount);
        }
        return formatWeight(amount * kilo);
    }

    /**
     * The weight of one unit, e.g. 0.5 gives "500g" and 1.5 gives "1,5kg". Empty for products
     * sold by the unit.
     */
    public final String getAmountInKiloString() {
        Double kilo = this.amountInKilo;
        return kilo == null ? "" : formatWeight(kilo);
    }

    /**
     * Price of the units in the cart: price × amount.
     */
    public final double getTotalInCart() {
        return this.price * getAmountInCart();
    }

    /**
     * The product as JSON (the same keys it is parsed from); Companion.parseProduct reads it back.
     */
    public final String toJson() {
        return new GsonBuilder().create().toJson(this);
    }

    private static String formatWeight(double kilograms) {
        DecimalFormat format = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(new Locale("pt", "BR")));
        if (kilograms > 0 && kilograms < 1) {
            return format.format(Math.round(kilograms * 1000)) + "g";
        }
        return format.format(kilograms) + "kg";
    }

    /** Same catalog entry: products are compared by their ids. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Product)) {
            return false;
        }
        Product that = (Product) other;
        return this.id == that.id && this.productId == that.productId;
    }

    @Override
    public int hashCode() {
        return this.id * 31 + this.productId;
    }

    @Override
    public String toString() {
        return "Product(id=" + this.id + ", productId=" + this.productId + ", description=" + this.description + ')';
    }

    /**
     * One step of a "buy x take y" promotion: from amount units on, each unit costs price.
     */
    public static class PromotionTableEntry implements Serializable {
        @SerializedName("amount")
        public int amount;
        @SerializedName("price")
        public double price;

        public final int getAmount() {
            return this.amount;
        }

        public final double getPrice() {
            return this.price;
        }
    }

    /**
     * A question with its options, asked when the product is added to the cart.
     */
    public static class PreferencesOptions implements Serializable {
        @SerializedName("question")
        public String question;
        @SerializedName("options")
        public List<String> options = new ArrayList<>();

        public final String getQuestion() {
            return this.question;
        }

        public final List<String> getOptions() {
            return this.options;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final Product parse(JSONObject json) {
            return json == null ? null : parseProduct(json.toString());
        }

        /**
         * Products of a JSON array, in order. A null array gives an empty list.
         */
        public final List<Product> parseList(JSONArray json) {
            if (json == null) {
                return new ArrayList<>();
            }
            List<Product> products = new GsonBuilder().create().fromJson(json.toString(), new TypeToken<ArrayList<Product>>() {
            }.getType());
            return products == null ? new ArrayList<>() : products;
        }

        /**
         * Reads a product from its JSON text (e.g. the text of a dragged product, see toJson).
         */
        public final Product parseProduct(String json) {
            return new GsonBuilder().create().fromJson(json, Product.class);
        }
    }
}
