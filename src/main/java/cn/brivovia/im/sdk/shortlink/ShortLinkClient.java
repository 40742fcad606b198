/*
 * Holds one process-wide OkHttpClient that setClient installs and getInstance returns; it stays
 * null until setClient is called.
 */
package cn.brivovia.im.sdk.shortlink;

import okhttp3.OkHttpClient;

public class ShortLinkClient {

    public static OkHttpClient sClient;

    public static OkHttpClient getInstance(){
        return sClient;
    }

    public static void setClient(OkHttpClient client) {
        sClient = client;
    }
}
