/*
 * Handles the result of loading delivery schedules. It first dismisses any progress dialog that is
 * showing, then either shows the error as a toast or rebuilds the schedule list. On success with a
 * non-null list, it replaces the activity's operatingDays and sectionAdapters and builds one
 * ScheduleSectionAdapter per day into a sectioned adapter on a 3-column grid. It then warns when
 * no slot is left, either because the last day's final slot has ended or because every slot is
 * disabled. A non-null message is then shown in a warning dialog, even when schedules is null.
 */
package app.ui.callbacks;

import app.dialog.ProgressDialogHolder;
import binding.ScheduleBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ScheduleActivity;
import com.caltanor.core.enums.AlertType;
import com.caltanor.core.model.OperatingDay;
import com.caltanor.core.model.OperatingTime;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import app.analytics.ToastHolder;
import app.checkout.MessageDialog;
import caltanor.fgl.com.cosmossupermercado.R;
import ui.adapter.ScheduleSectionAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ScheduleLoadHandler extends Lambda implements Function3 {
    public final ScheduleActivity activity;

    @Override
    public Object invoke(Object objSchedules, Object objMessage, Object objError) {
        List<OperatingDay> schedules = (List<OperatingDay>) objSchedules;
        String message = (String) objMessage;
        String error = (String) objError;
        // Dismisses the shared progress dialog only when one is present and still showing; an
        // absent or hidden dialog is left alone.
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = ProgressDialogHolder.currentDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // The error path skips all list work and the message dialog and shows only the toast.
        if (error == null) {
            if (schedules != null) {
                // Clear then addAll, so operatingDays keeps its identity and ends up holding
                // exactly the new days in their given order.
                this.activity.operatingDays.clear();
                ScheduleActivity scheduleActivity = this.activity;
                scheduleActivity.operatingDays.addAll(schedules);
                // Old section adapters are dropped, so the list matches only the days added below.
                this.activity.sectionAdapters.clear();
                ScheduleActivity scheduleActivity2 = this.activity;
                SectionedRecyclerViewAdapter mAdapter = new SectionedRecyclerViewAdapter();
                for (OperatingDay operatingDay : scheduleActivity2.operatingDays) {
                    // Each section gets the activity's defaultTime and a ScheduleTimeHandler bound
                    // to the same activity.
                    ScheduleSectionAdapter scheduleSectionAdapter = new ScheduleSectionAdapter(operatingDay, scheduleActivity2, scheduleActivity2.defaultTime, new ScheduleTimeHandler(scheduleActivity2));
                    scheduleActivity2.sectionAdapters.add(scheduleSectionAdapter);
                    mAdapter.addSection(scheduleSectionAdapter);
                }
                GridLayoutManager mGridManager = new GridLayoutManager(scheduleActivity2, 3);
                // Items whose view type is a multiple of 6 span all 3 columns and the rest take
                // one, so section headers fill a row and time slots sit three to a row.
                mGridManager.setSpanSizeLookup(new ProductGridSpanLookup(mAdapter));
                ScheduleBinding scheduleBinding = scheduleActivity2.binding;
                // Every binding read throws UninitializedPropertyAccessException while binding is
                // unset, so the activity must set its binding before this callback runs.
                if (scheduleBinding != null) {
                    ((RecyclerView) scheduleBinding.recyclerView).setLayoutManager(mGridManager);
                    ScheduleBinding scheduleBinding2 = scheduleActivity2.binding;
                    if (scheduleBinding2 != null) {
                        ((RecyclerView) scheduleBinding2.recyclerView).setHasFixedSize(true);
                        ScheduleBinding scheduleBinding3 = scheduleActivity2.binding;
                        if (scheduleBinding3 != null) {
                            ((RecyclerView) scheduleBinding3.recyclerView).setAdapter(mAdapter);
                            // The current time, compared below against the end of the last slot of
                            // the last day.
                            Date calendarDate = Calendar.getInstance().getTime();
                            OperatingDay operatingDay2 = (OperatingDay) CollectionsKt.lastOrNull((List) scheduleActivity2.operatingDays);
                            boolean hasEnded;
                            if (operatingDay2 != null) {
                                // Example: if the last day's slots end at 18:00 and 20:00,
                                // lastIndex is 1 and the 20:00 slot is checked; at 20:05 hasEnded
                                // becomes true.
                                int lastIndex = operatingDay2.getOperatingTimes().size() - 1;
                                List operatingTimes = operatingDay2.getOperatingTimes();
                                // Last time slot of the day, or null when the day has none
                                OperatingTime lastTime = (OperatingTime) (lastIndex >= 0 && lastIndex <= CollectionsKt.getLastIndex(operatingTimes)
                                        ? operatingTimes.get(lastIndex) : null);
                                // A last day with no slots counts as ended.
                                hasEnded = lastTime == null || calendarDate.after(lastTime.getEndTime());
                            } else {
                                // An empty day list also counts as ended, which shows
                                // unavailable_hour.
                                hasEnded = true;
                            }
                            if (hasEnded) {
                                // At most one of the two warnings appears, because the
                                // all-disabled check below runs only while a slot still lies
                                // ahead.
                                ScheduleActivity.showMessage(scheduleActivity2, R.string.unavailable_hour);
                            } else {
                                // Joins the slots of every day into one list in day order,
                                // starting from an empty list.
                                List times = EmptyList.INSTANCE;
                                for (OperatingDay it : schedules) {
                                    times = CollectionsKt.plus((Collection) times, (Iterable) it.getOperatingTimes());
                                }
                                List times2 = times;
                                // Example: 6 slots with 6 disabled gives equal counts and shows
                                // expirated_hour; with 5 disabled, nothing is shown. Zero slots
                                // cannot reach here, because a last day without slots already
                                // counts as ended.
                                int size = times2.size();
                                ArrayList<Object> disabledTimes = new ArrayList<>();
                                for (Object element : times2) {
                                    // Keeps only the slots whose enabled flag is false.
                                    if (true ^ ((OperatingTime) element).getEnabled()) {
                                        disabledTimes.add(element);
                                    }
                                }
                                if (Intrinsics.compare(size, disabledTimes.size()) == 0) {
                                    ScheduleActivity.showMessage(scheduleActivity2, R.string.expirated_hour);
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            ScheduleActivity scheduleActivity3 = this.activity;
            int i = ScheduleActivity.DEFAULT_FLAG;
            Objects.requireNonNull(scheduleActivity3);
            // Runs for any response without an error, including one with a null schedule list, so
            // the warning appears even when no schedule came back.
            if (message != null) {
                String string = scheduleActivity3.getString(R.string.aviso);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.aviso)");
                // A warning-style dialog titled with the aviso string, with message as its body.
                new MessageDialog(scheduleActivity3, string, AlertType.WARNING, message, null, null, null, 112).show();
            }
        } else {
            // Cancels the held toast, clears the holder, then makes, stores and shows a new toast
            // with the error text.
            ScheduleActivity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast2 = Toast.makeText(context, error, 1);
            ToastHolder.currentToast = toast2;
            if (toast2 != null) {
                toast2.show();
            }
        }
        return Unit.INSTANCE;
    }

    public ScheduleLoadHandler(ScheduleActivity activity) {
        // Arity 3 matches the schedules, message and error arguments.
        super(3);
        this.activity = activity;
    }
}
