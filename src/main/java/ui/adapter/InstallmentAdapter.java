/*
 * Lists payment installments as selectable rows. Each row shows its parcel count and, when the
 * current order total is below the installment's minimum, a lock and the minimum price in place of
 * a check box. onCreateViewHolder looks up the row's child views by id, wraps them in an
 * ActivityViewBinding and saves the parcel text's original colours once. onBindViewHolder then
 * switches each reused row between the locked and unlocked look and checks the row whose id
 * matches selectedInstallment. The selection lives in a public field read at bind time, so a
 * change shows only after rows are rebound.
 */
package ui.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.config.AppContext;
import app.databinding.payment.ActivityViewBinding;
import app.listeners.MultiActionClickListener;
import app.ui.ClickListener;
import pricing.PriceFormatter;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.cosmossupermercado.R;

public final class InstallmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public final List<PaymentType.Installment> installments;
    public final Function1<PaymentType.Installment, Unit> onInstallmentSelected;
    /**
     * Matched by id, not by reference. The id is boxed from an int, so a null selection leaves
     * every row unchecked.
     */
    public PaymentType.Installment selectedInstallment;
    /**
     * Taken from the first inflated row before any grey tint is applied, so unlocked rows can get
     * back their default colours.
     */
    private ColorStateList parcelsTextColors;

    /**
     * The int is a flag mask, not a position. For example, 2 or 3 drops the listener, while 0 or 1
     * keeps it.
     */
    public InstallmentAdapter(List installments,
                              Function1 onInstallmentSelected,
                              PaymentType.Installment selectedInstallment, int i) {
        // bit value 2 in i marks the listener as omitted
        Function1 listener = (i & 2) != 0 ? null : onInstallmentSelected;
        this.installments = installments;
        this.onInstallmentSelected = listener;
        this.selectedInstallment = selectedInstallment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {
        // Only PaymentInstallmentViewHolder rows are filled; any other holder is left untouched.
        if (holder instanceof PaymentInstallmentViewHolder) {
            List<? extends PaymentType.Installment> list = this.installments;
            if (list != null) {
                PaymentType.Installment installment = list.get(position);
                // A null entry returns early, and the reused row keeps what it showed at its last
                // bind.
                if (installment == null) {
                    return;
                }
                PaymentInstallmentViewHolder installmentHolder = (PaymentInstallmentViewHolder) holder;
                PaymentType.Installment selectedInstallment = this.selectedInstallment;
                ((TextView) installmentHolder.binding.sixthView).setText(installment.getNumberOfParcels() + "x");
                // The order total is read from CurrentOrder on each bind, so a changed total
                // appears only when rows are rebound.
                Double minValue =  installment.getMinValue();
                // The lock test is strict. A total of 49.90 against a minimum of 50.0 locks the
                // row, while a total of exactly 50.0 does not. With no minimum, the row is
                // shown unlocked.
                if (minValue != null
                        // below the minimum order value the installment is shown locked
                        && CurrentOrder.Companion.getInstance().getTotalPrice() < installment.getMinValue())  {

                        // In the locked look, 8 (View.GONE) hides the check box and 0
                        // (View.VISIBLE) shows the lock and the minimum text. Both branches set
                        // every visibility, colour and listener, so a reused row never keeps the
                        // other branch's look.
                        View checkBoxView = (CheckBox) installmentHolder.binding.firstView;
                        checkBoxView.setVisibility(8);
                        View lockView =  (AppCompatImageView) installmentHolder.binding.fourthView;
                        lockView.setVisibility(0);
                        View dynamicView = (TextView) installmentHolder.binding.fifthView;
                        dynamicView.setVisibility(0);
                        TextView textView = (TextView) installmentHolder.binding.fifthView;
                        AppContext instance = AppContext.instance;
                        Activity activity = AppContext.getActivity();
                        // Stays null when AppContext has no activity or resources, and
                        // setText(null) then clears any text left from an earlier bind.
                        String minOrderText = null;
                        if (activity  != null) {
                            Resources resources = activity.getResources();
                            if (resources != null) {
                                // The minimum is formatted by PriceFormatter and inserted into the
                                // minimum_order_price string.
                                minOrderText = resources.getString(R.string.minimum_order_price, String.valueOf(PriceFormatter.format(installment.getMinValue())));
                            }
                        }

                        textView.setText(minOrderText);
                        Activity currentActivity = AppContext.getActivity();
                        if (currentActivity != null) {
                            Resources currentResources = currentActivity.getResources();
                            if (currentResources != null) {
                                // Greys the parcel count. The unlocked branch puts back
                                // parcelsTextColors because rows are reused.
                                int color = currentResources.getColor(R.color.light_gray_D9);
                                ((TextView) installmentHolder.binding.sixthView).setTextColor(color);
                            }
                        }
                        ((ConstraintLayout) installmentHolder.binding.secondView).setOnClickListener(new ClickListener(installment));

                    } else {
                        ((CheckBox) installmentHolder.binding.firstView).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) installmentHolder.binding.fourthView).setVisibility(View.GONE);
                        ((TextView) installmentHolder.binding.fifthView).setVisibility(View.GONE);
                        ((TextView) installmentHolder.binding.sixthView).setTextColor(parcelsTextColors);
                        ((ConstraintLayout) installmentHolder.binding.secondView).setOnClickListener(new MultiActionClickListener(installmentHolder, installment)
                        );
                    }
                ((CheckBox) installmentHolder.binding.firstView).setChecked(
                        Intrinsics.areEqual(installment.getId(), selectedInstallment == null ? null : Integer.valueOf(selectedInstallment.getId()))
                );
                // Reads back the check state just set, so the background follows it:
                // button_outline when selected, button_gray_outline otherwise. The check box is
                // set on locked rows too, even though it is hidden there.
                boolean isChecked = ((CheckBox) installmentHolder.binding.firstView).isChecked();
                ((ConstraintLayout) installmentHolder.binding.secondView).setBackgroundResource(isChecked ?
                        R.drawable.button_outline : R.drawable.button_gray_outline);
            }
        }
    }

    /**
     * Builds the row by hand in the way of a generated view binding. Each required child is looked
     * up by id, and i keeps the last id tried so the exception can name the first missing view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_recycler_item, parent, false);
        int i = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, i);
        if (checkBox != null) {
            // The layout's root must be a ConstraintLayout. It fills both the root slot and the
            // clickable container slot of the binding.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.linearLayout3;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
            if (linearLayout != null) {
                i = R.id.lock;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                if (appCompatImageView != null) {
                    i = R.id.minOrderValueTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView != null) {
                        i = R.id.numberOfParcelsTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView2 != null) {
                            // Only the first created row sets this, and it runs before any bind
                            // can grey the text.
                            if (parcelsTextColors == null) {
                                parcelsTextColors = textView2.getTextColors();
                            }
                            // Argument order sets the slots that bind reads: firstView is the
                            // check box, secondView the container, fourthView the lock, fifthView
                            // the minimum text and sixthView the parcel count.
                            ActivityViewBinding activityViewBinding =
                                    new ActivityViewBinding(constraintLayout, checkBox, constraintLayout, linearLayout, appCompatImageView, textView, textView2);


                            // The listener passed here is null when the constructor flag dropped
                            // it.
                            return new PaymentInstallmentViewHolder(activityViewBinding,
                                    this.onInstallmentSelected);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout with no lock view throws
        // an exception naming the lock id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        List<? extends PaymentType.Installment> list = this.installments;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

}
