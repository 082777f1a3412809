/*
 * Orders cart entries, each a Pair whose first element is a Product, by product description. If
 * reading a description throws, that side compares as an empty string. compareValues then places
 * null descriptions before non-null ones.
 */
package app.cart;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import com.caltanor.core.products.model.Product;

import java.util.Comparator;

public final class ProductDescriptionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t8, T t10) {
        String str = "";
        Pair firstEntry = (Pair) t8;
        try {
            str = ((Product) firstEntry.getFirst()).getDescription();
        } catch (Exception e9) {
        }
        String str2 = "";
        Pair secondEntry = (Pair) t10;
        try {
            str2 = ((Product) secondEntry.getFirst()).getDescription();
        } catch (Exception e10) {
        }
        return ComparisonsKt.compareValues(str, str2);
    }
}
