package com.yz.live.livecp.zego.utils;

import org.json.JSONException;
import org.json.JSONTokener;

public final class JsonUtil {

    /**
     * Converts a string to the value represented by the string
     *
     * @return returns the value parsed, or null if a parse error occurred
     */
    public static Object safeDecodeFromString(String value) {
        try {
            // Reads only the first value and ignores any text after it. Null input gives null.
            return new JSONTokener(value).nextValue();
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
