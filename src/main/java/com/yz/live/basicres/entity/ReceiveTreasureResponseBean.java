/*
 * Response carrying a message, an int receiveCode and a list of RewardsBean entries, each giving a
 * reward's image, name and count.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class ReceiveTreasureResponseBean extends BaseResponse.ErrorResponse {

    public String message;
    public int receiveCode;
    public List<RewardsBean> rewards;

    public String getMessage() {
        return message;
    }

    public int getReceiveCode() {
        return receiveCode;
    }

    public List<RewardsBean> getRewards() {
        return rewards;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiveCode(int receiveCode) {
        this.receiveCode = receiveCode;
    }

    public void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    /**
     * One reward line with an image, a name and an int count. Being static, it holds no reference
     * to an enclosing ReceiveTreasureResponseBean and can be created on its own.
     */
    public static class RewardsBean {

        public String rewardImage;
        public String rewardName;
        public int rewardNum;

        public String getRewardImage() {
            return rewardImage;
        }

        public String getRewardName() {
            return rewardName;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public void setRewardImage(String rewardImage) {
            this.rewardImage = rewardImage;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }
    }
}
