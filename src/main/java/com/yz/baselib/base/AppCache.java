/*
 * Holds app-wide state in two kinds of storage. Keyed values stored through MMKV survive restarts,
 * while public static fields live only for the current process. Each persisted getter passes a
 * default that applies when the key was never written, and the getter and setter of a pair must
 * use the same literal key. Many static fields are public, so code can write them directly without
 * going through their setters. VIP status is derived from two stored keys written together by
 * setVipTimeLeft, which also posts a VipStatusChangeEvent when the status flips.
 */
package com.yz.baselib.base;

import android.content.Context;
import android.text.TextUtils;

import com.yz.baselib.R;
import com.yz.baselib.event.VipStatusChangeEvent;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.storage.MMKVUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

/**
 * App全局数据缓存
 */
public class AppCache {

    /**
     * Returns true until something stores false.
     */
    public static boolean getVerifyState() {
        return MMKVUtil.getMMKV().decodeBool("key_verify_state", true);
    }

    public static void setVerifyState(boolean verifyState) {
        MMKVUtil.getMMKV().encode("key_verify_state", verifyState);
    }

    public static void setXuanLiaoCamera(boolean b) {
        MMKVUtil.getMMKV().encode("key_xuan_liao_camear", b);
    }

    /**
     * The key keeps its spelling "camear", and changing it would lose values already stored. The
     * default is true.
     */
    public static boolean getXuanLiaoCamera() {
        return MMKVUtil.getMMKV().decodeBool("key_xuan_liao_camear", true);
    }

    public static void setLastXuanLiaoCamera(boolean b) {
        MMKVUtil.getMMKV().encode("key_last_xuan_liao_camear", b);
    }

    /**
     * Separate key from the current camera flag, so both values can be kept at once. Also defaults
     * to true.
     */
    public static boolean getLastXuanLiaoCamera() {
        return MMKVUtil.getMMKV().decodeBool("key_last_xuan_liao_camear", true);
    }

    /**
     * Location values are stored as strings. An empty string means nothing has been saved yet.
     */
    public static String getUserCity() {
        return MMKVUtil.getMMKV().decodeString("userCity", "");
    }

    public static void setUserCity(String userCity) {
        MMKVUtil.getMMKV().encode("userCity", userCity);
    }

    /**
     * The key is spelled "suerLatitude", and getter and setter must both keep that spelling.
     */
    public static String getUserLatitude() {
        return MMKVUtil.getMMKV().decodeString("suerLatitude", "");
    }

    public static void setUserLatitude(String userLatitude) {
        MMKVUtil.getMMKV().encode("suerLatitude", userLatitude);
    }

    public static String getUserLongitude() {
        return MMKVUtil.getMMKV().decodeString("userLongitude", "");
    }

    public static void setUserLongitude(String userLongitude) {
        MMKVUtil.getMMKV().encode("userLongitude", userLongitude);
    }

    /**
     * 保存新版本信息
     */
    public static void saveNewVersionInfo(String newVersionName, int newVersionCode, String newVersionContentList, String newVersionDownloadLink, int updateType) {
        // Simply calls the five setters in turn, each writing its own key, with no checks on the
        // values.
        setNewVersionName(newVersionName);
        setNewVersionCode(newVersionCode);
        setNewVersionContentList(newVersionContentList);
        setDownloadUrl(newVersionDownloadLink);
        setNewVersionUpdateType(updateType);
    }

    public static void setNewVersionName(String newVersionName) {
        MMKVUtil.getMMKV().encode("NewVersionName", newVersionName);
    }

    public static String getNewVersionName() {
        return MMKVUtil.getMMKV().decodeString("NewVersionName", "");
    }

    public static void setNewVersionCode(int newVersionCode) {
        MMKVUtil.getMMKV().encode("NewVersionCode", newVersionCode);
    }

    /**
     * 0 means no new version has been recorded.
     */
    public static int getNewVersionCode() {
        return MMKVUtil.getMMKV().decodeInt("NewVersionCode", 0);
    }

    public static void setNewVersionContentList(String newVersionContentList) {
        MMKVUtil.getMMKV().encode("NewVersionContentList", newVersionContentList);
    }

    public static String getNewVersionContentList() {
        return MMKVUtil.getMMKV().decodeString("NewVersionContentList", "");
    }

    public static void setNewVersionUpdateType(int updateType) {
        MMKVUtil.getMMKV().encode("NewVersionUpdateType", updateType);
    }

    public static int getNewVersionUpdateType() {
        return MMKVUtil.getMMKV().decodeInt("NewVersionUpdateType", 0);
    }

    public static void setDownloadUrl(String newVersionDownloadLink) {
        MMKVUtil.getMMKV().encode("DownloadUrl", newVersionDownloadLink);
    }

