/*
 * Shows a tooltip about a weighed product's price when its view is clicked. The type code fixed at
 * construction picks between two string resources: code 0 prices the product per weighed amount,
 * and any other code prices it per unit. Both branches fill four format arguments from the
 * product, turn the HTML result into a Spanned, and anchor the tooltip to the clicked view.
 */
package ui.adapter;

import android.content.res.ColorStateList;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import app.tooltip.Tooltip;
import pricing.PriceFormatter;

import com.caltanor.core.products.model.Product;

import caltanor.fgl.com.cosmossupermercado.R;

public final class WeightInfoClickListener implements View.OnClickListener {

    /**
     * 0 selects the per-amount text; every other value selects the per-unit text.
     */
    public final int tooltipType;

    public final ProductUnitViewHolder holder;

    public final Product product;

    @Override
    public final void onClick(View view) {
        switch (tooltipType) {
            case 0:
                ProductUnitViewHolder productUnitViewHolder = holder;
                Product product = this.product;
                // The first argument opens a small tag that the fourth argument closes. The tags
                // balance only if the weight_product resource places argument 1 before argument 4.
                // The second argument is the formatted kilogram price followed by /kg.
                Spanned message = Html.fromHtml(productUnitViewHolder.binding.getRoot().getContext().getString(R.string.weight_product, "<small><b>" + product.getAmountInKiloString() + "</b>",
                        PriceFormatter.format(Double.valueOf(product.getKilogramPrice())) + "/kg",
                        product.getAmountInKiloString(),
                        PriceFormatter.format(Double.valueOf(product.getPrice())) + "<small>/" + product.getAmountInKiloString() + "</small></small>"));
                // The tooltip is anchored to the clicked view rather than the holder's root. Each
                // click builds and shows a new tooltip.
                Tooltip.ProductTooltip tooltip = new Tooltip.ProductTooltip(view);
                tooltip.text = message;
                tooltip.textColor = ColorStateList.valueOf(-1);
                tooltip.backgroundColor = productUnitViewHolder.binding.getRoot().getResources().getColor(R.color.strong_dark);
                tooltip.gravity = 8388611;
                tooltip.offset = 850;
                tooltip.textSize = 15.0f;
                tooltip.dismissable = true;
                tooltip.show();
                return;
            default:
                ProductUnitViewHolder productUnitViewHolder1 = holder;
                Product product1 = this.product;
                // This branch uses the per-amount layout without the outer small wrapper, and
                // shows the price per unit through the /un suffix.
                Spanned spanned = Html.fromHtml(productUnitViewHolder1.binding.getRoot().getContext().getString(R.string.weight_product_unit, "<b>" + product1.getAmountInKiloString() + "</b>",
                        PriceFormatter.format(Double.valueOf(product1.getKilogramPrice())) + "/kg",
                        product1.getAmountInKiloString(),
                        PriceFormatter.format(Double.valueOf(product1.getPrice())) + "<small>/un</small>"));
                Tooltip.ProductTooltip tooltip1 = new Tooltip.ProductTooltip(view);
                tooltip1.text = spanned;
                tooltip1.textColor = ColorStateList.valueOf(-1);
                tooltip1.backgroundColor = productUnitViewHolder1.binding.getRoot().getResources().getColor(R.color.strong_dark);
                tooltip1.gravity = 8388611;
                tooltip1.offset = 850;
                tooltip1.textSize = 15.0f;
                tooltip1.dismissable = true;
                tooltip1.show();
                return;
        }
    }

    public WeightInfoClickListener(ProductUnitViewHolder productUnitViewHolder, Product product, int i) {
        tooltipType = i;
        holder = productUnitViewHolder;
        this.product = product;
    }

}
