package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the network figures of a call.
 */
public class AVChatNetworkStats {
}
