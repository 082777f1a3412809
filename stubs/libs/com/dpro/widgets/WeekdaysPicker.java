/*
 * STAND-IN. Not the WeekdaysPicker library (com.dpro.widgets, served by no registry here): a row
 * of seven day buttons (Calendar.SUNDAY .. Calendar.SATURDAY) with only the members the app calls.
 */
package com.dpro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekdaysPicker extends LinearLayout {
    private static final String[] NAMES = {"D", "S", "T", "Q", "Q", "S", "S"};

    public interface OnWeekdaysChangeListener {
        void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays);
    }

    private final ToggleButton[] days = new ToggleButton[7];
    private boolean selectOnlyOne;
    private OnWeekdaysChangeListener listener;

    public WeekdaysPicker(Context context) {
        this(context, null);
    }

    public WeekdaysPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            final int day = Calendar.SUNDAY + i;
            ToggleButton button = new ToggleButton(context);
            button.setTextOn(NAMES[i]);
            button.setTextOff(NAMES[i]);
            button.setChecked(false);
            button.setOnClickListener(v -> clicked(day));
            days[i] = button;
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setSelectOnlyOne(boolean selectOnlyOne) {
        this.selectOnlyOne = selectOnlyOne;
    }

    public void setOnWeekdaysChangeListener(OnWeekdaysChangeListener listener) {
        this.listener = listener;
    }

    /** Selects exactly the given days (Calendar day numbers). */
    public void setSelectedDays(List<Integer> selected) {
        for (int i = 0; i < 7; i++) {
            days[i].setChecked(selected.contains(Calendar.SUNDAY + i));
        }
    }

    public List<Integer> getSelectedDays() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (days[i].isChecked()) {
                selected.add(Calendar.SUNDAY + i);
            }
        }
        return selected;
    }

    /** The button of a day (Calendar.SUNDAY .. Calendar.SATURDAY). */
    public View getDayView(int day) {
        return days[day - Calendar.SUNDAY];
    }

    private void clicked(int day) {
        if (selectOnlyOne) {
            for (int i = 0; i < 7; i++) {
                days[i].setChecked(Calendar.SUNDAY + i == day && days[i].isChecked());
            }
        }
        if (listener != null) {
            listener.onChange(this, day, getSelectedDays());
        }
    }
}
