package com.zego.zegoliveroom.callback;

/** Stand-in for the Zego SDK: play state (0 = playing). */
public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int stateCode, String streamId);
}
