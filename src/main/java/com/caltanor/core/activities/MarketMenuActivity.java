package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.model.Market;

import app.config.AppContext;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.ui.callbacks.FriendCampaignCallback;
import app.ui.callbacks.ShowProgressFetchAction;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The current market's menu: its information (MarketInfoActivity) and its invite-friends campaign,
 * asked of the server for the identified customer; FriendCampaignCallback opens the campaign when
 * the customer has a code, else says there are no promotions.
 */
public final class MarketMenuActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.market_menu_title);
        setContentView(R.layout.market_menu_activity);
        findViewById(R.id.marketInfoButton).setOnClickListener(view ->
                startActivity(new Intent(this, MarketInfoActivity.class)));
        findViewById(R.id.friendCampaignButton).setOnClickListener(view -> loadFriendCampaign());
        // The last placed order waits for the customer's review: the stars given open the store's
        // questions about it (ShowProgressFetchAction → ReviewDialog).
        int lastOrderId = AppContext.getPreferences().getInt("LAST_ORDER_ID_V2");
        if (lastOrderId > 0) {
            findViewById(R.id.pendingReviewContainer).setVisibility(android.view.View.VISIBLE);
            ((per.wsj.library.AndRatingBar) findViewById(R.id.pendingReviewRatingBar)).setOnRatingChangeListener((bar, rating, fromUser) -> {
                if (rating > 0) {
                    new ShowProgressFetchAction(this, String.valueOf(lastOrderId), Math.round(rating), 0).invoke();
                }
            });
        }
    }

    public final void loadFriendCampaign() {
        Market market = BrandCache.getMarket();
        ApiClientHolder.getApi().fetchFriendCampaign(market == null ? null : market.getId(),
                AppContext.getPreferences().getString("TELEFONE1"), new FriendCampaignCallback(this));
    }
}
