package com.netease.nrtc.engine.impl;

/**
 * Stand-in for the nrtc engine's settings holder, under the shrunk name the app's debug/DebugVideoCodecFactory
 * reads: s is the engine's debug flag, off unless set.
 */
public class a_2 {
    public static boolean s;
}
