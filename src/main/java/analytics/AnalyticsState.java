package analytics;

/**
 * Analytics state shared by the screens. cartSyncPending is cleared whenever a product goes into
 * the cart (AddToCartAction).
 */
public final class AnalyticsState {
    public static boolean cartSyncPending;

    private AnalyticsState() {
    }
}
