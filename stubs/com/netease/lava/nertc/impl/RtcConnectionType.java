/*
 * Holds the network type codes as plain int constants, 0 through 9.
 */
package com.netease.lava.nertc.impl;

/**
 * Stand-in for the NERtc network type codes.
 */
public final class RtcConnectionType {
    public static final int CONNECTION_UNKNOWN = 0;
    public static final int CONNECTION_ETHERNET = 1;
    public static final int CONNECTION_WIFI = 2;
    public static final int CONNECTION_2G = 3;
    public static final int CONNECTION_3G = 4;
    public static final int CONNECTION_4G = 5;
    public static final int CONNECTION_BLUETOOTH = 6;
    public static final int CONNECTION_UNKNOWN_CELLULAR = 7;
    public static final int CONNECTION_NONE = 8;
    public static final int CONNECTION_VPN = 9;

    private RtcConnectionType() {
    }
}
