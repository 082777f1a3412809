/*
 * Shows payment type groups in a vertical list with continue and refuse buttons. The groups and
 * the selection callback are fixed at construction. The dialog is created first: it records the
 * display size for its show listener and inflates the binding. onStart then wires the list adapter
 * and both buttons to that binding.
 */
package app.checkout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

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

public final class PaymentTypeSheet extends BottomSheetDialogFragment {
   public static final int DEFAULT_VALUE = 0;
   public FormBottomSheetBinding binding;
   public final List<PaymentTypeGroup> groups;
   public final Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected;
   public PaymentTypeGroup selectedGroup;

   /**
    * The fragment framework uses this no-argument form when it recreates the sheet. It yields an
    * empty group list and no callback.
    */
   public PaymentTypeSheet() {
      this(EmptyList.INSTANCE, null);
   }

   public PaymentTypeSheet(List<PaymentTypeGroup> groups, Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> onPaymentSelected) {
      this.groups = groups;
      this.onPaymentSelected = (Function2<PaymentTypeGroup, PaymentType, Unit>) onPaymentSelected;
   }

   @Override
   public int getTheme() {
      return R.style.AppBottomSheetDialogTheme;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
      // The full display size is read from the activity's default display into a Point. It is
      // handed to the show listener together with the sheet.
      WindowManager windowManager = this.requireActivity().getWindowManager();
      Intrinsics.checkNotNullExpressionValue(windowManager, "requireActivity().windowManager");
      Point size = new Point();
      windowManager.getDefaultDisplay().getSize(size);
      dialog.setOnShowListener(new DialogShowListener(size, this));
      // onStart reads this binding. That works because onCreateDialog runs before onStart in a
      // dialog fragment's lifecycle.
      this.binding = FormBottomSheetBinding.inflate(this.getLayoutInflater());
      dialog.setContentView(this.binding.getRoot());
      return dialog;
   }

   @Override
   public void onStart() {
      super.onStart();
      // A new adapter is built on every start, given the groups and a GroupSelectionCallback bound
      // to this sheet.
      PaymentTypeGroupAdapter adapter = new PaymentTypeGroupAdapter(this.groups, new GroupSelectionCallback(this), null, 4);
      FormBottomSheetBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Continue uses action 1 and refuse uses action 0 of the same listener class.
      binding.continueButton.setOnClickListener(new PaymentTypeSheetClickListener(this, 1));
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      RecyclerView recyclerView = binding.recyclerView;
      // Orientation 1 is vertical, and false keeps the items in normal, not reversed, order.
      recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), 1, false));
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.recyclerView.setAdapter(adapter);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.refuseButton.setOnClickListener(new PaymentTypeSheetClickListener(this, 0));
   }
}
