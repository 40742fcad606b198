package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the private-cloud server addresses (none here).
 */
public class AVChatServerAddresses {
}
