package app.checkout;

import android.view.View;
import android.widget.EditText;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.List;

import app.databinding.order.RatingItemBinding;
import app.util.text.HttpRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Buttons of the CVV sheet. Action 0 (continue, enabled by CvvTextWatcher from three digits on)
 * puts the saved card, its CVV, the payment type and group on the current order, then offers the
 * installments when there is more than one, or reports the choice at once. Action 1 ("alterar")
 * goes back to the saved-cards list. Both close the CVV sheet.
 */
public final class DeliveryMethodHolder implements View.OnClickListener {
    public final CvvBottomSheet owner;
    public final int action;

    public DeliveryMethodHolder(CvvBottomSheet sheet, int action) {
        this.owner = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        CvvBottomSheet sheet = this.owner;
        if (this.action == 1) {
            CardsOnlinePaymentSheet cardsSheet = new CardsOnlinePaymentSheet(sheet.paymentTypeGroupList, sheet.paymentTypeGroup, sheet.paymentType, sheet.onConfirm);
            cardsSheet.show(sheet.requireActivity().getSupportFragmentManager(), "CARDS_ONLINE_PAYMENT");
            sheet.dismiss();
            return;
        }
        RatingItemBinding binding = sheet.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String cvv = HttpRequestBuilder.onlyDigits(((EditText) binding.searchField).getText().toString());
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        order.pagarMeCard = sheet.card;
        order.pagarMeCardCvv = cvv.length() == 0 ? null : cvv;
        order.setPaymentType(sheet.paymentType);
        order.setPaymentTypeGroup(sheet.paymentTypeGroup);
        List<PaymentType.Installment> installments = sheet.paymentType.getInstallmentList();
        if ((installments == null ? 0 : installments.size()) > 1) {
            InstallmentsBottomSheet installmentsSheet = new InstallmentsBottomSheet(installments, sheet.paymentTypeGroup, sheet.paymentType, sheet.onConfirm);
            installmentsSheet.show(sheet.requireActivity().getSupportFragmentManager(), "Bottom sheet");
        } else {
            order.setNumberOfParcels(1);
            Function2<com.caltanor.core.model.PaymentTypeGroup, PaymentType, Unit> onConfirm = sheet.onConfirm;
            if (onConfirm != null) {
                onConfirm.invoke(sheet.paymentTypeGroup, sheet.paymentType);
            }
        }
        sheet.dismiss();
    }
}
