/*
 * Hourly ranking response in two parts: actorRand, the actor's own standing, and content, the
 * ranked InfoBean rows read through getList and setList. AnchorHourBean holds the actor's rank and
 * gap amount as nullable Integers, plus in-rank and top-one flags. InfoBean holds each listed
 * user's id, nickname, avatar and big image, coin amount, live flag, pendant URL and live type.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class HourRankListBean extends BaseResponse.ErrorResponse {

    /**
     * Holds the actor's own standing, kept apart from the list rows; it stays null until set.
     */
    public AnchorHourBean actorRand;
    /**
     * This is the only storage behind getList and setList, whatever the accessor names say.
     */
    public List<InfoBean> content;

    public AnchorHourBean getActorRand() {
        return actorRand;
    }

    public List<InfoBean> getList() {
        return content;
    }

    public void setActorRand(AnchorHourBean actorRand) {
        this.actorRand = actorRand;
    }

    public void setList(List<InfoBean> content) {
        this.content = content;
    }

    public static class AnchorHourBean {

        /**
         * Integer rather than int, so rank and gap can both be null when absent; unboxing either
         * into an int without a null check throws NullPointerException.
         */
        public Integer actorRank;
        public Integer gapAmount;
        public String headerImageOriginal;
        /**
         * setInRank and setTopOne write these fields even though their names drop the is prefix
         * that the fields and getters keep.
         */
        public boolean isInRank;
        public boolean isTopOne;

        public Integer getActorRank() {
            return actorRank;
        }

        public Integer getGapAmount() {
            return gapAmount;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public boolean isInRank() {
            return isInRank;
        }

        public boolean isTopOne() {
            return isTopOne;
        }

        public void setActorRank(Integer actorRank) {
            this.actorRank = actorRank;
        }

        public void setGapAmount(Integer gapAmount) {
            this.gapAmount = gapAmount;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setInRank(boolean inRank) {
            isInRank = inRank;
        }

        public void setTopOne(boolean topOne) {
            isTopOne = topOne;
        }
    }

    public static class InfoBean {
        /**
         * id : 15
         * nickName :
         * headerImageOriginal :
         * coinAmount : 1000
         * bigImageOriginal :
         * liveStatus : true
         * headPendantUrl :
         */

        public int id;
        public String nickName;
        public String headerImageOriginal;
        /**
         * A long, so hourly totals beyond the int range still fit, unlike the int flowersAmount in
         * FlowerRankListBean.
         */
        public long coinAmount;
        public String bigImageOriginal;
        public boolean liveStatus;
        public String headPendantUrl;
        /**
         * Has a getter and setter but is left out of toString.
         */
        public int liveType;

        public String getBigImageOriginal() {
            return bigImageOriginal;
        }

        public long getCoinAmount() {
            return coinAmount;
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

        public int getLiveType() {
            return liveType;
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

        public void setCoinAmount(long coinAmount) {
            this.coinAmount = coinAmount;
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

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            // Builds a debug string of every field except liveType. String fields are wrapped in
            // quotes, so a null nickname prints as nickName='null', e.g. InfoBean{id=15,
            // nickName='null', ...}.
            return "InfoBean{" +
                    "id=" + id +
                    ", nickName='" + nickName + '\'' +
                    ", headerImageOriginal='" + headerImageOriginal + '\'' +
                    ", coinAmount=" + coinAmount +
                    ", bigImageOriginal='" + bigImageOriginal + '\'' +
                    ", liveStatus=" + liveStatus +
                    ", headPendantUrl='" + headPendantUrl + '\'' +
                    '}';
        }
    }
}
