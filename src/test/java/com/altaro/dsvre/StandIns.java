package com.altaro.dsvre;

/** Starts the stand-in servers of stubs/ that are in the build (none yet). */
public final class StandIns {
    private StandIns() {
    }

    public static void start() {
    }
}
