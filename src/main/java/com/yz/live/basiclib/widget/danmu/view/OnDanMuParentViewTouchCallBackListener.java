/*
 * Callbacks a danmu container fires when a danmu is clicked, when a control panel should hide, and
 * on release.
 */
package com.yz.live.basiclib.widget.danmu.view;

public interface OnDanMuParentViewTouchCallBackListener {

    void callBack();//当弹幕被点击的时候

    void hideControlPanel();

    void release();
}
