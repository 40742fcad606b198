/*
 * Holds a single stream id string in a field named stream_id.
 */
package com.yz.live.basicres.entity;

public class StreamInfo {

    public String stream_id;
}
