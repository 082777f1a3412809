package app.checkout;

import com.caltanor.core.model.PagarMeCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ui.adapter.PaymentCardAdapter;

/**
 * Row selection of the saved-cards sheet, with or without saved cards: a card, or null for the
 * "add new card" row. The choice is kept on the sheet (continue reads it) and checked in the list.
 */
public final class CardSelectionHandler extends Lambda implements Function1 {
    public final CardsOnlinePaymentSheet owner;

    public CardSelectionHandler(CardsOnlinePaymentSheet sheet) {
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
