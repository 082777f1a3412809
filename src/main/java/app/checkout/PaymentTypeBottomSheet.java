package app.checkout;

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
 * PaymentTypeGroup and a PaymentType. binding is only set in F0, so e0 throws if F0 has not run.
 */
public final class PaymentTypeBottomSheet extends com.google.android.material.bottomsheet.b {

  public static final int DEFAULT_VALUE = 0;

  public final List<PaymentType> paymentTypes;
  public final PaymentTypeGroup group;
  public final Function2<PaymentTypeGroup, PaymentType, Unit> onSelected;
  public final List<PaymentTypeGroup> groups;

  public PaymentType selectedType;

  public FormBottomSheetBinding binding;

  public PaymentTypeBottomSheet(List<PaymentType> paymentTypes, PaymentTypeGroup group, Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> onSelected, List<PaymentTypeGroup> groups) {
    super();
    this.paymentTypes = paymentTypes;
    this.group = group;
    // Java erases generics, so this cast from the wildcard type checks nothing at runtime.
    this.onSelected = (Function2<PaymentTypeGroup, PaymentType, Unit>) onSelected;
    this.groups = groups;
  }

  @Override
  public int E0() {
    return R.style.AppBottomSheetDialogTheme;
  }

  @Override
  public Dialog F0(Bundle savedInstanceState) {
    com.google.android.material.bottomsheet.a dialog = (com.google.android.material.bottomsheet.a) super.F0(savedInstanceState);

    // The screen size is read into display before the show listener is attached, because that
    // listener is built from it.
    WindowManager windowManager = n0().getWindowManager();
    Intrinsics.checkNotNullExpressionValue(windowManager, "requireActivity().windowManager");

    Point display = new Point();
    windowManager.getDefaultDisplay().getSize(display);
    dialog.setOnShowListener(new TutorialPageHolder(display));

    FormBottomSheetBinding binding = FormBottomSheetBinding.inflate(x());
    this.binding = binding;

    dialog.setContentView(binding.getRoot());

    return dialog;
  }

  @Override
  public void e0() {
    super.e0();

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

    // Orientation 1 is RecyclerView.VERTICAL, and false keeps items in normal, not reversed,
    // order.
    recyclerView.setLayoutManager(new LinearLayoutManager(o0(), 1, false));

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

    // Only the refuse button is wired here. Row taps go through PaymentTypeSelectHandler given to
    // the adapter.
    formBinding2.refuseButton.setOnClickListener(new ClickListener(this));
  }
}
