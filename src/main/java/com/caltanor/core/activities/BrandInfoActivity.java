/*
 * Shows the brand's name and the current market's name from BrandCache at once. Its description
 * and photos are filled in later, once the server answers for the configured brand id. A failed
 * load shows the error in a toast that replaces any toast still showing. The market button opens
 * MarketMenuActivity.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.model.Market;
import com.caltanor.core.model.brand.Brand;

import app.analytics.ToastHolder;
import app.config.AppConfig;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import ui.adapter.ProductPagerAdapter;

/**
 * About the brand (the main menu's MARKET_INFO): its photos (ProductPagerAdapter photo mode, the
 * logo when it has none), name and description from the server, and a button to the current
 * market's menu.
 */
public final class BrandInfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.main_menu_market_info);
        setContentView(R.layout.brand_info_activity);
        // Brand and market may be missing from the cache, so both fall back to empty text instead
        // of failing.
        Brand brand = BrandCache.getBrand();
        ((TextView) findViewById(R.id.brandNameTextView)).setText(brand == null ? "" : brand.getName());
        Market market = BrandCache.getMarket();
        Button marketButton = findViewById(R.id.marketMenuButton);
        marketButton.setText(getString(R.string.brand_info_market_button, market == null ? "" : market.getName()));
        marketButton.setOnClickListener(view -> startActivity(new Intent(this, MarketMenuActivity.class)));
        // The callback receives (info, error). A null info means the load failed, and error
        // becomes the toast's text.
        ApiClientHolder.getApi().loadBrandInfo(AppConfig.Companion.getInstance().config.brandId, (info, error) -> {
            if (info == null) {
                // ToastHolder keeps one toast at a time, so the earlier one is cancelled before
                // the new one is stored and shown.
                Toast previous = ToastHolder.currentToast;
                if (previous != null) {
                    previous.cancel();
                }
                ToastHolder.currentToast = Toast.makeText(this, error, Toast.LENGTH_LONG);
                ToastHolder.currentToast.show();
                return Unit.INSTANCE;
            }
            ((TextView) findViewById(R.id.brandDescriptionTextView)).setText(info.getDescription());
            ((ViewPager2) findViewById(R.id.brandPhotosPager)).setAdapter(
                    new ProductPagerAdapter(info.getPhotos(), brand == null ? null : brand.getLogoUrl()));
            return Unit.INSTANCE;
        });
    }
}
