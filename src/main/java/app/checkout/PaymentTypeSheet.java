package app.checkout;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.FormBottomSheetBinding;
import app.ui.callbacks.DialogShowListener;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import ui.adapter.PaymentTypeGroupAdapter;

import caltanor.fgl.com.cosmossupermercado.R;

import java.util.List;

/**
 * Bottom sheet listing payment type groups. The no-argument constructor, used when fragments are
 * re-created, leaves onPaymentSelected null.
 */
public final class PaymentTypeSheet extends com.google.android.material.bottomsheet.b {
   public static final int DEFAULT_VALUE = 0;
   public FormBottomSheetBinding binding;
   public final List<PaymentTypeGroup> groups;
   public final ne.p<PaymentTypeGroup, PaymentType, de.n_2> onPaymentSelected;
   public PaymentTypeGroup selectedGroup;

   public PaymentTypeSheet() {
      this(ee.k_2.p, null);
   }

   public PaymentTypeSheet(List<PaymentTypeGroup> groups, ne.p<? super PaymentTypeGroup, ? super PaymentType, de.n_2> onPaymentSelected) {
      this.groups = groups;
      this.onPaymentSelected = (ne.p<PaymentTypeGroup, PaymentType, de.n_2>) onPaymentSelected;
   }

   @Override
   public int E0() {
      return R.style.AppBottomSheetDialogTheme;
   }

   @Override
   public Dialog F0(Bundle savedInstanceState) {
      // The screen size is measured here, before showing, and handed to the show listener.
      com.google.android.material.bottomsheet.a dialog = (com.google.android.material.bottomsheet.a) super.F0(savedInstanceState);
      WindowManager windowManager = this.n0().getWindowManager();
      a0.d.f(windowManager, "requireActivity().windowManager");
      Point size = new Point();
      windowManager.getDefaultDisplay().getSize(size);
      dialog.setOnShowListener(new DialogShowListener(size, this));
      // binding is assigned only here. The null checks elsewhere in this class throw if this has
      // not run first.
      this.binding = FormBottomSheetBinding.inflate(this.x());
      dialog.setContentView(this.binding.getRoot());
      return dialog;
   }

   @Override
   public void e0() {
      super.e0();
      PaymentTypeGroupAdapter adapter = new PaymentTypeGroupAdapter(this.groups, new GroupSelectionCallback(this), null, 4);
      FormBottomSheetBinding binding = this.binding;
      if (binding == null) {
         a0.d.n("binding");
         throw null;
      }

      // The same listener class serves both buttons. Tag 1 is used for continue and tag 0 for
      // refuse.
      binding.continueButton.setOnClickListener(new PaymentTypeSheetClickListener(this, 1));
      binding = this.binding;
      if (binding == null) {
         a0.d.n("binding");
         throw null;
      }

      RecyclerView recyclerView = binding.recyclerView;
      this.o0();
      recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
      binding = this.binding;
      if (binding == null) {
         a0.d.n("binding");
         throw null;
      }

      binding.recyclerView.setAdapter(adapter);
      binding = this.binding;
      if (binding == null) {
         a0.d.n("binding");
         throw null;
      }

      binding.refuseButton.setOnClickListener(new PaymentTypeSheetClickListener(this, 0));
   }
}
