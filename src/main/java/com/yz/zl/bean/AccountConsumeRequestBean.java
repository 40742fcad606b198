package com.yz.zl.bean;

/**
 * Body of a paid action on another user (businessType says which).
 */
public class AccountConsumeRequestBean {
    public long chargeUserId;
    public int businessType;

    public AccountConsumeRequestBean(long chargeUserId, int businessType) {
        this.chargeUserId = chargeUserId;
        this.businessType = businessType;
    }
}
