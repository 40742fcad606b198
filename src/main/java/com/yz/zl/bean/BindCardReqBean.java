/*
 * Holds three strings, bankCard, picUrl and realName, each public and mirrored by a plain getter
 * and setter with no validation or formatting.
 */
package com.yz.zl.bean;

public class BindCardReqBean {
    public String bankCard;
    public String picUrl;
    public String realName;
    public String getBankCard() {
        return bankCard;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public String getRealName() {
        return realName;
    }
    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
}
