package app.order;

import java.util.Comparator;

/**
 * Orders banners by getPosition(). Every element must be a Banner or the cast throws.
 */
public final class BannerPositionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return d7.a.d(((com.caltanor.core.orders.model.Banner) t1).getPosition(), ((com.caltanor.core.orders.model.Banner) t2).getPosition());
    }
}
