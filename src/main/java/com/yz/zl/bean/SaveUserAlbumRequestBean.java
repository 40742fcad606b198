/*
 * Describes one album resource: its picture link, an int sourceType, a sourceUrl and its pixel
 * width and height. Each field starts at null or 0 and is assigned without checks.
 */
package com.yz.zl.bean;

public class SaveUserAlbumRequestBean {

    // 资源链接
    public String picUrl;
    /**
     * sourceType is an int with no constants defined in this class, so its valid values come from
     * the callers.
     */
    public int sourceType;
    /**
     * sourceUrl is a separate string from picUrl, and setting one leaves the other unchanged.
     */
    public String sourceUrl;
    // 资源宽度
    public int width;
    // 资源高度
    public int height;

    public int getHeight() {
        return height;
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

    public void setHeight(int height) {
        this.height = height;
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
