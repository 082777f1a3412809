/*
 * Orders mixes by the description of each mix's thumb product. Kotlin's compareValues sorts a mix
 * with no thumb product or description before any mix that has one. Elements that are not Mix
 * objects throw ClassCastException.
 */
package app.recommendation;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MixDescriptionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        T t = t1;
        T t3 = t2;
        Product thumbProduct = ((Mix) t).getThumbProduct();
        String current = thumbProduct != null ? thumbProduct.getDescription() : null;
        Product thumbProduct2 = ((Mix) t3).getThumbProduct();
        return ComparisonsKt.compareValues(current, thumbProduct2 != null ? thumbProduct2.getDescription() : null);
    }
}
