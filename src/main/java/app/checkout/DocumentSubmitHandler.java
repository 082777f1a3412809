/*
 * Handles the document and person type entered in DeliveryOptionsDialog. It records them on the
 * cart, the user profile and the client data, then asks the dialog to request delivery options
 * with them.
 */
package app.checkout;

import app.cart.CartManager;
import app.cart.ClientData;

import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.enums.PersonType;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DocumentSubmitHandler extends Lambda implements Function2 {

    public final DeliveryOptionsDialog owner;
    public final DeliveryType deliveryType;
    public final Market market;

    public DocumentSubmitHandler(DeliveryOptionsDialog deliveryOptionsDialog, DeliveryType type, Market selectedMarket) {
        super(2);
        this.owner = deliveryOptionsDialog;
        this.deliveryType = type;
        this.market = selectedMarket;
    }

    @Override
    public Object invoke(Object doc, Object person) {
        String document = (String) doc;
        PersonType personType = (PersonType) person;
        Intrinsics.checkNotNullParameter(document, "document");
        Intrinsics.checkNotNullParameter(personType, "personType");

        CartManager.Companion companion = CartManager.instance;
        CartManager manager = companion.getInstance();
        // Any person type other than JURIDICAL sets isJuridical to false.
        manager.isJuridical = personType == PersonType.JURIDICAL;

        UserProfile.Companion profileCompanion = UserProfile.Companion;
        UserProfile profile = profileCompanion.getInstance();
        // createOrUpdateStorage is called after setDocument, so it sees the new document.
        profile.setDocument(document);
        profile.createOrUpdateStorage();

        ClientData.Companion clientCompanion = ClientData.Companion;
        ClientData clientData = clientCompanion.getInstance();
        clientData.cpf = document;

        DeliveryOptionsDialog ownerDialog = owner;
        // The request comes last, after all three shared objects already carry the document.
        ownerDialog.requestDeliveryOptions(deliveryType, document, personType, market);

        return Unit.INSTANCE;
    }
}
