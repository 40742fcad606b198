package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NERtc engine parameters: a key/value store the engine keeps.
 */
public class NERtcParameters {

    public static final Key KEY_SERVER_RECORD_AUDIO = new Key("server_record_audio");
    public static final Key KEY_SERVER_RECORD_VIDEO = new Key("server_record_video");
    public static final Key KEY_SERVER_RECORD_MODE = new Key("server_record_mode");
    public static final Key KEY_SERVER_RECORD_SPEAKER = new Key("server_record_speaker");

    public final Map<String, Object> values = new HashMap<>();

    public void set(Key key, Object value) {
        values.put(key.name, value);
    }

    public Object get(Key key) {
        return values.get(key.name);
    }

    public static final class Key {
        public final String name;

        Key(String name) {
            this.name = name;
        }
    }
}
