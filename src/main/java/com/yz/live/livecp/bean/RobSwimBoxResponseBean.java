/*
 * Holds a list of reward entries, each with an image, a name and a count, together with the error
 * fields inherited from BaseResponse.ErrorResponse; every member is a public field with a plain
 * getter and setter.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class RobSwimBoxResponseBean extends BaseResponse.ErrorResponse {

    /**
     * rewardImage : string
     * rewardName : string
     * rewardNum : 0
     */

    public List<RobSwimBean> datas;

    public List<RobSwimBean> getDatas() {
        return datas;
    }

    public void setDatas(List<RobSwimBean> datas) {
        this.datas = datas;
    }

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing
     * RobSwimBoxResponseBean, and outside code can only create one through an outer instance.
     */
    public class RobSwimBean {
        public String rewardImage;
        public String rewardName;
        public long rewardNum;

        public String getRewardImage() {
            return rewardImage;
        }

        public String getRewardName() {
            return rewardName;
        }

        public long getRewardNum() {
            return rewardNum;
        }

        public void setRewardImage(String rewardImage) {
            this.rewardImage = rewardImage;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public void setRewardNum(long rewardNum) {
            this.rewardNum = rewardNum;
        }
    }
}
