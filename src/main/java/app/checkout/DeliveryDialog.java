package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.caltanor.core.model.DeliveryMethod;

import java.util.Collections;
import java.util.List;

import app.ui.ClickListener;
import helpers.DeliveryMethodHolder;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.adapter.DeliveryMethodAdapter;

/**
 * Bottom sheet listing the market's delivery methods (DeliveryMethodAdapter rows). Tapping an
 * available method calls onSelected(method, this); the callback stores the method and dismisses
 * the sheet. The close button only dismisses it (ClickListener type 11). The methods are also kept
 * in DeliveryMethodHolder for the per-method hours dialog.
 */
public final class DeliveryDialog extends BottomSheetDialogFragment {
    public final List<DeliveryMethod> deliveryMethods;
    public final String marketId;
    public final Function2<DeliveryMethod, DeliveryDialog, Unit> onSelected;
    /** Tag the Java screens pass to show(). */
    public final String dialogTag = "Delivery methods bottom sheet";

    /** Used by the fragment manager when it re-creates the sheet; with no callback it closes. */
    public DeliveryDialog() {
        this(Collections.<DeliveryMethod>emptyList(), "", null);
    }

    /** onSelected is raw so Kotlin callers can pass the Java handlers (raw Function2 lambdas). */
    public DeliveryDialog(List<DeliveryMethod> deliveryMethods, String marketId, Function2 onSelected) {
        this.deliveryMethods = deliveryMethods;
        this.marketId = marketId;
        this.onSelected = (Function2<DeliveryMethod, DeliveryDialog, Unit>) onSelected;
        // Kept so a method's hours can be shown by id (MethodDialog).
        if (onSelected != null) {
            DeliveryMethodHolder.store(marketId, deliveryMethods);
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delivery_methods, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.deliveryMethodsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        if (this.onSelected != null) {
            recyclerView.setAdapter(new DeliveryMethodAdapter(this.deliveryMethods, this, this.onSelected, this.marketId));
        }
        ImageButton closeButton = view.findViewById(R.id.deliveryMethodsCloseButton);
        closeButton.setOnClickListener(new ClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.onSelected == null) {
            dismiss();
        }
    }
}
