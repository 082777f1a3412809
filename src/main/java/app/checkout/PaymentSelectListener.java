/*
 * Handles clicks on an installments bottom sheet. Action 0 confirms the choice: it stores the
 * parcel count on the shared current order and reports the group and type to the sheet's callback.
 * Any other action only dismisses the sheet.
 */
package app.checkout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;

public final class PaymentSelectListener implements View.OnClickListener {
   public final int action;
   public final InstallmentsBottomSheet owner;

   public PaymentSelectListener(InstallmentsBottomSheet owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            InstallmentsBottomSheet sheet = this.owner;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            CurrentOrder order = CurrentOrder.Companion.getInstance();
            PaymentType.Installment installment = sheet.selectedInstallment;
            // If no installment is selected, the order's parcel count is set to null rather than
            // left as it was. The count is stored before the callback runs, so the callback
            // already sees it through CurrentOrder.
            order.setNumberOfParcels(installment == null ? null
                    : Integer.valueOf(installment.getNumberOfParcels()));
            Function2<PaymentTypeGroup, PaymentType, Unit> callback = sheet.onPaymentSelected;
            // A null callback is skipped, and the sheet is still dismissed.
            if (callback != null) {
               callback.invoke(sheet.paymentGroup, sheet.paymentType);
            }

            sheet.dismiss();
            return;
         }
         default: {
            BottomSheetDialogFragment sheet = this.owner;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            sheet.dismiss();
            return;
         }
      }
   }
}
