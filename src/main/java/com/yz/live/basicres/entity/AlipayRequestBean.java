/*
 * Request data for an Alipay payment: userId and amount as Strings, plus packageName filled once
 * from AppUtils.getAppPackageName() each time an instance is created. packageName has no accessor
 * and is read through the field.
 */
package com.yz.live.basicres.entity;

import com.blankj.utilcode.util.AppUtils;

public class AlipayRequestBean {

    public String userId;
    public String amount;
    public String packageName = AppUtils.getAppPackageName();

    public AlipayRequestBean(String userId, String amount) {
        this.userId = userId;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
