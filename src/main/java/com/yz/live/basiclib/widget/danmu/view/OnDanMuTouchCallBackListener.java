/*
 * Single callback that receives the danmu model that was clicked.
 */
package com.yz.live.basiclib.widget.danmu.view;

import com.yz.live.basiclib.widget.danmu.model.DanMuModel;

public interface OnDanMuTouchCallBackListener {

    void callBack(DanMuModel danMuModel);//当弹幕被点击的时候
}
