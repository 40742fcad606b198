package com.yz.baselib.event;

/**
 * A gomoku game started: inviter and invitee IM ids, the game type, and whether it was started from a
 * v2 (NERtc) call. roomId stays 0 unless set.
 */
public class GameStartEvent {
    public long inviterImId;
    public long inviteeImId;
    public int gameType;
    public boolean isAvchat2;
    public long roomId;

    public GameStartEvent(long inviterImId, long inviteeImId, int gameType, boolean isAvchat2) {
        this.inviterImId = inviterImId;
        this.inviteeImId = inviteeImId;
        this.gameType = gameType;
        this.isAvchat2 = isAvchat2;
    }

    public long getInviterImId() {
        return inviterImId;
    }

    public long getInviteeImId() {
        return inviteeImId;
    }

    public int getGameType() {
        return gameType;
    }

    public long getRoomId() {
        return roomId;
    }
}
