/*
 * Holds one reward message (type, text, name, count and image) and exposes it through
 * SweetBarrierMostViewBean, whose getName and getUrl return rewardName and rewardImage.
 */
package com.yz.live.livecp.bean;

public class SweetBarrierMostMsgBean implements SweetBarrierMostViewBean {

    public int rewardType;
    public String msg;
    public String rewardName;
    public int rewardNum;
    public String rewardImage;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * Returns the same value as getRewardName, so a view using the interface shows the reward
     * name; it is null if rewardName was never set.
     */
    @Override
    public String getName() {
        return rewardName;
    }

    /**
     * Returns rewardImage, so the interface's url is the reward image.
     */
    @Override
    public String getUrl() {
        return rewardImage;
    }
}
