/*
 * Event carrying a height in a public field, with no getter.
 */
package com.yz.live.basicres.event;

public class MsgDialogHeightEvent {
    public int height;

    public MsgDialogHeightEvent(int height) {
        this.height = height;
    }
}
