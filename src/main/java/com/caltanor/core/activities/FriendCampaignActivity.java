package com.caltanor.core.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.model.FriendCampaignInfo;
import com.caltanor.core.model.Market;

import app.config.AppContext;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import pricing.PriceFormatter;

/**
 * Invite friends: the campaign's title, the customer's code to share and its rules (the credit a
 * friend gets and the most one order may use). FriendCampaignCallback opens it once the campaign
 * has a code; the screen reads the same campaign from the server.
 */
public final class FriendCampaignActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.friend_campaign_title);
        setContentView(R.layout.friend_campaign_activity);
        Market market = BrandCache.getMarket();
        ApiClientHolder.getApi().fetchFriendCampaign(market == null ? null : market.getId(),
                AppContext.getPreferences().getString("TELEFONE1"), (campaign, error) -> {
                    if (campaign != null) {
                        showCampaign(campaign);
                    }
                    return Unit.INSTANCE;
                });
    }

    public final void showCampaign(FriendCampaignInfo campaign) {
        ((TextView) findViewById(R.id.campaignTitleTextView)).setText(campaign.getTitle());
        ((TextView) findViewById(R.id.campaignCodeTextView)).setText(campaign.getFriendCampaignCode());
        StringBuilder rules = new StringBuilder();
        if (campaign.getCredit() != null && campaign.getCredit() > 0.0d) {
            rules.append(getString(R.string.friend_campaign_credit, campaign.showCredit()));
        }
        if (campaign.getCreditLimitPerOrder() != null) {
            if (rules.length() > 0) {
                rules.append('\n');
            }
            rules.append(getString(R.string.friend_campaign_limit, PriceFormatter.formatPrice(campaign.getCreditLimitPerOrder())));
        }
        ((TextView) findViewById(R.id.campaignRulesTextView)).setText(rules.toString());
    }
}
