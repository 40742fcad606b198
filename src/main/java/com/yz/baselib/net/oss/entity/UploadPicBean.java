/*
 * Plain holder for an uploaded picture: the object key in pic and its pixel width and height, each
 * with a getter and setter; nothing checks or derives the values.
 */
package com.yz.baselib.net.oss.entity;

/**
 * 上传成功的图片: object key and pixel size.
 */
public class UploadPicBean {
    public String pic;
    public int width;
    public int height;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
