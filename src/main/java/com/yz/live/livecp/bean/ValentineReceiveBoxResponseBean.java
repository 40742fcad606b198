/*
 * Carries a list of reward entries, each with an image, a name and a count, together with the
 * fields inherited from BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class ValentineReceiveBoxResponseBean extends BaseResponse.ErrorResponse {

    /**
     * The JSON key is datas, not rewardList; Gson leaves the list null when that key is absent, so
     * callers must handle null as well as an empty list.
     */
    @SerializedName(value = "datas")
    public List<BoxRewardBean> rewardList;

    public List<BoxRewardBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<BoxRewardBean> rewardList) {
        this.rewardList = rewardList;
    }

    public static class BoxRewardBean {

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
