/*
 * Response of notificationAllSetting echoing the stored settings record: its id, the user id and
 * the two switches.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class NotificationAllSettingResponseBean extends BaseResponse.ErrorResponse {
    /**
     * id and userId are typed int here, while NotificationAllStatusResponseBean and the request
     * bean use long for the same values.
     */
    public int id;
    public int userId;

    public boolean allRemind;
    public boolean notDisturb;

    public int getId() {
        return id;
    }

    public int getUserId() {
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

    public void setId(int id) {

        this.id = id;
    }

    public void setNotDisturb(boolean notDisturb) {

        this.notDisturb = notDisturb;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }
}
