package com.caltanor.core.orders.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The customer's orders, opened from the main menu's ORDERS row once the phone is identified. A
 * plain screen until the orders list job (J23) fills it.
 */
public final class OrdersActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.main_menu_orders);
    }
}
