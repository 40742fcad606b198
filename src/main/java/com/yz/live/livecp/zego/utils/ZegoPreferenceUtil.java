package com.yz.live.livecp.zego.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

/**
 * 直播 SDK 的本地配置（AppId、AppKey）和直播日志
 */
public class ZegoPreferenceUtil {
    public static final String PREFERENCE_NAME = "ZEGO_LIVE_PREFERENCE";
    public static final String KEY_APP_ID = "zego_app_id";
    public static final String KEY_APP_KEY = "zego_app_key";

    public static ZegoPreferenceUtil sInstance;
    public SharedPreferences mSharedPreferences;

    private ZegoPreferenceUtil() {
        mSharedPreferences = Utils.getApp().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ZegoPreferenceUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ZegoPreferenceUtil();
        }
        return sInstance;
    }

    public void setObjectToString(String key, Object object) {
        mSharedPreferences.edit().putString(key, new Gson().toJson(object)).apply();
    }

    public long getAppId() {
        return mSharedPreferences.getLong(KEY_APP_ID, 0);
    }

    public byte[] getAppKey() {
        return Base64.decode(mSharedPreferences.getString(KEY_APP_KEY, ""), Base64.DEFAULT);
    }
}
