package com.caltanor.core.singletons;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.caltanor.core.model.CustomBag;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;

import app.recommendation.BrandCache;

import java.util.List;
import java.util.UUID;

/**
 * The order being built in this run: delivery method chosen on the address screen, then the
 * checkout choices (bag, missing-items option, coupon and friend campaign, payment) and, once the
 * order exists on the server, its id and number. Kept in memory only; one shared instance.
 */
public final class CurrentOrder {
    private static CurrentOrder sharedInstance;

    /** Server id of the order, 0 until it is created. */
    public int id;
    public String orderNumber;

    public DeliveryMethod deliveryMethod;

    public PaymentType paymentType;
    public PaymentTypeGroup paymentTypeGroup;
    /** Installments of a card payment; null until one is chosen. */
    public Integer numberOfParcels;
    /** Saved card picked for an online payment, with the CVV typed for it. */
    public PagarMeCard pagarMeCard;
    public String pagarMeCardCvv;
    /** New card typed on the card form (CardSubmitAction), with its billing address. */
    public com.caltanor.core.model.CardInfo cardInfo;
    /** Amount the customer pays in cash, to work out the change; 0 when no change is needed. */
    public double cash;
    /** Customer data typed for a PicPay payment. */
    public List<String> picPayUserInfo;
    public String antifraudSessionId;
    /**
     * Token identifying this checkout attempt, renewed each time the payment screen opens so a
     * retried order is not taken for the previous one.
     */
    public String appGeneratedToken = UUID.randomUUID().toString();

    public CustomBag customBag;
    public Integer missingItemsOptionId;
    public String missingItemsOption;

    public String couponCode;
    public String friendCode;
    public Integer friendCampaignId;
    public double friendCampaignDiscount;
    public double totalDiscounts;
    /** Total shown on the payment screen: cart, taxes and bags, less discounts. */
    public double totalPrice;

    /** The delivery slot chosen on the schedule step (ScheduleActivity); null before. */
    public com.caltanor.core.model.OperatingTime operatingTime;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Synchronized so only one instance is created.
         */
        public final synchronized CurrentOrder getInstance() {
            if (CurrentOrder.sharedInstance == null) {
                CurrentOrder.sharedInstance = new CurrentOrder();
            }
            return CurrentOrder.sharedInstance;
        }

        public final CurrentOrder get() {
            return getInstance();
        }

        public final CurrentOrder getCurrentOrder() {
            return getInstance();
        }
    }

    public CurrentOrder() {
    }

    public static final CurrentOrder getInstance() {
        return Companion.getInstance();
    }

    public static final CurrentOrder current() {
        return Companion.getInstance();
    }

    public static final CurrentOrder instance() {
        return Companion.getInstance();
    }

    public final int getId() {
        return this.id;
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final DeliveryMethod getDeliveryMethod() {
        return this.deliveryMethod;
    }

    public final void setDeliveryMethod(DeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public final PaymentType getPaymentType() {
        return this.paymentType;
    }

    public final void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public final PaymentTypeGroup getPaymentTypeGroup() {
        return this.paymentTypeGroup;
    }

    public final void setPaymentTypeGroup(PaymentTypeGroup paymentTypeGroup) {
        this.paymentTypeGroup = paymentTypeGroup;
    }

    public final Integer getNumberOfParcels() {
        return this.numberOfParcels;
    }

    public final void setNumberOfParcels(Integer numberOfParcels) {
        this.numberOfParcels = numberOfParcels;
    }

    public final PagarMeCard getPagarMeCard() {
        return this.pagarMeCard;
    }

    public final String getPagarMeCardCvv() {
        return this.pagarMeCardCvv;
    }

    public final com.caltanor.core.model.CardInfo getCardInfo() {
        return this.cardInfo;
    }

    public final void setCardInfo(com.caltanor.core.model.CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public final double getCash() {
        return this.cash;
    }

    public final List<String> getPicPayUserInfo() {
        return this.picPayUserInfo;
    }

    public final void setPicPayUserInfo(List<String> picPayUserInfo) {
        this.picPayUserInfo = picPayUserInfo;
    }

    public final void setAntifraudSessionId(String antifraudSessionId) {
        this.antifraudSessionId = antifraudSessionId;
    }

    public final void updateAppGeneratedToken() {
        this.appGeneratedToken = UUID.randomUUID().toString();
    }

    public final CustomBag getCustomBag() {
        return this.customBag;
    }

    public final void setCustomBag(CustomBag customBag) {
        this.customBag = customBag;
    }

    public final Integer getMissingItemsOptionId() {
        return this.missingItemsOptionId;
    }

    public final void setMissingItemsOptionId(Integer missingItemsOptionId) {
        this.missingItemsOptionId = missingItemsOptionId;
    }

    public final void setMissingItemsOption(String missingItemsOption) {
        this.missingItemsOption = missingItemsOption;
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final String getFriendCode() {
        return this.friendCode;
    }

    public final void setFriendCode(String friendCode) {
        this.friendCode = friendCode;
    }

    public final void setFriendCampaignId(Integer friendCampaignId) {
        this.friendCampaignId = friendCampaignId;
    }

    public final double getFriendCampaignDiscount() {
        return this.friendCampaignDiscount;
    }

    public final void setFriendCampaignDiscount(double friendCampaignDiscount) {
        this.friendCampaignDiscount = friendCampaignDiscount;
    }

    public final void setTotalDiscounts(double totalDiscounts) {
        this.totalDiscounts = totalDiscounts;
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Tax of the chosen delivery method (set when the user confirmed it); 0 without a method or
     * tax.
     */
    public final double getDeliveryTax() {
        DeliveryMethod method = this.deliveryMethod;
        Double tax = method != null ? method.getTax() : null;
        return tax != null ? tax.doubleValue() : 0.0d;
    }

    /**
     * Service tax of the current market; null when no market is chosen.
     */
    public final Double getServiceTax() {
        Market market = BrandCache.getMarket();
        if (market == null) {
            return null;
        }
        return Double.valueOf(market.getServiceTax());
    }

    /**
     * Delivery tax plus service tax, shown as one amount for markets that sum them.
     */
    public final double getServicePlusDeliveryTaxes() {
        Double serviceTax = getServiceTax();
        return getDeliveryTax() + (serviceTax != null ? serviceTax.doubleValue() : 0.0d);
    }

    /**
     * Name of the delivery tax line: a pickup (drive-thru) method has a pickup tax.
     */
    public final String getDeliveryTaxLabel() {
        DeliveryMethod method = this.deliveryMethod;
        return method != null && method.isDrivethru() ? "Taxa de retirada" : "Taxa de entrega";
    }
}
