package app.checkout;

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
         // The parcel count is written to the shared order before the callback runs. With no
         // installment selected, it is set to null. The callback is optional.
         case 0: {
            InstallmentsBottomSheet sheet = this.owner;
            a0.d.g(sheet, "this$0");
            CurrentOrder order = CurrentOrder.Companion.getInstance();
            PaymentType.Installment installment = sheet.selectedInstallment;
            order.setNumberOfParcels(installment == null ? null
                    : Integer.valueOf(installment.getNumberOfParcels()));
            ne.p<PaymentTypeGroup, PaymentType, de.n_2> callback = sheet.onPaymentSelected;
            if (callback != null) {
               callback.d(sheet.paymentGroup, sheet.paymentType);
            }

            sheet.C0();
            return;
         }
         // Any other action value skips both the order update and the callback.
         default: {
            com.google.android.material.bottomsheet.b sheet = this.owner;
            a0.d.g(sheet, "this$0");
            sheet.C0();
            return;
         }
      }
   }
}
