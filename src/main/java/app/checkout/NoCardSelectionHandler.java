package app.checkout;

import com.caltanor.core.model.PagarMeCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ui.adapter.PaymentCardAdapter;

/**
 * Row selection of the saved-cards sheet while the customer has no saved card: the only row is
 * "add new card", which reports null. The selection is kept on the sheet and shown checked.
 */
public final class NoCardSelectionHandler extends Lambda implements Function1 {
    public final CardsOnlinePaymentSheet owner;

    public NoCardSelectionHandler(CardsOnlinePaymentSheet sheet) {
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o) {
        PagarMeCard card = (PagarMeCard) o;
        this.owner.selectedCard = card;
        PaymentCardAdapter adapter = this.owner.adapter;
        if (adapter != null) {
            adapter.selectedCard = card;
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
