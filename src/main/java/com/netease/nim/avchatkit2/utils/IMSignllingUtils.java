/*
 * Builds a call channel name as the MD5 hex string of the device's Android ID joined to the
 * current time in milliseconds, and logs both inputs and the result.
 */
package com.netease.nim.avchatkit2.utils;

import cn.brivovia.im.sdk.util.Lg;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;

public class IMSignllingUtils {
    public static final String LOG_TAG = "IMSignllingUtils";
    /**
     * The name depends on the value of DeviceUtils.getAndroidID() and the current time in milliseconds.
     */
    public static String createChannelName() {
        //由设备标识和时间戳加密生成频道名
        String generate_androidId = DeviceUtils.getAndroidID();
        String generate_ctm = System.currentTimeMillis()+"";
        // For Android ID abc at 1234 ms, the hashed input is abc1234. Two calls in the same
        // millisecond on one device therefore give the same name.
        String generate_encrypt_channel = EncryptUtils.encryptMD5ToString(generate_androidId+generate_ctm);
        Lg.d(LOG_TAG,"generate_androidId:"+generate_androidId+"generate_ctm:"+generate_ctm);
        Lg.d(LOG_TAG,"generate_encrypt_channel:"+generate_encrypt_channel);
        return generate_encrypt_channel;
    }

}
