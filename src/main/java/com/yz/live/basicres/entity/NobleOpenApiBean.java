/*
 * Response holding endTime and rebateEndTime as strings, a medalIconUrl, an int flag and an
 * ArrayList of NobleOpenRewardApiBean rewards, each with a getter and a setter. The class itself
 * is not Parcelable. Its reward elements are, so the rewards list can be passed on through Parcel
 * APIs by itself.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.ArrayList;

public class NobleOpenApiBean extends BaseResponse.ErrorResponse{

    public String endTime;
    public String medalIconUrl;
    public int flag;
    public ArrayList<NobleOpenRewardApiBean> rewards;
    public String rebateEndTime;

    public String getEndTime() {
        return endTime;
    }

    public int getFlag() {
        return flag;
    }

    public String getMedalIconUrl() {
        return medalIconUrl;
    }

    public String getRebateEndTime() {
        return rebateEndTime;
    }

    public ArrayList<NobleOpenRewardApiBean> getRewards() {
        return rewards;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMedalIconUrl(String medalIconUrl) {
        this.medalIconUrl = medalIconUrl;
    }

    public void setRebateEndTime(String rebateEndTime) {
        this.rebateEndTime = rebateEndTime;
    }

    public void setRewards(
            ArrayList<NobleOpenRewardApiBean> rewards) {
        this.rewards = rewards;
    }
}
