/*
 * Handles the result of the saved-card request made by CardsOnlinePaymentSheet.onStart. It builds
 * the card adapter, picks the preselected card, and attaches both the adapter and a vertical
 * layout manager to the sheet's list. The sheet's selectedCard and adapter fields are written here
 * and shared with CardSelectionHandler, which receives the same sheet.
 */
package app.checkout;

import kotlin.text.StringsKt;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.FormBottomSheetBinding;
import ui.adapter.PaymentCardAdapter;

import com.caltanor.core.model.PagarMeCard;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardsLoadedCallback extends Lambda implements Function2 {

    public final CardsOnlinePaymentSheet owner;

    public CardsLoadedCallback(CardsOnlinePaymentSheet sheet) {
        super(2);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object cards, Object error) {
        List cardList = (List) cards;
        String errorMsg = (String) error;

        // Only the success case does anything. When errorMsg is set, the list keeps whatever
        // adapter it already had.
        if (errorMsg == null) {
            // A null list is treated as empty and is passed to the adapter as it is.
            boolean isEmpty = (cardList == null || cardList.isEmpty());

            CardsOnlinePaymentSheet ownerSheet = owner;
            if (isEmpty) {
                // With no cards, nothing is preselected and CardSelectionHandler takes
                // selections.
                ownerSheet.selectedCard = null;
                CardSelectionHandler listener = new CardSelectionHandler(owner);
                ownerSheet.adapter = new PaymentCardAdapter(cardList, null, listener);
            } else {
                String targetType;
                List sourceList = cardList;
                ArrayList targetCollection = new ArrayList();

                // Keep only the cards whose type matches the type part of the payment company
                for (Object item : sourceList) {
                    PagarMeCard card = (PagarMeCard) item;
                    targetType = card.getType();
                    CardsOnlinePaymentSheet sheet = owner;
                    // The company is read again for every card. For example, a company of
                    // "online_credit card" splits into "online" and "credit card", which gives
                    // "creditcard", so only cards whose getType() equals "creditcard" are kept.
                    String paymentType = sheet.paymentType.getCompany();

                    String extractedType = null;
                    // With a null company, extractedType stays null, and areEqual then keeps only
                    // cards whose type is also null.
                    if (paymentType != null) {
                        List parts = StringsKt.split(paymentType, new String[]{"_"}, false, 0);
                        // Uses the second element of split's result, so the company must yield at
                        // least two elements.
                        String rawType = (String) parts.get(1);
                        if (rawType != null) {
                            extractedType = StringsKt.replace(rawType, " ", "", false);
                        }
                    }

                    if (Intrinsics.areEqual(targetType, extractedType)) {
                        targetCollection.add(item);
                    }
                }

                List filteredList = (List) targetCollection;
                // The first matching card is preselected. If no card matches, the adapter gets an
                // empty list and nothing is selected.
                owner.selectedCard = filteredList.isEmpty() ? null : (PagarMeCard) filteredList.get(0);
                CardSelectionHandler selectionListener = new CardSelectionHandler(owner);
                PagarMeCard selected = ownerSheet.selectedCard;
                ownerSheet.adapter = new PaymentCardAdapter(filteredList, selected, selectionListener);
            }

            CardsOnlinePaymentSheet currentOwner = ownerSheet;

            // binding is set in onCreateDialog. If this callback runs before that, the Kotlin
            // uninitialized-property exception is thrown instead.
            FormBottomSheetBinding binding = currentOwner.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = binding.recyclerView;
            PaymentCardAdapter adapter = currentOwner.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recyclerView.setAdapter(adapter);

            binding = currentOwner.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView1 = binding.recyclerView;
            // requireContext throws if the sheet is no longer attached when the response arrives.
            Context ctx = currentOwner.requireContext();

            int orientation = LinearLayoutManager.VERTICAL;
            boolean reverseLayout = false;
            recyclerView1.setLayoutManager(new LinearLayoutManager(ctx, orientation, reverseLayout));
        }
        return Unit.INSTANCE;
    }
}
