/*
 * Response describing one appointed room manager, on top of the error fields inherited from
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class AddRoomManagerResponseBean extends BaseResponse.ErrorResponse {
    /**
     * Kept as a raw string; no date parsing happens here.
     */
    public String appointTime;
    /**
     * This id is long while managerId and roomId are int. Keep those widths when copying into
     * other beans.
     */
    public long id;
    public int managerId;
    public String managerName;
    public int roomId;

    public String getAppointTime() {
        return this.appointTime;
    }

    public long getId() {
        return this.id;
    }

    public int getManagerId() {
        return this.managerId;
    }

    public String getManagerName() {
        return this.managerName;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
