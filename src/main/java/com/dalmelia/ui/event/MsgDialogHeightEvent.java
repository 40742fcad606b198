/*
 * Wraps one int height, set by the constructor and read as a public field.
 */
package com.dalmelia.ui.event;

public class MsgDialogHeightEvent {
    public int height;
    public MsgDialogHeightEvent(int height) {
        this.height = height;
    }
}
