package app.checkout;

import android.view.View;

import com.caltanor.core.model.PagarMeCard;

/**
 * Buttons of the saved-cards sheet. Action 0 (refuse) closes it. Action 1 (continue) asks the CVV
 * of the selected card, or opens the new card form when "add new card" is selected; the sheet stays
 * open under the form so the saved card shows up in it.
 */
public final class SheetClickHandler implements View.OnClickListener {
    public final CardsOnlinePaymentSheet owner;
    public final int action;

    public SheetClickHandler(CardsOnlinePaymentSheet sheet, int action) {
        this.owner = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        CardsOnlinePaymentSheet sheet = this.owner;
        if (this.action == 0) {
            sheet.dismiss();
            return;
        }
        PagarMeCard card = sheet.selectedCard;
        if (card != null) {
            CvvBottomSheet cvvSheet = new CvvBottomSheet(card, sheet.paymentTypeGroups, sheet.paymentTypeGroup, sheet.paymentType, sheet.onPaymentSelected);
            cvvSheet.show(sheet.requireActivity().getSupportFragmentManager(), "CVV_BOTTOM_SHEET");
            sheet.dismiss();
        } else {
            OnlinePaymentSheet form = new OnlinePaymentSheet(new StoneCardSaveCallback(sheet));
            form.show(sheet.requireActivity().getSupportFragmentManager(), "Create stone card bottom sheet");
        }
    }
}
