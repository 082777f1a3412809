package app.recommendation;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders Mix items by thumb product price from low to high; for prices 5.0 and 2.5 the result is
 * positive, so 2.5 comes first, and a Mix with no thumb product sorts first.
 */
public final class MixPriceAscComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t3, T t4) {
        Product product = ((Mix) t3).getThumbProduct();
        Double d = null;
        Double d2 = product == null ? null : Double.valueOf(product.getPrice());
        Product product2 = ((Mix) t4).getThumbProduct();
        if (product2 != null) {
            d = Double.valueOf(product2.getPrice());
        }
        return ComparisonsKt.compareValues(d2, d);
    }
}
