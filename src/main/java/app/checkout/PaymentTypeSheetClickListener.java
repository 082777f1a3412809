package app.checkout;

import android.view.View;

import com.caltanor.core.model.PaymentTypeGroup;

/**
 * Buttons of the payment group sheet. Action 0 (refuse) closes it. Action 1 (continue) opens the
 * chosen group's payment types (PaymentTypeBottomSheet) and closes this sheet; with no group chosen
 * yet it does nothing.
 */
public final class PaymentTypeSheetClickListener implements View.OnClickListener {
    public final PaymentTypeSheet owner;
    public final int action;

    public PaymentTypeSheetClickListener(PaymentTypeSheet sheet, int action) {
        this.owner = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        PaymentTypeSheet sheet = this.owner;
        if (this.action == 0) {
            sheet.dismiss();
            return;
        }
        PaymentTypeGroup group = sheet.selectedGroup;
        if (group == null) {
            return;
        }
        PaymentTypeBottomSheet typesSheet = new PaymentTypeBottomSheet(group.getPaymentTypes(), group, sheet.onPaymentSelected, sheet.groups);
        typesSheet.show(sheet.requireActivity().getSupportFragmentManager(), "PAYMENT TYPES BOTTOM SHEET");
        sheet.dismiss();
    }
}
