package app.checkout;

import android.view.View;

/**
 * Buttons of the Pix payment sheet: 0 and 1 copy the Pix code, 2 closes the sheet.
 */
public final class PixButtonClickListener implements View.OnClickListener {
    public final PixPaymentBottomSheet sheet;
    public final int kind;

    public PixButtonClickListener(PixPaymentBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            sheet.dismiss();
        } else {
            sheet.copyToClipboard(sheet.buttonText);
        }
    }
}
