package com.caltanor.core.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.caltanor.core.products.model.Product;

import app.listeners.MultiActionClickListener;
import caltanor.fgl.com.cosmossupermercado.R;
import pricing.PriceFormatter;

/**
 * One club offer, passed as the Product extra "CHOSEN_OFFER": image, description and price. The
 * button opens the product screen for it (MultiActionClickListener type 3).
 */
public final class ClubOffersDetailActivity extends AppCompatActivity {
    public Product product;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.club_offer_detail_activity);
        setTitle(R.string.club_offer_title);
        Bundle extras = getIntent().getExtras();
        product = extras == null ? null : (Product) extras.get("CHOSEN_OFFER");
        // Without an offer there is nothing to show.
        if (product == null) {
            finish();
            return;
        }
        ImageView image = findViewById(R.id.offerDetailImage);
        String imageUrl = product.getImageUrl();
        Glide.with(this).load(imageUrl != null ? imageUrl : "").into(image);
        ((TextView) findViewById(R.id.offerDetailDescription)).setText(product.getDescription());
        ((TextView) findViewById(R.id.offerDetailPrice)).setText(PriceFormatter.format(Double.valueOf(product.getPrice())));
        findViewById(R.id.offerDetailButton).setOnClickListener(new MultiActionClickListener(this, product));
    }
}
