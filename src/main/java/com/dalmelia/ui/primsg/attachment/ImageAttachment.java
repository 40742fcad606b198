/*
 * Holds an image's path, URL, width and height as a custom attachment with type 1; these fields
 * are set only through setters. buildJson returns null, so toJson writes only {"type":1}.
 * parseJson ignores its data, so a received envelope's content is not read into the fields.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class ImageAttachment extends CustomAttachment {
    public String path;
    public String url;
    public int width;
    public int height;
    public String pathKey="path";
    public String urlKey="url";
    public String widthKey="width";
    public String heightKey="height";


    public ImageAttachment(){
        super(1);
    }

    @Override
    public JSONObject buildJson() {
        return null;
    }

    @Override
    public void parseJson(JSONObject data) {
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
