/*
 * Plain record of one awarded item: numeric ids for the award, its type and its level, plus its
 * name, image and count. Each field has a getter and setter, and there is no logic of its own.
 */
package com.yz.live.livecp.bean;

public class WatchTreasureResultBean {

    /**
     * awardId and id are separate fields; nothing here relates them, and both stay 0 unless set.
     */
    public int awardId;
    public String awardImage;
    public int awardLevel;
    public String awardName;
    public int awardNum;
    public int awardType;
    public int id;

    public int getAwardId() {
        return awardId;
    }

    public String getAwardImage() {
        return awardImage;
    }

    public int getAwardLevel() {
        return awardLevel;
    }

    public String getAwardName() {
        return awardName;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public int getAwardType() {
        return awardType;
    }

    public int getId() {
        return id;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public void setAwardImage(String awardImage) {
        this.awardImage = awardImage;
    }

    public void setAwardLevel(int awardLevel) {
        this.awardLevel = awardLevel;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setId(int id) {
        this.id = id;
    }
}
