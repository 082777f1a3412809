/*
 * One click listener class for a ConfirmBottomSheet's buttons, with $id choosing the action. When
 * $id is 0 the listener runs the sheet's onConfirm callback and then closes the sheet; any other
 * value only closes it.
 */
package app.checkout;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int $id;
    public final ConfirmBottomSheet owner;

    public DialogClickListener(ConfirmBottomSheet confirmBottomSheet, int i) {
        this.$id = i;
        this.owner = confirmBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                ConfirmBottomSheet confirmBottomSheet = this.owner;
                Intrinsics.checkNotNullParameter(confirmBottomSheet, "this$0");
                // The callback runs before dismiss, while the sheet is still open.
                confirmBottomSheet.onConfirm.invoke();
                confirmBottomSheet.dismiss();
                return;
            default:
                BottomSheetDialogFragment bottomSheetDialogFragment = this.owner;
                Intrinsics.checkNotNullParameter(bottomSheetDialogFragment, "this$0");
                bottomSheetDialogFragment.dismiss();
                return;
        }
    }
}
