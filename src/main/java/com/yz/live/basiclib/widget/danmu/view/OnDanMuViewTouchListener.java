/*
 * Touch handler that takes x and y coordinates and returns a boolean, plus a release hook.
 */
package com.yz.live.basiclib.widget.danmu.view;

public interface OnDanMuViewTouchListener {

    boolean onTouch(float x, float y);

    void release();
}
