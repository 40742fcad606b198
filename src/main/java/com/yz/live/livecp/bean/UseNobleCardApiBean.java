/*
 * Holds the reply to using a card: an int flag, a nobility id, an end time as unparsed text, and a
 * list of NobleOpenRewardApiBean rewards.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.entity.NobleOpenRewardApiBean;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class UseNobleCardApiBean extends BaseResponse.ErrorResponse {

    public String endTime;
    public int flag;
    public int nobilityId;
    /**
     * This is null until it is set. getRewards returns this same list, so changes made through the
     * returned list alter the bean.
     */
    public List<NobleOpenRewardApiBean> rewards;

    public String getEndTime() {
        return endTime;
    }

    public int getFlag() {
        return flag;
    }

    public int getNobilityId() {
        return nobilityId;
    }

    public List<NobleOpenRewardApiBean> getRewards() {
        return rewards;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setNobilityId(int nobilityId) {
        this.nobilityId = nobilityId;
    }

    public void setRewards(List<NobleOpenRewardApiBean> rewards) {
        this.rewards = rewards;
    }
}
