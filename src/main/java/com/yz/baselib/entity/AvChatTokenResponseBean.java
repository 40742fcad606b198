/*
 * Wraps a single token string in a public field; it stays null until it is set.
 */
package com.yz.baselib.entity;

public class AvChatTokenResponseBean {

    public String yxToken;

    public String getYxToken() {
        return yxToken;
    }

    public void setYxToken(String yxToken) {
        this.yxToken = yxToken;
    }
}
