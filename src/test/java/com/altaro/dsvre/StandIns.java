package com.altaro.dsvre;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.AdApi;
import server.AppApi;
import server.GateApi;
import server.LiveApi;
import server.OssApi;
import server.StatsApi;
import server.im.ImServer;

/**
 * Starts the stand-in servers of stubs/ once per JVM, on free loopback ports, and points the app's host
 * settings (system properties, see README) at them.
 */
public final class StandIns {
    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            // the backend stand-ins (package server), one server each: their paths overlap
            System.setProperty("app.api.url", AppApi.create().start().url());
            System.setProperty("stats.api.url", StatsApi.create().start().url());
            System.setProperty("ad.api.url", AdApi.create().start().url());
            System.setProperty("live.api.url", LiveApi.create().start().url());
            System.setProperty("im.gate.url", GateApi.create().start().url());
            System.setProperty("oss.url", OssApi.create().start().url());
            // the IM server stand-in (package server.im): publishes im.server.address, which the gate hands out
            ImServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
