/*
 * Event holding one integer code, set by the constructor and still changeable through the public
 * field or the setter.
 */
package com.yz.baselib.event;

public class GameOverEvent {
    public int code;
    public GameOverEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
