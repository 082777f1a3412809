package app.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.List;

import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sheet of an online payment type without its own form (companies other than the Stone cards,
 * PicPay and Pix). Continuing records the type on the current order and, when the type offers
 * more than one installment, lets the customer pick one first.
 */
public final class PaymentFragment extends BottomSheetDialogFragment {
    public final List<PaymentType.Installment> installments;
    public final Function2<PaymentTypeGroup, PaymentType, Unit> paymentCallback;
    public final PaymentTypeGroup paymentTypeGroup;
    public final PaymentType paymentType;

    /**
     * Used when fragments are re-created; there is nothing to report to then.
     */
    public PaymentFragment() {
        this(null, null, null, null);
    }

    public PaymentFragment(List<PaymentType.Installment> installments,
                           Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> paymentCallback,
                           PaymentTypeGroup paymentTypeGroup, PaymentType paymentType) {
        this.installments = installments;
        this.paymentCallback = (Function2<PaymentTypeGroup, PaymentType, Unit>) paymentCallback;
        this.paymentTypeGroup = paymentTypeGroup;
        this.paymentType = paymentType;
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.payment_fragment_sheet, null, false);
        TextView title = view.findViewById(R.id.paymentSheetTitle);
        title.setText(paymentType != null ? paymentType.getDisplayName() : null);
        TextView installmentsText = view.findViewById(R.id.paymentSheetInstallments);
        int count = installments == null ? 0 : installments.size();
        // The largest parcel count offered, e.g. "Em até 6x".
        int maxParcels = 1;
        for (int i = 0; i < count; i++) {
            maxParcels = Math.max(maxParcels, installments.get(i).getNumberOfParcels());
        }
        installmentsText.setText(getString(R.string.payment_sheet_installments, maxParcels));
        Button continueButton = view.findViewById(R.id.paymentSheetContinueButton);
        continueButton.setOnClickListener(v -> submit());
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Same order as the card form: type and group are stored first, so both the installments
     * sheet and the callback see them.
     */
    public final void submit() {
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        order.setPaymentType(paymentType);
        order.setPaymentTypeGroup(paymentTypeGroup);
        int count = installments == null ? 0 : installments.size();
        if (count > 1) {
            InstallmentsBottomSheet sheet = new InstallmentsBottomSheet(installments, paymentTypeGroup, paymentType, paymentCallback);
            sheet.show(requireActivity().getSupportFragmentManager(), "Bottom sheet");
        } else {
            order.setNumberOfParcels(1);
            if (paymentCallback != null) {
                paymentCallback.invoke(paymentTypeGroup, paymentType);
            }
        }
        dismiss();
    }
}
