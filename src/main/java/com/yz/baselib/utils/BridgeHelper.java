/*
 * Holds one process-wide Bridge callback in a static field, so library code can call toMain
 * without knowing who implements it.
 */
package com.yz.baselib.utils;

import android.content.Context;

public class BridgeHelper {
    public static Bridge bridge;

    public static Bridge getBridge() {
        return bridge;
    }

    public static void setBridge(Bridge bridge) {
        BridgeHelper.bridge = bridge;
    }

    public interface Bridge {
        void toMain(Context context);
    }
}
