/*
 * Holds address, content, time and meet-content strings as a custom attachment with type 4.
 * buildJson and parseJson share the four keys, so they round-trip. CustomAttachParser builds it
 * from type 4 envelopes through the JSONObject constructor.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class DateAttachment extends CustomAttachment {
    public String address;
    public String content;
    public String time;
    public String meetContent;

    /**
     * Three keys are capitalized and meetContent is not; each spelling must match on both the
     * write and the read side.
     */
    public static final String KEY_ADDRESS = "Address";
    public static final String KEY_CONTENT = "Content";
    public static final String KEY_TIME = "Time";
    public static final String KEY_MEET_CONTENT = "meetContent";

    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;

    public DateAttachment() {
        super(4);
    }

    public DateAttachment(String content) {
        super(4, content);
    }

    /**
     * Data must be non-null here, because parseJson reads from it directly.
     */
    public DateAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = new JSONObject();
        // fastjson leaves null values out by default, so a partly filled attachment serializes
        // only the keys that are set.
        jsonObject.put(KEY_ADDRESS, address);
        jsonObject.put(KEY_CONTENT, content);
        jsonObject.put(KEY_TIME, time);
        jsonObject.put(KEY_MEET_CONTENT, meetContent);

        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject data) {
        // Each missing key leaves its field null; time is kept as a string and is never parsed.
        address = data.getString(KEY_ADDRESS);
        content = data.getString(KEY_CONTENT);
        time = data.getString(KEY_TIME);
        meetContent = data.getString(KEY_MEET_CONTENT);
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getMeetContent() {
        return meetContent;
    }

    public String getTime() {
        return time;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMeetContent(String meetContent) {
        this.meetContent = meetContent;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
