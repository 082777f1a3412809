/*
 * Orders Mix items by their thumb product's description in reverse, because t4 is compared against
 * t3. A Mix with no thumb product counts as a null description, which compareValues ranks below
 * any value, so such items sort last.
 */
package app.recommendation;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MixDescriptionComparator2<T> implements Comparator<T> {
    @Override
    public final int compare(T t3, T t4) {
        Product product = ((Mix) t4).getThumbProduct();
        String str = null;
        String description = product == null ? null : product.getDescription();
        Product product2 = ((Mix) t3).getThumbProduct();
        if (product2 != null) {
            str = product2.getDescription();
        }
        return ComparisonsKt.compareValues(description, str);
    }
}
