/*
 * Event carrying one int flag, set by the constructor and read through getFlag or the public
 * field.
 */
package com.yz.live.livecp.event;

public class ChangeLiveModeEvent {

    public int getFlag() {
        return flag;
    }

    /**
     * OMLiveModeHelper.LIMIT_MODE_FULL_SCREEN 切换为 横屏
     * OMLiveModeHelper.LIMIT_MODE_NONE 切换为 竖屏
     */
    public int  flag;

    public ChangeLiveModeEvent(int flag) {
        this.flag = flag;
    }
}
