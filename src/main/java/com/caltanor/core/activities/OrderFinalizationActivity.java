/*
 * Drives the checkout screen, where the shopper picks a payment method, applies a coupon or
 * referral credit, sees the order total and places the order. The state of the order lives in the
 * CurrentOrder, CartManager and ClientData singletons, and the current market is read from
 * BrandCache or from preferences. Every method here reads and writes these singletons. On the
 * first resume the screen asks the OrderApi for payment types, coupons and referral campaign data,
 * and every later change re-validates the coupon and redraws the summary through
 * refreshOrderSummary. finishOrder checks the chosen method against the cart, verifies the profile
 * and then requests checkout settings. authorizeCardPayment charges either a newly typed card or a
 * saved PagarMeCard and then hands off to goToConfirmation, with a device-behaviour session from
 * onCreate giving the ids used for the anti-fraud check.
 */
package com.caltanor.core.activities;

import androidx.viewbinding.ViewBindings;
import api.OrderApi;
import app.databinding.order.CountdownFrameBinding;
import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import com.google.gson.GsonBuilder;
import graphics.DrawableTintHelper;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pricing.PriceFormatter;

import app.util.text.HttpRequestBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caltanor.core.model.CardInfo;
import com.caltanor.core.model.Coupon;
import com.caltanor.core.model.CustomBag;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Discount;
import com.caltanor.core.model.DiscountManager;
import com.caltanor.core.model.ForbiddenCategory;
import com.caltanor.core.model.FriendCampaignInfo;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;
import com.caltanor.core.views.SpinnerView;



import sale.clear.behavior.android.Behavior;


import app.cart.CartManager;
import app.cart.ClientData;



import app.recommendation.BrandCache;
import app.recommendation.PaymentDialogClickListener;
import app.ui.callbacks.DialogShowListener;
import app.recommendation.EditTextConfirmListener;
import app.recommendation.PreferenceStore;


import app.analytics.AnalyticsTracker;
import app.analytics.AntifraudPolling;
import app.analytics.AntifraudStatusCallback;
import app.analytics.CardPaymentCallback;
import app.analytics.MerconnectPayClient;
import app.analytics.SavedCardPaymentCallback;
import app.analytics.ToastHolder;

import app.checkout.LoadingDialog;
import app.checkout.PaymentTypeSheet;

import caltanor.fgl.com.cosmossupermercado.R;

import app.config.AppConfig;
import app.config.AppContext;


import app.ui.callbacks.ActivityNavigator;
import app.ui.callbacks.AlertDialogHelper;
import app.ui.callbacks.AntifraudAnalysisHandler;
import app.ui.callbacks.AntifraudStatusHandler;
import app.ui.callbacks.DeliveryMethodCallback;
import app.ui.callbacks.OrderFriendCampaignHandler;
import app.ui.callbacks.OrderItemsHandler;
import app.ui.callbacks.ProfileVerifiedCallback;



import app.auth.PhoneAuthActivity;



import app.databinding.order.OrderFinalizationBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most server replies are handled by callback classes that receive this activity and write its
 * public fields directly, so those fields form a contract with them. The local Lambda subclasses
 * below are Kotlin-style function objects: the number passed to super is their arity, and invoke
 * receives boxed arguments that are cast before use.
 */
public final class OrderFinalizationActivity extends PhoneAuthActivity {
    public static final int PRIMARY_INDEX_DEFAULT = 0;
    /**
     * Built by hand in onCreate from the inflated layout. Every method that touches the UI
     * dereferences it, so none of them may run before onCreate finishes.
     */
    public OrderFinalizationBinding binding;
    /**
     * The result of the last coupon validation that came back without an error.
     * refreshOrderSummary falls back to its total as the discount when no referral credit has been
     * used, and it takes the discount title from its first Discount.
     */
    public DiscountManager discountManager;
    /**
     * Set back to zero when a card authorization succeeds and when savePhoneNumber runs; no other
     * code in this class reads or writes it.
     */
    public int pendingPaymentAttempts;
    /**
     * Re-entry guard for finishOrder that stops a second tap from starting a second order while a
     * profile check or checkout request is still pending. The profile callback clears it only on
     * its failure branches.
     */
    public boolean isFinishingOrder;
    /**
     * Read by goToConfirmation to choose between requesting an anti-fraud analysis first and
     * opening the confirmation screen at once. No code in this class assigns it.
     */
    public boolean useMarketFromApi;
    /**
     * Created in onCreate only when the market has an anti-fraud app code, so it stays null for
     * markets without one. onResume and onStop skip their work in that case.
     */
    public Behavior antiFraudSession;
    /**
     * A random UUID created again on every resume while a behaviour session exists. finishOrder
     * copies the latest value into CurrentOrder, so the order carries the id of the most recent
     * collection.
     */
    public String antifraudSessionId;
    /**
     * Referral campaign data for the shopper. No code in this class assigns it. A null value hides
     * the credit panel and makes a referral discount store a null campaign id.
     */
    public FriendCampaignInfo friendCampaignInfo;
    /**
     * The payment groups offered for paying on delivery and for paying online. No code in this
     * class assigns these lists. onResume treats both being null as the sign that the first data
     * load has not happened yet.
     */
    public List<PaymentTypeGroup> deliveryPaymentTypeGroups;
    public List<PaymentTypeGroup> onlinePaymentTypeGroups;
    /**
     * The group and type chosen from the sheet for each side. Each side keeps its own choice, so
     * switching between the online and delivery checkboxes restores what was picked before on that
     * side.
     */
    public PaymentTypeGroup deliveryPaymentTypeGroup;
    public PaymentTypeGroup onlinePaymentTypeGroup;
    public PaymentType deliveryPaymentType;
    public PaymentType onlinePaymentType;
    public final int maxCouponsCount = 10;
    public final PreferenceStore preferences = AppContext.getPreferences();
    /**
     * Coupons the shopper can use, as filled from outside this class. refreshOrderSummary uses
     * only its size and whether it is empty to build the coupon hint line.
     */
    public final List<Coupon> availableCoupons = new ArrayList<>();

    public OrderFinalizationActivity() {
    }