    public static String getDownloadUrl() {
        return MMKVUtil.getMMKV().decodeString("DownloadUrl", "");
    }

    /**
     * Reads 1 on a fresh install until setFirstOpenApp stores something else.
     */
    public static int getFirstOpenApp() {
        return MMKVUtil.getMMKV().decodeInt("key_if_first_open_app", 1);
    }

    public static void setFirstOpenApp(int isFirstOpen) {
        MMKVUtil.getMMKV().encode("key_if_first_open_app", isFirstOpen);
    }

    /**
     * Memory only and false at process start, so it is lost on restart, unlike the MMKV-backed
     * flags.
     */
    public static void setKfOnline(boolean online) {
        isKfOnline = online;
    }

    public static boolean isKfOnline() {
        return isKfOnline;
    }

    /**
     * 生成支付H5页面地址
     */
    public static String buildPayUrl(Context context) {
        // The app name from resources is URL-encoded so it can sit in a query string. For example,
        // "My App" becomes "My+App".
        String appName = context.getResources().getString(R.string.app_name);
        try {
            appName = URLEncoder.encode(appName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Fallback for the charset exception: the one-argument encode uses the platform
            // default charset.
            appName = URLEncoder.encode(appName);
        }
        // The encoded name fills the %1$s placeholder of the fixed page address.
        return String.format("https://h5.pay.paygate.example/zl/202101201/index.html?appName=%1$s", appName);
    }

    public static void setRealCommonUrl(String url) {
        MMKVUtil.getMMKV().encode("key_real_common_url", url);
    }

    public static String getRealCommonUrl() {
        // Returns the stored domain only if it is non-empty and starts with "http", which also
        // covers "https". Otherwise it returns ServiceFactory.PARADISE_BASE_URL. For example, a
        // stored "api.host" falls back to that default.
        String commonUrlDomain = MMKVUtil.getMMKV().decodeString("key_real_common_url", "");
        if (TextUtils.isEmpty(commonUrlDomain)) {
            commonUrlDomain = ServiceFactory.PARADISE_BASE_URL;
        }
        if (!commonUrlDomain.startsWith("http") && !commonUrlDomain.startsWith("https")) {
            commonUrlDomain = ServiceFactory.PARADISE_BASE_URL;
        }
        return commonUrlDomain;
    }

    public static void setRealImUrl(String url) {
        // The url must not be null. Values that do not start with "http" are ignored, and the
        // previously stored value stays.
        if (url.startsWith("http")) {
            MMKVUtil.getMMKV().encode("key_real_im_url", url);
        }
    }

    /**
     * In memory only, so it is false again on every new process.
     */
    public static boolean isInitialized = false;

    public static boolean isInitialized() {
        return isInitialized;
    }

    public static void setInitialized(boolean initialized) {
        isInitialized = initialized;
    }

    public static void setSystemMsgUnreadCount(int count) {
        MMKVUtil.getMMKV().encode("key_system_msg_unread_count", count);
    }

    public static int getSystemMsgUnreadCount() {
        return MMKVUtil.getMMKV().decodeInt("key_system_msg_unread_count", 0);
    }

    /**
     * Stored as a long, unlike the other unread counters, and read back with decodeLong.
     */
    public static void setKfUnreadCount(long count) {
        MMKVUtil.getMMKV().encode("key_kf_unread_count", count);
    }

    public static long getKfUnreadCount() {
        return MMKVUtil.getMMKV().decodeLong("key_kf_unread_count", 0);
    }

    public static void setDynamicUnreadCount(int count) {
        MMKVUtil.getMMKV().encode("key_dynamic_unread_count", count);
    }

    public static int getDynamicUnreadCount() {
        return MMKVUtil.getMMKV().decodeInt("key_dynamic_unread_count", 0);
    }

    public static void setDateUnreadCount(int count) {
        MMKVUtil.getMMKV().encode("key_date_unread_count", count);
    }

    public static int getDateUnreadCount() {
        return MMKVUtil.getMMKV().decodeInt("key_date_unread_count", 0);
    }

    public static void setGiftsList(String giftsList) {
        MMKVUtil.getMMKV().encode("key_gifts_list", giftsList);
    }

    public static String getGiftsList() {
        return MMKVUtil.getMMKV().decodeString("key_gifts_list", "");
    }

    public static void setDiamond(int diamond) {
        MMKVUtil.getMMKV().encode("key_diamond", diamond);
    }

    public static int getDiamond() {
        return MMKVUtil.getMMKV().decodeInt("key_diamond", 0);
    }

    public static void setGiftsDiamond(int giftsDiamond) {
        // Negative amounts are clamped, so storing -5 saves 0.
        if (giftsDiamond < 0) {
            giftsDiamond = 0;
        }
        MMKVUtil.getMMKV().encode("key_gifts_diamond", giftsDiamond);
    }

    public static int getGiftsDiamond() {
        return MMKVUtil.getMMKV().decodeInt("key_gifts_diamond", 0);
    }

    /**
     * 当前通话状态（0 为不在通话中）
     */
    public static int callState = 0;

    /**
     * Sets the public callState field, where 0 means not in a call.
     */
    public static void setCallState(int state) {
        callState = state;
    }

    /**
     * Notifications count as enabled until set otherwise. This is not persisted.
     */
    public static boolean isNotificationEnabled = true;

    public static boolean isNotificationEnabled() {
        return isNotificationEnabled;
    }

    public static void setNotificationEnabled(boolean enable) {
        isNotificationEnabled = enable;
    }

    /**
     * 生成支付H5页面地址
     */
    public static String buildPublicPayUrl(Context context) {
        // Same encoding steps as buildPayUrl, but for a different fixed page.
        String appName = context.getResources().getString(R.string.app_name);
        try {
            appName = URLEncoder.encode(appName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            appName = URLEncoder.encode(appName);
        }
        return String.format("https://h5.pay.service.example/sj/public/20200619/index.html?appName=%1$s", appName);
    }


    public static int maxRetryCount = 5;

    public static long getLastActiveTime() {
        return AppCache.lastActiveTime;
    }

    /**
     * 0 until setLastActiveTime is called. Memory only.
     */
    public static long lastActiveTime = 0L;

    public static void setLastActiveTime(long lastActiveTime) {
        AppCache.lastActiveTime = lastActiveTime;
    }

    public static boolean isOnline() {
        return isOnline;
    }

    public static void setIsOnline(boolean mIsOnline) {
        AppCache.isOnline = mIsOnline;
    }

    /**
     * These fields start at Java defaults: false, 0 or null.
     */
    public static boolean isOnline = false;
    public static boolean isKfOnline;
    public static int unreadCount;
    public static String cachedText;
    public static boolean isActive;

    public static boolean isLiveAvailable;
    public static boolean isLiveAvailable() {
        return isLiveAvailable;
    }

    public static void setLiveAvailable(boolean liveAvailable) {
        isLiveAvailable = liveAvailable;
    }
    public static void setCallPermitted(boolean callPermitted) {
        isCallPermitted = callPermitted;
    }

    public static boolean isCallPermitted() {
        return isCallPermitted;
    }

    public static boolean isCallPermitted;

    public static void setAppInstalled(boolean appInstalled) {
        MMKVUtil.getMMKV().encode("key_if_app_install", appInstalled);
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public static boolean isAppInstalled() {
        return MMKVUtil.getMMKV().decodeBool("key_if_app_install", false);
    }

    public static boolean isDebugMode;


    public static void setGiftGuideShown(boolean b) {
        MMKVUtil.getMMKV().encode("key_has_show_gift_guide", b);
    }

    /**
     * false until the guide is marked as shown.
     */
    public static boolean isGiftGuideShown() {
        return MMKVUtil.getMMKV().decodeBool("key_has_show_gift_guide", false);
    }

    /**
     * 设置VIP剩余时间，单位为秒
     */
    public static void setVipTimeLeft(long timeLeft) {
        // Compares the stored value with the new one before overwriting it, so the order matters.
        // Stored 0 and new 3600 gives true. Stored 100 and new 50 gives false. Stored 100 and new
        // 0 gives true. A negative new value never counts as a change.
        boolean isActiveChanged = ((MMKVUtil.getMMKV().decodeLong("key_vip_time_left", 0L) == 0L && timeLeft > 0)
                || (MMKVUtil.getMMKV().decodeLong("key_vip_time_left", 0L) > 0L && timeLeft == 0));

        MMKVUtil.getMMKV().encode("key_vip_time_left", timeLeft);
        // Also keeps an absolute expiry in milliseconds. For example, timeLeft 60 stores now +
        // 60000.
        MMKVUtil.getMMKV().encode("key_end_vip_time_mills", System.currentTimeMillis() + timeLeft * 1000L);

        if (isActiveChanged) {
            // Posted after both keys are written, so subscribers that call isVipActive see the new
            // values.
            EventBus.getDefault().post(new VipStatusChangeEvent());
        }
    }

    public static boolean isRechargeBlocked;

    public static boolean isVipActive() {
        // The stored seconds value is never counted down, so expiry depends on the end time. Set
        // 60 seconds at time T, then at T + 61000 the difference is negative and this returns
        // false.
        long vipTimeLeft = MMKVUtil.getMMKV().decodeLong("key_vip_time_left", 0L);
        long vipEndMills = MMKVUtil.getMMKV().decodeLong("key_end_vip_time_mills", 0L);
        return vipTimeLeft > 0 && vipEndMills - System.currentTimeMillis() > 0;
    }

}
