package com.caltanor.core.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Shown, in a task of its own, when the shop's API answers 503: the app is under maintenance.
 */
public final class MaintenanceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance_activity);
    }
}
