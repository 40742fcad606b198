/*
 * Keeps a view's selected and enabled flags in step with a three-way state. Every change goes
 * through apply. The listener hears only of clicks, or of on/off calls made with notify set.
 */
package com.netease.nim.avchatkit.common.widgets;

import android.view.View;

/**
 * 开关按钮：包装一个视图，点击在开、关之间切换（视图 selected 表示开），禁用时视图不可用且点击只回调
 * toggleDisable。
 */
public class ToggleView implements View.OnClickListener {

    public final View view;
    public ToggleState state;
    public final ToggleListener listener;

    /**
     * The view's click listener is replaced by this object; the initial state is applied without
     * notifying anyone.
     */
    public ToggleView(View view, ToggleState state, ToggleListener listener) {
        this.view = view;
        this.listener = listener;
        view.setOnClickListener(this);
        apply(state);
    }

    @Override
    public void onClick(View v) {
        // A disabled toggle keeps its state and only reports the click.
        if (state == ToggleState.DISABLE) {
            listener.toggleDisable(v);
        } else if (state == ToggleState.OFF) {
            on(true);
        } else {
            off(true);
        }
    }

    /**
     * Turns the toggle on; the listener hears of it only when notify is true.
     */
    public void on(boolean notify) {
        apply(ToggleState.ON);
        if (notify) {
            listener.toggleOn(view);
        }
    }

    public void off(boolean notify) {
        apply(ToggleState.OFF);
        if (notify) {
            listener.toggleOff(view);
        }
    }

    /**
     * Makes a disabled toggle usable again, starting off.
     */
    public void enable() {
        // enable always lands on OFF without notifying, whatever state the toggle was in before it
        // was disabled.
        apply(ToggleState.OFF);
    }

    public void disable() {
        apply(ToggleState.DISABLE);
    }

    public boolean isOn() {
        return state == ToggleState.ON;
    }

    /**
     * State and view flags are set together, so state, enabled and selected never disagree after
     * any public call.
     */
    private void apply(ToggleState state) {
        this.state = state;
        view.setEnabled(state != ToggleState.DISABLE);
        view.setSelected(state == ToggleState.ON);
    }
}
