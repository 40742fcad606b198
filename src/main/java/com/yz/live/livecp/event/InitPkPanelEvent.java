/*
 * Mutable holder of a room id, a wait-for-config flag and a PKContentBean. It has only the
 * implicit no-argument constructor, so every value starts as null or false. A reader sees those
 * defaults for any value that no setter or direct field write has filled in.
 */
package com.yz.live.livecp.event;

import com.yz.live.livecp.bean.PKContentBean;

public class InitPkPanelEvent {
    public String roomId;
    public boolean waitGetConfigInfo;

    public PKContentBean pKContentBean;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isWaitGetConfigInfo() {
        return waitGetConfigInfo;
    }

    public void setWaitGetConfigInfo(boolean waitGetConfigInfo) {
        this.waitGetConfigInfo = waitGetConfigInfo;
    }

    public PKContentBean getpKContentBean() {
        return pKContentBean;
    }

    public void setpKContentBean(PKContentBean pKContentBean) {
        this.pKContentBean = pKContentBean;
    }
}
