package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import pricing.PriceFormatter;

/**
 * The market's invite-friends campaign: the customer's own code to share, the credit a friend
 * gets and how much of it one order may use.
 */
public class FriendCampaignInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    /** The customer's code; null before the customer is identified. */
    @SerializedName("friend_campaign_code")
    public String friendCampaignCode;
    @SerializedName("credit")
    public Double credit;
    @SerializedName("credit_limit_per_order")
    public Double creditLimitPerOrder;

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getFriendCampaignCode() {
        return this.friendCampaignCode;
    }

    public final Double getCredit() {
        return this.credit;
    }

    public final Double getCreditLimitPerOrder() {
        return this.creditLimitPerOrder;
    }

    /** The customer's credit as it is shown, e.g. "R$ 15,00". */
    public final String showCredit() {
        return PriceFormatter.format(this.credit);
    }
}
