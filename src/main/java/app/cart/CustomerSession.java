package app.cart;

/**
 * The customer's data as the Méliuz phone dialog reads it: the same ClientData the rest of the
 * checkout fills.
 */
public final class CustomerSession {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final ClientData getInstance() {
            return ClientData.Companion.getInstance();
        }
    }
}
