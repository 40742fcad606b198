/*
 * Request body for using a pack item. It names the receiving user, the prop id, an app id string
 * and an int type, all set at construction and all mutable.
 */
package com.yz.baselib.entity;

public class ConsumePackRequestBean {


    public long acceptUid;
    public long propId;
    public String appid;
    public int type;

    /**
     * The argument order is acceptUid, propId, appid, type. The first two are both long, so
     * swapping them still compiles and silently sends the wrong ids. appid is stored as given,
     * null included.
     */
    public ConsumePackRequestBean(long acceptUid, long propId, String appid, int type) {

        this.acceptUid = acceptUid;
        this.propId = propId;
        this.appid = appid;
        this.type = type;
    }

    public long getAcceptUid() {
        return acceptUid;
    }

    public String getAppid() {
        return appid;
    }

    public long getPropId() {
        return propId;
    }

    public int getType() {
        return type;
    }

    public void setAcceptUid(long acceptUid) {
        this.acceptUid = acceptUid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPropId(long propId) {
        this.propId = propId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
