/*
 * Event carrying one boolean attention flag, set by its constructor.
 */
package com.yz.live.livecp.event;

public class AttentionEvent {
    public AttentionEvent(boolean attention) {
        this.attention = attention;
    }

    public boolean attention;
}
