/*
 * Holds one string, wxId, read and written directly or through its getter and setter.
 */
package com.yz.zl.bean;

public class AccountConsumeBean {

    public String wxId;
    public String getWxId() {
        return wxId;
    }
    public void setWxId(String wxId) {
        this.wxId = wxId;
    }
}
