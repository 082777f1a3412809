package app.checkout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.FormBottomSheetBinding;
import app.listeners.MultiActionClickListener;
import com.caltanor.core.model.PaymentType;
import ui.adapter.PaymentTypeAdapter;

import caltanor.fgl.com.cosmossupermercado.R;

public final class PaymentTypeSelectHandler extends oe.j_2 implements ne.l_2 {
   public final PaymentTypeBottomSheet owner;

   public PaymentTypeSelectHandler(PaymentTypeBottomSheet owner) {
      super(1);
      this.owner = owner;
   }

   /**
    * Runs on each type selection. It records the type on the sheet, enables and tints continue,
    * marks the type in the adapter, refreshes the list, and rebinds continue.
    */
   @Override
   public Object g(Object o) {
      PaymentType type = (PaymentType) o;
      a0.d.g(type, "it");
      FormBottomSheetBinding binding = this.owner.binding;
      if (binding == null) {
         a0.d.n("binding");
         throw null;
      }

      RecyclerView.e_2 adapter = binding.recyclerView.getAdapter();
      PaymentTypeAdapter typeAdapter;
      // The adapter may be of another class. In that case the selection is kept only on the sheet.
      if (adapter instanceof PaymentTypeAdapter) {
         typeAdapter = (PaymentTypeAdapter) adapter;
      } else {
         typeAdapter = null;
      }

      PaymentTypeBottomSheet sheet = this.owner;
      sheet.selectedType = type;
      binding = sheet.binding;
      if (binding == null) {
         a0.d.n("binding");
         throw null;
      }

      binding.continueButton.setEnabled(true);
      sheet = this.owner;
      binding = sheet.binding;
      if (binding == null) {
         a0.d.n("binding");
         throw null;
      }

      binding.continueButton.setBackgroundTintList(k.a.a(sheet.o0(), R.color.app_color));
      if (typeAdapter != null) {
         typeAdapter.selectedPaymentType = this.owner.selectedType;
      }

      binding = this.owner.binding;
      if (binding == null) {
         a0.d.n("binding");
         throw null;
      }

      RecyclerView.e_2 currentAdapter = binding.recyclerView.getAdapter();
      if (currentAdapter != null) {
         currentAdapter.a_4.b();
      }

      sheet = this.owner;
      binding = sheet.binding;
      if (binding == null) {
         a0.d.n("binding");
         throw null;
      }

      // The listener is replaced on every selection, so continue always acts on the latest type.
      binding.continueButton.setOnClickListener(new MultiActionClickListener(sheet, type));
      return de.n_2.a;
   }
}
