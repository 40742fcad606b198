package com.tencent.mars.sample.wrapper.remote;

/**
 * Stand-in for the Mars sample's push message: the command id and the body the server pushed.
 */
public class Message {
    public final int cmdId;
    public final byte[] buffer;

    public Message(int cmdId, byte[] buffer) {
        this.cmdId = cmdId;
        this.buffer = buffer;
    }
}
