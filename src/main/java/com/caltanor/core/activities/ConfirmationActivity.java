package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.singletons.CurrentOrder;

import app.analytics.AnalyticsTracker;
import app.cart.CartManager;
import app.config.AppContext;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The order placed: its number, and the analysis text when the payment is being analysed
 * ("UNDER_ANTIFRAUD_ANALISIS", the market's order_in_analysis text). The order is kept as the
 * last one (LAST_ORDER_ID_V2 / LAST_ORDER_NUMBER_V2, read by the home's order panel) and the cart
 * is emptied; the button goes back to the products with a new task.
 */
public final class ConfirmationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_activity);
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        String number = order.getOrderNumber();
        ((TextView) findViewById(R.id.confirmationOrderNumberTextView)).setText(getString(R.string.order_number, number));
        String analysis = getIntent().getStringExtra("UNDER_ANTIFRAUD_ANALISIS");
        TextView analysisView = findViewById(R.id.confirmationAnalysisTextView);
        if (analysis != null && analysis.length() > 0) {
            analysisView.setText(analysis);
        } else {
            analysisView.setVisibility(View.GONE);
        }
        AppContext.getPreferences().put("LAST_ORDER_ID_V2", Integer.valueOf(order.getId()));
        if (number != null && number.matches("\\d+")) {
            AppContext.getPreferences().put("LAST_ORDER_NUMBER_V2", Integer.valueOf(number));
        }
        CartManager.Companion.getCart().clear();
        findViewById(R.id.confirmationBackButton).setOnClickListener(view -> {
            Intent intent = new Intent(this, ProductsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackScreen("tela_confirmacao", this);
    }
}
