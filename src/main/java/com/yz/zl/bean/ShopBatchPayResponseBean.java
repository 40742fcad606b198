/*
 * Holds a payUid, a payImid and an orderId, all as longs. The payUid and payImid pair has the same
 * shape as the uid and imid pair in ShopBatchPayReqInfoBean.
 */
package com.yz.zl.bean;

public class ShopBatchPayResponseBean {

    public long payUid;
    public long payImid;
    public long orderId;

    public long getOrderId() {
        return orderId;
    }

    public long getPayImid() {
        return payImid;
    }

    public long getPayUid() {
        return payUid;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPayImid(long payImid) {
        this.payImid = payImid;
    }

    public void setPayUid(long payUid) {
        this.payUid = payUid;
    }
}
