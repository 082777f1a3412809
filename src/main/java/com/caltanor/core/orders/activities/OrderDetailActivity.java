/*
 * Shows one placed order and lets the customer act on it. onCreate takes the order from the view
 * model, or on the first start from the intent extras, and draws its summary. It then starts three
 * independent order API requests, whose callbacks feed the view model's LiveData or the Pix panel.
 * The observers are attached before the requests, so each result reaches the screen whichever
 * request answers first.
 */
package com.caltanor.core.orders.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caltanor.core.model.OnlineBuy;
import com.caltanor.core.model.OrderShowResponse;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.orders.model.Order;
import com.uzairiqbal.circulartimerview.TimeFormatEnum;

import java.util.Collections;
import java.util.Date;

import api.OrderApi;
import app.config.AppContext;
import app.databinding.order.TimerScreenBinding;
import app.listeners.MultiActionClickListener;
import app.network.ApiClientHolder;
import app.util.text.HttpRequestBuilder;
import caltanor.fgl.com.cosmossupermercado.R;
import orderdetail.OrderDetailViewModel;
import orders.ui.CaptureUpCallback;
import orders.ui.OptionsMenuListener;
import orders.ui.PaymentTimerCallback;
import orders.ui.PixPaymentClickListener;
import pricing.PriceFormatter;

/**
 * One placed order, passed as the extra "order_description": its number, address, the parts of
 * its total and the total, then its items (CaptureUpCallback kind 1), a pending capture-up offer
 * (kind 0) and, for an unpaid Pix, the payment panel with its countdown (PaymentTimerCallback).
 * The options button offers changing the delivery time or cancelling (OptionsMenuListener kind 0).
 */
public final class OrderDetailActivity extends AppCompatActivity {
    /**
     * The order and the loaded data are kept in a ViewModel so they outlive a recreation of the
     * activity.
     */
    public OrderDetailViewModel model;
    public TimerScreenBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = TimerScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        setTitle(R.string.order_detail_title);
        model = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        // The extras are read only when the view model has no order yet; after a rotation the
        // retained order is reused.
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
        model.getCaptureUp().observe(this, new CaptureUpCallback(this, 0));
        model.items.observe(this, new CaptureUpCallback(this, 1));
        int orderId = model.order.getId();
        OrderApi api = ApiClientHolder.instance.getOrderApi();
        // Orders are looked up with the stored TELEFONE1 phone, in the form
        // HttpRequestBuilder.formatPhone gives.
        String phone = HttpRequestBuilder.formatPhone(AppContext.getPreferences().getString("TELEFONE1"));
        api.loadOrder(orderId, phone, (order, error) -> {
            // A failed load still sets an empty list, so the items observer runs and draws an
            // empty list instead of leaving the view untouched.
            model.items.setValue(order != null ? order.getItems() : Collections.emptyList());
            return null;
        });
        api.fetchCaptureUp(orderId, (captureUp, error) -> {
            model.getCaptureUp().setValue(captureUp);
            return null;
        });
        api.showOrder(orderId, (response, error) -> {
            // Without a response, nothing about payment is shown.
            if (response != null) {
                showPendingPayment(response);
            }
            return null;
        });
    }

    /**
     * An online Pix payment still waiting: the panel with the countdown to its expiry, the code to
     * copy and the Pix sheet. Once the time is over PaymentTimerCallback shows "not concluded".
     */
    public final void showPendingPayment(OrderShowResponse response) {
        PaymentType paymentType = response.getPaymentType();
        OnlineBuy onlineBuy = response.getOnlineBuy();
        // The panel appears only for a stone_pix payment whose order status is waiting and which
        // has online buy data; any other order keeps the panel hidden.
        if (paymentType == null || !"stone_pix".equals(paymentType.getCompany())
                || !"waiting".equals(response.getStatus()) || onlineBuy == null) {
            return;
        }
        binding.pixContainer.setVisibility(View.VISIBLE);
        Integer expiresIn = onlineBuy.getExpiresIn();
        Date expiresAt = onlineBuy.getExpiresAt();
        // This is the time left until expiry in milliseconds, and a missing expiry counts as 0.
        // For example, expiresAt 90 s from now gives left 90000, and the timer is set to 90
        // seconds.
        long left = expiresAt != null ? expiresAt.getTime() - new Date().getTime() : 0L;
        PaymentTimerCallback timerCallback = new PaymentTimerCallback(this);
        // If the payment has already expired or has no expiry, the panel stays visible and the
        // callback's finish handling runs at once, without starting the timer.
        if (left <= 0) {
            timerCallback.onFinish();
            return;
        }
        binding.timer.setStrokeWidthDimension(5.0f);
        binding.timer.setCircularTimerListener(timerCallback, left / 1000, TimeFormatEnum.SECONDS, 1L);
        binding.timer.startTimer();
        binding.timerText.setText(Html.fromHtml(getString(R.string.payment_timer_normal,
                "<b>Tempo para o pagamento:</b><br/>", "<b>" + timerCallback.formatTime(left) + "</b>")));
        // A missing QR code becomes the empty string, so the text, the copy listener and the Pix
        // sheet all get a non-null code.
        String code = onlineBuy.getPixQrCode() != null ? onlineBuy.getPixQrCode() : "";
        ((TextView) findViewById(R.id.pixCodeText)).setText(code);
        binding.copyCodeContainer.setOnClickListener(new MultiActionClickListener(this, code));
        findViewById(R.id.showPixButton).setOnClickListener(new PixPaymentClickListener(expiresAt, code, expiresIn, model.order, this));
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
        // Drive-thru orders show a fixed label instead of an address.
        address.setText(order.isDrivethru() ? getString(R.string.drivethru) : order.getAddress());
        ((TextView) findViewById(R.id.orderDetailValues)).setText(getString(R.string.order_detail_values,
                PriceFormatter.format(Double.valueOf(order.getDeliveryTax())),
                PriceFormatter.format(Double.valueOf(order.getServiceTax())),
                PriceFormatter.format(Double.valueOf(order.getTotalDiscounts()))));
        ((TextView) findViewById(R.id.orderDetailTotal)).setText(getString(R.string.order_detail_total,
                PriceFormatter.format(Double.valueOf(order.getTotalPrice()))));
    }

    /**
     * Builds a one-entry popup anchored to the given view; OptionsMenuListener handles the choice.
     */
    public final void showOptions(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenu().add(R.string.order_detail_options);
        menu.setOnMenuItemClickListener(new OptionsMenuListener(this));
        menu.show();
    }
}
