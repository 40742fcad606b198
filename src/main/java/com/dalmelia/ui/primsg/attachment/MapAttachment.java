/*
 * Holds a location message's title, content, map-shot string, path and coordinates, and converts
 * them to and from a fastjson JSONObject. buildJson writes the six fields under the key constants,
 * and parseJson reads them back under the same keys, so a built object parses back into the same
 * values. The JSONObject constructor runs the no-argument constructor first and then parseJson.
 * The String constructor hands the raw data to CustomAttachment together with the same constant 7.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class MapAttachment extends CustomAttachment {

    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MAP_SHOT = "mapShot";
    public static final String PATH = "path";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";

    /**
     * Boxed Double rather than double, so a coordinate that is absent from parsed JSON stays null
     * instead of becoming 0.0.
     */
    public Double latitude;
    public Double longitude;
    public String  mapShot;
    public String path;
    public String content;
    public String title;

    public MapAttachment() {
        super(7);
    }

    public MapAttachment(String data) {
        super(7, data);
    }

    public MapAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put(TITLE, title);
        data.put(CONTENT, content);
        data.put(MAP_SHOT, mapShot);
        data.put(PATH, path);
        data.put(LATITUDE, latitude);
        data.put(LONGITUDE, longitude);
        return data;
    }

    @Override
    public void parseJson(JSONObject data) {
        // The fastjson getters used here return null for an absent key rather than throwing, so
        // none of the six keys is required.
        title = data.getString(TITLE);
        content = data.getString(CONTENT);
        mapShot = data.getString(MAP_SHOT);
        path = data.getString(PATH);
        latitude = data.getDouble(LATITUDE);
        longitude = data.getDouble(LONGITUDE);
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMapShot() {
        return mapShot;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMapShot(String mapShot) {
        this.mapShot = mapShot;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
