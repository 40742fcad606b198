/*
 * Pairs a show boolean with a long uid. The constructor sets both, and the setters can change them
 * later.
 */
package com.netease.nim.avchatkit.ext.bean;

public class ZhiLingShowBean {
    public boolean show;
    public long uid;

    public ZhiLingShowBean(boolean show, long uid) {
        this.show = show;
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
