/*
 * Request body naming a target user id (long) and an int type, both set through the constructor
 * and changeable afterwards.
 */
package com.yz.baselib.entity;

public class ConsumeBeautyRequestBean {

    public long womanUid;
    public int type;

    /**
     * Takes the user id first and the type second; no value is checked.
     */
    public ConsumeBeautyRequestBean(long womanUid, int type) {
        this.womanUid = womanUid;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getWomanUid() {
        return womanUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWomanUid(long womanUid) {
        this.womanUid = womanUid;
    }
}
