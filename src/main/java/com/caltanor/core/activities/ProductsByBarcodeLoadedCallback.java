package com.caltanor.core.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Product;

import java.util.List;

/**
 * Result of getProductByBarcode for a product opened from a link (produto_cb or
 * deeplink_barcode), receiving (products, errorMessage): handled as ProductsByIdLoadedCallback
 * does, every product with the barcode going to the pager.
 */
public final class ProductsByBarcodeLoadedCallback extends Lambda<Unit> implements Function2<List<? extends Product>, String, Unit> {

    public final ProductDetailActivity activity;

    public ProductsByBarcodeLoadedCallback(ProductDetailActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<? extends Product> products, String errorMessage) {
        ProductsByIdLoadedCallback.showProducts(this.activity, products, errorMessage, "Nenhum produto com este código de barras.");
        return Unit.INSTANCE;
    }
}
