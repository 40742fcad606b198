package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Stand-in for PickerView's options builder (library not served). Members carry the names the app
 * calls them by: r = setLayoutRes, F = setBgColor, A = setTitleColor, z = setTitleSize,
 * k = setContentTextSize, C = setTextColorCenter, D = setTextColorOut, n = setDividerColor,
 * w/x = setSelectOptions, s = setItemVisibleCount, b = build.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int layoutRes;
    private CustomListener customListener;
    private int bgColor = Color.WHITE;
    private int textColorCenter = Color.BLACK;
    private int contentTextSize = 18;
    private final int[] selected = new int[3];

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder r(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public OptionsPickerBuilder F(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public OptionsPickerBuilder A(int titleColor) {
        return this;
    }

    public OptionsPickerBuilder z(int titleSize) {
        return this;
    }

    public OptionsPickerBuilder k(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public OptionsPickerBuilder C(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder D(int textColorOut) {
        return this;
    }

    public OptionsPickerBuilder n(int dividerColor) {
        return this;
    }

    public OptionsPickerBuilder w(int option1) {
        selected[0] = option1;
        return this;
    }

    public OptionsPickerBuilder x(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
        return this;
    }

    public OptionsPickerBuilder s(int itemsVisibleCount) {
        return this;
    }

    public OptionsPickerView b() {
        return new OptionsPickerView(context, listener, layoutRes, customListener, bgColor, textColorCenter,
                contentTextSize, selected);
    }
}