    /**
     * Opens the confirmation screen. When useMarketFromApi is set, it first asks the server for an
     * anti-fraud analysis and hands the prepared intent to AntifraudAnalysisHandler instead of
     * starting the screen itself.
     */
    public static final void goToConfirmation(OrderFinalizationActivity activity) {
        Intent intent = new Intent(activity, ConfirmationActivity.class);
        if (activity.useMarketFromApi) {
            // Current market from the cache, loaded from preferences when missing
            Market market;
            if (BrandCache.currentMarket == null) {
                market = null;
                try {
                    PreferenceStore store = AppContext.getPreferences();
                    if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                        market = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                        BrandCache.currentMarket = market;
                    }
                } catch (Exception e2) {
                    // A stored market that fails to parse clears the cache and leaves the market
                    // null, so the next lookup tries to parse the stored value again. An empty
                    // stored string leaves both the cache and the market untouched.
                    BrandCache.currentMarket = null;
                }
            } else {
                market = BrandCache.currentMarket;
            }
            String marketId;
            // A missing market or market id becomes an empty id. The request is still sent and
            // does not abort.
            if (market == null || (marketId = market.getId()) == null) {
                marketId = "";
            }
            ApiClientHolder.INSTANCE.getOrderApi().getAntifraudAnalysis(marketId,
                    new AntifraudAnalysisHandler(activity, intent));
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Hides the countdown overlay (visibility GONE) that showCountdown made visible during
     * authorization. Every result branch calls it before showing a dialog or leaving the screen.
     */
    public static final void hideCountdown(OrderFinalizationActivity activity) {
        View countdownFrame = activity.binding.countdownFrame.countdownFrame;
        countdownFrame.setVisibility(8);
    }

    /**
     * Sends a card authorization. The company code of the selected type picks the path: anything
     * other than "stone_credit" or "stone_debit" charges the card typed into CurrentOrder's
     * CardInfo, while those two codes charge the saved PagarMeCard. The method returns without a
     * request or a countdown when the needed card data is missing.
     */
    public final void authorizeCardPayment() {
        PaymentType selectedPaymentType = getSelectedPaymentType();
        // A null selected type gives a null company, which equals neither code, so it falls
        // through to the typed-card branch and then depends on CardInfo being present.
        if (!Objects.equals(selectedPaymentType == null ? null : selectedPaymentType.getCompany(), "stone_credit")) {
            PaymentType selectedPaymentType2 = getSelectedPaymentType();
            if (!Objects.equals(selectedPaymentType2 == null ? null : selectedPaymentType2.getCompany(), "stone_debit")) {
                CardInfo cardInfo = CurrentOrder.Companion.getInstance().getCardInfo();
                // With no typed card there is nothing to charge. The method returns before the
                // countdown is shown, so the screen is left unchanged.
                if (cardInfo == null) {
                    return;
                }
                // Current market from the cache, loaded from preferences when missing
                Market market;
                if (BrandCache.currentMarket == null) {
                    market = null;
                    try {
                        PreferenceStore store = AppContext.getPreferences();
                        if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                            market = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                            BrandCache.currentMarket = market;
                        }
                    } catch (Exception e2) {
                        BrandCache.currentMarket = null;
                    }
                } else {
                    market = BrandCache.currentMarket;
                }
                // Anti-fraud status polling after approval happens only when the market has an
                // anti-fraud app code. A missing market counts as having none.
                final boolean skipAntifraud = (market == null ? null : market.getAntiFraudAppCode()) == null;
                // The countdown overlay stays visible until the result callback hides it on every
                // branch.
                showCountdown();
                // Receives (authorized, errorMessage) from CardPaymentCallback once the server
                // answers, and turns the answer into the next screen or a retry dialog.
                final class CardPaymentResult extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object o1, Object o2) {
                        boolean authorized = (Boolean) o1;
                        String error = (String) o2;
                        if (authorized) {
                            OrderFinalizationActivity activity = OrderFinalizationActivity.this;
                            // A successful charge resets the counter before any further anti-fraud
                            // step.
                            activity.pendingPaymentAttempts = 0;
                            // Both conditions must hold to poll: the market uses anti-fraud, and
                            // the company code does not contain "stone". In every other case the
                            // flow goes straight to confirmation.
                            if (!skipAntifraud) {
                                boolean isStone = false;
                                PaymentType payment = activity.getSelectedPaymentType();
                                if (payment != null) {
                                    String company = payment.getCompany();
                                    if (company != null && company.contains("stone")) {
                                        isStone = true;
                                    }
                                }
                                if (!isStone) {
                                    int orderId = CurrentOrder.Companion.getInstance().getId();
                                    AntifraudStatusHandler statusHandler = new AntifraudStatusHandler(activity, orderId);
                                    // The static attempt counter restarts at 1 before the first
                                    // status request, so each authorization begins a fresh polling
                                    // sequence read by AntifraudPolling.
                                    AntifraudPolling.attempts = 1;
                                    ApiClientHolder.INSTANCE.getOrderApi().getAntifraudStatus(orderId,
                                            new AntifraudStatusCallback(statusHandler, orderId));
                                } else {
                                    OrderFinalizationActivity.hideCountdown(OrderFinalizationActivity.this);
                                    OrderFinalizationActivity.goToConfirmation(OrderFinalizationActivity.this);
                                }
                            } else {
                                OrderFinalizationActivity.hideCountdown(OrderFinalizationActivity.this);
                                OrderFinalizationActivity.goToConfirmation(OrderFinalizationActivity.this);
                            }
                        } else {
                            OrderFinalizationActivity.hideCountdown(OrderFinalizationActivity.this);
                            Activity activity = OrderFinalizationActivity.this;
                            // The server's error is followed by a fixed note telling the shopper
                            // that a retry will not charge again if the payment had already gone
                            // through. A null error is concatenated as the text "null".
                            String message = error
                                    + "\n\nCaso o pagamento j\u00e1 tenha sido aprovado, a nova tentativa N\u00c3O ir\u00e1 gerar nova cobran\u00e7a ao tentar novamente";
                            RetryCardPaymentCallback positiveCallback = new RetryCardPaymentCallback(OrderFinalizationActivity.this);
                            CancelCardPaymentCallback negativeCallback = new CancelCardPaymentCallback(OrderFinalizationActivity.this);
                            // The dialog is skipped when the activity is finishing, because a
                            // dialog cannot be shown on a closing window. The error report below
                            // is still sent either way.
                            if (!activity.isFinishing()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                                builder.setTitle("Erro");
                                builder.setMessage(message);
                                // The numbers passed to PaymentDialogClickListener tell its two
                                // buttons apart; retry and cancel are wrapped in their own
                                // callback classes.
                                builder.setPositiveButton("Tentar novamente", new PaymentDialogClickListener(positiveCallback, 1));
                                builder.setNegativeButton("Voltar", new PaymentDialogClickListener(negativeCallback, 2));
                                builder.create().show();
                                try {
                                    DrawableTintHelper.announce(activity, message);
                                } catch (Exception e5) {
                                    e5.printStackTrace();
                                }
                            }
                            // Every failed authorization is reported against the current order id.
                            // A null error becomes an empty string.
                            ApiClientHolder.INSTANCE.getOrderApi().reportPaymentError(CurrentOrder.Companion.getInstance().getId(),
                                    error == null ? "" : error);
                        }
                        return Unit.INSTANCE;
                    }

                    public CardPaymentResult() {
                        super(2);
                    }
                }
                CardPaymentResult paymentResult = new CardPaymentResult();
                String clientName = ClientData.Companion.getInstance().name;
                // The client name from ClientData takes priority, and the name printed on the card
                // is the fallback when the client name is null.
                String holderName = clientName == null ? cardInfo.getCardHolderName() : clientName;
                Map<String, Object> payment = new LinkedHashMap<>();
                payment.put("client_name", holderName);
                payment.put("value_to_authorize", MerconnectPayClient.valueToAuthorize);
                payment.put("brand", cardInfo.getBrand());
                payment.put("order_number", MerconnectPayClient.orderNumber);
                payment.put("card_holder_birth_date", cardInfo.getCardHolderBirthDate());
                payment.put("card_holder_name", cardInfo.getCardHolderName());
                payment.put("card_number", cardInfo.getCardNumber());
                // Only the digits of the CPF are sent, so a formatted value such as 123.456.789-09
                // goes out as 12345678909.
                payment.put("card_holder_cpf", HttpRequestBuilder.onlyDigits(cardInfo.getCardHolderCpf()));
                String expirationDate = cardInfo.getMerconnectPayFormatterExpirationDate();
                // The expiration date and CVV are added only when present, so a null value leaves
                // its key out instead of sending null.
                if (expirationDate != null) {
                    payment.put("card_expiration_date", expirationDate);
                }
                String cvv = cardInfo.getCvv();
                if (cvv != null) {
                    payment.put("", cvv);
                }
                Map<String, Object> address = new LinkedHashMap<>();
                address.put("street", cardInfo.getStreet());
                address.put("number", cardInfo.getNumber());
                address.put("complement", cardInfo.getComplement());
                address.put("neighborhood", cardInfo.getNeighborhood());
                address.put("city", cardInfo.getCity());
                address.put("state", cardInfo.getState());
                address.put("", cardInfo.getCep());
                address.put("country", "Brasil");
                address.put("reference", cardInfo.getReference());
                Map<String, Object> parameters = new LinkedHashMap<>();
                parameters.put("order_id", MerconnectPayClient.orderId);
                parameters.put("test_mode", AppConfig.Companion.getInstance().config.testMode);
                parameters.put("company", MerconnectPayClient.company);
                parameters.put("market_id", MerconnectPayClient.marketId);
                // The card fields are passed through DrawableTintHelper.encodePaymentData and
                // nested under "payment". The billing address stays a plain nested map.
                parameters.put("payment", DrawableTintHelper.encodePaymentData(payment));
                parameters.put("address", address);
                // A typed card is flagged for inclusion in the fraud-screening list, while the
                // saved-card path below sends FALSE for the same flag.
                parameters.put("should_include_on_clearsale", Boolean.TRUE);
                String json = new JSONObject(parameters).toString();
                // The map is serialized to JSON, and CardPaymentCallback calls CardPaymentResult
                // once the authorization returns.
                MerconnectPayClient.authorizePayment(json, new CardPaymentCallback(paymentResult));
                return;
            }
        }
        // The saved-card path for the two stone codes. With no saved card on the order, nothing is
        // sent and no countdown appears.
        PagarMeCard pagarMeCard = CurrentOrder.Companion.getInstance().getPagarMeCard();
        if (pagarMeCard != null) {
            // Current market from the cache, loaded from preferences when missing
            Market market;
            if (BrandCache.currentMarket == null) {
                market = null;
                try {
                    PreferenceStore store = AppContext.getPreferences();
                    if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                        market = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                        BrandCache.currentMarket = market;
                    }
                } catch (Exception e2) {
                    BrandCache.currentMarket = null;
                }
            } else {
                market = BrandCache.currentMarket;
            }
            if (market != null) {
                market.getAntiFraudAppCode();
            }
            showCountdown();
            String pagarMeCardCvv = CurrentOrder.Companion.getInstance().getPagarMeCardCvv();
            // A missing saved-card CVV is sent as "0" rather than being left out.
            String cvvValue = pagarMeCardCvv == null ? "0" : pagarMeCardCvv;
            final class SavedCardPaymentResult extends Lambda implements Function2 {
                @Override
                public Object invoke(Object o, Object o1) {
                    boolean authorized = (Boolean) o;
                    String error = (String) o1;
                    // Unlike the typed-card path, approval goes straight to confirmation with no
                    // anti-fraud polling, and pendingPaymentAttempts is not reset.
                    if (authorized) {
                        OrderFinalizationActivity.hideCountdown(OrderFinalizationActivity.this);
                        OrderFinalizationActivity.goToConfirmation(OrderFinalizationActivity.this);
                    } else {
                        OrderFinalizationActivity.hideCountdown(OrderFinalizationActivity.this);
                        Activity activity = OrderFinalizationActivity.this;
                        String message = error
                                + "\n\nCaso o pagamento j\u00e1 tenha sido aprovado, a nova tentativa N\u00c3O ir\u00e1 gerar nova cobran\u00e7a ao tentar novamente";
                        RetrySavedCardPaymentCallback positiveCallback = new RetrySavedCardPaymentCallback(OrderFinalizationActivity.this);
                        CancelSavedCardPaymentCallback negativeCallback = new CancelSavedCardPaymentCallback(OrderFinalizationActivity.this);
                        if (!activity.isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                            builder.setTitle("Erro");
                            builder.setMessage(message);
                            builder.setPositiveButton("Tentar novamente", new PaymentDialogClickListener(positiveCallback, 1));
                            builder.setNegativeButton("Voltar", new PaymentDialogClickListener(negativeCallback, 2));
                            builder.create().show();
                            try {
                                DrawableTintHelper.announce(activity, message);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        ApiClientHolder.INSTANCE.getOrderApi().reportPaymentError(CurrentOrder.Companion.getInstance().getId(),
                                error == null ? "" : error);
                    }
                    return Unit.INSTANCE;
                }

                public SavedCardPaymentResult() {
                    super(2);
                }
            }
            SavedCardPaymentResult paymentResult = new SavedCardPaymentResult();
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("card_id", pagarMeCard.getId());
            card.put("", String.valueOf(cvvValue));
            String orderNumber = MerconnectPayClient.orderNumber;
            card.put("order_number", orderNumber);
            card.put("value_to_authorize", MerconnectPayClient.valueToAuthorize);
            // The card fields go through the same encodePaymentData step as the typed-card path.
            // The order number is sent both inside the encoded payment and at the top level.
            Map payment = DrawableTintHelper.encodePaymentData(card);
            Map<String, Object> parameters = new LinkedHashMap<>();
            parameters.put("order_id", MerconnectPayClient.orderId);
            parameters.put("order_number", orderNumber);
            parameters.put("test_mode", AppConfig.Companion.getInstance().config.testMode);
            parameters.put("company", MerconnectPayClient.company);
            parameters.put("market_id", MerconnectPayClient.marketId);
            parameters.put("payment", payment);
            parameters.put("should_include_on_clearsale", Boolean.FALSE);
            String json = new JSONObject(parameters).toString();
            MerconnectPayClient.authorizePayment(json, new SavedCardPaymentCallback(paymentResult));
        }
    }

    /**
     * Validates a coupon code on the server, or re-validates with a null code to recompute
     * discounts after the delivery fee or payment choice changes. Any previous coupon and referral
     * data on the order is cleared first, so a rejected code leaves the order with no discount at
     * all.
     */
    public final void applyCoupon(final String coupon) {
        CurrentOrder currentOrderInstance = CurrentOrder.Companion.getInstance();
        // These four fields are cleared before the request, so between the call and the reply the
        // order carries no coupon, referral code, campaign id or referral discount.
        currentOrderInstance.setCouponCode(null);
        CurrentOrder.Companion.getInstance().setFriendCampaignId(null);
        CurrentOrder.Companion.getInstance().setFriendCode(null);
        CurrentOrder.Companion.getInstance().setFriendCampaignDiscount(0.0);
        // The dialog is stored in the static holder so the result callback can find and dismiss
        // it. It is non-cancelable, so the shopper cannot interact until the server answers.
        LoadingDialog loadingDialog = new LoadingDialog(this, null, 2);
        ProgressDialogHolder.currentDialog = loadingDialog;
        loadingDialog.setCancelable(false);
        if (!isFinishing()) {
            LoadingDialog dlg = ProgressDialogHolder.currentDialog;
            if (dlg != null) {
                dlg.show();
            }
        }
        // Current market from the cache, loaded from preferences when missing
        Market currentMarket;
        if (BrandCache.currentMarket == null) {
            currentMarket = null;
            try {
                PreferenceStore store = AppContext.getPreferences();
                if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                    currentMarket = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                    BrandCache.currentMarket = currentMarket;
                }
            } catch (Exception e2) {
                BrandCache.currentMarket = null;
            }
        } else {
            currentMarket = BrandCache.currentMarket;
        }
        if (currentMarket != null) {
            ClientData instance = ClientData.Companion.getInstance();
            String marketId = currentMarket.getId();
            // A market with a null id is validated with id "0".
            String id = marketId == null ? "0" : marketId;
            DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
            boolean isDrivethru = deliveryMethod == null ? false : deliveryMethod.isDrivethru();
            String phoneNumber = instance.phoneNumber;
            // The phone is sent without its +55 country prefix, so +5511987654321 becomes
            // 11987654321. A null phone becomes an empty string.
            String phoneWithoutCountryCode = phoneNumber == null ? "" : phoneNumber.replace("+55", "");
            String cpf = instance.cpf;
            String cpfDigits = cpf == null ? "" : HttpRequestBuilder.onlyDigits(cpf);
            boolean shouldSumServiceWithDeliveryTax = currentMarket.getShouldSumServiceWithDeliveryTax();
            CurrentOrder order = CurrentOrder.Companion.getInstance();
            // Markets that merge service and delivery fees have the combined amount checked
            // against the coupon; the others send the delivery fee alone.
            double deliveryTax = shouldSumServiceWithDeliveryTax ? order.getServicePlusDeliveryTaxes() : order.getDeliveryTax();
            int neighborhoodId = ClientAddresss.Companion.getInstance().getNeighborhoodId();
            final class CouponValidationResult extends Lambda implements Function2 {
                @Override
                public Object invoke(Object o2, Object o3) {
                    DiscountManager manager = (DiscountManager) o2;
                    String error = (String) o3;
                    // The loading dialog is closed first, whatever the outcome.
                    Dialog dialog = ProgressDialogHolder.currentDialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog2 = ProgressDialogHolder.currentDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                    // A null error means success. The returned manager replaces the stored one,
                    // and its first discount decides whether the code is a referral code or an
                    // ordinary coupon.
                    if (error == null) {
                        OrderFinalizationActivity.this.discountManager = manager;
                        boolean isFriendDiscount = false;
                        if (manager != null) {
                            List<Discount> discounts = manager.getDiscounts();
                            if (discounts != null) {
                                // Only the first discount in the list is checked. An empty or null
                                // list counts as an ordinary coupon.
                                Discount discount = discounts.isEmpty() ? null : discounts.get(0);
                                if (discount != null && discount.isFriendDiscount()) {
                                    isFriendDiscount = true;
                                }
                            }
                        }
                        double totalDiscounts = 0.0;
                        if (isFriendDiscount) {
                            CurrentOrder.Companion.getInstance().setFriendCode(coupon);
                            FriendCampaignInfo info = OrderFinalizationActivity.this.friendCampaignInfo;
                            CurrentOrder.Companion.getInstance().setFriendCampaignId(info != null ? Integer.valueOf(info.getId()) : null);
                            DiscountManager manager1 = OrderFinalizationActivity.this.discountManager;
                            Double total;
                            double friendDiscount;
                            // For referral codes, the manager's total is stored as the referral
                            // discount, with 0.0 when the total is null. The campaign id comes
                            // from friendCampaignInfo.
                            if (manager1 != null && (total = manager1.getTotal()) != null) {
                                friendDiscount = total;
                            } else {
                                friendDiscount = 0.0;
                            }
                            CurrentOrder.Companion.getInstance().setFriendCampaignDiscount(friendDiscount);
                        } else {
                            CurrentOrder.Companion.getInstance().setCouponCode(coupon);
                        }
                        CurrentOrder order2 = CurrentOrder.Companion.getInstance();
                        DiscountManager manager1 = OrderFinalizationActivity.this.discountManager;
                        if (manager1 != null) {
                            Double total = manager1.getTotal();
                            if (total != null) {
                                totalDiscounts = total;
                            }
                        }
                        // Total discounts are set in both cases, and the summary is redrawn so
                        // that the new values reach the screen.
                        order2.setTotalDiscounts(totalDiscounts);
                        OrderFinalizationActivity.this.refreshOrderSummary();
                    } else {
                        Log.e("Discount Manager", error);
                        Context applicationContext = OrderFinalizationActivity.this.getApplicationContext();
                        Toast previousToast = ToastHolder.currentToast;
                        if (previousToast != null) {
                            previousToast.cancel();
                        }
                        ToastHolder.currentToast = null;
                        // Any toast still on screen is cancelled first so that error messages do
                        // not stack up. The new toast uses the long duration (1).
                        Toast toast = Toast.makeText(applicationContext, error, 1);
                        ToastHolder.currentToast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                    }
                    return Unit.INSTANCE;
                }

                public CouponValidationResult() {
                    super(2);
                }
            }
            ApiClientHolder.INSTANCE.getOrderApi().validateCoupon(id, phoneWithoutCountryCode, coupon, cpfDigits, neighborhoodId,
                    CartManager.Companion.getInstance().getCartTotal(), deliveryTax, isDrivethru, new CouponValidationResult());
        } else {
            // No market: no check is sent, so nothing would close the dialog.
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens a numeric input dialog for spending referral credit. It does nothing when no campaign
     * data has arrived, and FriendCreditEntered receives the entered value together with the
     * campaign.
     */
    public final void applyFriendCampaignCredit(View view) {
        FriendCampaignInfo friendCampaignInfo = this.friendCampaignInfo;
        if (friendCampaignInfo != null) {
            String title = getString(R.string.inserirCreditoCodigoAmigo, friendCampaignInfo.getTitle());
            String message = getString(R.string.friend_campaign_credits_description,
                    friendCampaignInfo.showCredit(), PriceFormatter.format(Double.valueOf(friendCampaignInfo.getCreditLimitPerOrder())));
            String confirm = getString(R.string.aplicar);
            FriendCampaignInfo friendCampaignInfo2 = this.friendCampaignInfo;
            // The field is prefilled with the per-order credit limit as Java prints a Double, so a
            // limit of 20 appears as "20.0".
            String creditLimit = String.valueOf(friendCampaignInfo2 == null ? null : Double.valueOf(friendCampaignInfo2.getCreditLimitPerOrder()));
            OrderFinalizationActivity$FriendCreditEntered callback = new OrderFinalizationActivity$FriendCreditEntered(friendCampaignInfo, this);
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_edit_number, null);
                builder.setView(dialogView);
                EditText editText = (EditText) dialogView.findViewById(R.id.editNumberView);
                if (creditLimit.length() > 0) {
                    editText.setText(creditLimit);
                }
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(confirm, new EditTextConfirmListener(editText, callback, 1));
                builder.setNegativeButton(R.string.cancelar, null);
                AlertDialog dialog = builder.create();
                // DialogShowListener receives this activity and the dialog, with the number
                // choosing its variant. The coupon dialog uses 0 and this one uses 1.
                dialog.setOnShowListener(new DialogShowListener(this, dialog, 1));
                dialog.show();
                try {
                    DrawableTintHelper.announce(this, message);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Recomputes the order total, stores it in CurrentOrder and redraws every summary line. It
     * does nothing when no market can be found, so the views keep their previous text.
     */
    public final void refreshOrderSummary() {
        // Current market from the cache, loaded from preferences when missing
        Market currentMarket;
        if (BrandCache.currentMarket == null) {
            currentMarket = null;
            try {
                PreferenceStore store = AppContext.getPreferences();
                if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                    currentMarket = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                    BrandCache.currentMarket = currentMarket;
                }
            } catch (Exception e2) {
                BrandCache.currentMarket = null;
            }
        } else {
            currentMarket = BrandCache.currentMarket;
        }
        // Leaving here also leaves CurrentOrder's total price unchanged, and finishOrder later
        // checks that value.
        if (currentMarket == null) {
            return;
        }
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        double deliveryTax = order.getDeliveryTax();
        Double serviceTax2 = order.getServiceTax();
        // A missing service fee counts as zero in the total.
        double serviceTax = serviceTax2 == null ? 0.0 : serviceTax2.doubleValue();
        double cartTotal = CartManager.Companion.getInstance().getCartTotal();
        double friendCampaignDiscount = order.getFriendCampaignDiscount();
        FriendCampaignInfo friendCampaignInfo = this.friendCampaignInfo;
        double credit = friendCampaignInfo == null ? 0.0 : friendCampaignInfo.getCredit();
        // Friend campaign credit already applied to the order
        double usedCredit = friendCampaignDiscount;
        // An applied referral credit takes priority as the discount. Only when none has been used
        // does the coupon total from the last validation count, and with no validation the
        // discount is zero.
        if (!(usedCredit > 0.0)) {
            DiscountManager discountManager = this.discountManager;
            if (discountManager != null) {
                Double total = discountManager.getTotal();
                friendCampaignDiscount = total != null ? total : 0.0;
            } else {
                friendCampaignDiscount = 0.0;
            }
        }
        CustomBag customBag = CurrentOrder.Companion.getInstance().getCustomBag();
        double customBagsValue = customBag == null ? 0.0 : customBag.getCustomBagsValue();
        CustomBag customBag1 = CurrentOrder.Companion.getInstance().getCustomBag();
        String customBagName;
        if (customBag1 == null || (customBagName = customBag1.getName()) == null) {
            customBagName = "";
        }
        // Example: service 2.00 + cart 100.00 + delivery 8.00 + bags 1.50 − discount 10.00 gives
        // 101.50. No lower bound is applied here, so a large discount can push the total below
        // zero, which finishOrder then rejects.
        double totalPrice = serviceTax + cartTotal + deliveryTax + customBagsValue - friendCampaignDiscount;
        CurrentOrder.Companion.getInstance().setTotalPrice(totalPrice);
        // The bag line is filled only when bags cost something. Once it has been hidden, nothing
        // here shows it again.
        if (customBagsValue > 0.0) {
            TextView textView = binding.customBagsValueTextView;
            StringBuilder builder = new StringBuilder().append(customBagName).append("");
            CustomBag customBag2 = CurrentOrder.Companion.getInstance().getCustomBag();
            builder.append(customBag2 == null ? (Object) null
                    : (Object) PriceFormatter.format(Double.valueOf(customBag2.getCustomBagsValue())));
            builder.append(' ');
            textView.setText(builder.toString());
        } else {
            binding.customBagsValueTextView.setVisibility(8);
        }
        TextView taxView;
        String taxText;
        // Three fee layouts are possible. Merged markets show one combined line. A drive-thru with
        // a zero delivery fee shows only the service fee. All other cases show the service fee and
        // the delivery fee separately.
        if (currentMarket.getShouldSumServiceWithDeliveryTax()) {
            binding.deliveryTaxTextView.setVisibility(8);
            taxView = binding.serviceTaxTextView;
            taxText = order.getDeliveryTaxLabel() + ": "
                    + PriceFormatter.format(Double.valueOf(order.getServicePlusDeliveryTaxes()));
        } else {
            DeliveryMethod deliveryMethod = order.getDeliveryMethod();
            // A drive-thru that does charge a delivery fee falls through to the two-line layout.
            if (deliveryMethod != null && deliveryMethod.isDrivethru() && order.getDeliveryTax() == 0.0) {
                binding.deliveryTaxTextView.setVisibility(8);
                taxView = binding.serviceTaxTextView;
                Double serviceTax3 = order.getServiceTax();
                taxText = getString(R.string.service_fee) + ": "
                        + (serviceTax3 == null ? (Object) null : (Object) PriceFormatter.format(serviceTax3));
            } else {
                TextView serviceTaxView = binding.serviceTaxTextView;
                Double serviceTax4 = order.getServiceTax();
                serviceTaxView.setText(getString(R.string.service_fee) + ": "
                        + (serviceTax4 == null ? (Object) null : (Object) PriceFormatter.format(serviceTax4)));
                taxView = binding.deliveryTaxTextView;
                taxText = order.getDeliveryTaxLabel() + ": "
                        + PriceFormatter.format(Double.valueOf(order.getDeliveryTax()));
            }
        }
        taxView.setText(taxText);
        binding.cartTotalTextView.setText("Valor do carrinho: " + PriceFormatter.format(Double.valueOf(cartTotal)));
        // A used credit with no referral code is shown as a credit deduction in place of the
        // discount line. A referral code applied through a coupon falls to the discount branch
        // instead.
        if (usedCredit > 0.0 && order.getFriendCode() == null) {
            binding.friendCampaignCreditTextView.setVisibility(0);
            binding.friendCampaignCreditTextView.setText("Cr\u00e9dito utilizado: - "
                    + PriceFormatter.format(Double.valueOf(friendCampaignDiscount)));
            binding.discountTextView.setVisibility(8);
        } else if (friendCampaignDiscount > 0.0) {
            binding.friendCampaignCreditTextView.setVisibility(8);
            binding.discountTextView.setVisibility(0);
            DiscountManager discountManager2 = this.discountManager;
            String discountTitle = "";
            if (discountManager2 != null) {
                List<Discount> discounts = discountManager2.getDiscounts();
                if (discounts != null) {
                    Discount discount = discounts.isEmpty() ? null : discounts.get(0);
                    if (discount != null) {
                        String title = discount.getTitle();
                        if (title != null) {
                            discountTitle = title;
                        }
                    }
                }
            }
            binding.discountTextView.setText(new StringBuilder().append(discountTitle).append("")
                    .append((Object) PriceFormatter.format(Double.valueOf(friendCampaignDiscount))).toString());
        } else {
            binding.discountTextView.setVisibility(8);
        }
        binding.orderTotalTextView.setText("Total: " + PriceFormatter.format(Double.valueOf(totalPrice)));
        String hint = "";
        TextView hintView;
        // There are three states for the coupon hint. With coupons available and none applied, the
        // count is shown, for example "3 cupom(s) disponível(eis)". With coupons available and one
        // applied, the applied code is shown in upper case. With no coupons, the add label is
        // shown with an empty hint.
        if (!this.availableCoupons.isEmpty() && CurrentOrder.Companion.getInstance().getCouponCode() == null) {
            binding.couponsDescriptionTextView.setText("Adicionar cupom");
            hintView = binding.couponsHintTextView;
            hint = this.availableCoupons.size() + " cupom(s) dispon\u00edvel(eis)";
        } else if (!this.availableCoupons.isEmpty()) {
            TextView descriptionView = binding.couponsDescriptionTextView;
            String couponCode = CurrentOrder.Companion.getInstance().getCouponCode();
            String code = couponCode == null ? null : couponCode.toUpperCase(Locale.ROOT);
            if (code == null) {
                String friendCode = CurrentOrder.Companion.getInstance().getFriendCode();
                code = friendCode == null ? null : friendCode.toUpperCase(Locale.ROOT);
            }
            descriptionView.setText(code);
            hintView = binding.couponsHintTextView;
            hint = "Toque para alterar";
        } else {
            binding.couponsDescriptionTextView.setText("Adicionar cupom");
            hintView = binding.couponsHintTextView;
        }
        hintView.setText(hint);
        // The referral panel is shown only when the shopper has a positive credit balance.
        if (credit > 0.0) {
            binding.friendCampaignLinearLayout.setVisibility(0);
            binding.friendCampaignCreditInfoTextView.setText(PriceFormatter.format(Double.valueOf(credit)) + " dispon\u00edvel");
        } else {
            binding.friendCampaignLinearLayout.setVisibility(8);
        }
        DeliveryMethod deliveryMethod2 = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        // Only drive-thru orders change this label, and nothing here sets it back if the delivery
        // method changes.
        if (deliveryMethod2 != null && deliveryMethod2.isDrivethru()) {
            binding.deliveryPaymentText.setText("Pagamento na retirada");
        }
    }

    /**
     * Places the order after three local checks: no cart category is forbidden for the chosen
     * payment type, the total is not negative, and no other finalization is running. The server
     * then confirms that the profile can order, and only after that is the checkout-settings
     * request sent.
     */
    public final void finishOrder(View view) {
        PaymentType selectedPaymentType = getSelectedPaymentType();
        Iterable<ForbiddenCategory> forbiddenCategories = selectedPaymentType == null ? null
                : selectedPaymentType.getForbiddenCategories();
        if (forbiddenCategories == null) {
            forbiddenCategories = Collections.emptyList();
        }
        List<Product> products = CartManager.Companion.getInstance().getProducts();
        // Products are mapped to their category ids, so a cart holding two products from category
        // 7 and one from category 3 gives [7, 7, 3].
        ArrayList<Integer> categoryIds = new ArrayList<>(products.size());
        for (Product product : products) {
            categoryIds.add(Integer.valueOf(product.getCategoryId()));
        }
        ArrayList<ForbiddenCategory> blockedCategories = new ArrayList<>();
        // Each forbidden category is kept once if any cart product uses it, so duplicate category
        // ids in the cart do not duplicate names in the message.
        for (ForbiddenCategory category : forbiddenCategories) {
            if (categoryIds.contains(category.getId())) {
                blockedCategories.add(category);
            }
        }
        // The dialog lists every blocked category name separated by commas, and the order is not
        // placed.
        if (!blockedCategories.isEmpty()) {
            StringBuilder builder = new StringBuilder("Voc\u00ea n\u00e3o pode pagar usando ");
            PaymentType selectedPaymentType2 = getSelectedPaymentType();
            String displayName;
            if (selectedPaymentType2 == null || (displayName = selectedPaymentType2.getDisplayName()) == null) {
                displayName = "";
            }
            builder.append(displayName).append(" para as seguintes categorias:");
            ArrayList<String> categoryNames = new ArrayList<>(blockedCategories.size());
            for (ForbiddenCategory category : blockedCategories) {
                categoryNames.add(category.getName());
            }
            String message = builder.append(TextUtils.join(", ", categoryNames)).append('.').toString();
            if (!isFinishing()) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                dialogBuilder.setTitle("Forma de pagamento inv\u00e1lida");
                dialogBuilder.setMessage(message);
                AlertDialogHelper.showWithOkButton(null, 3, dialogBuilder, R.string.ok);
                try {
                    DrawableTintHelper.announce(this, message);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // This second check replaces an early return, so everything below runs only when no
        // category was blocked.
        if (blockedCategories.isEmpty()) {
            // Current market from the cache, loaded from preferences when missing
            Market market;
            if (BrandCache.currentMarket == null) {
                market = null;
                try {
                    PreferenceStore store = AppContext.getPreferences();
                    if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                        market = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                        BrandCache.currentMarket = market;
                    }
                } catch (Exception e2) {
                    BrandCache.currentMarket = null;
                }
            } else {
                market = BrandCache.currentMarket;
            }
            // A negative total, which refreshOrderSummary can produce when discounts are larger
            // than the sum of charges, stops the order with a toast. The guard flag has not been
            // set yet, so the shopper can try again.
            if (CurrentOrder.Companion.getInstance().getTotalPrice() < 0.0) {
                Context applicationContext = getApplicationContext();
                Toast previousToast = ToastHolder.currentToast;
                if (previousToast != null) {
                    previousToast.cancel();
                }
                ToastHolder.currentToast = null;
                Toast toast = Toast.makeText(applicationContext, applicationContext.getString(R.string.pedidoNegativo), 1);
                ToastHolder.currentToast = toast;
                if (toast != null) {
                    toast.show();
                }
                return;
            }
            // The flag is set only after the local checks pass, so a rejected attempt never leaves
            // it stuck on.
            if (this.isFinishingOrder) {
                return;
            }
            this.isFinishingOrder = true;
            // The stored push id is copied into the client data and saved before the profile
            // check, so it is recorded even if the order does not go ahead.
            ClientData.Companion.getInstance().pushId = this.preferences.getString("PUSH_USER_ID_KEY");
            ClientData.Companion.getInstance().saveToPreferences();
            // The market read before the profile check supplies the id for the checkout request.
            // The callback reads the cache again only to get the market name for analytics.
            final Market currentMarket = market;
            final class ProfileCheckResult extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o3) {
                    boolean canOrder = (Boolean) o3;
                    // The server answer is boolean. False means the store cannot serve this
                    // shopper, and the shopper is told to phone the market.
                    if (canOrder) {
                        OrderFinalizationActivity activity = OrderFinalizationActivity.this;
                        PaymentType paymentType = activity.getSelectedPaymentType();
                        if (paymentType != null) {
                            CurrentOrder.Companion.getInstance().setPaymentType(paymentType);
                            // Payment types without installments always have the number of parcels
                            // forced to 1, whatever the shopper chose before.
                            if (!paymentType.hasInstallments()) {
                                CurrentOrder.Companion.getInstance().setNumberOfParcels(1);
                            }
                            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                            // The total comes from the last refreshOrderSummary call, and the same
                            // value goes to all three analytics events.
                            double totalPrice = CurrentOrder.Companion.getInstance().getTotalPrice();
                            // Current market from the cache, loaded from preferences when missing
                            Market cachedMarket;
                            if (BrandCache.currentMarket == null) {
                                cachedMarket = null;
                                try {
                                    PreferenceStore store = AppContext.getPreferences();
                                    if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                                        cachedMarket = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                                        BrandCache.currentMarket = cachedMarket;
                                    }
                                } catch (Exception e4) {
                                    BrandCache.currentMarket = null;
                                }
                            } else {
                                cachedMarket = BrandCache.currentMarket;
                            }
                            String marketName;
                            if (cachedMarket == null || (marketName = cachedMarket.getName()) == null) {
                                marketName = "";
                            }
                            // Three analytics payloads are built from the same cart: item ids with
                            // their quantities, parallel lists of prices and quantities, and a
                            // checkout summary. The currency entries are left blank in all of
                            // them.
                            Map<String, Object> facebookParams = new LinkedHashMap<>();
                            facebookParams.put("Mercado", marketName);
                            facebookParams.put("Plataforma", "android");
                            facebookParams.put("fb_num_items", CartManager.Companion.getInstance().getItemCount());
                            facebookParams.put("fb_currency", "");
                            Map<Integer, Pair<Product, Integer>> items = CartManager.Companion.getInstance().items;
                            ArrayList<Map<String, Object>> contents = new ArrayList<>(items.size());
                            for (Map.Entry<Integer, Pair<Product, Integer>> entry : items.entrySet()) {
                                Product product = entry.getValue().getFirst();
                                Map<String, Object> content = new LinkedHashMap<>();
                                content.put("", product.getId());
                                content.put("quantity", entry.getValue().getSecond());
                                contents.add(content);
                            }
                            facebookParams.put("fb_content", new JSONArray(contents).toString());
                            Map<String, Object> appsFlyerParams = new LinkedHashMap<>();
                            appsFlyerParams.put("Mercado", marketName);
                            appsFlyerParams.put("Plataforma", "android");
                            appsFlyerParams.put("af_currency", "");
                            appsFlyerParams.put("af_content_id", CartManager.Companion.getInstance().getContentIds());
                            Map<Integer, Pair<Product, Integer>> priceItems = CartManager.Companion.getInstance().items;
                            ArrayList<Double> prices = new ArrayList<>(priceItems.size());
                            for (Map.Entry<Integer, Pair<Product, Integer>> entry : priceItems.entrySet()) {
                                prices.add(Double.valueOf(entry.getValue().getFirst().getTotalInCart()));
                            }
                            appsFlyerParams.put("af_price", new JSONArray(prices).toString());
                            Map<Integer, Pair<Product, Integer>> quantityItems = CartManager.Companion.getInstance().items;
                            ArrayList<Integer> quantities = new ArrayList<>(quantityItems.size());
                            for (Map.Entry<Integer, Pair<Product, Integer>> entry : quantityItems.entrySet()) {
                                quantities.add(Integer.valueOf(entry.getValue().getSecond().intValue()));
                            }
                            appsFlyerParams.put("af_quantity", new JSONArray(quantities).toString());
                            Map<String, Object> checkoutParams = new LinkedHashMap<>();
                            checkoutParams.put("Mercado", marketName);
                            checkoutParams.put("Plataforma", "android");
                            checkoutParams.put("currency", "");
                            checkoutParams.put("items", CartManager.Companion.getInstance().getContentIds());
                            checkoutParams.put("price", Double.valueOf(totalPrice));
                            checkoutParams.put("quantity", CartManager.Companion.getInstance().getItemCount());
                            tracker.logFacebookEvent(activity, "fb_mobile_initiated_checkout", totalPrice, facebookParams);
                            tracker.logFirebaseEvent("begin_checkout", checkoutParams);
                            tracker.logAppsFlyerEvent(activity, "af_initiated_checkout", appsFlyerParams);
                            // A non-cancelable loading dialog is stored in the shared holder,
                            // where the checkout callbacks can later find and dismiss it.
                            LoadingDialog loadingDialog = new LoadingDialog(activity, null, 2);
                            ProgressDialogHolder.currentDialog = loadingDialog;
                            loadingDialog.setCancelable(false);
                            if (!activity.isFinishing()) {
                                LoadingDialog dlg = ProgressDialogHolder.currentDialog;
                                if (dlg != null) {
                                    dlg.show();
                                }
                            }
                            // The session id from the last resume is attached to the order just
                            // before checkout, linking the order to the latest device data
                            // collection.
                            CurrentOrder.Companion.getInstance().setAntifraudSessionId(activity.antifraudSessionId);
                            OrderApi orderApi = ApiClientHolder.INSTANCE.getOrderApi();
                            String marketId;
                            if (currentMarket == null || (marketId = currentMarket.getId()) == null) {
                                marketId = "";
                            }
                            // CreateOrderCallback continues the flow with the chosen payment type.
                            // isFinishingOrder stays set on this path.
                            orderApi.loadCheckoutSettings(marketId, new CreateOrderCallback(activity, paymentType));
                        } else {
                            Context applicationContext = activity.getApplicationContext();
                            Toast previousToast = ToastHolder.currentToast;
                            if (previousToast != null) {
                                previousToast.cancel();
                            }
                            ToastHolder.currentToast = null;
                            Toast toast = Toast.makeText(applicationContext, "Por favor, escolha uma forma de pagamento.", 1);
                            ToastHolder.currentToast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                            // With no payment type selected, the guard is cleared so the shopper
                            // can pick a type and tap again.
                            activity.isFinishingOrder = false;
                        }
                    } else {
                        // When the profile check refuses the order, the message includes the
                        // market phone number, and the guard is cleared after the dialog.
                        Activity activity = OrderFinalizationActivity.this;
                        // Current market from the cache, loaded from preferences when missing
                        Market cachedMarket;
                        if (BrandCache.currentMarket == null) {
                            cachedMarket = null;
                            try {
                                PreferenceStore store = AppContext.getPreferences();
                                if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                                    cachedMarket = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                                    BrandCache.currentMarket = cachedMarket;
                                }
                            } catch (Exception e4) {
                                BrandCache.currentMarket = null;
                            }
                        } else {
                            cachedMarket = BrandCache.currentMarket;
                        }
                        String message = new StringBuilder("Ol\u00e1, seu pedido n\u00e3o p\u00f4de ser atendido pela nossa loja. Ligue para ")
                                .append(cachedMarket == null ? (Object) null : (Object) cachedMarket.getPhoneNumber())
                                .append(" para mais informa\u00e7\u00f5es.").toString();
                        if (!activity.isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                            builder.setTitle("");
                            builder.setMessage(message);
                            AlertDialogHelper.showWithOkButton(null, 3, builder, R.string.ok);
                            try {
                                DrawableTintHelper.announce(activity, message);
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                        OrderFinalizationActivity.this.isFinishingOrder = false;
                    }
                    return Unit.INSTANCE;
                }

                public ProfileCheckResult() {
                    super(1);
                }
            }
            ProfileCheckResult profileCheckResult = new ProfileCheckResult();
            String telephone = UserProfile.Companion.getProfile().getTelephone();
            // The telephone is stripped to digits. The default-arguments helper fills in the
            // remaining parameters, with the mask 2 marking which one is left to its default.
            OrderApi.DefaultImpls.checkProfile$default(ApiClientHolder.INSTANCE.getOrderApi(), HttpRequestBuilder.onlyDigits(telephone), false,
                    new ProfileVerifiedCallback(profileCheckResult), 2, null);
        }
    }

    /**
     * Logs the payment-info analytics events, builds the view binding by hand, resets the payment
     * choice on the order and starts the device-behaviour session when the market uses anti-fraud.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        // Current market from the cache, loaded from preferences when missing
        Market market;
        if (BrandCache.currentMarket == null) {
            market = null;
            try {
                PreferenceStore store = AppContext.getPreferences();
                if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                    market = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                    BrandCache.currentMarket = market;
                }
            } catch (Exception e2) {
                BrandCache.currentMarket = null;
            }
        } else {
            market = BrandCache.currentMarket;
        }
        String marketName = "";
        if (market != null) {
            String name = market.getName();
            if (name != null) {
                marketName = name;
            }
        }
        Map<String, Object> registrationParams = new LinkedHashMap<>();
        registrationParams.put("Plataforma", "android");
        registrationParams.put("fb_success", Integer.valueOf(1));
        registrationParams.put("Mercado", marketName);
        Map<String, Object> paymentInfoParams = new LinkedHashMap<>();
        paymentInfoParams.put("Plataforma", "android");
        paymentInfoParams.put("Mercado", marketName);
        // These events fire on every creation of the screen, including re-creation after a
        // configuration change.
        tracker.logFirebaseEvent("add_payment_info", paymentInfoParams);
        tracker.logAppsFlyerEvent(this, "af_add_payment_info", paymentInfoParams);
        tracker.logFacebookEvent(this, "fb_mobile_complete_registration", null, registrationParams);
        // The layout is inflated without a parent, and each required child is looked up by id so
        // that a missing view is reported by name.
        View root = getLayoutInflater().inflate(R.layout.order_finalization_activity, null, false);
        // Id of the first required view missing from the layout
        int missingId;
        // Each lookup breaks out of the labelled block with the id of the missing view. The throw
        // after the block names that view, so the block completes normally only when every view
        // exists.
        bind: {
            SpinnerView activityIndicator = (SpinnerView) ViewBindings.findChildViewById(root, R.id.activityIndicator);
            if (activityIndicator == null) {
                missingId = R.id.activityIndicator;
                break bind;
            }
            TextView cartTotalTextView = (TextView) ViewBindings.findChildViewById(root, R.id.cartTotalTextView);
            if (cartTotalTextView == null) {
                missingId = R.id.cartTotalTextView;
                break bind;
            }
            Button confirmButtonOrder = (Button) ViewBindings.findChildViewById(root, R.id.confirmButtonOrder);
            if (confirmButtonOrder == null) {
                missingId = R.id.confirmButtonOrder;
                break bind;
            }
            View countdownFrameView = ViewBindings.findChildViewById(root, R.id.countdownFrame);
            if (countdownFrameView == null) {
                missingId = R.id.countdownFrame;
                break bind;
            }
            // The countdown frame's inner spinner is looked up inside the included frame and
            // throws at once when missing, instead of going through the shared error path.
            SpinnerView countdownIndicator = (SpinnerView) ViewBindings.findChildViewById(countdownFrameView, R.id.activityIndicator);
            if (countdownIndicator == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(countdownFrameView.getResources().getResourceName(R.id.activityIndicator)));
            }
            FrameLayout countdownLayout = (FrameLayout) countdownFrameView;
            CountdownFrameBinding countdownFrame = new CountdownFrameBinding(countdownLayout, countdownIndicator, countdownLayout);
            TextView couponsDescriptionTextView = (TextView) ViewBindings.findChildViewById(root, R.id.couponsDescriptionTextView);
            if (couponsDescriptionTextView == null) {
                missingId = R.id.couponsDescriptionTextView;
                break bind;
            }
            TextView couponsHintTextView = (TextView) ViewBindings.findChildViewById(root, R.id.couponsHintTextView);
            if (couponsHintTextView == null) {
                missingId = R.id.couponsHintTextView;
                break bind;
            }
            TextView customBagsValueTextView = (TextView) ViewBindings.findChildViewById(root, R.id.customBagsValueTextView);
            if (customBagsValueTextView == null) {
                missingId = R.id.customBagsValueTextView;
                break bind;
            }
            View deliveryMethodLine = ViewBindings.findChildViewById(root, R.id.deliveryMethodLine);
            if (deliveryMethodLine == null) {
                missingId = R.id.deliveryMethodLine;
                break bind;
            }
            CheckBox deliveryPaymentCheckbox = (CheckBox) ViewBindings.findChildViewById(root, R.id.deliveryPaymentCheckbox);
            if (deliveryPaymentCheckbox == null) {
                missingId = R.id.deliveryPaymentCheckbox;
                break bind;
            }
            ConstraintLayout deliveryPaymentConstraint = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.deliveryPaymentConstraint);
            if (deliveryPaymentConstraint == null) {
                missingId = R.id.deliveryPaymentConstraint;
                break bind;
            }
            TextView deliveryPaymentMethodDetailText = (TextView) ViewBindings.findChildViewById(root, R.id.deliveryPaymentMethodDetailText);
            if (deliveryPaymentMethodDetailText == null) {
                missingId = R.id.deliveryPaymentMethodDetailText;
                break bind;
            }
            ConstraintLayout deliveryPaymentMethodDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(root,
                    R.id.deliveryPaymentMethodDetailsContainer);
            if (deliveryPaymentMethodDetailsContainer == null) {
                missingId = R.id.deliveryPaymentMethodDetailsContainer;
                break bind;
            }
            ImageView deliveryPaymentMethodImage = (ImageView) ViewBindings.findChildViewById(root, R.id.deliveryPaymentMethodImage);
            if (deliveryPaymentMethodImage == null) {
                missingId = R.id.deliveryPaymentMethodImage;
                break bind;
            }
            TextView deliveryPaymentMethodTitle = (TextView) ViewBindings.findChildViewById(root, R.id.deliveryPaymentMethodTitle);
            if (deliveryPaymentMethodTitle == null) {
                missingId = R.id.deliveryPaymentMethodTitle;
                break bind;
            }
            TextView deliveryPaymentText = (TextView) ViewBindings.findChildViewById(root, R.id.deliveryPaymentText);
            if (deliveryPaymentText == null) {
                missingId = R.id.deliveryPaymentText;
                break bind;
            }
            ImageView deliveryPaymentTypeImage = (ImageView) ViewBindings.findChildViewById(root, R.id.deliveryPaymentTypeImage);
            if (deliveryPaymentTypeImage == null) {
                missingId = R.id.deliveryPaymentTypeImage;
                break bind;
            }
            TextView deliveryTaxTextView = (TextView) ViewBindings.findChildViewById(root, R.id.deliveryTaxTextView);
            if (deliveryTaxTextView == null) {
                missingId = R.id.deliveryTaxTextView;
                break bind;
            }
            TextView discountTextView = (TextView) ViewBindings.findChildViewById(root, R.id.discountTextView);
            if (discountTextView == null) {
                missingId = R.id.discountTextView;
                break bind;
            }
            TextView friendCampaignCreditInfoTextView = (TextView) ViewBindings.findChildViewById(root,
                    R.id.friendCampaignCreditInfoTextView);
            if (friendCampaignCreditInfoTextView == null) {
                missingId = R.id.friendCampaignCreditInfoTextView;
                break bind;
            }
            TextView friendCampaignCreditTextView = (TextView) ViewBindings.findChildViewById(root, R.id.friendCampaignCreditTextView);
            if (friendCampaignCreditTextView == null) {
                missingId = R.id.friendCampaignCreditTextView;
                break bind;
            }
            LinearLayout friendCampaignLinearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.friendCampaignLinearLayout);
            if (friendCampaignLinearLayout == null) {
                missingId = R.id.friendCampaignLinearLayout;
                break bind;
            }
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.linearLayout);
            if (linearLayout == null) {
                missingId = R.id.linearLayout;
                break bind;
            }
            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.linearLayout4);
            if (linearLayout4 == null) {
                missingId = R.id.linearLayout4;
                break bind;
            }
            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.linearLayout5);
            if (linearLayout5 == null) {
                missingId = R.id.linearLayout5;
                break bind;
            }
            View onlineMethodLine = ViewBindings.findChildViewById(root, R.id.onlineMethodLine);
            if (onlineMethodLine == null) {
                missingId = R.id.onlineMethodLine;
                break bind;
            }
            CheckBox onlinePaymentCheckbox = (CheckBox) ViewBindings.findChildViewById(root, R.id.onlinePaymentCheckbox);
            if (onlinePaymentCheckbox == null) {
                missingId = R.id.onlinePaymentCheckbox;
                break bind;
            }
            ConstraintLayout onlinePaymentConstraint = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.onlinePaymentConstraint);
            if (onlinePaymentConstraint == null) {
                missingId = R.id.onlinePaymentConstraint;
                break bind;
            }
            TextView onlinePaymentMethodDetailText = (TextView) ViewBindings.findChildViewById(root, R.id.onlinePaymentMethodDetailText);
            if (onlinePaymentMethodDetailText == null) {
                missingId = R.id.onlinePaymentMethodDetailText;
                break bind;
            }
            ConstraintLayout onlinePaymentMethodDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(root,
                    R.id.onlinePaymentMethodDetailsContainer);
            if (onlinePaymentMethodDetailsContainer == null) {
                missingId = R.id.onlinePaymentMethodDetailsContainer;
                break bind;
            }
            ImageView onlinePaymentMethodImage = (ImageView) ViewBindings.findChildViewById(root, R.id.onlinePaymentMethodImage);
            if (onlinePaymentMethodImage == null) {
                missingId = R.id.onlinePaymentMethodImage;
                break bind;
            }
            TextView onlinePaymentMethodTitle = (TextView) ViewBindings.findChildViewById(root, R.id.onlinePaymentMethodTitle);
            if (onlinePaymentMethodTitle == null) {
                missingId = R.id.onlinePaymentMethodTitle;
                break bind;
            }
            TextView onlinePaymentText = (TextView) ViewBindings.findChildViewById(root, R.id.onlinePaymentText);
            if (onlinePaymentText == null) {
                missingId = R.id.onlinePaymentText;
                break bind;
            }
            ImageView onlinePaymentTypeImage = (ImageView) ViewBindings.findChildViewById(root, R.id.onlinePaymentTypeImage);
            if (onlinePaymentTypeImage == null) {
                missingId = R.id.onlinePaymentTypeImage;
                break bind;
            }
            TextView orderTotalTextView = (TextView) ViewBindings.findChildViewById(root, R.id.orderTotalTextView);
            if (orderTotalTextView == null) {
                missingId = R.id.orderTotalTextView;
                break bind;
            }
            TextView serviceTaxTextView = (TextView) ViewBindings.findChildViewById(root, R.id.serviceTaxTextView);
            if (serviceTaxTextView == null) {
                missingId = R.id.serviceTaxTextView;
                break bind;
            }
            Button titleTextView = (Button) ViewBindings.findChildViewById(root, R.id.titleTextView);
            if (titleTextView == null) {
                missingId = R.id.titleTextView;
                break bind;
            }
            // The root must be a ConstraintLayout, and the binding takes every view found above in
            // a fixed argument order.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            this.binding = new OrderFinalizationBinding(rootLayout, activityIndicator, cartTotalTextView, confirmButtonOrder,
                    countdownFrame, couponsDescriptionTextView, couponsHintTextView, customBagsValueTextView, deliveryMethodLine,
                    deliveryPaymentCheckbox, deliveryPaymentConstraint, deliveryPaymentMethodDetailText,
                    deliveryPaymentMethodDetailsContainer, deliveryPaymentMethodImage, deliveryPaymentMethodTitle,
                    deliveryPaymentText, deliveryPaymentTypeImage, deliveryTaxTextView, discountTextView,
                    friendCampaignCreditInfoTextView, friendCampaignCreditTextView, friendCampaignLinearLayout, linearLayout,
                    linearLayout4, linearLayout5, onlineMethodLine, onlinePaymentCheckbox, onlinePaymentConstraint,
                    onlinePaymentMethodDetailText, onlinePaymentMethodDetailsContainer, onlinePaymentMethodImage,
                    onlinePaymentMethodTitle, onlinePaymentText, onlinePaymentTypeImage, orderTotalTextView, serviceTaxTextView,
                    titleTextView);
            setContentView(rootLayout);
            // A payment type left from an earlier visit is cleared, so the order has no type until
            // the shopper picks one here.
            CurrentOrder.Companion.getInstance().setPaymentType(null);
            CurrentOrder.Companion.getInstance().setPaymentTypeGroup(null);
            // A fresh app-generated token is requested each time the screen is created.
            CurrentOrder.Companion.getInstance().updateAppGeneratedToken();
            // Current market from the cache, loaded from preferences when missing
            Market currentMarket;
            if (BrandCache.currentMarket == null) {
                currentMarket = null;
                try {
                    PreferenceStore store = AppContext.getPreferences();
                    if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                        currentMarket = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                        BrandCache.currentMarket = currentMarket;
                    }
                } catch (Exception e2) {
                    BrandCache.currentMarket = null;
                }
            } else {
                currentMarket = BrandCache.currentMarket;
            }
            // The session is created only when the market defines an anti-fraud app code. An
            // exception from start is printed, and the screen continues without the session having
            // started.
            if (currentMarket != null) {
                String antiFraudAppCode = currentMarket.getAntiFraudAppCode();
                if (antiFraudAppCode != null) {
                    Behavior session;
                    session = Behavior.getInstance(this, antiFraudAppCode);
                    this.antiFraudSession = session;
                    if (session != null) {
                        try {
                            session.start();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
            return;
        }
        // Reached only through a break, and names the first missing view in the order of the
        // lookups above.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * A VIEW intent with data that arrives while this screen is open restarts the app from
     * SplashActivity with the given flags instead of being handled here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent currentIntent = intent;
        Context applicationContext = getApplicationContext();
        String action = currentIntent.getAction();
        Uri data = currentIntent.getData();
        if (Objects.equals("android.intent.action.VIEW", action) && data != null) {
            ActivityNavigator.startWithFlags(applicationContext, SplashActivity.class, 268468224);
        }
    }

    /**
     * Refreshes the device-behaviour data on every resume. On the first resume it also starts the
     * requests that fill the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        Behavior antiFraudSession = this.antiFraudSession;
        if (antiFraudSession != null) {
            String sessionId;
            if (antiFraudSession == null) {
                sessionId = null;
            } else {
                // A new UUID is made on each resume. If the collection throws, the new id is kept
                // anyway and still travels with the order.
                sessionId = UUID.randomUUID().toString();
            }
            this.antifraudSessionId = sessionId;
            try {
                Behavior antiFraudSession2 = this.antiFraudSession;
                if (antiFraudSession2 != null) {
                    antiFraudSession2.collectDeviceInformation(sessionId);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // No code in this class assigns these lists. While both are null, every resume repeats the
        // requests below.
        if (this.deliveryPaymentTypeGroups == null && this.onlinePaymentTypeGroups == null) {
            CurrentOrder.Companion.getInstance().setNumberOfParcels(1);
            // A null code re-validates the current cart and fees without a coupon and also clears
            // any coupon or referral data.
            applyCoupon(null);
            refreshOrderSummary();
            DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
            // Current market from the cache, loaded from preferences when missing
            Market currentMarket;
            if (BrandCache.currentMarket == null) {
                currentMarket = null;
                try {
                    PreferenceStore store = AppContext.getPreferences();
                    if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                        currentMarket = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                        BrandCache.currentMarket = currentMarket;
                    }
                } catch (Exception e2) {
                    BrandCache.currentMarket = null;
                }
            } else {
                currentMarket = BrandCache.currentMarket;
            }
            // Payment types are requested only when a market is known. The delivery method id may
            // be null, and a null market id is sent as "0".
            if (currentMarket != null) {
                OrderApi orderApi = ApiClientHolder.INSTANCE.getOrderApi();
                Integer deliveryMethodId = deliveryMethod == null ? null : Integer.valueOf(deliveryMethod.getId());
                String marketId = currentMarket.getId();
                orderApi.getPaymentTypes(deliveryMethodId, marketId == null ? "0" : marketId, new DeliveryMethodCallback(this));
            }
            // Current market from the cache, loaded from preferences when missing
            Market currentMarket2;
            if (BrandCache.currentMarket == null) {
                currentMarket2 = null;
                try {
                    PreferenceStore store = AppContext.getPreferences();
                    if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                        currentMarket2 = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                        BrandCache.currentMarket = currentMarket2;
                    }
                } catch (Exception e2) {
                    BrandCache.currentMarket = null;
                }
            } else {
                currentMarket2 = BrandCache.currentMarket;
            }
            String marketId2;
            if (currentMarket2 == null || (marketId2 = currentMarket2.getId()) == null) {
                marketId2 = "";
            }
            String document = UserProfile.Companion.getProfile().getDocument();
            // The coupon and referral requests are sent even without a market, with an empty
            // market id, unlike the payment-type request above.
            ApiClientHolder.INSTANCE.getOrderApi().getCoupons(marketId2, document, new OrderItemsHandler(this));
            // Current market from the cache, loaded from preferences when missing
            Market currentMarket3;
            if (BrandCache.currentMarket == null) {
                currentMarket3 = null;
                try {
                    PreferenceStore store = AppContext.getPreferences();
                    if (store.getString("CURRENT_MARKET_V7").length() != 0) {
                        currentMarket3 = new GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market.class);
                        BrandCache.currentMarket = currentMarket3;
                    }
                } catch (Exception e2) {
                    BrandCache.currentMarket = null;
                }
            } else {
                currentMarket3 = BrandCache.currentMarket;
            }
            String marketId3;
            if (currentMarket3 == null || (marketId3 = currentMarket3.getId()) == null) {
                marketId3 = "";
            }
            String phoneNumber = ClientData.Companion.getInstance().phoneNumber;
            String phone = phoneNumber != null ? phoneNumber : "";
            double cartTotal = CartManager.Companion.getInstance().getCartTotal();
            // The phone falls back to an empty string, and the cart total is sent so the server
            // can work out the referral credit.
            ApiClientHolder.INSTANCE.getOrderApi().getFriendCampaignInfo(marketId3, phone, cartTotal, new OrderFriendCampaignHandler(this));
        }
        AnalyticsTracker.INSTANCE.trackScreen("tela_pagamento", this);
    }

    /**
     * Stops the behaviour session created in onCreate. onResume does not call start again.
     */
    @Override
    public void onStop() {
        super.onStop();
        Behavior antiFraudSession = this.antiFraudSession;
        if (antiFraudSession != null) {
            antiFraudSession.stop();
        }
    }

    /**
     * Handles taps on the online or delivery payment area or its checkbox, so exactly one side
     * becomes checked and highlighted. Taps from any other view are ignored.
     */
    public final void setDesiredPaymentType(View view) {
        List<PaymentTypeGroup> paymentTypeGroups;
        int id = view.getId();
        // The box and its checkbox share one handler, so tapping either one selects the same side.
        if (id == R.id.onlinePaymentConstraint || id == R.id.onlinePaymentCheckbox) {
            binding.onlinePaymentCheckbox.setChecked(true);
            binding.deliveryPaymentCheckbox.setChecked(false);
            binding.onlinePaymentConstraint.setBackgroundResource(R.drawable.button_outline);
            binding.deliveryPaymentConstraint.setBackgroundResource(R.drawable.button_gray_outline);
            // When no type has been chosen for this side, the sheet opens with that side's groups.
            // Otherwise the earlier choice is committed to the order without asking again.
            if (this.onlinePaymentType == null) {
                paymentTypeGroups = this.onlinePaymentTypeGroups;
            } else {
                CurrentOrder.Companion.getInstance().setPaymentType(getSelectedPaymentType());
                CurrentOrder.Companion.getInstance().setPaymentTypeGroup(getSelectedPaymentTypeGroup());
                DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
                // The coupon is re-validated only for delivery methods with a round trip.
                if ((deliveryMethod == null ? null : deliveryMethod.getRoundTrip()) == null) {
                    return;
                }
                applyCoupon(null);
                return;
            }
        } else {
            // Any other view id returns before the checkboxes are changed.
            if (id != R.id.deliveryPaymentConstraint && id != R.id.deliveryPaymentCheckbox) {
                return;
            }
            binding.onlinePaymentCheckbox.setChecked(false);
            binding.deliveryPaymentCheckbox.setChecked(true);
            binding.deliveryPaymentConstraint.setBackgroundResource(R.drawable.button_outline);
            binding.onlinePaymentConstraint.setBackgroundResource(R.drawable.button_gray_outline);
            if (this.deliveryPaymentType == null) {
                paymentTypeGroups = this.deliveryPaymentTypeGroups;
            } else {
                CurrentOrder.Companion.getInstance().setPaymentType(getSelectedPaymentType());
                CurrentOrder.Companion.getInstance().setPaymentTypeGroup(getSelectedPaymentTypeGroup());
                DeliveryMethod deliveryMethod2 = CurrentOrder.Companion.getInstance().getDeliveryMethod();
                if ((deliveryMethod2 == null ? null : deliveryMethod2.getRoundTrip()) == null) {
                    return;
                }
                applyCoupon(null);
                return;
            }
        }
        showPaymentTypesSheet(paymentTypeGroups);
    }

    /**
     * Asks for a coupon code in a one-line dialog and passes whatever text is confirmed to
     * applyCoupon.
     */
    public final void showCouponSelection(View view) {
        String title = getString(R.string.apply_coupon);
        String message = getString(R.string.apply_coupon_message);
        String confirm = getString(R.string.aplicar);
        String cancel = getString(R.string.cancelar);
        final class CouponEntered extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                String coupon = (String) o;
                OrderFinalizationActivity.this.applyCoupon(coupon);
                return Unit.INSTANCE;
            }

            public CouponEntered() {
                super(1);
            }
        }
        CouponEntered onInputDone = new CouponEntered();
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_edit_oneline_cap, null);
            builder.setView(dialogView);
            EditText editText = (EditText) dialogView.findViewById(R.id.editDialog);
            builder.setTitle(title);
            builder.setMessage(message);
            // EditTextConfirmListener receives the field and the callback, with the number
            // choosing its variant: 0 here and 1 in the credit dialog.
            builder.setPositiveButton(confirm, new EditTextConfirmListener(editText, onInputDone, 0));
            builder.setNegativeButton(cancel, null);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener(this, dialog, 0));
            dialog.show();
            try {
                DrawableTintHelper.announce(this, message);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The phone entered through the inherited phone flow is not stored here; only the attempt
     * counter is reset.
     */
    @Override
    public void savePhoneNumber(String phoneNumber) {
        this.pendingPaymentAttempts = 0;
    }

    /**
     * Opens the bottom sheet of payment groups and applies the picked group and type to whichever
     * side, online or delivery, the type belongs to.
     */
    public final void showPaymentTypesSheet(List<PaymentTypeGroup> paymentTypeGroups) {
        final class PaymentTypeSelected extends Lambda implements Function2 {
            @Override
            public Object invoke(Object o, Object o1) {
                PaymentTypeGroup group = (PaymentTypeGroup) o;
                PaymentType type = (PaymentType) o1;
                OrderFinalizationActivity activity = OrderFinalizationActivity.this;
                // The number of parcels is read before the type is applied, so the credit label on
                // the delivery side shows the value the order already had.
                Integer numberOfParcels = CurrentOrder.Companion.getInstance().getNumberOfParcels();
                RequestBuilder<Drawable> groupImage = Glide.with(activity).load(group.getImage());
                RequestBuilder<Drawable> typeImage = Glide.with(activity).load(type.getImage());
                // isOnlinePayment decides which side's fields and views the choice updates,
                // whichever checkbox is currently checked.
                if (type.isOnlinePayment()) {
                    activity.onlinePaymentType = type;
                    activity.onlinePaymentTypeGroup = group;
                    View detailsContainer = activity.binding.onlinePaymentMethodDetailsContainer;
                    detailsContainer.setVisibility(0);
                    activity.binding.onlinePaymentMethodTitle.setText(group.getDisplayName());
                    groupImage.into(activity.binding.onlinePaymentMethodImage);
                    String text = "";
                    if (Objects.equals(type.getCompany(), "picpay")) {
                        TextView detailText = activity.binding.onlinePaymentMethodDetailText;
                        List<String> picPayUserInfo = CurrentOrder.Companion.getInstance().getPicPayUserInfo();
                        if (picPayUserInfo != null) {
                            // The PicPay detail line shows the third entry of the user info list,
                            // so the list must have at least three entries when present. A null
                            // list leaves the line empty.
                            String userName = picPayUserInfo.get(2);
                            if (userName != null) {
                                text = userName;
                            }
                        }
                        detailText.setText(text);
                        View typeImageView = activity.binding.onlinePaymentTypeImage;
                        typeImageView.setVisibility(8);
                    } else if (!Objects.equals(type.getCompany(), "stone_pix")) {
                        if (!Objects.equals(type.getCompany(), "picpay") && !Objects.equals(type.getCompany(), "stone_pix")) {
                            String cardText;
                            if (!Objects.equals(type.getCompany(), "stone_credit") && !Objects.equals(type.getCompany(), "stone_debit")) {
                                CardInfo cardInfo = CurrentOrder.Companion.getInstance().getCardInfo();
                                if (cardInfo != null) {
                                    String cardNumber = cardInfo.getCardNumber();
                                    if (cardNumber != null) {
                                        text = cardNumber;
                                    }
                                }
                                int length = text.length();
                                // Only the last four characters are kept, and fewer are kept when
                                // the number is shorter. For example, "4111111111111111" becomes
                                // "**** **** **** 1111" and "12" becomes "**** **** **** 12".
                                String lastDigits = text.substring(length - (4 > length ? length : 4));
                                cardText = "**** **** **** " + lastDigits;
                            } else {
                                PagarMeCard pagarMeCard = CurrentOrder.Companion.getInstance().getPagarMeCard();
                                cardText = "**** **** **** " + (pagarMeCard == null ? null : pagarMeCard.getLastFourDigits());
                            }
                            Collection<?> installmentList = type.getInstallmentList();
                            // A type with a non-empty installment list adds the parcel count, as
                            // in "**** **** **** 1111 | 3x".
                            if (installmentList != null && !installmentList.isEmpty()) {
                                cardText = cardText + " | " + CurrentOrder.Companion.getInstance().getNumberOfParcels() + 'x';
                            }
                            activity.binding.onlinePaymentMethodDetailText.setText(cardText);
                            View typeImageView = activity.binding.onlinePaymentTypeImage;
                            typeImageView.setVisibility(0);
                            typeImage.into(activity.binding.onlinePaymentTypeImage);
                        }
                    } else {
                        activity.binding.onlinePaymentMethodDetailText.setText("Finalize o pedido e depois\npague pelo seu banco");
                        View typeImageView = activity.binding.onlinePaymentTypeImage;
                        typeImageView.setVisibility(8);
                    }
                } else {
                    // The delivery side always loads both images. Only cash and "stone_pix" hide
                    // the type image afterwards.
                    activity.deliveryPaymentType = type;
                    activity.deliveryPaymentTypeGroup = group;
                    View detailsContainer = activity.binding.deliveryPaymentMethodDetailsContainer;
                    detailsContainer.setVisibility(0);
                    activity.binding.deliveryPaymentMethodTitle.setText(group.getDisplayName());
                    typeImage.into(activity.binding.deliveryPaymentTypeImage);
                    groupImage.into(activity.binding.deliveryPaymentMethodImage);
                    // The "cash" company code shows change information. Other types show their
                    // display name, and the "credit" kind adds the parcel count.
                    if (!Objects.equals(type.getCompany(), "cash")) {
                        if (Objects.equals(type.getKind(), "credit")) {
                            activity.binding.deliveryPaymentMethodDetailText.setText(type.getDisplayName() + " | "
                                    + CurrentOrder.Companion.getInstance().getNumberOfParcels() + "");
                        } else if (Objects.equals(type.getCompany(), "stone_pix")) {
                            activity.binding.deliveryPaymentMethodDetailText.setText(type.getDisplayName());
                            View typeImageView = activity.binding.deliveryPaymentTypeImage;
                            typeImageView.setVisibility(8);
                        } else {
                            activity.binding.deliveryPaymentMethodDetailText.setText(String.valueOf(type.getDisplayName()));
                        }
                    } else {
                        double cash = CurrentOrder.Companion.getInstance().getCash();
                        CharSequence changeText;
                        // A positive cash amount shows the change text rendered from HTML. Zero or
                        // less shows the no-change-needed string.
                        if (cash > 0.0) {
                            changeText = Html.fromHtml(activity.getString(R.string.changePaymentText,
                                    String.valueOf(PriceFormatter.format(Double.valueOf(CurrentOrder.Companion.getInstance().getCash())))));
                        } else {
                            changeText = activity.getString(R.string.naoPrecisa);
                        }
                        activity.binding.deliveryPaymentMethodDetailText.setText(changeText);
                        View typeImageView = activity.binding.deliveryPaymentTypeImage;
                        typeImageView.setVisibility(8);
                    }
                    if (numberOfParcels != null) {
                        numberOfParcels.intValue();
                    }
                }
                // The selection that is committed follows the checked checkbox. A type picked for
                // the unchecked side is stored in its field but not put on the order.
                CurrentOrder.Companion.getInstance().setPaymentType(activity.getSelectedPaymentType());
                CurrentOrder.Companion.getInstance().setPaymentTypeGroup(activity.getSelectedPaymentTypeGroup());
                DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
                // The coupon is re-validated only when the delivery method has a round trip, in
                // the same way as in setDesiredPaymentType.
                if ((deliveryMethod == null ? null : deliveryMethod.getRoundTrip()) != null) {
                    activity.applyCoupon(null);
                }
                AnalyticsTracker.INSTANCE.logSelection(type.getDisplayName(), "payment_method");
                return Unit.INSTANCE;
            }

            public PaymentTypeSelected() {
                super(2);
            }
        }
        new PaymentTypeSheet(paymentTypeGroups, new PaymentTypeSelected()).show(getSupportFragmentManager(), "Payments Bottom Sheet");
    }

    /**
     * The online checkbox is checked first. Null means neither side is checked, and also that the
     * checked side has no type yet.
     */
    public final PaymentType getSelectedPaymentType() {
        if (binding.onlinePaymentCheckbox.isChecked()) {
            return this.onlinePaymentType;
        }
        if (binding.deliveryPaymentCheckbox.isChecked()) {
            return this.deliveryPaymentType;
        }
        return null;
    }

    /**
     * Follows the same checkbox priority as getSelectedPaymentType, so the returned group always
     * belongs to the same side as the type.
     */
    public final PaymentTypeGroup getSelectedPaymentTypeGroup() {
        if (binding.onlinePaymentCheckbox.isChecked()) {
            return this.onlinePaymentTypeGroup;
        }
        if (binding.deliveryPaymentCheckbox.isChecked()) {
            return this.deliveryPaymentTypeGroup;
        }
        return null;
    }

    /**
     * Shows the overlay (visibility VISIBLE) that covers the screen during card authorization.
     * hideCountdown is its counterpart.
     */
    public final void showCountdown() {
        View countdownFrame = binding.countdownFrame.countdownFrame;
        countdownFrame.setVisibility(0);
    }

    /**
     * Reopens the sheet for a side that already has a choice. It does not change which checkbox is
     * checked.
     */
    public final void changeOnDeliveryPaymentType(View view) {
        showPaymentTypesSheet(this.deliveryPaymentTypeGroups);
    }

    public final void changeOnlinePaymentType(View view) {
        showPaymentTypesSheet(this.onlinePaymentTypeGroups);
    }

    /**
     * Opens the terms page in an external viewer. If no app can handle the intent, the exception
     * is printed and the screen stays as it is.
     */
    public final void clickTermosUso(View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://content.example/termos-de-uso")));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Going back to scheduling is allowed only when the delivery method has no preparation time.
     * Otherwise the tap does nothing.
     */
    public final void pagamentoToAgendamento(View view) {
        DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        if ((deliveryMethod == null ? null : deliveryMethod.getPreparationTime()) != null) {
            return;
        }
        Intent intent = new Intent(this, ScheduleActivity.class);
        intent.addFlags(67108864);
        startActivity(intent);
    }

    /**
     * Returns to the cart screen. The added flag brings an existing cart screen to the front
     * rather than stacking a new one.
     */
    public final void pagamentoToCarrinho(View view) {
        Intent intent = new Intent(this, CartActivity.class);
        intent.addFlags(67108864);
        startActivity(intent);
    }

    /**
     * Closes this screen and returns to whatever screen opened it.
     */
    public final void pagamentoToInformacoes(View view) {
        finish();
    }
}
