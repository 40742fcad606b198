package com.yz.live.livecp.zego;

import android.content.Context;

import com.yz.live.livecp.zego.utils.ZegoPreferenceUtil;
import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * 直播 SDK 的唯一入口：初始化、重新初始化和释放。
 */
public class ZegoApiManager {

    public static ZegoApiManager sInstance;
    public ZegoLiveRoom mZegoLiveRoom;
    public long mAppId;
    public byte[] mAppKey;

    public static synchronized ZegoApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new ZegoApiManager();
        }
        return sInstance;
    }

    /**
     * 用本地保存的 AppId、AppKey 初始化
     */
    public void initSDK(Context context) {
        reInitSDK(ZegoPreferenceUtil.getInstance().getAppId(), ZegoPreferenceUtil.getInstance().getAppKey(), context);
    }

    public void reInitSDK(long appId, byte[] appKey, Context context) {
        if (mZegoLiveRoom != null) {
            releaseSDK();
        }
        mAppId = appId;
        mAppKey = appKey;
        mZegoLiveRoom = new ZegoLiveRoom();
        mZegoLiveRoom.initSDK(appId, appKey);
    }

    public void releaseSDK() {
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.unInitSDK();
            mZegoLiveRoom = null;
        }
    }

    /**
     * 未初始化时先初始化
     */
    public ZegoLiveRoom getZegoLiveRoom() {
        if (mZegoLiveRoom == null) {
            initSDK(com.blankj.utilcode.util.Utils.getApp());
        }
        return mZegoLiveRoom;
    }
}
