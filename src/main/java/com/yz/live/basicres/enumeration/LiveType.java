/*
 * Lists four live-room kinds, each tied to an int code; LIVE_SECRET uses -44.
 */
package com.yz.live.basicres.enumeration;

public enum LiveType {
    LIVE_VIDEO(1), LIVE_AUDIO(2), LIVE_PARTY(3), LIVE_SECRET(-44);
    public int type;
    LiveType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
