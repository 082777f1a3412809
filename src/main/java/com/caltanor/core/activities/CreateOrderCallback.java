/*
 * Runs as the callback of the market-settings request. On an error it goes straight to
 * PaymentFinalizeTask. Otherwise it stores the anti-fraud flag on the activity and builds the
 * order body from the CurrentOrder, ClientData, ClientAddresss and CartManager singletons, so
 * these must already hold the checkout choices. A second lambda handles the order API's reply: it
 * copies a placed order onto CurrentOrder and MerconnectPayClient's static fields, then hands
 * message, code and errors to PaymentFinalizeTask on the UI thread.
 */
package com.caltanor.core.activities;

import com.caltanor.core.model.Market;
import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import app.analytics.MerconnectPayClient;
import app.cart.CartManager;
import app.cart.ClientData;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.recommendation.TransactionViewEvent;
import app.ui.callbacks.PaymentFinalizeTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * With the market's checkout settings (whether a paid order goes through the anti-fraud analysis),
 * sends the order request: the customer, the address, the delivery method and slot, the payment,
 * the bag and missing-item choices, the coupon or friend credit and the cart. The placed order's id
 * and number go on the current order and on the gateway client (and, for a brand with the CRM module,
 * the transaction view event is sent); PaymentFinalizeTask then goes on by
 * the payment type, or shows why the order was refused (405 slot, 406 cart).
 */
public final class CreateOrderCallback extends Lambda<Unit> implements Function2<JSONObject, String, Unit> {
    /**
     * Gets the anti-fraud flag and runs each PaymentFinalizeTask on its UI thread.
     */
    public final OrderFinalizationActivity activity;
    /**
     * Passed to every PaymentFinalizeTask; its company also goes to MerconnectPayClient.
     */
    public final PaymentType paymentType;

    public CreateOrderCallback(OrderFinalizationActivity activity, PaymentType paymentType) {
        super(2);
        this.activity = activity;
        this.paymentType = paymentType;
    }

    @Override
    public Unit invoke(JSONObject settings, String error) {
        // A failed settings request sends no order; the task gets only the error text, with null
        // code and errors.
        if (error != null) {
            activity.runOnUiThread(new PaymentFinalizeTask(error, paymentType, activity, null, null));
            return Unit.INSTANCE;
        }
        // Missing settings or a missing key both count as false, since optBoolean defaults to
        // false.
        activity.useMarketFromApi = settings != null && settings.optBoolean("antifraud_analysis");
        Market market = BrandCache.getMarket();
        // Without a market or market id the order is still sent, under the id "0", and that same
        // value later goes to MerconnectPayClient.
        String marketId = market == null || market.getId() == null ? "0" : market.getId();
        // orderRequest() runs before createOrder is called, so a JSON failure throws out of invoke
        // and nothing is sent.
        ApiClientHolder.INSTANCE.getOrderApi().createOrder(marketId, orderRequest(), (order, code, errors, message) -> {
            // Only a placed order updates the shared state; a refused one goes straight to the
            // task below.
            if (order != null) {
                CurrentOrder current = CurrentOrder.Companion.getInstance();
                current.id = order.optInt("id");
                current.orderNumber = order.optString("number");
                // With no total_price in the reply the local total is kept, e.g. 123.4 stays
                // 123.4.
                current.setTotalPrice(order.optDouble("total_price", current.getTotalPrice()));
                MerconnectPayClient.orderId = current.id;
                MerconnectPayClient.orderNumber = current.orderNumber;
                // The amount is the double as Java prints it, e.g. 60.0 becomes "60.0".
                MerconnectPayClient.valueToAuthorize = String.valueOf(current.getTotalPrice());
                MerconnectPayClient.company = paymentType.getCompany();
                MerconnectPayClient.marketId = marketId;
                // The event is built for every placed order but sent only when the brand has the
                // CRM module.
                TransactionViewEvent event = new TransactionViewEvent(current.getTotalPrice(), current.orderNumber,
                        CartManager.Companion.getInstance().getProducts());
                if (BrandCache.hasModule(Module.CRM)) {
                    event.invoke();
                }
            }
            // Runs whether or not an order came back, so the task decides what to show from
            // message, code and errors.
            activity.runOnUiThread(new PaymentFinalizeTask(message, paymentType, activity, code, errors));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    /**
     * Reads the singletons' current values; a null value leaves its key out, since org.json's put
     * removes a mapping given null.
     */
    private static JSONObject orderRequest() {
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        ClientData client = ClientData.Companion.getInstance();
        ClientAddresss address = ClientAddresss.Companion.getInstance();
        try {
            JSONObject body = new JSONObject()
                    .put("app_generated_token", order.appGeneratedToken)
                    .put("name", client.name).put("cpf", client.cpf).put("email", client.email)
                    .put("phone", client.phoneNumber).put("second_phone", client.secondPhoneNumber)
                    .put("state_registration", client.stateRegistration).put("push_id", client.pushId)
                    .put("address", new JSONObject().put("cep", address.cep).put("street", address.street)
                            .put("number", address.number).put("complement", address.complement)
                            .put("reference", address.referenceSpot).put("neighborhood_id", address.neighborhoodId)
                            .put("city", address.city).put("state", address.state))
                    .put("delivery_method_id", order.getDeliveryMethod() == null ? null : order.getDeliveryMethod().getId())
                    .put("payment_type_id", order.getPaymentType() == null ? null : order.getPaymentType().getId())
                    .put("cash", order.getCash()).put("number_of_parcels", order.getNumberOfParcels())
                    .put("coupon_code", order.getCouponCode()).put("friend_code", order.getFriendCode())
                    .put("friend_campaign_id", order.friendCampaignId)
                    .put("friend_campaign_discount", order.getFriendCampaignDiscount())
                    .put("custom_bag_id", order.getCustomBag() == null ? null : order.getCustomBag().getId())
                    .put("missing_items_option_id", order.getMissingItemsOptionId())
                    .put("antifraud_session_id", order.antifraudSessionId);
            // The slot goes in only when one is chosen, with its start and end as getTime()
            // values.
            OperatingTime slot = order.operatingTime;
            if (slot != null) {
                body.put("operating_time", new JSONObject().put("id", slot.getId())
                        .put("start_time", slot.getStartTime() == null ? null : slot.getStartTime().getTime())
                        .put("end_time", slot.getEndTime() == null ? null : slot.getEndTime().getTime()));
            }
            JSONArray items = new JSONArray();
            for (Map<String, Object> item : CartManager.Companion.getInstance().getCartItems()) {
                items.put(new JSONObject(item));
            }
            return body.put("items", items);
        } catch (Exception e) {
            // Failures, including org.json's checked JSONException, are rethrown unchecked because
            // invoke cannot declare checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
