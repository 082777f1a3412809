/*
 * Lets the user pick a payment type from a bottom sheet. onCreateDialog builds the dialog,
 * measures the screen for a show listener and inflates the form layout into binding. onStart then
 * fills the form's recycler with a PaymentTypeAdapter whose selection handler is a
 * PaymentTypeSelectHandler bound to this sheet, and wires the refuse button to a ClickListener on
 * the sheet. The selection handler and the refuse listener both get this fragment, so they reach
 * its fields such as onSelected and groups.
 */
package app.checkout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;

import java.util.List;

import app.databinding.order.FormBottomSheetBinding;
import app.ui.ClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import caltanor.fgl.com.cosmossupermercado.R;
import ui.adapter.PaymentTypeAdapter;

/**
 * Lists paymentTypes for one group and reports the choice through onSelected, called with a
 * PaymentTypeGroup and a PaymentType. binding is only set in onCreateDialog, so onStart throws if
 * onCreateDialog has not run.
 */
public final class PaymentTypeBottomSheet extends BottomSheetDialogFragment {

  public static final int DEFAULT_VALUE = 0;

  public final List<PaymentType> paymentTypes;
  public final PaymentTypeGroup group;
  /**
   * Receives the group and the chosen type. The wildcard constructor parameter accepts functions
   * over supertypes, and it is stored under the exact types through an unchecked cast.
   */
  public final Function2<PaymentTypeGroup, PaymentType, Unit> onSelected;
  public final List<PaymentTypeGroup> groups;

  public PaymentType selectedType;

  /**
   * Written only in onCreateDialog, and each lifecycle method after it reads it through a null
   * check.
   */
  public FormBottomSheetBinding binding;

  public PaymentTypeBottomSheet(List<PaymentType> paymentTypes, PaymentTypeGroup group, Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> onSelected, List<PaymentTypeGroup> groups) {
    super();
    this.paymentTypes = paymentTypes;
    this.group = group;
    this.onSelected = (Function2<PaymentTypeGroup, PaymentType, Unit>) onSelected;
    this.groups = groups;
  }

  @Override
  public int getTheme() {
    return R.style.AppBottomSheetDialogTheme;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // BottomSheetDialogFragment builds a BottomSheetDialog, which is why this cast holds.
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

    WindowManager windowManager = requireActivity().getWindowManager();
    Intrinsics.checkNotNullExpressionValue(windowManager, "requireActivity().windowManager");

    Point display = new Point();
    // getSize fills the Point with the display width and height in pixels; DialogShowListener gets
    // those values when the dialog is shown.
    windowManager.getDefaultDisplay().getSize(display);
    dialog.setOnShowListener(new app.ui.callbacks.DialogShowListener(display));

    FormBottomSheetBinding binding = FormBottomSheetBinding.inflate(getLayoutInflater());
    this.binding = binding;

    // The dialog's content is the inflated form, so the recycler and refuse button live in this
    // dialog.
    dialog.setContentView(binding.getRoot());

    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();

    // A new adapter is built on each onStart, so coming back to the sheet replaces the previous
    // adapter rather than reusing it.
    PaymentTypeAdapter adapter = new PaymentTypeAdapter(
      paymentTypes,
      new PaymentTypeSelectHandler(this),
      null,
      4
    );

    FormBottomSheetBinding formBinding = this.binding;
    if (formBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    RecyclerView recyclerView = formBinding.recyclerView;

    // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
    // order.
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));

    FormBottomSheetBinding formBinding1 = this.binding;
    if (formBinding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    formBinding1.recyclerView.setAdapter(adapter);

    FormBottomSheetBinding formBinding2 = this.binding;
    if (formBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // ClickListener gets this sheet, so it can act on the fragment when refuse is tapped.
    formBinding2.refuseButton.setOnClickListener(new ClickListener(this));
  }
}
