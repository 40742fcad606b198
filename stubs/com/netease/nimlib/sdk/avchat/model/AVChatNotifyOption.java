package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the NIM AVChat call options; extendMessage travels with the invitation.
 */
public class AVChatNotifyOption {
    public String extendMessage;
}
