/*
 * Click handler that opens ProductDetailActivity for one product. It passes the configured market
 * id, as a string, and the product's barcode as deep-link extras. Both branches of the switch
 * build the same intent, so the type given at construction does not change what opens.
 */
package ui.adapter;

import android.content.Intent;
import android.view.View;

import app.config.AppConfig;
import app.config.AppConfig2;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.model.Product;

public final class ProductDetailClickListener implements View.OnClickListener{
    public final Product product;
    public final int type;

    @Override
    public final void onClick(View view) {


        switch (type) {
            case 0:
                    Product productToOpen = product;
                    Intent detailIntent = new Intent(view.getContext(), ProductDetailActivity.class);
                    AppConfig2 openConfig = AppConfig.Companion.getInstance().config;
                    // The market id is read from AppConfig at click time, so the value current
                    // then is sent.
                    detailIntent.putExtra("deeplink_market_id", String.valueOf(openConfig.marketId));
                    detailIntent.putExtra("deeplink_barcode", productToOpen.getBarcode());
                    // The activity is started from the clicked view's context.
                    view.getContext().startActivity(detailIntent);

                    break;

            default:

                    Product productToShow = product;
                    int viewType = ProductViewHolder.VIEW_TYPE;
                    Intent productIntent = new Intent(view.getContext(), ProductDetailActivity.class);
                    AppConfig2 showConfig = AppConfig.Companion.getInstance().config;
                    productIntent.putExtra("deeplink_market_id", String.valueOf(showConfig.marketId));
                    productIntent.putExtra("deeplink_barcode", productToShow.getBarcode());
                    view.getContext().startActivity(productIntent);
        }
    }

    /**
     * Keeps the product as given, and its barcode is read only when the click happens.
     */
    public ProductDetailClickListener(Product product , int type ) {
        this.type = type;
        this.product = product;
    }
}
