/*
 * Holds two strings, zfbAccount and zfbName, with getters and setters that read and assign them
 * without validation.
 */
package com.yz.zl.bean;

public class SaveZfbAccountRequestBean {

    public String zfbAccount;
    public String zfbName;

    public String getZfbAccount() {
        return zfbAccount;
    }

    public String getZfbName() {
        return zfbName;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }
}
