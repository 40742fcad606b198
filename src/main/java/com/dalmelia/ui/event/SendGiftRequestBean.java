/*
 * Request bean with a receiver user id, an app id, income, gift id, count, value and an int type;
 * it has only the default constructor, so the long and int fields start at 0 and the strings at
 * null until set.
 */
package com.dalmelia.ui.event;

//用于送礼物请求
public class SendGiftRequestBean {
    /**
     * acceptUid is a long, unlike the string user ids in the hint events, so it cannot be null and
     * defaults to 0.
     */
    public long acceptUid; //收礼物的用户id
    public String appid;
    public String income; //收益
    public String propId; //礼物id
    public int propNum;  //礼物数量
    public String propValue; //礼物价
    public int type;

    public long getAcceptUid() {
        return acceptUid;
    }

    public String getAppid() {
        return appid;
    }

    public String getIncome() {
        return income;
    }

    public String getPropId() {
        return propId;
    }

    public int getPropNum() {
        return propNum;
    }

    public String getPropValue() {
        return propValue;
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

    public void setIncome(String income) {
        this.income = income;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }

    public void setType(int type) {
        this.type = type;
    }
}
