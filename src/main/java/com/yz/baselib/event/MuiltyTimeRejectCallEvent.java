package com.yz.baselib.event;

/**
 * The server reports repeated rejected calls: the message to show and the call type (1 voice, 2 video).
 */
public class MuiltyTimeRejectCallEvent {
    public String message;
    public int callType;

    public MuiltyTimeRejectCallEvent(String message, int callType) {
        this.message = message;
        this.callType = callType;
    }

    public String getMessage() {
        return message;
    }

    public int getCallType() {
        return callType;
    }
}
