/*
 * Lists payment type groups as checkable rows, each with a name and an optional image. The row
 * whose id matches selectedGroup is checked and outlined. onCreateViewHolder looks up each
 * required child by id and wraps them in a PaymentTypeBinding for a PaymentTypeViewHolder that
 * carries the selection callback. onBindViewHolder then fills each row from the group at its
 * position.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.config.AppContext;
import app.databinding.order.PaymentTypeBinding;
import app.listeners.MultiActionClickListener;

import com.bumptech.glide.Glide;
import com.caltanor.core.model.PaymentTypeGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import caltanor.fgl.com.cosmossupermercado.R;

public final class PaymentTypeGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, which gives zero rows.
     */
    public final List<PaymentTypeGroup> groups;
    /**
     * Read at bind time, so a new selection shows only after rows are rebound.
     */
    public PaymentTypeGroup selectedGroup;
    public final Function1<PaymentTypeGroup, kotlin.Unit> onGroupSelected;

    /**
     * Only bit value 2 of the mask matters. For example, 2 or 6 drops the callback and 0 keeps it.
     */
    public PaymentTypeGroupAdapter(List groups, Function1 onGroupSelected,
                                   PaymentTypeGroup selectedGroup,
                                   int i) {
        // bit value 2 in i marks the listener as omitted
        Function1 listener = (i & 2) != 0 ? null : onGroupSelected;
        this.groups = groups;
        this.onGroupSelected = listener;
        this.selectedGroup = selectedGroup;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PaymentTypeViewHolder rows are filled, and a null list or null entry leaves the row
        // as last bound.
        if (holder instanceof PaymentTypeViewHolder) {
            List<? extends PaymentTypeGroup> list = this.groups;
            if (list != null) {
                PaymentTypeGroup paymentGroup = list.get(position);
                if (paymentGroup == null) {
                    return;
                }
                PaymentTypeViewHolder paymentTypeViewHolder = (PaymentTypeViewHolder) holder;
                PaymentTypeGroup selectedGroup1 = this.selectedGroup;

                String image = paymentGroup.getImage();
                // The image loads only when it is non-null and not blank. For example, "" or "  "
                // goes to the else branch instead.
                if (((image != null && !StringsKt.isBlank(image)) ? 0 : 1) == 0) {
                    AppContext instance = AppContext.instance;
                    Glide.with(AppContext.getContext()).load(paymentGroup.getImage()).into(paymentTypeViewHolder.binding.paymentTypeImageView);
                    View paymentTypeImageView = (ImageView) paymentTypeViewHolder.binding.paymentTypeImageView;
                    paymentTypeImageView.setVisibility(0);
                } else {
                    // Clears any Glide request on the reused view but leaves its visibility as the
                    // layout or an earlier bind set it.
                    Glide.with(AppContext.getContext()).clear(paymentTypeViewHolder.binding.paymentTypeImageView);
                }
                (paymentTypeViewHolder.binding.descriptionTextView).setText(paymentGroup.getDisplayName());
                (paymentTypeViewHolder.binding.minOrderValueTextView).setVisibility(8);
                (paymentTypeViewHolder.binding.container).setOnClickListener(new MultiActionClickListener(paymentTypeViewHolder, paymentGroup));
                // The minimum text is always hidden for groups, and the container's listener is
                // built from the holder and the group. Ids are compared null-safely, and a null
                // selection compares against null.
                paymentTypeViewHolder.binding.checkBox.setChecked(Intrinsics.areEqual(paymentGroup.getId(), selectedGroup1 == null ? null : selectedGroup1.getId()));
                boolean isChecked = paymentTypeViewHolder.binding.checkBox.isChecked();


                // The outline follows the check state just set: button_outline when checked,
                // button_gray_outline otherwise.
                paymentTypeViewHolder.binding.container.setBackgroundResource(isChecked ?
                        R.drawable.button_outline : R.drawable.button_gray_outline);

            }

        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // i holds the id last looked up, so the exception names the first missing child.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_type_group_recycler_item, parent, false);
        int i = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, i);
        if (checkBox != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.descriptionTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = R.id.minOrderValueTextView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView2 != null) {
                    i = R.id.paymentTypeImageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (imageView != null) {
                        // The root ConstraintLayout fills both the root slot and the container
                        // slot, which bind uses for clicks and the outline.
                        PaymentTypeBinding binding =
                                new PaymentTypeBinding(constraintLayout, checkBox, constraintLayout, textView, textView2, imageView, 0);


                        return new PaymentTypeViewHolder(binding,
                                this.onGroupSelected);
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = inflate.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        List<? extends PaymentTypeGroup> list = this.groups;
        return list == null ? 0 : list.size();
    }
}
