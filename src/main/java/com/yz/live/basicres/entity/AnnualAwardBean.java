/*
 * Extends BaseResponse.ErrorResponse with a message string and an AwardInfoBean that holds an
 * image string and a name; all fields are public and have pass-through accessors.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class AnnualAwardBean extends BaseResponse.ErrorResponse {

    /**
     * Null when not set, so check getAwardInfo() for null before reading its image or name.
     */
    public AwardInfoBean awardInfo;
    public String msg;

    public AwardInfoBean getAwardInfo() {
        return awardInfo;
    }

    public void setAwardInfo(AwardInfoBean awardInfo) {
        this.awardInfo = awardInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class AwardInfoBean {

        public String awardImage;
        public String awardName;

        public String getAwardImage() {
            return awardImage;
        }

        public void setAwardImage(String awardImage) {
            this.awardImage = awardImage;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }
    }
}
