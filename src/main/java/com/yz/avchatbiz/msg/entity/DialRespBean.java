/*
 * Bean for the dial reply's result code and the channel name.
 */
package com.yz.avchatbiz.msg.entity;

/**
 * 拨打回执：result 0 为成功；channelName 为本次呼叫的频道名
 */
public class DialRespBean {
    private int result;
    /**
     * Stays null until it is set.
     */
    private String channelName;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
