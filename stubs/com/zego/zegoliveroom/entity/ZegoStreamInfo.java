package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego SDK: one published stream. */
public class ZegoStreamInfo {
    public String streamID = "";
    public String extraInfo = "";
}
