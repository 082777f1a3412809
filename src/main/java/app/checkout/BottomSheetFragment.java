package app.checkout;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;

import app.ui.callbacks.DialogShowListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pricing.PriceFormatter;

/**
 * Money form of cash payment: asks how much the customer will pay with, so the courier brings
 * change. The amount goes to CurrentOrder.cash (0 when no change is needed), then the payment
 * choice is recorded and reported like any other type. The card form (PaymentFragment) is a form
 * sheet of a payment type too, with its own view and a billing address.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    public final PaymentType paymentType;
    public final PaymentTypeGroup paymentTypeGroup;
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onSelected;
    public TextInputLayout changeInputLayout;
    public EditText changeEditText;
    public CheckBox noChangeCheckBox;

    /**
     * Used when fragments are re-created; there is nothing to report to then.
     */
    public BottomSheetFragment() {
        this(null, null, null);
    }

    public BottomSheetFragment(PaymentType paymentType, PaymentTypeGroup paymentTypeGroup,
                               Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> onSelected) {
        this.paymentType = paymentType;
        this.paymentTypeGroup = paymentTypeGroup;
        this.onSelected = (Function2<PaymentTypeGroup, PaymentType, Unit>) onSelected;
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        WindowManager windowManager = requireActivity().getWindowManager();
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        dialog.setOnShowListener(new DialogShowListener(size, this));
        View view = getLayoutInflater().inflate(R.layout.money_form_sheet, null, false);
        TextView title = view.findViewById(R.id.moneyFormTitle);
        title.setText(paymentType != null ? paymentType.getDisplayName() : null);
        changeInputLayout = view.findViewById(R.id.changeInputLayout);
        changeEditText = view.findViewById(R.id.changeEditText);
        changeEditText.addTextChangedListener(new app.recommendation.CurrencyTextWatcher(changeEditText));
        noChangeCheckBox = view.findViewById(R.id.noChangeCheckBox);
        // Without change the amount field has no meaning, so it is disabled.
        noChangeCheckBox.setOnCheckedChangeListener((button, checked) -> {
            changeEditText.setEnabled(!checked);
            changeInputLayout.setError(null);
        });
        Button continueButton = view.findViewById(R.id.moneyContinueButton);
        continueButton.setOnClickListener(v -> submit());
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * The amount must cover the order's total on the payment step (fees, bag, discounts); typed
     * digits are cents, shown as "R$ 50,00" (CurrencyTextWatcher).
     */
    public final void submit() {
        double cash = 0.0;
        if (!noChangeCheckBox.isChecked()) {
            String typed = String.valueOf(changeEditText.getText()).replaceAll("[^0-9,]", "").replace(',', '.');
            double total = CurrentOrder.Companion.getInstance().getTotalPrice();
            try {
                cash = Double.parseDouble(typed);
            } catch (NumberFormatException e) {
                changeInputLayout.setError(getString(R.string.money_change_required));
                return;
            }
            if (cash < total) {
                changeInputLayout.setError(getString(R.string.money_change_too_low,
                        PriceFormatter.format(Double.valueOf(total))));
                return;
            }
        }
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        order.cash = cash;
        order.setPaymentType(paymentType);
        order.setPaymentTypeGroup(paymentTypeGroup);
        if (onSelected != null) {
            onSelected.invoke(paymentTypeGroup, paymentType);
        }
        dismiss();
    }

    /**
     * Empties the billing address of a form that has one (PaymentFragment, RefreshOnInput); the
     * money form has none.
     */
    public void clearAddressFields() {
    }
}
