/*
 * Holds one invite-profit row: a nickname, a recharge amount, a diamond amount and a date. The
 * amounts are longs and the date is a preformatted string that is never parsed.
 */
package com.yz.zl.bean;

public class MyInviteProfitResBean {
    public String nickName;
    public long rechargeAmount;
    public long diamond;
    /**
     * Because the date arrives already formatted, sorting these rows by this field compares text,
     * not time.
     */
    public String rechargeDateString;

    public long getDiamond() {
        return diamond;
    }

    public String getNickName() {
        return nickName;
    }

    public long getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeDateString() {
        return rechargeDateString;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRechargeAmount(long rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeDateString(String rechargeDateString) {
        this.rechargeDateString = rechargeDateString;
    }
}
