package com.caltanor.core.model;

import com.caltanor.core.products.model.Product;

/**
 * One item of a shopping list: the product as the market sells it now, the list's amount of it
 * and the customer who changed it last.
 */
public final class ProductListItem {
    public final Product product;
    public int amount;

    public ProductListItem(Product product) {
        this.product = product;
        this.amount = product.amountInList;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final Number getAmountInKilo() {
        return this.product.getAmountInKilo();
    }

    public final String getAmountInKiloString() {
        return this.product.getAmountInKiloString();
    }

    public final Boolean getAvailable() {
        return Boolean.valueOf(this.product.getStock() > 0);
    }

    public final String getClientName() {
        return this.product.clientName;
    }

    public final String getDescription() {
        return this.product.getDescription();
    }

    public final String getImageUrl() {
        return this.product.getImageUrl();
    }
}
