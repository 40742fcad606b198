/*
 * Event carrying an int type; the no-argument constructor leaves type at 0.
 */
package com.yz.live.basicres.event;

public class ReloadUserInfoEvent {
    public int type;
    public ReloadUserInfoEvent() {
    }
    public int getType() {
        return type;
    }

    public ReloadUserInfoEvent(int type) {
        this.type = type;
    }
}
