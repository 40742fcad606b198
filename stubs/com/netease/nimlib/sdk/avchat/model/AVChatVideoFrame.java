package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for a video frame handed to the frame filter; the stand-in captures none.
 */
public class AVChatVideoFrame {
}
