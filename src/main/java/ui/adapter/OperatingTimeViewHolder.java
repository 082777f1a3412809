/*
 * Holds an operating-time slot row: its card root, a click callback for the slot, and a
 * CountdownFrameBinding built from the card and its schedule button. The constructor throws a
 * NullPointerException naming scheduleButton if that child is missing, and a ClassCastException if
 * the root is not a CardView.
 */
package ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.caltanor.core.model.OperatingTime;

import caltanor.fgl.com.cosmossupermercado.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import layouts.CountdownFrameBinding;

public final class OperatingTimeViewHolder extends RecyclerView.ViewHolder {

    /**
     * This field hides RecyclerView.ViewHolder's own itemView; both refer to the same view, as
     * does view below.
     */
    public final View itemView;
    /** The slot's card, as ScheduleSectionAdapter names it. */
    public final View view;
    public CountdownFrameBinding binding;
    public final Function1<OperatingTime, Unit> onScheduleClick;
    public static final int DEFAULT_POSITION = 0;

    public OperatingTimeViewHolder(
            View itemView,
            Function1<? super OperatingTime, Unit> onScheduleClick
    ) {
        super(itemView);
        this.itemView = itemView;
        this.view = itemView;
        this.onScheduleClick = (Function1<OperatingTime, Unit>) onScheduleClick;
        CardView layoutValue = (CardView) itemView;
        TextView scheduleButtonValue = (TextView) ViewBindings.findChildViewById(itemView, R.id.scheduleButton);
        if (scheduleButtonValue != null) {
            // The card is passed twice, filling both of the binding's first two slots.
            CountdownFrameBinding binding1 = new CountdownFrameBinding(layoutValue, layoutValue, scheduleButtonValue);
            this.binding = binding1;
        } else {
            int idVal = R.id.scheduleButton;
            String idName = itemView.getResources().getResourceName(idVal);

            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
    }

}
