/*
 * Handles the user picking an installment in an InstallmentsBottomSheet. It stores the choice on
 * the sheet, enables the continue button and tints it with app_color, copies the choice into the
 * list's InstallmentAdapter, and redraws the list so that the highlight moves. Every read of the
 * sheet's binding throws if the binding is not yet set.
 */
package app.checkout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import app.databinding.order.FormBottomSheetBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.cosmossupermercado.R;
import ui.adapter.InstallmentAdapter;

public final class InstallmentSelectedLambda extends Lambda implements Function1 {

  public final InstallmentsBottomSheet outer;

  public InstallmentSelectedLambda(InstallmentsBottomSheet outer) {
    super(1);
    this.outer = outer;
  }

  @Override
  public Object invoke(Object p1) {
    PaymentType.Installment installment = (PaymentType.Installment) p1;
    Intrinsics.checkNotNullParameter(installment, "it");

    FormBottomSheetBinding binding = outer.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();

    // If the recycler holds some other adapter or none, the adapter update below is skipped; the
    // sheet's own state and the button still change.
    InstallmentAdapter installmentAdapter = adapter instanceof InstallmentAdapter ? (InstallmentAdapter) adapter : null;
    // This must be set before the adapter copy below, which reads the value back from the sheet
    // rather than from the argument.
    outer.selectedInstallment = installment;

    FormBottomSheetBinding binding2 = outer.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    binding2.continueButton.setEnabled(true);
    InstallmentsBottomSheet sheet = this.outer;

    FormBottomSheetBinding binding3 = sheet.binding;
    if (binding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // requireContext throws if the sheet is no longer attached to a context.
    binding3.continueButton.setBackgroundTintList(AppCompatResources.getColorStateList(sheet.requireContext(), R.color.app_color));

    if (installmentAdapter != null)
      installmentAdapter.selectedInstallment = this.outer.selectedInstallment;

    FormBottomSheetBinding binding4 = this.outer.binding;
    if (binding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // notifyDataSetChanged rebinds every row, so the previously selected row loses its highlight
    // as the new one gains it.
    RecyclerView.Adapter currentAdapter = binding4.recyclerView.getAdapter();
    if (currentAdapter != null)
      currentAdapter.notifyDataSetChanged();

    return Unit.INSTANCE;
  }

}
