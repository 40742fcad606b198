/*
 * Exposes an app key that is read through a native method from the config library.
 */
package com.netease.nim.avchatkit2.config;

/**
 * 密钥配置方式。
 * 调用getAppKey()获取key。
 */
public class NativeConfig {

    public native static String getAppKey();

    static {
        System.loadLibrary("config");
    }
}
