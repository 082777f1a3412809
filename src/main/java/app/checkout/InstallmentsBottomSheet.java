package app.checkout;

import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;

import java.util.Collections;
import java.util.List;

import app.databinding.order.FormBottomSheetBinding;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.adapter.InstallmentAdapter;

/**
 * Installment choice for a payment type paid in parcels. Picking a row (InstallmentSelectedLambda)
 * stores it in selectedInstallment and enables continue; continue (PaymentSelectListener 0) writes
 * the number of parcels on the current order and reports the payment type through
 * onPaymentSelected, refuse (PaymentSelectListener 1) only closes. Nothing is paid here: the order
 * is sent and settled by the checkout screen and the server.
 */
public final class InstallmentsBottomSheet extends BottomSheetDialogFragment {
    public FormBottomSheetBinding binding;
    public final List<PaymentType.Installment> installments;
    public final PaymentTypeGroup paymentGroup;
    public final PaymentType paymentType;
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected;
    public PaymentType.Installment selectedInstallment;

    /** Used by the fragment manager when it re-creates the sheet; reports to no one. */
    public InstallmentsBottomSheet() {
        this(Collections.<PaymentType.Installment>emptyList(), null, null, null);
    }

    public InstallmentsBottomSheet(List<PaymentType.Installment> installments, PaymentTypeGroup paymentGroup,
            PaymentType paymentType, Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> onPaymentSelected) {
        this.installments = installments == null ? Collections.<PaymentType.Installment>emptyList() : installments;
        this.paymentGroup = paymentGroup;
        this.paymentType = paymentType;
        this.onPaymentSelected = (Function2<PaymentTypeGroup, PaymentType, Unit>) onPaymentSelected;
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        this.binding = FormBottomSheetBinding.inflate(getLayoutInflater());
        dialog.setContentView(this.binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is given; no installment is preselected.
        InstallmentAdapter adapter = new InstallmentAdapter(this.installments, new InstallmentSelectedLambda(this), null, 0);
        adapter.selectedInstallment = this.selectedInstallment;
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        this.binding.continueButton.setEnabled(this.selectedInstallment != null);
        this.binding.continueButton.setOnClickListener(new PaymentSelectListener(this, 0));
        this.binding.refuseButton.setOnClickListener(new PaymentSelectListener(this, 1));
    }
}
