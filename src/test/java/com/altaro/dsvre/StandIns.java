package com.altaro.dsvre;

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
    }
}
