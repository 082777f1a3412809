/*
 * Inflates the layout by hand, wraps its views in a ProductScreenBinding and fills name, address
 * and phone from the cached market. It then asks the server for that market's opening days and
 * payment types, each answer going to a callback holding this activity.
 */
package com.caltanor.core.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.Address;
import com.caltanor.core.model.Market;

import app.databinding.order.ProductScreenBinding;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.ui.callbacks.OperatingDaysCallback;
import app.ui.callbacks.PaymentTypesCallback;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The current market's details: name, address and phone, its opening hours day by day
 * (OperatingDaysCallback) and the payment types it accepts grouped by kind (PaymentTypesCallback).
 * The layout is ProductScreenBinding's class id 1; the views the screen does not have are null.
 */
public final class MarketInfoActivity extends AppCompatActivity {
    public ProductScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.market_info_title);
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.market_info_activity, null, false);
        TextView name = root.findViewById(R.id.marketNameTextView);
        TextView address = root.findViewById(R.id.marketAddressTextView);
        TextView phone = root.findViewById(R.id.marketPhoneTextView);
        TextView days = root.findViewById(R.id.operatingDaysTextView);
        RecyclerView paymentTypes = root.findViewById(R.id.paymentTypesRecyclerView);
        // Only the views this layout has are passed; every other slot of the binding is null.
        this.binding = new ProductScreenBinding(root, null, null, name, null, address, phone, null, null,
                null, days, paymentTypes, null, null, null, null, null, null, null);
        setContentView(root);
        paymentTypes.setLayoutManager(new LinearLayoutManager(this));

        Market market = BrandCache.getMarket();
        // With no cached market the id is null, the three text views keep their layout text, and
        // both requests are still made with a null id.
        String marketId = market == null ? null : market.getId();
        if (market != null) {
            name.setText(market.getName());
            Address marketAddress = market.getDrivethruAddress();
            // Shows the drive-thru address as its toString() formats it; with none the field is
            // empty.
            address.setText(marketAddress == null ? "" : marketAddress.toString());
            phone.setText(market.getPhoneNumber() == null ? "" : market.getPhoneNumber());
        }
        // Both requests start after the binding and the list's layout manager are set up.
        ApiClientHolder.getApi().loadMarketOpeningDays(marketId, new OperatingDaysCallback(this));
        ApiClientHolder.getApi().loadPaymentTypes(marketId, new PaymentTypesCallback(this));
    }
}
