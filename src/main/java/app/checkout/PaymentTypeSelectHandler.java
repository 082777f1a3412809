/*
 * Handles the selection of a payment type in a bottom sheet list. Given the tapped type, it
 * records the type on the sheet, enables and tints the continue button, and marks the type in the
 * list adapter. It then redraws the list and rebinds the continue button to act on that type.
 * Every binding access throws if the sheet's binding is not set yet.
 */
package app.checkout;

import androidx.appcompat.content.res.AppCompatResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.FormBottomSheetBinding;
import app.listeners.MultiActionClickListener;
import com.caltanor.core.model.PaymentType;
import ui.adapter.PaymentTypeAdapter;

import caltanor.fgl.com.cosmossupermercado.R;

public final class PaymentTypeSelectHandler extends Lambda implements Function1 {
   public final PaymentTypeBottomSheet owner;

   public PaymentTypeSelectHandler(PaymentTypeBottomSheet owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object o) {
      PaymentType type = (PaymentType) o;
      Intrinsics.checkNotNullParameter(type, "it");
      FormBottomSheetBinding binding = this.owner.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
      PaymentTypeAdapter typeAdapter;
      // Any other adapter type, or no adapter, leaves typeAdapter null. The highlighted type is
      // then not updated, but the list is still refreshed below.
      if (adapter instanceof PaymentTypeAdapter) {
         typeAdapter = (PaymentTypeAdapter) adapter;
      } else {
         typeAdapter = null;
      }

      PaymentTypeBottomSheet sheet = this.owner;
      sheet.selectedType = type;
      binding = sheet.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.continueButton.setEnabled(true);
      sheet = this.owner;
      binding = sheet.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // The tint is applied together with enabling, so the button takes the app color once any
      // type is picked.
      binding.continueButton.setBackgroundTintList(AppCompatResources.getColorStateList(sheet.requireContext(), R.color.app_color));
      if (typeAdapter != null) {
         typeAdapter.selectedPaymentType = this.owner.selectedType;
      }

      binding = this.owner.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      RecyclerView.Adapter currentAdapter = binding.recyclerView.getAdapter();
      if (currentAdapter != null) {
         // A full data-set refresh rebinds every row, so all rows are redrawn against the new
         // selectedPaymentType.
         currentAdapter.notifyDataSetChanged();
      }

      sheet = this.owner;
      binding = sheet.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // A new listener is created on each selection and captures this type, so the button acts on
      // the most recent choice.
      binding.continueButton.setOnClickListener(new MultiActionClickListener(sheet, type));
      return Unit.INSTANCE;
   }
}
