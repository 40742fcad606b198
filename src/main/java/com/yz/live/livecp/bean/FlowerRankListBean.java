/*
 * Flower ranking response. The row list is stored in the field named content, and getList and
 * setList read and write that same field, so callers see it as a list of InfoBean rows. Each row
 * holds a user's id, nickname, avatar and big image, flower amount, live flag and pendant URL,
 * with a plain getter and setter for every field.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class FlowerRankListBean extends BaseResponse.ErrorResponse {

    /**
     * This is the only storage behind getList and setList; the accessors say list but the field is
     * content, so any lookup of the field by name must use content.
     */
    public List<InfoBean> content;

    public List<InfoBean> getList() {
        return content;
    }

    public void setList(List<InfoBean> content) {
        this.content = content;
    }

    /**
     * A single ranking row with no rank field and no derived values. Any ordering or position
     * shown for it comes from its place in the content list as received.
     */
    public static class InfoBean {
        /**
         * id : 15
         * nickName :
         * headerImageOriginal :
         * flowersAmount : 1110
         * bigImageOriginal :
         * liveStatus : true
         * headPendantUrl :
         */

        public int id;
        public String nickName;
        public String headerImageOriginal;
        /**
         * Held as an int, unlike the long coinAmount in the hourly ranking rows.
         */
        public int flowersAmount;
        public String bigImageOriginal;
        public boolean liveStatus;
        public String headPendantUrl;

        public String getBigImageOriginal() {
            return bigImageOriginal;
        }

        public int getFlowersAmount() {
            return flowersAmount;
        }

        public String getHeadPendantUrl() {
            return headPendantUrl;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isLiveStatus() {
            return liveStatus;
        }

        public void setBigImageOriginal(String bigImageOriginal) {
            this.bigImageOriginal = bigImageOriginal;
        }

        public void setFlowersAmount(int flowersAmount) {
            this.flowersAmount = flowersAmount;
        }

        public void setHeadPendantUrl(String headPendantUrl) {
            this.headPendantUrl = headPendantUrl;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLiveStatus(boolean liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
