/*
 * Hears of audio and video switches in a call, and of the other side agreeing to one.
 */
package com.netease.nim.avchatkit.module;

/**
 * 音视频切换回调
 */
public interface AVSwitchListener {
    void onAudioToVideo();

    void onVideoToAudio();

    void onReceiveAudioToVideoAgree();
}
