package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/** Stand-in for the Zego SDK: streams added to or deleted from the room by others. */
public interface IZegoRoomCallback {
    int STREAM_ADDED = 2001;
    int STREAM_DELETED = 2002;

    void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomId);
}
