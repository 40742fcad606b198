/*
 * Snapshot of a running PK: its topic, a status code, the time left in that status, the score
 * pair, prop lists for both sides, whether a prop or gift has been sent, and contribution info. It
 * is a plain holder with no logic: getters and setters only read and write the public fields, and
 * toString prints every field.
 */
package com.yz.live.livecp.bean;

import java.util.List;

public class PkDataBean {

    public String pkTopic;
    /**
     * Status code kept as a raw int; no constants for its values are defined in this class.
     */
    public int whichPkStatus;
    /**
     * PK状态剩余时间
     */
    public int pkLeftTime;
    public PkValueBean pkValue;
    /**
     * Prop lists for the current side (cur) and the opposing side (opp); the YM lists use the same
     * PKPropConfigBean type but are kept apart from the plain prop lists. Any of the four stays
     * null until it is set.
     */
    public List<PKPropConfigBean> curPkProp;
    public List<PKPropConfigBean> oppPkProp;
    public List<PKPropConfigBean> curPkYMProp;
    public List<PKPropConfigBean> oppPkYMProp;
    public boolean hasSendPKPropOrGift;
    /**
     * Contribution info for the PK value; toString prints it through its own toString.
     */
    public ContributeInfoBean pkValueContribution;

    public List<PKPropConfigBean> getCurPkProp() {
        return curPkProp;
    }

    public List<PKPropConfigBean> getCurPkYMProp() {
        return curPkYMProp;
    }

    public List<PKPropConfigBean> getOppPkProp() {
        return oppPkProp;
    }

    public List<PKPropConfigBean> getOppPkYMProp() {
        return oppPkYMProp;
    }

    /**
     * pkLeftTime is an int here, whereas PkEventualResponseBean keeps its pkLeftTime as a long, so
     * this field cannot hold a value above 2147483647.
     */
    public int getPkLeftTime() {
        return pkLeftTime;
    }

    public String getPkTopic() {
        return pkTopic;
    }

    public PkValueBean getPkValue() {
        return pkValue;
    }

    public ContributeInfoBean getPkValueContribution() {
        return pkValueContribution;
    }

    public int getWhichPkStatus() {
        return whichPkStatus;
    }

    public boolean isHasSendPKPropOrGift() {
        return hasSendPKPropOrGift;
    }

    public void setCurPkProp(List<PKPropConfigBean> curPkProp) {
        this.curPkProp = curPkProp;
    }

    public void setCurPkYMProp(List<PKPropConfigBean> curPkYMProp) {
        this.curPkYMProp = curPkYMProp;
    }

    public void setHasSendPKPropOrGift(boolean hasSendPKPropOrGift) {
        this.hasSendPKPropOrGift = hasSendPKPropOrGift;
    }

    public void setOppPkProp(List<PKPropConfigBean> oppPkProp) {
        this.oppPkProp = oppPkProp;
    }

    public void setOppPkYMProp(List<PKPropConfigBean> oppPkYMProp) {
        this.oppPkYMProp = oppPkYMProp;
    }

    public void setPkLeftTime(int pkLeftTime) {
        this.pkLeftTime = pkLeftTime;
    }

    public void setPkTopic(String pkTopic) {
        this.pkTopic = pkTopic;
    }

    public void setPkValue(PkValueBean pkValue) {
        this.pkValue = pkValue;
    }

    public void setPkValueContribution(ContributeInfoBean pkValueContribution) {
        this.pkValueContribution = pkValueContribution;
    }

    public void setWhichPkStatus(int whichPkStatus) {
        this.whichPkStatus = whichPkStatus;
    }

    @Override
    public String toString() {
        // Joins every field into one string; lists and nested beans print through their own
        // toString, and null references print as the text null.
        return "PkDataBean{" +
                "pkTopic='" + pkTopic + '\'' +
                ", whichPkStatus=" + whichPkStatus +
                ", pkLeftTime=" + pkLeftTime +
                ", pkValue=" + pkValue +
                ", curPkProp=" + curPkProp +
                ", oppPkProp=" + oppPkProp +
                ", curPkYMProp=" + curPkYMProp +
                ", oppPkYMProp=" + oppPkYMProp +
                ", hasSendPKPropOrGift=" + hasSendPKPropOrGift +
                ", pkValueContribution=" + pkValueContribution +
                '}';
    }

    /**
     * Score pair for the two sides; it is a separate nested type from the same-named classes in
     * other beans, so instances cannot be passed between them.
     */
    public static class PkValueBean {
        /**
         * self : 33
         * opponent : 0
         */

        public int self;
        public int opponent;

        public int getOpponent() {
            return opponent;
        }

        public int getSelf() {
            return self;
        }

        public void setOpponent(int opponent) {
            this.opponent = opponent;
        }

        public void setSelf(int self) {
            this.self = self;
        }

        @Override
        public String toString() {
            return "PkValueBean{" +
                    "self=" + self +
                    ", opponent=" + opponent +
                    '}';
        }
    }

}
