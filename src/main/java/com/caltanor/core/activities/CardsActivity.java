package com.caltanor.core.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.order.CardsScreenBinding;
import app.ui.ClickListener;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Saved cards. The add button opens the card form (ClickListener kind 1), whose result is saved
 * through CardPaymentClient and reported in a toast.
 */
public final class CardsActivity extends AppCompatActivity {
    public CardsScreenBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = CardsScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setTitle(R.string.cards_title);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.addCardButton.setOnClickListener(new ClickListener(this));
    }
}
