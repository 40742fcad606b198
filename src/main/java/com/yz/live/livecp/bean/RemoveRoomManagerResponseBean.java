/*
 * Server response describing a room manager record: an appoint time, a record id, the manager's id
 * and name, and a room id.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class RemoveRoomManagerResponseBean extends BaseResponse.ErrorResponse {

    /**
     * appointTime : 1540963707000
     * id : 118602722383917058
     * managerId : 8082
     * roomId : 8082
     */

    public String appointTime;
    /**
     * id is a long because the sample 118602722383917058 is outside the int range, while managerId
     * and roomId are ints.
     */
    public long id;
    public int managerId;
    /**
     * managerName does not appear in the sample above; it stays null until it is set.
     */
    public String managerName;
    public int roomId;

    public String getAppointTime() {
        return appointTime;
    }

    public long getId() {
        return id;
    }

    public int getManagerId() {
        return managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public int getRoomId() {
        return roomId;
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
