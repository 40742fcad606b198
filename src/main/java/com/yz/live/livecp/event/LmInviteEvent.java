/*
 * Event carrying an invite's user id, avatar, name and level-privilege flag, all set by the
 * constructor. Each value also has a getter, a setter and a public field, so it can change after
 * construction, and a receiver sees whatever was set last.
 */
package com.yz.live.livecp.event;

public class LmInviteEvent {

    public String userId;
    public String lmAvatar;
    public String lmName;
    public boolean levelPrivilegeOpen;

    /**
     * The parameters match RoomContract.inviteJoinLive in name and order, so the getters can be
     * passed straight through.
     */
    public LmInviteEvent(String userId, String lmAvatar, String lmName,boolean levelPrivilegeOpen) {
        this.userId = userId;
        this.lmAvatar = lmAvatar;
        this.lmName = lmName;
        this.levelPrivilegeOpen = levelPrivilegeOpen;

    }

    public String getLmAvatar() {
        return lmAvatar;
    }

    public void setLmAvatar(String lmAvatar) {
        this.lmAvatar = lmAvatar;
    }

    public String getLmName() {
        return lmName;
    }

    public void setLmName(String lmName) {
        this.lmName = lmName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }
}
