package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.adapter.PaymentTypeItem;

/**
 * A way to pay: paid on delivery (cash, card machine, voucher) or online through a gateway
 * (company, e.g. "picpay", "stone_pix", "stone_credit"). kind is "credit", "debit" or a voucher
 * kind; online card types may be split in installments.
 */
public class PaymentType implements Serializable {
    public static final Companion Companion = new Companion();

    @SerializedName("id")
    public int id;
    @SerializedName("display_name")
    public String displayName;
    /** Shorter label for lists; the display name when absent. */
    @SerializedName("display_label_name")
    public String displayLabelName;
    @SerializedName("company")
    public String company;
    @SerializedName("kind")
    public String kind;
    @SerializedName("image")
    public String image;
    @SerializedName("max_order_value")
    public Double maxOrderValue;
    @SerializedName("online_payment")
    public boolean onlinePayment;
    @SerializedName("installment_list")
    public List<Installment> installmentList = new ArrayList<>();
    /** Categories this payment cannot pay for; finishing an order with one of them is refused. */
    @SerializedName("forbidden_categories")
    public List<ForbiddenCategory> forbiddenCategories = new ArrayList<>();

    public final List<ForbiddenCategory> getForbiddenCategories() {
        return this.forbiddenCategories;
    }

    public final int getId() {
        return this.id;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getDisplayLabelName() {
        String label = this.displayLabelName;
        return (label == null || label.trim().isEmpty()) ? this.displayName : label;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getImage() {
        return this.image;
    }

    public final Double getMaxOrderValue() {
        return this.maxOrderValue;
    }

    public final boolean isOnlinePayment() {
        return this.onlinePayment;
    }

    public final List<Installment> getInstallmentList() {
        return this.installmentList;
    }

    public final boolean hasInstallments() {
        List<Installment> list = this.installmentList;
        return list != null && !list.isEmpty();
    }

    @Override
    public String toString() {
        return this.displayName == null ? "" : this.displayName;
    }

    /**
     * Paying in numberOfParcels parcels, allowed from an order of minValue on.
     */
    public static class Installment implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("number_of_parcels")
        public int numberOfParcels;
        @SerializedName("min_value")
        public Double minValue;

        public final int getId() {
            return this.id;
        }

        public final int getNumberOfParcels() {
            return this.numberOfParcels;
        }

        public final Double getMinValue() {
            return this.minValue;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Rows for a payment type list grouped by section: a header row (title = "online" for
         * online payments, else the kind, e.g. "credit") followed by the types of that section.
         * Sections keep the order in which they first appear.
         */
        public final List<PaymentTypeItem> toPaymentTypeItems(List<PaymentType> paymentTypes) {
            Map<String, List<PaymentType>> sections = new LinkedHashMap<>();
            if (paymentTypes != null) {
                for (PaymentType type : paymentTypes) {
                    if (type == null) {
                        continue;
                    }
                    String section = type.isOnlinePayment() ? "online" : (type.getKind() == null ? "" : type.getKind());
                    List<PaymentType> list = sections.get(section);
                    if (list == null) {
                        list = new ArrayList<>();
                        sections.put(section, list);
                    }
                    list.add(type);
                }
            }
            List<PaymentTypeItem> items = new ArrayList<>();
            for (Map.Entry<String, List<PaymentType>> entry : sections.entrySet()) {
                items.add(new PaymentTypeItem(null, entry.getKey()));
                for (PaymentType type : entry.getValue()) {
                    items.add(new PaymentTypeItem(type, null));
                }
            }
            return items;
        }
    }
}
