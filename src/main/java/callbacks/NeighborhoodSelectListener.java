package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.Neighborhood;
import com.caltanor.core.singletons.ClientAddresss;

import text.TextSanitizer;

/**
 * Handles a neighborhood picked from the list AddressActivity offers when no market serves the
 * typed CEP. Receives (position, neighborhood) from ListDialogClickListener and searches the
 * markets again, this time by neighborhood.
 */
public final class NeighborhoodSelectListener extends Lambda implements Function2 {

    public final AddressActivity activity;

    public NeighborhoodSelectListener(AddressActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Neighborhood neighborhood = (Neighborhood) p2;
        ClientAddresss address = ClientAddresss.Companion.get();
        // Stored before the search so the delivery request that follows sends this neighborhood.
        address.setNeighborhoodId(neighborhood.getId());
        address.setNeighborhood(neighborhood.getName());
        String cep = address.getCep();
        // The CEP is sent sanitized, as findMarkets does.
        this.activity.searchMarkets(cep == null ? null : TextSanitizer.sanitize(cep), Integer.valueOf(neighborhood.getId()));
        return Unit.INSTANCE;
    }
}
