/*
 * Holds two settings: a cleanNetUrl string and an int messageTipTime.
 */
package com.yz.zl.bean;

public class SettingsBean {

    public String cleanNetUrl;
    /**
     * messageTipTime starts at 5 when an instance is constructed and keeps that value until the
     * setter or a direct field write changes it. cleanNetUrl starts as null.
     */
    public int messageTipTime = 5;

    public String getCleanNetUrl() {
        return cleanNetUrl;
    }

    public int getMessageTipTime() {
        return messageTipTime;
    }

    public void setCleanNetUrl(String cleanNetUrl) {
        this.cleanNetUrl = cleanNetUrl;
    }

    public void setMessageTipTime(int messageTipTime) {
        this.messageTipTime = messageTipTime;
    }
}
