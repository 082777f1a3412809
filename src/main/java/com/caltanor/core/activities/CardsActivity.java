package com.caltanor.core.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltanor.core.model.UserProfile;

import app.config.AppConfig;
import app.databinding.order.CardsScreenBinding;
import app.network.ApiClientHolder;
import app.ui.ClickListener;
import app.ui.callbacks.CardsListLambda;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Saved cards of the customer in the current market, listed by CardsListLambda (ContentAdapter card
 * rows). The add button opens the card form (ClickListener kind 1), whose result is saved through
 * CardPaymentClient and reported in a toast (CardSubmitCallback, CardSaveToastLambda).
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
        Integer userId = UserProfile.Companion.getInstance().getId();
        ApiClientHolder.instance.getClient().getCards(userId != null ? userId.intValue() : 0,
                AppConfig.instance.get().config.marketId, new CardsListLambda(this));
    }
}
