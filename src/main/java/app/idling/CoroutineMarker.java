package app.idling;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the background works (requests, mock deliveries) still running, so that a test can wait
 * until the app is idle. Work adds one when it starts and marks itself done when its result was
 * delivered.
 */
public final class CoroutineMarker {
    /** The counter, as the request callbacks name it (CoroutineMarker.CoroutineMarker.decrement()). */
    public static final Counter CoroutineMarker = new Counter();

    private CoroutineMarker() {
    }

    /** One work is done. */
    public static void mark() {
        CoroutineMarker.decrement();
    }

    public static final class Counter {
        private final AtomicInteger running = new AtomicInteger();

        public void increment() {
            running.incrementAndGet();
        }

        /** Never below zero: a result delivered twice does not hide a running work. */
        public void decrement() {
            running.updateAndGet(value -> Math.max(0, value - 1));
        }

        public boolean isIdle() {
            return running.get() == 0;
        }
    }
}
