package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for PickerView's custom layout hook: called once with the inflated custom layout.
 */
public interface CustomListener {

    void customLayout(View v);
}
