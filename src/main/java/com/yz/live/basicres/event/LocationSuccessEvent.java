/*
 * Event carrying an int code for a location result, read via getCode.
 */
package com.yz.live.basicres.event;

/**
 * 定位成功
 */
public class LocationSuccessEvent {
    public int code;

    public LocationSuccessEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
