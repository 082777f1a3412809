/*
 * A show listener that finds the Material bottom sheet container in the shown dialog and sets its
 * behavior state to expanded.
 */
package app.checkout;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the Pix payment sheet fully expanded once it is shown.
 */
public final class TutorialPageHolder implements DialogInterface.OnShowListener {
    public final PixPaymentBottomSheet sheet;

    public TutorialPageHolder(PixPaymentBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast requires the listener to be set on a BottomSheetDialog; design_bottom_sheet is
        // the container id the Material library gives the sheet.
        View bottomSheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // If no container is found, the sheet keeps its default state.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
