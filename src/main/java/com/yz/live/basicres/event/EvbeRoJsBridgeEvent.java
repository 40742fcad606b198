/*
 * Event holding a js bridge request about a user: an event code, a name, a user id, a role list
 * and a level-privilege flag, with role checks that look for the codes 3, 11 and 6 in the list.
 */
package com.yz.live.basicres.event;

import java.util.List;

/**
 * 群聊js bridge事件
 *
 */
public class EvbeRoJsBridgeEvent {
    public static final int EVENT_UP_TO_SEAT     = 1;
    public static final int EVENT_DOWN_TO_SEAT   = 2;
    public static final int EVENT_KICK_OUT       = 3;

    public int event;
    public String name;
    public long userId;
    public List<Integer> userRoleList;
    public boolean levelPrivilegeOpen;

    /**
     * Reads the event code from its argument, not from jsBridgeEvent.event. Kick-out and
     * down-to-seat return true unless the roles contain 11; up-to-seat also needs 6 and 3 absent;
     * any other code gives false. Example: roles [6] give true for kick-out and false for
     * up-to-seat.
     */
    public static boolean hasPermissions(int event, EvbeRoJsBridgeEvent jsBridgeEvent) {
        switch (event) {
            case EVENT_KICK_OUT:
            case EVENT_DOWN_TO_SEAT:
                return !jsBridgeEvent.isEvbeRoManager();
            case EvbeRoJsBridgeEvent.EVENT_UP_TO_SEAT:
                return !jsBridgeEvent.isEvbeRoManager() && !jsBridgeEvent.isEvbeRoOwner() && !jsBridgeEvent.isEvbeRoHost();
            default:
                return false;
        }
    }

    public int getEvent() {
        return event;
    }

    public String getName() {
        return name;
    }

    public long getUserId() {
        return userId;
    }

    public List<Integer> getUserRoleList() {
        return userRoleList;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    /**
     * A null role list makes this and the other role checks false, so hasPermissions then returns
     * true for all three known events.
     */
    public boolean isEvbeRoHost() {
        return userRoleList != null && (userRoleList.contains(3));
    }

    public boolean isEvbeRoManager() {
        return userRoleList != null && (userRoleList.contains(11));
    }

    public boolean isEvbeRoOwner() {
        return userRoleList != null && (userRoleList.contains(6));
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserRoleList(List<Integer> userRoleList) {
        this.userRoleList = userRoleList;
    }
}
