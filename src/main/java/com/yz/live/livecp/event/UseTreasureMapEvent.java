/*
 * Carries a treasure map id and a room id, both taken from the constructor.
 */
package com.yz.live.livecp.event;

public class UseTreasureMapEvent {
    /**
     * Nothing in this class reads TREASURE_MAP; the constructor stores whatever id it is given.
     */
    public static final int TREASURE_MAP = 13;

    public String getRoomId() {
        return roomId;
    }

    public int getTreasureMapId() {
        return treasureMapId;
    }

    public int treasureMapId;
    public String roomId;

    public UseTreasureMapEvent(int treasureMapId, String roomId) {
        this.treasureMapId = treasureMapId;
        this.roomId = roomId;
    }
}
