/*
 * Handles nothing: handle is empty, and because getPbName returns null, the name check in dispatch
 * never matches, so dispatch always returns false.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.ICRReceiver;

import sollelio.Comm;

public class HallMessageReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {

    }

    @Override
    public String getPbName() {
        return null;
    }
}
