/*
 * Handles a document string and PersonType by recording them in shared state, then asks the
 * address screen for delivery options. It sets the cart singleton's juridical flag and stores the
 * document on the current UserProfile, which it then persists. It copies the document into the
 * ClientData singleton's cpf field. Last, it calls requestDeliveryOptions on the held activity
 * with the delivery type fixed at construction.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.enums.PersonType;
import com.caltanor.core.model.UserProfile;

import app.cart.CartManager;
import app.cart.ClientData;

public final class AddressDocumentHandler extends Lambda implements Function2 {
    public final AddressActivity activity;
    public final DeliveryType deliveryType;

    @Override
    public Object invoke(Object document, Object personType) {
        String document2 = (String) document;
        PersonType personType2 = (PersonType) personType;
        Intrinsics.checkNotNullParameter(document2, "document");
        Intrinsics.checkNotNullParameter(personType2, "personType");
        CartManager cartManager = CartManager.CartManagerHolder.getInstance();
        // True only for PersonType.JURIDICAL, so any other type clears a flag that an earlier call
        // set.
        cartManager.isJuridical = personType2 == PersonType.JURIDICAL;
        UserProfile current = UserProfile.Companion.getCurrent();
        current.setDocument(document2);
        // Runs after setDocument, so the stored profile holds the new document; swapping the two
        // lines would persist the old value.
        current.createOrUpdateStorage();
        ClientData instance = ClientData.Companion.getInstance();
        instance.cpf = document2;
        AddressActivity addressActivity = this.activity;
        DeliveryType deliveryType = this.deliveryType;
        boolean launchedOnce = AddressActivity.instanceCreated;
        addressActivity.requestDeliveryOptions(deliveryType, document2, personType2);
        return Unit.INSTANCE;
    }

    public AddressDocumentHandler(AddressActivity activity, DeliveryType deliveryType) {
        // Arity 2 matches the document and personType arguments of invoke.
        super(2);
        this.activity = activity;
        this.deliveryType = deliveryType;
    }
}
