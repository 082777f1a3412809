package app.checkout;

import com.caltanor.core.model.Neighborhood;
import com.caltanor.core.singletons.ClientAddresss;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import text.TextSanitizer;

/**
 * A neighborhood picked in the delivery dialog when no market served the CEP, as (position,
 * neighborhood): it is stored for the address and the markets are searched again by it.
 */
public final class NeighborhoodLoadCallback extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final DeliveryOptionsDialog dialog;

    public NeighborhoodLoadCallback(DeliveryOptionsDialog dialog) {
        super(2);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Object position, Object item) {
        Neighborhood neighborhood = (Neighborhood) item;
        ClientAddresss address = ClientAddresss.Companion.get();
        address.setNeighborhoodId(neighborhood.getId());
        address.setNeighborhood(neighborhood.getName());
        String cep = address.getCep();
        this.dialog.searchMarkets(cep == null ? null : TextSanitizer.sanitize(cep), Integer.valueOf(neighborhood.getId()));
        return Unit.INSTANCE;
    }
}
