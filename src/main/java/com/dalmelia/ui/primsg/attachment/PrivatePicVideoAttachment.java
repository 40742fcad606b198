/*
 * Holds a private media item, with its mediaType, prace value, picUrl, picFuzzyUrl, videoUrl and
 * privateId, and maps it to and from a JSONObject. buildJson writes each field under its key
 * constant and parseJson reads them back by the same keys, so values survive a round trip
 * unchanged. The JSONObject constructor builds an instance with the constant 12 and then parses
 * it. Unlike most sibling classes, this one has no String constructor.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Description：私密照片 附件
 */

public class PrivatePicVideoAttachment extends CustomAttachment{

    public static final String MEDIA_TYPE = "mediaType";
    public static final String PRACE = "prace";
    public static final String PIC_URL = "picUrl";
    public static final String PIC_FUZZY_URL = "picFuzzyUrl";
    public static final String VIDEO_URL = "videoUrl";
    public static final String PRIVATE_ID = "privateId";

    public int mediaType;

    public int prace;

    public String picUrl;

    public String picFuzzyUrl;

    public String videoUrl;

    public long privateId;

    public PrivatePicVideoAttachment() {
        super(12);
    }

    public PrivatePicVideoAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put(MEDIA_TYPE, mediaType);
        data.put(PRACE, prace);
        data.put(PIC_URL, picUrl);
        data.put(PIC_FUZZY_URL, picFuzzyUrl);
        data.put(VIDEO_URL, videoUrl);
        data.put(PRIVATE_ID, privateId);
        return data;
    }

    @Override
    public void parseJson(JSONObject data) {
        // mediaType, prace and privateId must be present. getInteger and getLong return null for
        // an absent key, and unboxing that null into these primitive fields throws a
        // NullPointerException. An absent string field just becomes null.
        mediaType = data.getInteger(MEDIA_TYPE);
        prace = data.getInteger(PRACE);
        picUrl = data.getString(PIC_URL);
        picFuzzyUrl = data.getString(PIC_FUZZY_URL);
        videoUrl = data.getString(VIDEO_URL);
        privateId = data.getLong(PRIVATE_ID);
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPicFuzzyUrl() {
        return picFuzzyUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrace() {
        return prace;
    }

    public long getPrivateId() {
        return privateId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPicFuzzyUrl(String picFuzzyUrl) {
        this.picFuzzyUrl = picFuzzyUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrace(int price) {
        this.prace = price;
    }

    public void setPrivateId(long privateId) {
        this.privateId = privateId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
