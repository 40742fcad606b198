/*
 * Holds an audio message's duration, local path, remote URL and sender path as a flat JSON string
 * with no type envelope. The content constructor parses through FileAttachment, and toJson writes
 * the same four keys back, so parsing and then calling toJson round-trips them.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AudioAttachment extends FileAttachment {

    public String path;
    public String url;
    public long duration;
    public String senderPath;  //发送方的本地路径
    public static final String KEY_DURATION = "dur";
    public static final String KEY_PATH = "path";
    public static final String KEY_URL = "url";
    public static final String KEY_SENDER_PATH = "sender_path";


    public AudioAttachment() {
        super();
    }

    /**
     * The parse runs inside the superclass constructor; the fields here have no initializers, so
     * the parsed values are kept.
     */
    public AudioAttachment(String content) {
        super(content);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public String getSenderPath() {
        return senderPath;
    }

    public void setSenderPath(String localPath) {
        this.senderPath = localPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void parseJsonString(String data) {
        JSONObject object = JSON.parseObject(data);
        // Missing keys give 0 for dur and null for the three strings.
        duration = object.getLongValue(KEY_DURATION);
        path = object.getString(KEY_PATH);
        url = object.getString(KEY_URL);
        senderPath = object.getString(KEY_SENDER_PATH);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        object.put(KEY_DURATION, duration);
        object.put(KEY_PATH, path);
        object.put(KEY_URL, url);
        object.put(KEY_SENDER_PATH, senderPath);

        return object.toJSONString();
    }
}
