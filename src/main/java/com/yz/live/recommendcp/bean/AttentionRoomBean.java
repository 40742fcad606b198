/*
 * Response body for the followed-rooms list. The error fields come from
 * BaseResponse.ErrorResponse, and datas holds one entry per followed anchor's room. Each DatasBean
 * is a MultiItemEntity, so a multi-type adapter can pick its layout from getItemType; each entry
 * also carries the room's stream URLs, images, live flags and last live time.
 */
package com.yz.live.recommendcp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class AttentionRoomBean extends BaseResponse.ErrorResponse {

    /**
     * Stays null until setDatas or deserialization fills it, so check it before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements MultiItemEntity {

        /**
         * Defaults to 1, so every entry reports the same view type unless setItemType changes it.
         */
        private int itemType = 1;

        private String hlsUrl;
        private String bigImageOriginal;
        private int roomLiveType;
        private String rtmpUrl;
        private long roomId;
        /**
         * A boolean here, unlike HotspotRoomListBean, which stores live status as an int and
         * treats only 1 as live.
         */
        private boolean liveStatus;
        private int liveType;
        private String nickName;
        private String sign;
        private int actorId;
        private String headerImageOriginal;
        private int actorGrade;
        private String hdlUrl;
        /**
         * Raw value as received; only getLastLiveTime scales it.
         */
        private long lastLiveTime;

        public int getActorGrade() {
            return actorGrade;
        }

        public int getActorId() {
            return actorId;
        }

        public String getBigImageOriginal() {
            return bigImageOriginal;
        }

        public String getHdlUrl() {
            return hdlUrl;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Multiplies the stored value by 1000 on every read, so a stored 90 comes back as 90000;
         * setLastLiveTime stores its argument unscaled, so passing this getter's result back in
         * scales it twice.
         */
        public long getLastLiveTime() {
            return lastLiveTime * 1000L;
        }

        public int getLiveType() {
            return liveType;
        }

        public String getNickName() {
            return nickName;
        }

        public long getRoomId() {
            return roomId;
        }

        public int getRoomLiveType() {
            return roomLiveType;
        }

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public String getSign() {
            return sign;
        }

        public boolean isLiveStatus() {
            return liveStatus;
        }

        public void setActorGrade(int actorGrade) {
            this.actorGrade = actorGrade;
        }

        public void setActorId(int actorId) {
            this.actorId = actorId;
        }

        public void setBigImageOriginal(String bigImageOriginal) {
            this.bigImageOriginal = bigImageOriginal;
        }

        public void setHdlUrl(String hdlUrl) {
            this.hdlUrl = hdlUrl;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLastLiveTime(long lastLiveTime) {
            this.lastLiveTime = lastLiveTime;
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

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setRoomLiveType(int roomLiveType) {
            this.roomLiveType = roomLiveType;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
