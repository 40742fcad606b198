/*
 * Reports whether either of the two AV chat kits' profile singletons says a call is active.
 */
package com.yz.zl.utils;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit2.biz.AVChatProfile2;

public class AVChatCompatUtils {
    public static boolean isAnyAVChatting() {
        return AVChatProfile.getInstance().isAVChatting() || AVChatProfile2.getInstance().isAVChatting();
    }
}
