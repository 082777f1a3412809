/*
 * Applies the operating time the user picked on the schedule screen. It stores the time on the
 * activity, copies it into every section adapter, and then redraws the recycler list.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ScheduleActivity;
import com.caltanor.core.model.OperatingTime;

import java.util.Iterator;

import binding.ScheduleBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.adapter.ScheduleSectionAdapter;

public final class ScheduleTimeHandler extends Lambda implements Function1 {
    public final ScheduleActivity activity;

    @Override
    public Object invoke(Object receiver) {
        OperatingTime time = (OperatingTime) receiver;
        Intrinsics.checkNotNullParameter(time, "operatingTime");
        activity.selectedTime = time;
        Iterator<ScheduleSectionAdapter> iterator = activity.adapters.iterator();
        while (iterator.hasNext()) {
            // Every adapter gets the same reference, so all sections agree on which time is
            // selected.
            iterator.next().selectedTime = activity.selectedTime;
        }
        ScheduleBinding binding = activity.binding;
        if (binding == null) {
            // Throws if the binding has not been set yet, after the selection was already stored.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A full data-set refresh redraws every row, since the previous selection may sit in any
        // section. With no adapter attached, nothing is redrawn.
        RecyclerView.Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

    public ScheduleTimeHandler(ScheduleActivity scheduleActivity) {
        super(1);
        activity = scheduleActivity;
    }
}
