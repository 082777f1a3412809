package com.caltanor.core.orders.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caltanor.core.orders.model.Order;

import caltanor.fgl.com.cosmossupermercado.R;
import orderdetail.OrderDetailViewModel;
import orders.ui.OptionsMenuListener;
import pricing.PriceFormatter;

/**
 * One placed order, passed as the extra "order_description": its number, address, the parts of
 * its total and the total. The options button offers changing the delivery time or cancelling
 * (OptionsMenuListener kind 0).
 */
public final class OrderDetailActivity extends AppCompatActivity {
    public OrderDetailViewModel model;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.order_detail_activity);
        setTitle(R.string.order_detail_title);
        model = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        if (model.order == null) {
            Bundle extras = getIntent().getExtras();
            model.order = extras == null ? null : (Order) extras.get("order_description");
        }
        // Without an order there is nothing to show.
        if (model.order == null) {
            finish();
            return;
        }
        findViewById(R.id.orderDetailOptionsButton).setOnClickListener(this::showOptions);
        refreshOrder();
    }

    /**
     * Shows model.order again, for example after its delivery time changed.
     */
    public final void refreshOrder() {
        Order order = model.order;
        if (order == null) {
            return;
        }
        ((TextView) findViewById(R.id.orderDetailNumber)).setText(getString(R.string.order_detail_number, order.getNumber()));
        TextView address = findViewById(R.id.orderDetailAddress);
        address.setText(order.isDrivethru() ? getString(R.string.drivethru) : order.getAddress());
        ((TextView) findViewById(R.id.orderDetailValues)).setText(getString(R.string.order_detail_values,
                PriceFormatter.format(Double.valueOf(order.getDeliveryTax())),
                PriceFormatter.format(Double.valueOf(order.getServiceTax())),
                PriceFormatter.format(Double.valueOf(order.getTotalDiscounts()))));
        ((TextView) findViewById(R.id.orderDetailTotal)).setText(getString(R.string.order_detail_total,
                PriceFormatter.format(Double.valueOf(order.getTotalPrice()))));
    }

    public final void showOptions(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenu().add(R.string.order_detail_options);
        menu.setOnMenuItemClickListener(new OptionsMenuListener(this));
        menu.show();
    }
}
