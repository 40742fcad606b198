/*
 * Carries two int values, continueTime and lollyAmount, as public fields with matching getters and
 * setters. Both stay 0 until they are set.
 */
package com.netease.nim.avchatkit.ext.bean;

public class FinishChatData {

    public int continueTime;
    public int lollyAmount;

    public int getContinueTime() {
        return continueTime;
    }

    public int getLollyAmount() {
        return lollyAmount;
    }

    public void setContinueTime(int continueTime) {
        this.continueTime = continueTime;
    }

    public void setLollyAmount(int lollyAmount) {
        this.lollyAmount = lollyAmount;
    }
}
