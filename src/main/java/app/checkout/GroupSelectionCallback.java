package app.checkout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentTypeGroup;

import app.databinding.order.FormBottomSheetBinding;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.adapter.PaymentTypeGroupAdapter;

/**
 * Runs when a payment group row is tapped: records the group on the sheet, enables and tints
 * continue, and marks the group in the list.
 */
public final class GroupSelectionCallback extends Lambda implements Function1 {
    public final PaymentTypeSheet owner;

    public GroupSelectionCallback(PaymentTypeSheet sheet) {
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o) {
        PaymentTypeGroup group = (PaymentTypeGroup) o;
        Intrinsics.checkNotNullParameter(group, "it");
        PaymentTypeSheet sheet = this.owner;
        FormBottomSheetBinding binding = sheet.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        sheet.selectedGroup = group;
        binding.continueButton.setEnabled(true);
        binding.continueButton.setBackgroundTintList(AppCompatResources.getColorStateList(sheet.requireContext(), R.color.app_color));
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        // The adapter may be of another class; then the selection is kept only on the sheet.
        if (adapter instanceof PaymentTypeGroupAdapter) {
            ((PaymentTypeGroupAdapter) adapter).selectedGroup = group;
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
