package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego SDK: one published stream. */
public class ZegoStreamInfo {
    public String userID = "";
    public String userName = "";
    public String streamID = "";
    public String extraInfo = "";
}
