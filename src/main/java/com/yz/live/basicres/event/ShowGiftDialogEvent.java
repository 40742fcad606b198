/*
 * Event carrying a room id string, read back through getRoomId.
 */
package com.yz.live.basicres.event;

public class ShowGiftDialogEvent {
    public String roomId;

    public ShowGiftDialogEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
