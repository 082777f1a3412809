/*
 * Orders banners by position with compareValues, so a null position sorts before any value; an
 * object that is not a Banner fails the cast.
 */
package app.order;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BannerPositionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((com.caltanor.core.orders.model.Banner) t1).getPosition(), ((com.caltanor.core.orders.model.Banner) t2).getPosition());
    }
}
