package com.caltanor.core.activities;

import com.caltanor.core.model.FriendCampaignInfo;
import com.caltanor.core.singletons.CurrentOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The friend-campaign credit typed on the payment step: used up to the credit available and the
 * campaign's limit per order (a text that is no amount uses none), then the summary is refreshed.
 */
public final class OrderFinalizationActivity$FriendCreditEntered extends Lambda<Unit> implements Function1<String, Unit> {
    public final FriendCampaignInfo campaign;
    public final OrderFinalizationActivity activity;

    public OrderFinalizationActivity$FriendCreditEntered(FriendCampaignInfo campaign, OrderFinalizationActivity activity) {
        super(1);
        this.campaign = campaign;
        this.activity = activity;
    }

    @Override
    public Unit invoke(String text) {
        double credit;
        try {
            credit = Double.parseDouble(text.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            credit = 0.0;
        }
        credit = Math.max(0.0, Math.min(credit, Math.min(campaign.getCredit(), campaign.getCreditLimitPerOrder())));
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        order.setFriendCode(null);
        order.setFriendCampaignId(credit > 0.0 ? Integer.valueOf(campaign.getId()) : null);
        order.setFriendCampaignDiscount(credit);
        activity.refreshOrderSummary();
        return Unit.INSTANCE;
    }
}
