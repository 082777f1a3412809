package com.caltanor.core.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Opened from the main menu's row of the same name. A plain screen until its own job (J40) fills
 * it.
 */
public final class BrandInfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.main_menu_market_info);
    }
}
