package com.kwai.monitor.log;

import android.content.Context;

/**
 * Stand-in for the Kuaishou ad-monitor SDK's settings (not served; an ad service, not rebuilt). Holds
 * what the app sets.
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
        public static TurboConfigBuilder create(Context context) {
            TurboConfigBuilder builder = new TurboConfigBuilder();
            builder.config.context = context;
            return builder;
        }

        /** App id. */
        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        /** App name. */
        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        /** Channel. */
        public TurboConfigBuilder setAppChannel(String channel) {
            config.channel = channel;
            return this;
        }

        /** Debug log. */
        public TurboConfigBuilder setEnableDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        /** Builds the settings. */
        public TurboConfig build() {
            return config;
        }
    }
}
