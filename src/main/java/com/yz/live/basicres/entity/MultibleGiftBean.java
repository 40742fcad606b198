/*
 * Pairs one SendGiftBean with a list of per-user entries, each holding a user id, name, head image
 * and a string map; the getters and setters only return or replace the stored references.
 */
package com.yz.live.basicres.entity;

import java.util.List;
import java.util.Map;

public class MultibleGiftBean {
    public SendGiftBean sendGiftBean;
    public List<SingleUserUniqueGiftInfo> infoList;

    public List<SingleUserUniqueGiftInfo> getInfoList() {
        return infoList;
    }

    public SendGiftBean getSendGiftBean() {
        return sendGiftBean;
    }

    public void setInfoList(List<SingleUserUniqueGiftInfo> infoList) {
        this.infoList = infoList;
    }

    public void setSendGiftBean(SendGiftBean sendGiftBean) {
        this.sendGiftBean = sendGiftBean;
    }

    /**
     * Static nested class, so entries can be created without an outer MultibleGiftBean instance.
     */
    public static class SingleUserUniqueGiftInfo {
        public long userId;
        public String name;
        public Map<String, String> expMap;
        public String headImg;

        /**
         * The parameter order is userId, name, headImg, expMap, not the field order, so swapping
         * the two strings still compiles; the map is kept by reference, so later changes to it
         * show through.
         */
        public SingleUserUniqueGiftInfo(long userId, String name, String headImg, Map<String, String> expMap) {
            this.userId = userId;
            this.name = name;
            this.expMap = expMap;
            this.headImg = headImg;
        }

        public Map<String, String> getExpMap() {
            return expMap;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public long getUserId() {
            return userId;
        }

        public void setExpMap(Map<String, String> expMap) {
            this.expMap = expMap;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
