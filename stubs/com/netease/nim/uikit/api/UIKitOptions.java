package com.netease.nim.uikit.api;

/**
 * Stand-in for the NIM UI kit options (a plain settings holder).
 */
public class UIKitOptions {
    public String appCacheDir;
}
