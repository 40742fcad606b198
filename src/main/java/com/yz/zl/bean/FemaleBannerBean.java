package com.yz.zl.bean;

/**
 * A home banner; type 1 opens url in a web page.
 */
public class FemaleBannerBean {
    public int type;
    public String url;
    public String photoUrl;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
