package helpers;

import com.caltanor.core.model.DeliveryMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The delivery methods last offered for a market, kept while the user stays in that market so a
 * method's details (its hours, in MethodDialog) can be shown from its id. DeliveryDialog stores
 * them when it lists them; switching market clears them together with the chosen method and the
 * cart.
 */
public final class DeliveryMethodHolder {
    public static String marketId;
    public static List<DeliveryMethod> deliveryMethods = Collections.emptyList();

    private DeliveryMethodHolder() {
    }

    public static void store(String market, List<DeliveryMethod> methods) {
        marketId = market;
        deliveryMethods = methods == null ? Collections.<DeliveryMethod>emptyList() : new ArrayList<>(methods);
    }

    /** The method with this id offered by this market, or null when it was not listed. */
    public static DeliveryMethod find(String market, int id) {
        if (market != null && marketId != null && !market.equals(marketId)) {
            return null;
        }
        for (DeliveryMethod method : deliveryMethods) {
            if (method != null && method.getId() == id) {
                return method;
            }
        }
        return null;
    }

    public static void clear() {
        marketId = null;
        deliveryMethods = Collections.emptyList();
    }
}
