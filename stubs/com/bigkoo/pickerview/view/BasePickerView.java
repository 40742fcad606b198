/*
 * The constructor builds the whole dialog and hands the custom view to customLayout before any
 * wheel exists. Subclasses then add wheels through addWheel. The wheels take the center text color
 * and size only on API 29 and up, so older devices show the NumberPicker defaults.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Stand-in base of PickerView's pickers (library not served): a bottom dialog holding the app's
 * custom layout (its buttons) above a row of NumberPicker wheels.
 */
public abstract class BasePickerView {

    public final Context context;
    public final Dialog dialog;
    public final LinearLayout wheels;
    public final View customView;
    public int textColorCenter = Color.BLACK;
    public float textSizePx;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, int bgColor,
                             int textColorCenter, int textSizeSp) {
        this.context = context;
        this.textColorCenter = textColorCenter;
        this.textSizePx = textSizeSp * context.getResources().getDisplayMetrics().scaledDensity;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);
        customView = layoutRes != 0 ? LayoutInflater.from(context).inflate(layoutRes, root, false) : null;
        if (customView != null) {
            root.addView(customView);
        }
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(-1, -2));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(-1, -2);
        }
        if (customListener != null && customView != null) {
            customListener.customLayout(customView);
        }
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(textColorCenter);
            if (textSizePx > 0) {
                wheel.setTextSize(textSizePx);
            }
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
