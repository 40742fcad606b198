/*
 * Response that extends BaseResponse.ErrorResponse with a flat set of summary fields: ids,
 * nicknames and avatars for actor and user, fan and coin counts, times and status codes. The
 * getters and setters only read and write these fields, with no conversion or checks. The ids here
 * are ints, while the request beans in this package hold ids as strings, so moving values between
 * the two needs parsing or formatting.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 结束连麦接口返回bean
 */
public class LmEndResponseBean extends BaseResponse.ErrorResponse {
    public String actorHeaderImage;
    /**
     * This is an int, as is userId, while LmEndRequestBean holds both ids as String, so comparing
     * the two needs a conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    public int actorId;
    public String actorNickName;
    /**
     * addFans and receiveCoins have no prefix, while their counterparts userAddFans and
     * userReceiveCoins do; keep each pair together when adding or renaming fields.
     */
    public int addFans;
    /**
     * breakTime and connectTime are strings, so their format comes from the reply, while liveTime
     * is a long; nothing in this class converts between them.
     */
    public String breakTime;
    /**
     * connectStatus, needCharge and sumStatus are bare int codes; no constants for their values
     * are defined in this class.
     */
    public int connectStatus;
    public String connectTime;
    /**
     * A separate int from both actorId and userId; all three default to 0 when not set.
     */
    public int id;
    public long liveTime;
    public int needCharge;
    public int receiveCoins;
    public int sumStatus;
    public int userAddFans;
    public int userReceiveCoins;
    public String userHeaderImage;
    public int userId;
    public String userNickName;

    public String getActorHeaderImage() {
        return actorHeaderImage;
    }

    public int getActorId() {
        return actorId;
    }

    public String getActorNickName() {
        return actorNickName;
    }

    public int getAddFans() {
        return addFans;
    }

    public String getBreakTime() {
        return breakTime;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public int getId() {
        return id;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public int getNeedCharge() {
        return needCharge;
    }

    public int getReceiveCoins() {
        return receiveCoins;
    }

    public int getSumStatus() {
        return sumStatus;
    }

    public int getUserAddFans() {
        return userAddFans;
    }

    public String getUserHeaderImage() {
        return userHeaderImage;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public int getUserReceiveCoins() {
        return userReceiveCoins;
    }

    public void setActorHeaderImage(String actorHeaderImage) {
        this.actorHeaderImage = actorHeaderImage;
    }

    public void setActorId(int actorId) {
        this.actorId = actorId;
    }

    public void setActorNickName(String actorNickName) {
        this.actorNickName = actorNickName;
    }

    public void setAddFans(int addFans) {
        this.addFans = addFans;
    }

    public void setBreakTime(String breakTime) {
        this.breakTime = breakTime;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public void setConnectTime(String connectTime) {
        this.connectTime = connectTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public void setNeedCharge(int needCharge) {
        this.needCharge = needCharge;
    }

    public void setReceiveCoins(int receiveCoins) {
        this.receiveCoins = receiveCoins;
    }

    public void setSumStatus(int sumStatus) {
        this.sumStatus = sumStatus;
    }

    public void setUserAddFans(int userAddFans) {
        this.userAddFans = userAddFans;
    }

    public void setUserHeaderImage(String userHeaderImage) {
        this.userHeaderImage = userHeaderImage;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserReceiveCoins(int userReceiveCoins) {
        this.userReceiveCoins = userReceiveCoins;
    }
}
