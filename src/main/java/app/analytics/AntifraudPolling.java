package app.analytics;

/** How many times the anti-fraud status of the order being paid was asked (AntifraudStatusCallback). */
public final class AntifraudPolling {
    /** Asks after which the analysis is left pending and the order confirmed as under analysis. */
    public static final int MAX_ATTEMPTS = 5;
    public static final long INTERVAL_MS = 3000L;
    public static int attempts;

    private AntifraudPolling() {
    }
}
