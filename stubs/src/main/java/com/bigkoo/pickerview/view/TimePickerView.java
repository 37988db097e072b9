// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute and second (those switched on by type), each value
 * followed by its label; the chosen time is kept within the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();
    private final int[] base = new int[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar start, Calendar end) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.start = start;
        this.end = end;
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                pickers[i] = addWheel();
                pickers[i].setOnValueChangedListener((p, o, n) -> read());
            }
        }
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        clamp();
        write();
    }

    private void clamp() {
        if (start != null && date.before(start)) date.setTimeInMillis(start.getTimeInMillis());
        if (end != null && date.after(end)) date.setTimeInMillis(end.getTimeInMillis());
    }

    /** Takes the wheels' values into the date, then shows the date kept within the range. */
    private void read() {
        if (pickers[2] != null) date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            int value = pickers[i].getValue() + base[i] - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) value = Math.min(value, date.getActualMaximum(Calendar.DAY_OF_MONTH));
            date.set(FIELDS[i], value);
        }
        clamp();
        write();
    }

    private void write() {
        int firstYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int lastYear = end != null ? end.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            String[] names = new String[ranges[i][1] - ranges[i][0] + 1];
            // Each entry carries its label in its own text, while the real wheel by default draws
            // the label only beside the centre item.
            for (int k = 0; k < names.length; k++) names[k] = (ranges[i][0] + k) + labels[i];
            setValues(pickers[i], names);
            base[i] = ranges[i][0];
            pickers[i].setValue(date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0) - base[i]);
        }
    }

    @Override
    protected void onConfirm(View v) {
        listener.onTimeSelect(date.getTime(), v);
    }
}
