package com.caltanor.core.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.products.model.Product;

import java.util.List;

import app.dialog.ProgressDialogHolder;
import app.ui.callbacks.AlertDialogHelper;
import app.ui.callbacks.ProductDetailFinishAction;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Result of getProductsByIds for a product opened from a link, receiving (products, errorMessage).
 * The loading dialog of ensureMarketSelected closes; the products found fill the detail pager.
 * With an error or no product, an alert tells so and its button closes the screen.
 */
public final class ProductsByIdLoadedCallback extends Lambda<Unit> implements Function2<List<? extends Product>, String, Unit> {

    public final ProductDetailActivity activity;

    public ProductsByIdLoadedCallback(ProductDetailActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<? extends Product> products, String errorMessage) {
        showProducts(this.activity, products, errorMessage, "Produto não encontrado.");
        return Unit.INSTANCE;
    }

    /** Shared with ProductsByBarcodeLoadedCallback; notFoundMessage is shown for an empty result. */
    public static void showProducts(ProductDetailActivity activity, List<? extends Product> products, String errorMessage, String notFoundMessage) {
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (activity.isFinishing()) {
            return;
        }
        if (errorMessage != null || products == null || products.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Erro!");
            builder.setMessage(errorMessage != null ? activity.getString(R.string.problemasInternet) : notFoundMessage);
            // Without a product the screen has nothing to show, so only the button leaves it.
            builder.setCancelable(false);
            AlertDialogHelper.showDialog(new ProductDetailFinishAction(activity), 3, builder, R.string.ok);
            return;
        }
        activity.products.clear();
        activity.products.addAll(products);
        // As onCreate does for a mix from the extras, starting on the first product.
        activity.setupPager();
        activity.setupRelatedProducts();
        activity.setupDragListener();
        activity.refreshCartUi();
    }
}
