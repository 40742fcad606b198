/*
 * Response of getNotificationAllStatus describing the user's settings record: its id, the user id,
 * the all-reminders switch and the do-not-disturb switch.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class NotificationAllStatusResponseBean extends BaseResponse.ErrorResponse {

    public long id;

    public long userId;

    /**
     * Both switches are primitive booleans, so an unassigned flag reads as false and the ids read
     * as 0.
     */
    public boolean allRemind;

    public boolean notDisturb;

    public long getId() {
        return id;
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

    public void setId(long id) {

        this.id = id;
    }

    public void setNotDisturb(boolean notDisturb) {

        this.notDisturb = notDisturb;
    }

    public void setUserId(long userId) {

        this.userId = userId;
    }
}
