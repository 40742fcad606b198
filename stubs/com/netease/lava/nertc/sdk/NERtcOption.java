package com.netease.lava.nertc.sdk;

/**
 * Stand-in for the NERtc init options.
 */
public class NERtcOption {
    public String logDir;
}
