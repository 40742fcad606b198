/*
 * Describes one album item with three image URLs, a pixel size and access flags. It is a plain
 * record: nothing here derives one URL from another or checks width and height.
 */
package com.yz.baselib.entity;

public class UserAlbumBean {
    public int id;
    public int sourceType;
    public int morNum;
    /**
     * ifPrivacy and ifBuy are plain ints, so values outside the listed codes are stored as given.
     * An unset field reads 0, which the listed codes treat as private and not bought.
     */
    public int ifPrivacy; //0 隐私， 1公开
    public int ifBuy; //0没购买，1已购买，2是自己
    public int height;
    public int width;
    public String dimUrl;  //缩略图
    public String sourceUrl;  //原图
    /**
     * picUrl has no note of its own and is kept separate from dimUrl and sourceUrl.
     */
    public String picUrl;

    public String getDimUrl() {
        return dimUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIfBuy() {
        return ifBuy;
    }

    public int getIfPrivacy() {
        return ifPrivacy;
    }

    public int getMorNum() {
        return morNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setDimUrl(String dimUrl) {
        this.dimUrl = dimUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIfBuy(int ifBuy) {
        this.ifBuy = ifBuy;
    }

    public void setIfPrivacy(int ifPrivacy) {
        this.ifPrivacy = ifPrivacy;
    }

    public void setMorNum(int morNum) {
        this.morNum = morNum;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
