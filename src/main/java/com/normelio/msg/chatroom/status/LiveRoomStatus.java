/*
 * Holds one mutable room status that stays null until setStatus is called, and the enum runs from
 * entering the room to leaving it.
 */
package com.normelio.msg.chatroom.status;

public class LiveRoomStatus {
    public STATUS status;

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public enum STATUS {
        INIT, //初始状态：已入房
        LIVE,
        ANCHOR_LM, //主播连麦
        AUDIENCE_LM, //观众连麦
        PK,
        END // 已退房 房间结束
    }
}
