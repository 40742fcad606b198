/*
 * Shared constants for networking and caching: a cache folder at the external storage root with an
 * OkHttp subfolder, the cache size, list page size, API version string, signing key and the names
 * of HTTP request headers.
 */
package com.yz.baselib.net;

import android.os.Environment;

import java.io.File;

public class AppConfig {
    public static final String CACHE_DIR_NAME = "yz_live_cache";
    public static final String CACHE_PATH = Environment.getExternalStorageDirectory() + File.separator + AppConfig.CACHE_DIR_NAME + File.separator;
    public static final String OKHTTP_CACHE_PATH = CACHE_PATH + "okhttp" + File.separator;
    /**
     * 400 * 1024 * 1024 = 419,430,400 bytes, well within int range.
     */
    public static final int CACHE_SIZE = 400 * 1024 * 1024;

    public static final int PAGE_SIZE = 20;

    public final static String API_VERSION = "1";

    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    /**
     * http请求接口的header信息
     */
    public static final class HttpKey {

        public static final String VERSION_HEADER = "Vserion";
        public static final String SIGN_HEADER = "sign";
        public static final String CHANNEL_HEADER = "channel";
        public static final String DEVICE_TYPE_HEADER = "XX-Device-Type";

    }

}
