package com.tencent.mars.stn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Mars' StnLogic: the debug host-to-IP table the long link resolves its host with.
 */
public class StnLogic {

    private static final Map<String, String> DEBUG_IPS = new ConcurrentHashMap<>();

    public static void setDebugIP(String host, String ip) {
        DEBUG_IPS.put(host, ip);
    }

    /** The address a host name connects to: its debug IP when one is set, else the name itself. */
    public static String resolve(String host) {
        String ip = DEBUG_IPS.get(host);
        return ip == null ? host : ip;
    }
}
