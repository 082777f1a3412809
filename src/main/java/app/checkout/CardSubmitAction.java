/*
 * Runs when the PaymentFragment form is submitted. It reads the card, holder and billing-address
 * inputs into a CardInfo and stores it, with the fragment's payment type and group, on the shared
 * CurrentOrder. If more than one installment option exists it opens InstallmentsBottomSheet;
 * otherwise it sets one parcel and calls paymentCallback directly. The fragment is dismissed on
 * both paths.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.InputTextReader;
import com.caltanor.core.model.CardInfo;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;
import java.util.List;

public final class CardSubmitAction extends Lambda implements Function1 {
    public final PaymentFragment this$0;
    /**
     * When $isFaturar is true, the expiry and security-code inputs are not read and reach CardInfo
     * as null.
     */
    public final boolean $isFaturar;

    public CardSubmitAction(PaymentFragment paymentFragment, boolean z) {
        super(1);
        this.this$0 = paymentFragment;
        this.$isFaturar = z;
    }

    @Override
    public Object invoke(Object o) {
        // Only the two name fields are trimmed; every other input is taken as typed, and
        // String.valueOf turns a null Editable into the text "null".
        String readTrimmedText = InputTextReader.readTrimmedText(this.this$0.getBinding().holderNameInput);
        String valueOf = this.$isFaturar ? null : String.valueOf(this.this$0.getBinding().expiryInput.getText());
        String valueOf2 = this.$isFaturar ? null : String.valueOf(this.this$0.getBinding().securityCodeInput.getText());
        String readTrimmedText2 = InputTextReader.readTrimmedText(this.this$0.getBinding().fullNameInput);
        String valueOf3 = String.valueOf(this.this$0.getBinding().streetInput.getText());
        String valueOf4 = String.valueOf(this.this$0.getBinding().cardNumberInput.getText());
        String valueOf5 = String.valueOf(this.this$0.getBinding().addressNumberInput.getText());
        String valueOf6 = String.valueOf(this.this$0.getBinding().complementInput.getText());
        String valueOf7 = String.valueOf(this.this$0.getBinding().neighborhoodInput.getText());
        String valueOf8 = String.valueOf(this.this$0.getBinding().cityInput.getText());
        String valueOf9 = String.valueOf(this.this$0.getBinding().stateInput.getText());
        String valueOf10 = String.valueOf(this.this$0.getBinding().documentNumberInput.getText());
        String valueOf11 = String.valueOf(this.this$0.getBinding().mobilePhoneInput.getText());
        // CardInfo takes its values by position in an order unlike the reads above (document
        // number third, phone fifth, birth date read inline), so a new field must be placed by
        // position, not by order of reading.
        CardInfo cardInfo = new CardInfo(readTrimmedText, valueOf, valueOf10, valueOf2, valueOf11, String.valueOf(this.this$0.getBinding().birthDateInput.getText()), readTrimmedText2, valueOf3, valueOf4, valueOf5, valueOf6, valueOf7, valueOf8, valueOf9);
        CurrentOrder.Companion companion = CurrentOrder.Companion;
        companion.getInstance().setCardInfo(cardInfo);
        companion.getInstance().setPaymentType(this.this$0.paymentType);
        companion.getInstance().setPaymentTypeGroup(this.this$0.paymentTypeGroup);
        List<PaymentType.Installment> list = this.this$0.installments;
        // A null installment list counts as zero, so zero or one option takes the single-parcel
        // path; for example, two options open the sheet, which is given paymentCallback to call
        // later.
        if ((list == null ? 0 : list.size()) > 1) {
            InstallmentsBottomSheet new_installments = new InstallmentsBottomSheet(this.this$0.installments, this.this$0.paymentTypeGroup, this.this$0.paymentType, this.this$0.paymentCallback);
            new_installments.show(this.this$0.requireActivity().getSupportFragmentManager(), "Bottom sheet");
        } else {
            // The parcel count is stored before the callback runs, so the callback sees one parcel
            // on the order.
            companion.getInstance().setNumberOfParcels(1);
            Function2<PaymentTypeGroup, PaymentType, Unit> function2 = this.this$0.paymentCallback;
            if (function2 != null) {
                function2.invoke(this.this$0.paymentTypeGroup, this.this$0.paymentType);
            }
        }
        // Dismissal follows both branches; the installments sheet is attached to the activity's
        // fragment manager, not to this fragment.
        this.this$0.dismiss();
        return Unit.INSTANCE;
    }
}
