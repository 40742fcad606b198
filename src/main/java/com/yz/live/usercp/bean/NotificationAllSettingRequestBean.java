/*
 * Request body for notificationAllSetting carrying the user id together with the do-not-disturb
 * and all-reminders switches.
 */
package com.yz.live.usercp.bean;

public class NotificationAllSettingRequestBean {
    public long userId;
    public boolean notDisturb;
    public boolean allRemind;

    /**
     * The argument order is uid, notDisturb, allRemind. Because the two booleans are adjacent,
     * swapping them still compiles: new NotificationAllSettingRequestBean(id, true, false) turns
     * do-not-disturb on and all reminders off.
     */
    public NotificationAllSettingRequestBean(long uid, boolean notDisturb, boolean allRemind) {
        this.userId = uid;
        this.notDisturb = notDisturb;
        this.allRemind = allRemind;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isAllRemind() {
        return allRemind;
    }

    public boolean isNotDisturb() {
        return notDisturb;
    }

    public void setAllRemind(boolean allRemind) {
        this.allRemind = allRemind;
    }

    public void setNotDisturb(boolean notDisturb) {

        this.notDisturb = notDisturb;
    }

    public void setUserId(long userId) {

        this.userId = userId;
    }
}
