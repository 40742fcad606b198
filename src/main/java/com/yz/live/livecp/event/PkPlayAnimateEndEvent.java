/*
 * Carries a room id set by the constructor; there is no setter, only the public field.
 */
package com.yz.live.livecp.event;

/**
 * 发送PK模式动画播放结束
 */

public class PkPlayAnimateEndEvent {
    public String roomId;

    public PkPlayAnimateEndEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
