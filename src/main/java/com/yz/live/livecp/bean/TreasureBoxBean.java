/*
 * Holds a reply that says whether the user qualifies and why, plus a list of reward records. Each
 * RecordBean carries a message, a reward image, a name and a count, and whether the reward is in
 * the backpack.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class TreasureBoxBean extends BaseResponse.ErrorResponse {

    public String reason;
    public List<RecordBean> recordList;
    /**
     * The accessors are isQualified() and setQualified(boolean), not setIsQualified. Under
     * JavaBeans naming they describe a property called qualified, while the field itself is named
     * isQualified.
     */
    public boolean isQualified;

    public String getReason() {
        return reason;
    }

    public List<RecordBean> getRecordList() {
        return recordList;
    }

    public boolean isQualified() {
        return isQualified;
    }

    public void setQualified(boolean qualified) {
        isQualified = qualified;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecordList(List<RecordBean> recordList) {
        this.recordList = recordList;
    }

    public static class RecordBean {

        public String msg;
        public String rewardImage;
        public String rewardName;
        /**
         * This is a String, so the count must be parsed before any arithmetic and may be null.
         */
        public String rewardNum;
        /**
         * As with isQualified, the setter drops the is prefix and is named setInBackpack.
         */
        public boolean isInBackpack;

        public String getMsg() {
            return msg;
        }

        public String getRewardImage() {
            return rewardImage;
        }

        public String getRewardName() {
            return rewardName;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public boolean isInBackpack() {
            return isInBackpack;
        }

        public void setInBackpack(boolean inBackpack) {
            isInBackpack = inBackpack;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRewardImage(String rewardImage) {
            this.rewardImage = rewardImage;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public void setRewardNum(String rewardNum) {
            this.rewardNum = rewardNum;
        }
    }
}
