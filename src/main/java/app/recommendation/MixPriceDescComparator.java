package app.recommendation;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders Mix items by thumb product price from high to low by comparing t4's price against t3's; a
 * Mix without a thumb product counts as a null price and sorts last.
 */
public final class MixPriceDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t3, T t4) {
        Product product = ((Mix) t4).getThumbProduct();
        Double d = null;
        Double d2 = product == null ? null : Double.valueOf(product.getPrice());
        Product product2 = ((Mix) t3).getThumbProduct();
        if (product2 != null) {
            d = Double.valueOf(product2.getPrice());
        }
        return ComparisonsKt.compareValues(d2, d);
    }
}
