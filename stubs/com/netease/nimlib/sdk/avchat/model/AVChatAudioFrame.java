package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for an audio frame handed to the frame filter; the stand-in captures none.
 */
public class AVChatAudioFrame {
}
