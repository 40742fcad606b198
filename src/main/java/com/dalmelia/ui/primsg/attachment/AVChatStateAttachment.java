/*
 * Holds a call state, call type and duration as a custom attachment with type 8, stored under the
 * keys state, call_type and duration inside the data object.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class AVChatStateAttachment extends CustomAttachment {
    public int callType;
    public int state;
    public long duration;

    public static final String KEY_STATE = "state";
    public static final String KEY_CALL_TYPE = "call_type";
    public static final String KEY_DURATION = "duration";

    public AVChatStateAttachment() {
        super(8);
    }

    public AVChatStateAttachment(String content) {
        super(6, content);
    }

    /**
     * CustomAttachParser uses this for type 8: fields start at their defaults and are filled from
     * the data object, which must not be null.
     */
    public AVChatStateAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_STATE, state);
        jsonObject.put(KEY_CALL_TYPE, callType);
        jsonObject.put(KEY_DURATION, duration);

        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject data) {
        // getIntValue yields 0 for a missing key, so absent fields read as 0 instead of failing.
        state = data.getIntValue(KEY_STATE);
        callType = data.getIntValue(KEY_CALL_TYPE);
        duration = data.getIntValue(KEY_DURATION);
    }

    public int getCallType() {
        return callType;
    }

    public long getDuration() {
        return duration;
    }

    public int getState() {
        return state;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setState(int state) {
        this.state = state;
    }
}
