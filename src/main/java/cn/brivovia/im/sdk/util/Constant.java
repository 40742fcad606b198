package cn.brivovia.im.sdk.util;

import android.text.TextUtils;

import com.yz.baselib.BuildConfig;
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
     * The URLs depend only on BuildConfig.SERVER_SWITCH, not on isOnline. GATE_SERVER_URL and
     * IM_SERVER_URL resolve to the same address for either switch value.
     */
    public static void setIsOnline(boolean isOnline) {
        sIsOnline = isOnline;
        GATE_SERVER_URL = BuildConfig.SERVER_SWITCH ? "http://203.0.113.10:11000" : "http://203.0.113.20:11000";
        OSS_SERVER_URL = "https://storage.example";
        IM_SERVER_URL = !BuildConfig.SERVER_SWITCH ? "http://203.0.113.20:11000" : "http://203.0.113.10:11000";
    }

}
