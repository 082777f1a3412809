/*
 * Shows a list of payment types with one row checked. onCreateViewHolder hands the adapter's
 * selection callback, which may be null, to each holder. onBindViewHolder fills the image, name
 * and maximum order value, and checks the row whose id matches selectedPaymentType. A click only
 * passes the row's payment type to that callback; nothing here changes the selection or the check
 * marks, so the list changes only when selectedPaymentType is changed and the rows are bound
 * again.
 */
package ui.adapter;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import java.util.List;

import app.config.AppContext;
import app.databinding.order.PaymentTypeBinding;
import pricing.PriceFormatter;
import caltanor.fgl.com.cosmossupermercado.R;

public final class PaymentTypeAdapter extends RecyclerView.Adapter {
    public final List<PaymentType> paymentTypes;
    public final Function1<PaymentType, Unit> onPaymentTypeSelected;
    /**
     * Read at bind time to decide which row is checked; a change shows only after the affected
     * rows are bound again.
     */
    public PaymentType selectedPaymentType;

    /**
     * Bit 2 in i replaces the callback with null, as with i = 2. Selection starts as the passed
     * payment type, so that row renders checked.
     */
    public PaymentTypeAdapter(List paymentTypes, Function1 onPaymentTypeSelected, PaymentType paymentType, int i) {
        Function1 onSelected = (i & 2) != 0 ? null : onPaymentTypeSelected;
        this.paymentTypes = paymentTypes;
        this.onPaymentTypeSelected = onSelected;
        this.selectedPaymentType = paymentType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PaymentTypeViewHolder2 paymentTypeViewHolder = (PaymentTypeViewHolder2) holder;
        Intrinsics.checkNotNullParameter(paymentTypeViewHolder, "holder");
        // A null list gives no payment type, but getItemCount already reports 0 in that case.
        final PaymentType paymentType = this.paymentTypes == null ? null : this.paymentTypes.get(i);
        if (paymentType != null) {
            // The selection is read once per bind, so the row shows the selection as it was at
            // that moment.
            final PaymentType selected = this.selectedPaymentType;
            Intrinsics.checkNotNullParameter(paymentType, "paymentType");
            // The image view is made visible for rows with an image and hidden for rows without
            // one.
            if (!(paymentType.getImage() == null || StringsKt.isBlank(paymentType.getImage()))) {
                AppContext appContext = AppContext.instance;
                Glide.with(AppContext.getContext()).load(paymentType.getImage()).into(paymentTypeViewHolder.binding.paymentTypeImageView);
                ImageView imageView = paymentTypeViewHolder.binding.paymentTypeImageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.paymentTypeImageView");
                imageView.setVisibility(0);
            } else {
                paymentTypeViewHolder.binding.paymentTypeImageView.setVisibility(8);
            }
            paymentTypeViewHolder.binding.descriptionView.setText(paymentType.getDisplayName());
            Double maxOrderValue = paymentType.getMaxOrderValue();
            // This prefix is joined by stringPlus with the maximum value formatted by
            // PriceFormatter.
            String str = "Valor máximo ";
            // Without a maximum, the text view is set to GONE (8); with one, it is made visible.
            if (maxOrderValue == null) {
                paymentTypeViewHolder.binding.minOrderValueView.setVisibility(8);
            } else {
                TextView textView = paymentTypeViewHolder.binding.minOrderValueView;
                textView.setVisibility(0);
                Double maxOrderValue2 = paymentType.getMaxOrderValue();
                textView.setText(Intrinsics.stringPlus(str, maxOrderValue2 == null ? null : PriceFormatter.format(maxOrderValue2)));
            }
            // Setting the listener on every bind replaces the previous one, so a recycled row
            // reports the payment type it shows now. The holder's callback may be null, in which
            // case a click does nothing.
            paymentTypeViewHolder.binding.container.setOnClickListener(view -> {
                if (paymentTypeViewHolder.onPaymentTypeClick != null) {
                    paymentTypeViewHolder.onPaymentTypeClick.invoke(paymentType);
                }
            });
            // A row is checked only when its id matches the selected one; with no selection, no
            // row is checked.
            paymentTypeViewHolder.binding.checkBox.setChecked(selected != null && paymentType.getId() == selected.getId());
            // The outline follows the check state set just above: button_outline when checked,
            // button_gray_outline otherwise.
            paymentTypeViewHolder.binding.container.setBackgroundResource(paymentTypeViewHolder.binding.checkBox.isChecked() ? R.drawable.button_outline : R.drawable.button_gray_outline);
        }
    }

    @Override
    public int getItemCount() {
        List<PaymentType> list = this.paymentTypes;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_type_recycler_item, viewGroup, false);
        // id is updated before each lookup, so the exception at the end names the first child that
        // is missing.
        int id = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.descriptionTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.minOrderValueTextView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.paymentTypeImageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        // The root ConstraintLayout is passed as both the root and the click
                        // container. Every holder gets the same adapter callback, possibly null.
                        return new PaymentTypeViewHolder2(new PaymentTypeBinding(constraintLayout, checkBox, constraintLayout, textView, textView2, imageView, 1), this.onPaymentTypeSelected);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
