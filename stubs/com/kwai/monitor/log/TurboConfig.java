package com.kwai.monitor.log;

import android.content.Context;

/**
 * Stand-in for the Kuaishou ad-monitor SDK's settings (not served; an ad service, not rebuilt). Holds
 * what the app sets, under the names the app calls.
 */
public class TurboConfig {

    public Context context;
    public String appId;
    public String appName;
    public String channel;
    public boolean debug;

    public static class TurboConfigBuilder {

        private final TurboConfig config = new TurboConfig();

        /** Builder for the given context. */
        public static TurboConfigBuilder b(Context context) {
            TurboConfigBuilder builder = new TurboConfigBuilder();
            builder.config.context = context;
            return builder;
        }

        /** App id. */
        public TurboConfigBuilder d(String appId) {
            config.appId = appId;
            return this;
        }

        /** App name. */
        public TurboConfigBuilder e(String appName) {
            config.appName = appName;
            return this;
        }

        /** Channel. */
        public TurboConfigBuilder c(String channel) {
            config.channel = channel;
            return this;
        }

        /** Debug log. */
        public TurboConfigBuilder f(boolean debug) {
            config.debug = debug;
            return this;
        }

        /** Builds the settings. */
        public TurboConfig a() {
            return config;
        }
    }
}
