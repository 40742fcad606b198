/*
 * Holds a booking request of three fields. eventId is text here while VipItemBean.wxEventId is an
 * int, so an id of 5 must be converted to "5" to fill it.
 */
package com.yz.baselib.entity;

public class WechatBookingRequestBean {
   public String eventId;// 微信开通会员方案id  可以为空
   public String packageName;//： 微信腾讯支付sdk获取包名   nullable = false
   public int wxNum;// :微信预约人数   必填

    public String getEventId() {
        return eventId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getWxNum() {
        return wxNum;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setWxNum(int wxNum) {
        this.wxNum = wxNum;
    }
}
