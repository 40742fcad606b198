package com.yz.baselib.storage;

import com.tencent.mmkv.MMKV;

/**
 * Access to the app's MMKV stores. MMKV.initialize must have run (App.onCreate) before any of these.
 */
public class MMKVUtil {

    public static MMKV getMMKV() {
        return MMKV.defaultMMKV();
    }

    public static MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    public static MMKV getInstance() {
        return MMKV.defaultMMKV();
    }

    public static MMKV getDefaultMMKV() {
        return MMKV.defaultMMKV();
    }

    public static MMKV getMMKV(String mmapID) {
        return MMKV.mmkvWithID(mmapID);
    }

    public static MMKV getMMKVWithMode(String mmapID, int mode) {
        return MMKV.mmkvWithID(mmapID, mode);
    }
}
