/*
 * Server response, built on BaseResponse.ErrorResponse, giving the milliseconds left in a PK
 * penalty, a message text and the current score pair. Fields are public and also have plain
 * getters and setters, so callers may use either.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class PkCheckCountdownMillisBean extends BaseResponse.ErrorResponse {

    /**
     * 惩罚结束剩余毫秒数
     */
    public long leftTimeMillis;

    /**
     * 消息文案
     */
    public String message;

    public PkValueBean pkValue;

    public long getLeftTimeMillis() {
        return leftTimeMillis;
    }

    public String getMessage() {
        return message;
    }

    public PkValueBean getPkValue() {
        return pkValue;
    }

    public void setLeftTimeMillis(long leftTimeMillis) {
        this.leftTimeMillis = leftTimeMillis;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPkValue(PkValueBean pkValue) {
        this.pkValue = pkValue;
    }

    /**
     * Score pair used only by this response; it is a separate type from the PkValueBean classes
     * nested in other beans, though it has the same two int fields.
     */
    public static class PkValueBean {
        /**
         * opponent : 0
         * self : 1
         */

        public int opponent;
        public int self;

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
    }
}
