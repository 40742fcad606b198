/*
 * Carries one integer control code as a custom attachment with type 101, written and read under
 * the key type inside the data object.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class AvChatControlAttachment extends CustomAttachment {
    public int type2;

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    public AvChatControlAttachment() {
        super(101);
    }

    public AvChatControlAttachment(String content) {
        super(101, content);
    }

    public AvChatControlAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_TYPE, type2);

        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject data) {
        // A missing key reads as 0.
        type2 = data.getIntValue(KEY_TYPE);

    }

    public int getType2() {
        return type2;
    }

    /**
     * Sets the same field that getType2 returns; getType from the base class still returns 101.
     */
    public void setType(int type) {
        this.type2 = type;
    }


    public static class AvChatControlData { }
}
