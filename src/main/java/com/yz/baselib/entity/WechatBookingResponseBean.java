/*
 * Holds a payment booking reply: seven string fields that their notes mark as non-null, plus
 * orderInfo, payType, packageName and rechargeId, which carry no such note. The class only stores
 * values and neither builds nor checks sign against the other fields.
 */
package com.yz.baselib.entity;

public class WechatBookingResponseBean {
    public String appid; //canBeNull = false     商户appid   非空
    public String noncestr;//: canBeNull = false     随机码   非空
    public String partnerid;// canBeNull = false     商户id   非空
    public String prepayid;//: canBeNull = false     预支付id   非空
    public String sign;//: canBeNull = false     签名   非空
    /**
     * timestamp is kept as a String, not a number, so its digits pass through unchanged, leading
     * zeros and length included.
     */
    public String timestamp;//: canBeNull = false     当前时间戳   非空
    public String username;//: canBeNull = false     共享用户id   非空
    public String orderInfo;
    /**
     * payType and rechargeId are ints that read 0 when absent, and no code in this class maps
     * payType to anything.
     */
    public int payType;
    /**
     * packageName has the same name as the field in WechatBookingRequestBean but is a separate
     * value, and nothing copies one into the other.
     */
    public String packageName;

   public int  rechargeId;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public int getPayType() {
        return payType;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUsername() {
        return username;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
