/*
 * Runs the UI step after an order finalization attempt on OrderFinalizationActivity. It first
 * dismisses the shared progress dialog, then branches on message: null continues with payment, and
 * any other value shows an error dialog. PicPay and Stone Pix build a JSON body and start an
 * authorization through MerconnectPayClient behind a new non-cancelable loading dialog. Other
 * online payments retry card authorization up to a limit, and offline payments open
 * ConfirmationActivity. Every path ends by clearing activity.isFinishingOrder.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.analytics.CartVerification;
import app.analytics.MerconnectPayClient;
import app.analytics.ToastHolder;
import app.checkout.LoadingDialog;
import app.config.AppConfig;
import app.config.AppContext;
import app.config.AppConfig2;
import app.recommendation.BrandCache;
import app.recommendation.PaymentDialogClickListener;
import app.recommendation.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.dialog.ProgressDialogHolder;
import graphics.DrawableTintHelper;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.ConfirmationActivity;
import com.caltanor.core.activities.IntentLauncher;
import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.activities.ScheduleActivity;
import com.caltanor.core.model.CardInfo;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import caltanor.fgl.com.cosmossupermercado.R;

import org.json.JSONObject;

public final class PaymentFinalizeTask implements Runnable {
    /**
     * Null selects the payment path; any other value is shown to the user, and for error code 406
     * it is replaced.
     */
    public final String message;
    public final PaymentType paymentType;
    public final OrderFinalizationActivity activity;
    /**
     * Only consulted when message is not null: 405 leads to the schedule screen, 406 to cart
     * verification and the cart screen.
     */
    public final Integer errorCode;
    /**
     * Passed to CartVerification.verify only when the error code is 406.
     */
    public final List errors;

    @Override
    public final void run() {
        String message = this.message;
        PaymentType paymentType = this.paymentType;
        OrderFinalizationActivity activity = this.activity;
        Integer errorCode = this.errorCode;
        List errors = this.errors;
        Intrinsics.checkNotNullParameter(paymentType, "$paymentType");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Clearing the current dialog first means the loading dialogs created below replace it
        // instead of stacking on top of it.
        Dialog dlg = ProgressDialogHolder.currentDialog;
        if (dlg != null) {
            boolean showing = dlg.isShowing();
            if (showing) {
                Dialog dialogToDismiss = ProgressDialogHolder.currentDialog;
                if (dialogToDismiss != null) {
                    dialogToDismiss.dismiss();
                }
            }
        }
        if (message == null) {
            // Unlike the Stone Pix branch, the PicPay check does not look at isOnlinePayment.
            if (Intrinsics.areEqual(paymentType.getCompany(), "picpay")) {
                CurrentOrder.Companion companion = CurrentOrder.Companion;
                List<String> picPayUserInfo = companion.getCurrentOrder().getPicPayUserInfo();
                // The PicPay user info list is read by position: 0 first name, 1 last name, 2
                // document, 3 phone, 4 email. A null list gives "" for all five; a non-null list
                // shorter than five throws IndexOutOfBoundsException.
                String firstName = picPayUserInfo != null ? picPayUserInfo.get(0) : null;
                if (firstName == null) {
                    firstName = "";
                }
                List<String> picPayUserInfo1 = companion.getCurrentOrder().getPicPayUserInfo();
                String lastName = picPayUserInfo1 != null ? picPayUserInfo1.get(1) : null;
                if (lastName == null) {
                    lastName = "";
                }
                List<String> picPayUserInfo2 = companion.getCurrentOrder().getPicPayUserInfo();
                String document = picPayUserInfo2 != null ? picPayUserInfo2.get(2) : null;
                if (document == null) {
                    document = "";
                }
                List<String> picPayUserInfo3 = companion.getCurrentOrder().getPicPayUserInfo();
                String phoneNumber = picPayUserInfo3 != null ? picPayUserInfo3.get(3) : null;
                if (phoneNumber == null) {
                    phoneNumber = "";
                }
                List<String> picPayUserInfo4 = companion.getCurrentOrder().getPicPayUserInfo();
                String email = picPayUserInfo4 != null ? picPayUserInfo4.get(4) : null;
                if (email == null) {
                    email = "";
                }
                int orderId = companion.getCurrentOrder().getId();
                String orderNumberValue = companion.getCurrentOrder().getOrderNumber();
                if (orderNumberValue == null) {
                    orderNumberValue = "";
                }
                // The company comes from the payment type stored on the current order, not from
                // this.paymentType, and it may be null.
                PaymentType paymentType2 = companion.getCurrentOrder().getPaymentType();
                String company = paymentType2 != null ? paymentType2.getCompany() : null;
                Market market;
                // A cached market wins. Otherwise the CURRENT_MARKET_V7 JSON is parsed and cached.
                // An empty stored string gives null and a parse failure clears the cache; either
                // way marketId becomes "".
                if (BrandCache.currentMarket == null) {
                    try {
                        PreferenceStore prefs = AppContext.getPreferenceStore();
                        boolean noMarketJson = prefs.getString("CURRENT_MARKET_V7").length() == 0;
                        if (noMarketJson) {
                            market = null;
                        } else {
                            String marketJson = prefs.getString("CURRENT_MARKET_V7");
                            Intrinsics.checkNotNullParameter(marketJson, "jp");
                            Gson gson = new GsonBuilder().create();
                            market = gson.fromJson(marketJson, Market.class);
                            BrandCache.currentMarket = market;
                        }
                    } catch (Exception ex) {
                        BrandCache.currentMarket = null;
                        market = BrandCache.currentMarket;
                    }
                } else {
                    market = BrandCache.currentMarket;
                }
                String marketId;
                if (market == null || (marketId = market.getId()) == null) {
                    marketId = "";
                }
                // The total price is sent as its String.valueOf text, so a total of 12.5 goes out
                // as "12.5".
                Map paymentMap = DrawableTintHelper.convertMap(MapsKt.mapOf(
                        new Pair<>("value_to_authorize", String.valueOf(companion.getCurrentOrder().getTotalPrice())),
                        new Pair<>("order_number", orderNumberValue),
                        new Pair<>("buyer_first_name", firstName),
                        new Pair<>("buyer_last_name", lastName),
                        new Pair<>("buyer_phone_number", phoneNumber),
                        new Pair<>("buyer_email", email),
                        new Pair<>("buyer_document", document)
                ));
                AppConfig2 settings = AppConfig.Provider.get().config;
                // Throws if the app config is not loaded, before any dialog is shown or any
                // request is sent.
                Intrinsics.checkNotNull(settings);
                Map outerMap = MapsKt.mapOf(
                        new Pair<>("market_id", marketId),
                        new Pair<>("company", company),
                        new Pair<>("order_id", orderId),
                        new Pair<>("test_mode", settings.testMode),
                        new Pair<>("payment", paymentMap)
                );
                // The body is one object holding market_id, company, order_id, test_mode and a
                // nested payment object with the order and buyer fields.
                String body = new JSONObject(outerMap).toString();
                Intrinsics.checkNotNullExpressionValue(body, "JSONObject(parameters).toString()");
                Intrinsics.checkNotNullParameter(activity, "context");
                // The loading dialog is stored in the shared holder, where the dismissal at the
                // top of run can find it. It is created even while the activity is finishing, but
                // shown only when it is not.
                ProgressDialogHolder.currentDialog = new LoadingDialog(activity, null, 2);
                ProgressDialogHolder.currentDialog.setCancelable(false);
                if (!activity.isFinishing()) {
                    Dialog loading = ProgressDialogHolder.currentDialog;
                    if (loading != null) {
                        loading.show();
                    }
                }
                // The order id read above is handed to the callback together with the activity.
                MerconnectPayClient.authorizePayment(body, new PaymentAuthCallback(activity, orderId));
            } else if (paymentType.isOnlinePayment() && Intrinsics.areEqual(paymentType.getCompany(), "stone_pix")) {
                CurrentOrder.Companion companion = CurrentOrder.Companion;
                String orderNumberValue = companion.getCurrentOrder().getOrderNumber();
                double totalPrice = companion.getCurrentOrder().getTotalPrice();
                int orderId = companion.getCurrentOrder().getId();
                PaymentType paymentType2 = companion.getCurrentOrder().getPaymentType();
                String company = paymentType2 != null ? paymentType2.getCompany() : null;
                Market market;
                if (BrandCache.currentMarket == null) {
                    try {
                        PreferenceStore prefs = AppContext.getPreferenceStore();
                        boolean noMarketJson = prefs.getString("CURRENT_MARKET_V7").length() == 0;
                        if (noMarketJson) {
                            market = null;
                        } else {
                            String marketJson = prefs.getString("CURRENT_MARKET_V7");
                            Intrinsics.checkNotNullParameter(marketJson, "jp");
                            Gson gson = new GsonBuilder().create();
                            market = gson.fromJson(marketJson, Market.class);
                            BrandCache.currentMarket = market;
                        }
                    } catch (Exception ex) {
                        BrandCache.currentMarket = null;
                        market = BrandCache.currentMarket;
                    }
                } else {
                    market = BrandCache.currentMarket;
                }
                String marketId;
                if (market == null || (marketId = market.getId()) == null) {
                    marketId = "";
                }
                // Unlike PicPay, no buyer fields are sent. String.valueOf on a null order number
                // yields the text "null", not "".
                Map paymentMap = DrawableTintHelper.convertMap(MapsKt.mapOf(
                        new Pair<>("order_number", String.valueOf(orderNumberValue)),
                        new Pair<>("value_to_authorize", String.valueOf(totalPrice))
                ));
                AppConfig2 settings = AppConfig.Provider.get().config;
                Intrinsics.checkNotNull(settings);
                Map outerMap = MapsKt.mapOf(
                        new Pair<>("market_id", marketId),
                        new Pair<>("company", company),
                        new Pair<>("order_id", orderId),
                        new Pair<>("test_mode", settings.testMode),
                        new Pair<>("payment", paymentMap)
                );
                String body = new JSONObject(outerMap).toString();
                Intrinsics.checkNotNullExpressionValue(body, "JSONObject(parameters).toString()");
                Intrinsics.checkNotNullParameter(activity, "context");
                ProgressDialogHolder.currentDialog = new LoadingDialog(activity, null, 2);
                ProgressDialogHolder.currentDialog.setCancelable(false);
                if (!activity.isFinishing()) {
                    Dialog loading = ProgressDialogHolder.currentDialog;
                    if (loading != null) {
                        loading.show();
                    }
                }
                // The body and dialog steps are the same as for PicPay, with StonePixCallback
                // receiving the result.
                MerconnectPayClient.authorizePayment(body, new StonePixCallback(activity, orderId));
            } else if (paymentType.isOnlinePayment()) {
                CurrentOrder.Companion companion = CurrentOrder.Companion;
                CardInfo card = companion.getCurrentOrder().getCardInfo();
                PagarMeCard pagarMec = companion.getCurrentOrder().getPagarMeCard();
                // The counter grows before the check, on every attempt, even ones that end in the
                // error toast. With maxCouponsCount of 3, attempts 1 to 3 proceed and the 4th
                // shows the too-many-attempts dialog.
                activity.pendingPaymentAttempts++;
                if (activity.pendingPaymentAttempts <= activity.maxCouponsCount) {
                    // With neither card data nor a PagarMe card there is nothing to authorize, so
                    // a short generic error toast is shown through the shared toast holder
                    // instead.
                    if (card == null && pagarMec == null) {
                        Context appContext = activity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                        Intrinsics.checkNotNullParameter(appContext, "context");
                        Toast toast = ToastHolder.currentToast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        ToastHolder.currentToast = null;
                        Toast newToast = Toast.makeText(appContext, appContext.getString(R.string.ocorreuErro), Toast.LENGTH_SHORT);
                        ToastHolder.currentToast = newToast;
                        if (newToast != null) {
                            newToast.show();
                        }
                    } else {
                        activity.authorizeCardPayment();
                    }
                } else {
                    String title = activity.getString(R.string.warning);
                    String msg = activity.getString(R.string.muitasTentativas);
                    OrderRetryAction retryAction = new OrderRetryAction(activity);
                    boolean finishing = activity.isFinishing();
                    // While the activity is finishing no dialog is shown, so no retry action is
                    // offered.
                    if (!finishing) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                        dialogBuilder.setTitle(title);
                        dialogBuilder.setMessage(msg);
                        // Pressing OK runs OrderRetryAction through PaymentDialogClickListener.
                        dialogBuilder.setPositiveButton(R.string.ok, new PaymentDialogClickListener(retryAction, 3));
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                        // Logging failures are printed and swallowed, so the dialog already shown
                        // stays up.
                        try {
                            DrawableTintHelper.logAlert(activity, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Payment types that are not online get no authorization here, so the order goes
                // straight to confirmation.
                Intent confirmationIntent = new Intent(activity, ConfirmationActivity.class);
                activity.startActivity(confirmationIntent);
            }
        } else {
            Intent intentToLaunch = null;
            // errorCode is unboxed only after the null check, so a null code skips both special
            // cases.
            if (errorCode != null && errorCode == 405) {
                intentToLaunch = new Intent(activity, ScheduleActivity.class);
            } else if (errorCode != null && errorCode == 406) {
                Collection<String> failed = CartVerification.verify(errors);
                if (!failed.isEmpty()) {
                    // Messages from verification are joined one per line with no limit. A
                    // Portuguese note is then appended saying the user will be sent back to the
                    // cart to try again. An empty result falls back to
                    // cart_verification_fail_message instead.
                    String msg = CollectionsKt.joinToString(failed, "\n", "", "", -1, "...", null);
                    message = Intrinsics.stringPlus(msg, "\n\nVocê será redirecionado à tela de carrinho, após isso tente concluir seu pedido novamente.");
                } else {
                    message = activity.getString(R.string.cart_verification_fail_message);
                }
                // The pending-verification flag is cleared whenever a 406 is handled.
                CartVerification.isVerificationPending = false;
                intentToLaunch = new Intent(activity, CartActivity.class);
            }
            // For any code other than 405 and 406 the intent stays null and is still handed to
            // IntentLauncher.
            final Intent finalIntent = intentToLaunch;
            // mostrar diálogo de erro e lançar intent
            boolean finishing = activity.isFinishing();
            // The error dialog has a fixed Portuguese title meaning "Attention!", and nothing is
            // shown while the activity is finishing.
            if (!finishing) {
                String title = "Atenção!";
                String msg = message;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                dialogBuilder.setTitle(title);
                dialogBuilder.setMessage(msg);
                dialogBuilder.setPositiveButton(
                        R.string.ok,
                        new PaymentDialogClickListener(new IntentLauncher(finalIntent, activity), 3)
                );
                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
                try {
                    DrawableTintHelper.logAlert(activity, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reset on every path, including those where an authorization has just been started and
        // has not yet answered.
        activity.isFinishingOrder = false;
    }

    public PaymentFinalizeTask(String msg, PaymentType payType, OrderFinalizationActivity activity, Integer code, List errors) {
        message = msg;
        paymentType = payType;
        this.activity = activity;
        errorCode = code;
        this.errors = errors;
    }
}
