/*
 * Time-slot picker dialog. The constructor copies the slots, and onCreate builds the layout and
 * calls showTimes, which rebuilds one radio button per slot labelled by describe. Tapping a slot
 * stores it in selectedTime and enables Confirm. Confirm forwards to ClickListener only while
 * selectedTime is set. setOperatingTimes can swap the slots later, which clears the pick and
 * redraws once the layout exists.
 */
package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltanor.core.model.OperatingTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.ClickListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lets the user pick one delivery time slot. Disabled slots are listed but cannot be picked.
 * Confirm stays disabled until a slot is picked; it then calls onSelected(selectedTime) and closes
 * (ClickListener type 12). With no slots a message says so.
 */
public class OperatingTimeDialog extends Dialog {
    public final String title;
    public final List<OperatingTime> operatingTimes;
    public Function1<OperatingTime, Unit> onSelected;
    /**
     * Null until a radio button is tapped, and set back to null by setOperatingTimes; Confirm
     * reads it to decide whether to act.
     */
    public OperatingTime selectedTime;

    public OperatingTimeDialog(Context context, String title, List<OperatingTime> operatingTimes,
            Function1<? super OperatingTime, Unit> onSelected) {
        super(context);
        this.title = title;
        // Kept as a private copy, so the clear and addAll in setOperatingTimes never touch the
        // caller's list; a null list becomes empty, which shows the empty message.
        this.operatingTimes = operatingTimes == null ? new ArrayList<>() : new ArrayList<>(operatingTimes);
        this.onSelected = (Function1<OperatingTime, Unit>) onSelected;
    }

    /** "dd/MM/yyyy, HH:mm às HH:mm"; a missing end shows the start only. */
    public static String describe(OperatingTime time) {
        Locale locale = new Locale("pt", "BR");
        Date start = time.getStartTime();
        Date end = time.getEndTime();
        // A slot without a start gets an empty label, even when it has an end.
        if (start == null) {
            return "";
        }
        // Each call makes fresh pt-BR formatters. The date comes only from the start, and only the
        // end's clock time is appended, so a slot ending on another day shows no end date.
        String text = new SimpleDateFormat("dd/MM/yyyy, HH:mm", locale).format(start);
        if (end != null) {
            text += " às " + new SimpleDateFormat("HH:mm", locale).format(end);
        }
        return text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_operating_times);
        TextView titleView = findViewById(R.id.operatingTimesTitle);
        titleView.setText(this.title);
        showTimes();
        Button cancelButton = findViewById(R.id.operatingTimesCancelButton);
        // Cancel only dismisses; onSelected is not reached on this path.
        cancelButton.setOnClickListener(view -> dismiss());
        Button confirmButton = findViewById(R.id.operatingTimesConfirmButton);
        ClickListener confirm = new ClickListener(this);
        // Nothing is confirmed before a slot is picked, as the checkout's schedule step does.
        confirmButton.setOnClickListener(view -> {
            if (this.selectedTime != null) {
                confirm.onClick(view);
            }
        });
    }

    /** Replaces the slots listed, dropping any slot picked before. */
    public final void setOperatingTimes(List<OperatingTime> times) {
        this.operatingTimes.clear();
        if (times != null) {
            this.operatingTimes.addAll(times);
        }
        this.selectedTime = null;
        // Before onCreate has set the content view, this lookup gives null, so the list is only
        // stored and onCreate's showTimes draws it later.
        if (findViewById(R.id.operatingTimesGroup) != null) {
            showTimes();
        }
    }

    private void showTimes() {
        RadioGroup group = findViewById(R.id.operatingTimesGroup);
        TextView emptyView = findViewById(R.id.operatingTimesEmpty);
        Button confirmButton = findViewById(R.id.operatingTimesConfirmButton);
        // Old buttons are removed first so a redraw after setOperatingTimes does not append to
        // them.
        group.removeAllViews();
        // Follows selectedTime, which is null on the first draw and after setOperatingTimes, so
        // Confirm starts disabled there.
        confirmButton.setEnabled(this.selectedTime != null);
        emptyView.setVisibility(this.operatingTimes.isEmpty() ? View.VISIBLE : View.GONE);
        for (OperatingTime time : this.operatingTimes) {
            RadioButton button = new RadioButton(getContext());
            button.setText(describe(time));
            // A disabled button gets no clicks, so its slot can never become selectedTime.
            button.setEnabled(time.getEnabled());
            button.setOnClickListener(view -> {
                // Tapping only records the pick; nothing is reported until Confirm.
                this.selectedTime = time;
                confirmButton.setEnabled(true);
            });
            group.addView(button);
        }
    }
}
