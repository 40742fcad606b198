/*
 * Holds an advertisement lookup result on top of the shared error response: a hasAdv flag and an
 * AdvInfo with URLs, an id, a display time and a nested room to jump to. Fields are public and
 * also have plain getters and setters, so both access paths read the same value. The nested
 * classes are static, so they can be built without an outer instance.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

//"hasAdv":false,"info":{"advUrl":"","advDetailUrl":"","jumpRoomInfo":{"roomId":"","bigImageOriginal":"","nickName":""},"id":0,"displaySeconds":0}}

public class AdvUrlResponseBean extends BaseResponse.ErrorResponse {

    /**
     * Per the sample payload above, info is sent even when hasAdv is false, so check the flag
     * rather than whether info is null.
     */
    public boolean hasAdv;
    public AdvInfo info;

    public boolean isHasAdv() {
        return hasAdv;
    }

    public void setHasAdv(boolean hasAdv) {
        this.hasAdv = hasAdv;
    }

    public AdvInfo getInfo() {
        return info;
    }

    public void setInfo(AdvInfo info) {
        this.info = info;
    }

    /**
     * Shown ad data; displaySeconds is an int count of seconds and id an int, both 0 in the
     * sample.
     */
    public static class AdvInfo {
        public int id;
        public String advUrl;
        /**
         * Target room data, nested one level deeper as jumpRoomInfo in the payload.
         */
        public RoomInfoBean jumpRoomInfo;
        public String advDetailUrl;
        public int displaySeconds;

        public String getAdvDetailUrl() {
            return advDetailUrl;
        }

        public void setAdvDetailUrl(String advDetailUrl) {
            this.advDetailUrl = advDetailUrl;
        }

        public String getAdvUrl() {
            return advUrl;
        }

        public void setAdvUrl(String advUrl) {
            this.advUrl = advUrl;
        }

        public int getDisplaySeconds() {
            return displaySeconds;
        }

        public void setDisplaySeconds(int displaySeconds) {
            this.displaySeconds = displaySeconds;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public RoomInfoBean getJumpRoomInfo() {
            return jumpRoomInfo;
        }

        public void setJumpRoomInfo(RoomInfoBean jumpRoomInfo) {
            this.jumpRoomInfo = jumpRoomInfo;
        }
    }

    /**
     * Room data inside AdvInfo; roomId is kept as a String, not a number.
     */
    public static class RoomInfoBean {
        public String bigImageOriginal;
        public String nickName;
        public String roomId;

        public String getBigImageOriginal() {
            return bigImageOriginal;
        }

        public void setBigImageOriginal(String bigImageOriginal) {
            this.bigImageOriginal = bigImageOriginal;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
