/*
 * Columns are platform NumberPicker wheels, whereas PickerView draws them with its own wheel view.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PickerView's options picker (library not served): one to three independent
 * columns of texts.
 */
public class OptionsPickerView extends BasePickerView {

    public final OnOptionsSelectListener listener;
    public final int[] selected;
    public final List<NumberPicker> columns = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             int bgColor, int textColorCenter, int textSizeSp, int[] selected) {
        super(context, layoutRes, customListener, bgColor, textColorCenter, textSizeSp);
        this.listener = listener;
        this.selected = selected;
    }

    public void setPicker(List<?> options1) {
        setNPicker(options1, null, null);
    }

    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        wheels.removeAllViews();
        columns.clear();
        List<?>[] all = new List<?>[]{options1, options2, options3};
        for (int i = 0; i < all.length; i++) {
            List<?> options = all[i];
            if (options == null || options.isEmpty()) {
                continue;
            }
            String[] texts = new String[options.size()];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = String.valueOf(options.get(j));
            }
            NumberPicker wheel = addWheel();
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(Math.max(0, Math.min(texts.length - 1, selected[i])));
            columns.add(wheel);
        }
    }

    /**
     * Hands the rows now chosen to the listener.
     */
    public void returnData() {
        int[] rows = new int[3];
        for (int i = 0; i < columns.size(); i++) {
            rows[i] = columns.get(i).getValue();
        }
        if (listener != null) {
            // The last argument is customView, whereas PickerView passes the view that was given
            // to show(View).
            listener.onOptionsSelect(rows[0], rows[1], rows[2], customView);
        }
    }
}
