/*
 * Builds a payment request from a user id and an amount string, stamped with the running app's
 * package name.
 */
package com.yz.live.usercp.bean;

import com.blankj.utilcode.util.AppUtils;

public class WXPayRequestBean {
    public String userId;
    public String amount;
    public String packageName;
    public WXPayRequestBean(String userId, String amount) {
        // The package name is read once, when the object is built. packageName has no setter, so
        // it changes only if the public field is written.
        this.packageName = AppUtils.getAppPackageName();
        this.userId = userId;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
