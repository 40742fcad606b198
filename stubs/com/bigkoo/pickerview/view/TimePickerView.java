package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for PickerView's time picker (library not served): a wheel for each shown field (year,
 * month, day, hour, minute, second) within the given range.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    public final OnTimeSelectListener listener;
    public final Calendar date;
    public final Calendar start;
    public final Calendar end;
    public final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          int bgColor, int textColorCenter, int textSizeSp, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        super(context, layoutRes, customListener, bgColor, textColorCenter, textSizeSp);
        this.listener = listener;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.start = start;
        this.end = end;
        if (start != null && this.date.before(start)) {
            this.date.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && this.date.after(end)) {
            this.date.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || (i < type.length && type[i])) {
                final int index = i;
                NumberPicker wheel = addWheel();
                wheel.setFormatter(value -> (index == 1 ? value + 1 : value) + UNITS[index]);
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    this.date.set(FIELDS[index], newVal);
                    refresh();
                });
                pickers[i] = wheel;
            }
        }
        refresh();
    }

    /**
     * Keeps the date inside the range and each wheel's bounds in step with the fields before it.
     */
    private void refresh() {
        if (start != null && date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = pickers[i];
            if (wheel == null) {
                continue;
            }
            int min = date.getActualMinimum(FIELDS[i]);
            int max = date.getActualMaximum(FIELDS[i]);
            if (i == 0) {
                // With no range, the year wheel spans 100 years either side of the date, whereas
                // PickerView defaults to the years 1900 to 2100.
                min = start != null ? start.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 100;
                max = end != null ? end.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 100;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(date.get(FIELDS[i]));
        }
    }

    public void returnData() {
        if (listener != null) {
            // The second argument is customView, whereas PickerView passes the view that was given
            // to show(View).
            listener.onTimeSelect(date.getTime(), customView);
        }
    }
}
