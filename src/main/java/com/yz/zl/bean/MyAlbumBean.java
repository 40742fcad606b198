/*
 * Describes one album picture with its ids, URLs, size, privacy flag, source type and status. It
 * also carries an isSelected flag that is only meant for marking items while they are on screen.
 * All state lives in public fields that are mirrored by accessors.
 */
package com.yz.zl.bean;

public class MyAlbumBean {
    public String createTime;
    public String dimUrl;
    public int height;
    /**
     * The id and uid are stored as longs, whereas width and height are ints.
     */
    public long id;
    /**
     * The privacy flag, sourceType and status are all int codes, and none of their values are
     * defined in this class.
     */
    public int ifPrivacy;
    public String picUrl;
    public int sourceType;
    public String sourceUrl;
    public int status;
    public long uid;
    public int width;
    /**
     * The field and its getter share the name isSelected, which Java allows. The flag starts as
     * false, and no other field changes it.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Here the boolean setter drops the "is" prefix and is called setSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * createTime is kept as the raw string it was given, and nothing in this class parses it.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getDimUrl() {
        return dimUrl;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public int getIfPrivacy() {
        return ifPrivacy;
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

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public int getWidth() {
        return width;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDimUrl(String dimUrl) {
        this.dimUrl = dimUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIfPrivacy(int ifPrivacy) {
        this.ifPrivacy = ifPrivacy;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
