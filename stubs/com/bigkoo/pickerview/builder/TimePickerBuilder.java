package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Stand-in for PickerView's time builder (library not served). Members carry the names the app
 * calls them by: s = setLayoutRes, J = setType, j = setCancelText, A = setSubmitText,
 * F = setBgColor, z = setTitleColor, y = setTitleSize, k = setContentTextSize,
 * B = setTextColorCenter, C = setTextColorOut, n = setDividerColor, l = setDate,
 * x = setRangDate, t = setItemVisibleCount, b = build.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private int layoutRes;
    private CustomListener customListener;
    private boolean[] type;
    private int bgColor = Color.WHITE;
    private int textColorCenter = Color.BLACK;
    private int contentTextSize = 18;
    private Calendar date;
    private Calendar start;
    private Calendar end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder s(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder J(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder j(String cancelText) {
        return this;
    }

    public TimePickerBuilder A(String submitText) {
        return this;
    }

    public TimePickerBuilder F(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TimePickerBuilder z(int titleColor) {
        return this;
    }

    public TimePickerBuilder y(int titleSize) {
        return this;
    }

    public TimePickerBuilder k(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerBuilder B(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder C(int textColorOut) {
        return this;
    }

    public TimePickerBuilder n(int dividerColor) {
        return this;
    }

    public TimePickerBuilder l(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder x(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder t(int itemsVisibleCount) {
        return this;
    }

    public TimePickerView b() {
        return new TimePickerView(context, listener, layoutRes, customListener, bgColor, textColorCenter,
                contentTextSize, type, date, start, end);
    }
}
