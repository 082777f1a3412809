package app.analytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The cart problems an order request was refused for (HTTP 406): one line per item, "name:
 * problem". isVerificationPending is set while the cart still has to be checked again.
 */
public final class CartVerification {
    public static boolean isVerificationPending;

    private CartVerification() {
    }

    public static Collection<String> verify(List errors) {
        ArrayList<String> lines = new ArrayList<>();
        if (errors == null) {
            return lines;
        }
        for (Object error : errors) {
            if (error instanceof Map) {
                Map item = (Map) error;
                lines.add(item.get("product_name") + ": " + item.get("message"));
            } else if (error != null) {
                lines.add(error.toString());
            }
        }
        return lines;
    }
}
