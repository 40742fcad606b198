package cn.brivovia.im.sdk.util;

import android.text.TextUtils;

import com.yz.baselib.storage.MMKVUtil;

import sollelio.ErrorCode;

public class Constant {

    public static String GATE_SERVER_URL;
    public static String OSS_SERVER_URL;
    public static String IM_SERVER_URL;

    public static boolean sIsOnline;


    /**
     * 是否正确响应
     */
    public static boolean isLongLinkRespSuccess(ErrorCode.ErrCode errCode) {
        return errCode == ErrorCode.ErrCode.SUCCESS;
    }
    public static boolean isLongLinkRespSuccess(int errCode) {
        return errCode == ErrorCode.ErrCode.SUCCESS.getNumber();
    }

    /**
     * A non-empty URL stored under "key_real_im_url" in the default MMKV wins over the built-in
     * one. An empty or missing value falls back to GATE_SERVER_URL.
     */
    public static String getGateServerUrl() {
        String url = MMKVUtil.getDefaultMMKV().decodeString("key_real_im_url", "");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        // Stays null until setIsOnline has run at least once.
        return GATE_SERVER_URL;
    }

    public static String getOssServerUrl() {
        return OSS_SERVER_URL;
    }

    public static String getImServerUrl() {
        return IM_SERVER_URL;
    }

    /**
     * The URLs come from the host settings im.gate.url and oss.url, not from isOnline. GATE_SERVER_URL
     * and IM_SERVER_URL are the same address.
     */
    public static void setIsOnline(boolean isOnline) {
        sIsOnline = isOnline;
        // the callers append "/path": the base is kept without its trailing slash
        GATE_SERVER_URL = System.getProperty("im.gate.url", "http://127.0.0.1:4005/").replaceAll("/+$", "");
        OSS_SERVER_URL = System.getProperty("oss.url", "http://127.0.0.1:4006/").replaceAll("/+$", "");
        IM_SERVER_URL = GATE_SERVER_URL;
    }

}
