/*
 * Handles the result of the delivery-methods request made by
 * AddressActivity.requestDeliveryOptions, receiving the method list and an error message. It first
 * dismisses the shared loading dialog. With one method and a brand that skips the chooser, it
 * stores that method and continues; with other non-empty results it opens a chooser; on error or
 * an empty list it shows a toast. Before opening the chooser, it restores the current market from
 * preferences if memory holds none.
 */
package com.caltanor.core.activities;

import app.dialog.ProgressDialogHolder;
import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.widget.Toast;

import app.analytics.ToastHolder;

import app.config.AppContext;

import app.ui.callbacks.DeliveryMethodSelector;


import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.singletons.CurrentOrder;

import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;



import app.checkout.DeliveryDialog;


import java.util.List;



public final class DeliveryMethodCallback extends Lambda implements Function2 {

    /**
     * Brand read when the request was made; its skip flag decides whether a lone method is applied
     * without a dialog.
     */
    public final Brand brand;

    /**
     * Screen used for the dialogs, toasts and navigation that follow the result.
     */
    public final AddressActivity activity;

    public DeliveryMethodCallback(Brand brand, AddressActivity addressActivity) {
        super(2);
        this.brand = brand;
        this.activity = addressActivity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        List list = (List) p1;
        String errorMessage = (String) p2;
        Dialog currentDialog = ProgressDialogHolder.currentDialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            Dialog currentDialog2 = ProgressDialogHolder.currentDialog;
            if (currentDialog2 != null) {
                currentDialog2.dismiss();
            }
        }
        // An error message, a null list and an empty list all lead to the same error toast.
        if (errorMessage == null && list != null && !list.isEmpty()) {
            // Example: one method with the skip flag set is stored on the current order. If that
            // method needs a full address, showAddressDialog follows; otherwise the product list
            // opens. Two methods, or the flag unset, open the chooser.
            if (list.size() == 1 && brand.getShouldSkipDeliveryMethodsModal()) {
                DeliveryMethod deliveryMethod = (DeliveryMethod) CollectionsKt.first(list);
                CurrentOrder.Companion.get().setDeliveryMethod(deliveryMethod);
                if (deliveryMethod.getNeedsFullAdress()) {
                    this.activity.showAddressDialog();
                } else {
                    AddressActivity.openProductsScreen(this.activity);
                }
            } else {
                AddressActivity activity = this.activity;
                // Restore the stored market when none is cached in memory
                if (BrandCache.currentMarket == null) {
                    try {
                        PreferenceStore preferences = AppContext.preferences();
                        if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                            String json = preferences.getString("CURRENT_MARKET_V7");
                            BrandCache.currentMarket = new GsonBuilder().create().fromJson(json, Market.class);
                        }
                    } catch (Exception unused) {
                        BrandCache.currentMarket = null;
                    }
                }
                Market market = BrandCache.currentMarket;
                String marketId;
                // With no market or no market id, the dialog receives an empty id;
                // requestDeliveryOptions falls back to "0" instead.
                if (market == null || (marketId = market.getId()) == null) {
                    marketId = "";
                }
                DeliveryDialog deliveryDialog = new DeliveryDialog(list, marketId,
                        new DeliveryMethodSelector(activity));
                // Shown through the activity's fragment manager under the dialog's own tag;
                // DeliveryMethodSelector receives the chosen method.
                deliveryDialog.show(activity.getSupportFragmentManager(), deliveryDialog.dialogTag);
            }
        } else {
            AddressActivity addressActivity = this.activity;
            Toast oldToast = ToastHolder.currentToast;
            if (oldToast != null) {
                oldToast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast = Toast.makeText(addressActivity, "Ocorreram erros ao consultar o valor da entrega.", 1);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
