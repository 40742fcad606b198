/*
 * Each getter reads the system properties afresh on every call, so a property set later takes
 * effect on the next read; the bucket name never changes.
 */
package com.yz.live.basicres.net;

/**
 * 直播端 OSS 上传的配置: 地址来自设置 oss.url(默认本机), 签名密钥来自设置 oss.secret.
 */
public class OssConfig {

    public static String getEndpoint() {
        return System.getProperty("oss.url", "http://127.0.0.1:4006/");
    }

    public static String getBucketName() {
        return "live";
    }

    public static String getDecryptedSecret() {
        return System.getProperty("oss.secret", "live-oss-secret");
    }
}
