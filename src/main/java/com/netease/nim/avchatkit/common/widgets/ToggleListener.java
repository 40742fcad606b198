/*
 * Receives the state a clicked toggle switched to, or a click while disabled.
 */
package com.netease.nim.avchatkit.common.widgets;

import android.view.View;

/**
 * 开关按钮点击回调：点击后进入的状态
 */
public interface ToggleListener {
    void toggleOn(View v);

    void toggleOff(View v);

    void toggleDisable(View v);
}
