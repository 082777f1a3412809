package app.cart;

import com.caltanor.core.products.model.Product;

import java.util.Comparator;

/**
 * Orders cart pairs by product description. If reading a description throws, that side is compared
 * as the empty string.
 */
public final class ProductDescriptionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t8, T t10) {
        String str = "";
        de.g_2 firstEntry = (de.g_2) t8;
        try {
            str = ((Product) firstEntry.p).getDescription();
        } catch (Exception e9) {
        }
        String str2 = "";
        de.g_2 secondEntry = (de.g_2) t10;
        try {
            str2 = ((Product) secondEntry.p).getDescription();
        } catch (Exception e10) {
        }
        return d7.a.d(str, str2);
    }
}
