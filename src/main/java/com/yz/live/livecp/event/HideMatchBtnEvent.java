/*
 * Carries one int type code; the constructor always replaces the 0 initializer.
 */
package com.yz.live.livecp.event;

public class HideMatchBtnEvent {
    public int type = 0; // 0->隐藏匹配按钮 1->显示匹配按钮 2->不隐藏v3弹层

    public HideMatchBtnEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
