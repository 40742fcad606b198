/*
 * Builds the body of a prop add-or-remove request. The four-argument constructor fills every
 * field, while the empty one leaves them at 0 or null for the setters to fill.
 */
package com.yz.baselib.entity;

/**
 * 道具消费请求
 */

public class PropConsumeRequestBean {
    public long acceptUid;//:接收用户id int
    public int  type;//:操作类型  101增加道具 102减少道具  int
    public int  propId;//:道具id int
    public int  propNum;//:道具数量 102时必传 int
    public String  appId;//:业务id
    public PropConsumeRequestBean() {

    }

    public long getAcceptUid() {
        return acceptUid;
    }

    public String getAppId() {
        return appId;
    }

    public int getPropId() {
        return propId;
    }

    public int getPropNum() {
        return propNum;
    }

    public int getType() {
        return type;
    }

    public void setAcceptUid(long acceptUid) {
        this.acceptUid = acceptUid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Unlike the empty constructor, this one also fixes appId to the literal shown. For example,
     * (42, 102, 7, 3) yields acceptUid 42, type 102, propId 7 and propNum 3.
     */
    public PropConsumeRequestBean(long acceptUid, int type, int propId, int propNum) {
        this.acceptUid = acceptUid;
        this.type = type;
        this.propId = propId;
        this.propNum = propNum;
        this.appId = "10103";
    }
}
