/*
 * Holds process-wide app state in static fields such as location, timing, tab index, flags,
 * channel, user tag and search history, with plain accessors. Only the channel is also written to
 * Hawk, under "key_channel". The auth state is filled lazily from YzUserManager. All other values
 * live only in memory and start from their field initialisers each time the process starts. The
 * class also shortens region and city names, by stripping a suffix character or matching a known
 * region name, and keeps a bit set that addFlags and removeFlags update.
 */
package com.yz.live.basicres;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.yz.live.basicres.entity.FetchUserIconUrlResponseBean;
import com.yz.live.yequ.BuildConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YqAppCache {

    /**
     * 认证信息缓存
     */
    public static int authState = -1;
    public static double latitude;
    public static double longitude;
    public static long startTime;
    public static long lastSyncTime;
    public static int tabIndex;
    public static int flags;
    public static long timeOffset;
    public static String packageName;
    public static String channel = "gw";
    public static String userTag;
    public static String extraInfo;
    public static String address;
    /**
     * Has no initialiser, so it stays null until some caller assigns a map.
     */
    public static Map<String, FetchUserIconUrlResponseBean.IconContain> iconCache;

    public static String pageTag = "";
    public static String regionName;
    public static String placeholder = "";
    /**
     * Read as-is from this field; no method here changes it.
     */
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static boolean newUser = false;
    public static boolean playing = false;
    public static boolean enabled;
    public static String remark;

    public static void setAuthState(int authState) {
        YqAppCache.authState = authState;
    }

    //按位从0编号
    public static final int FLAG_1 = 1;
    /**
     * FLAG_1 is bit 0 and FLAG_8 is bit 3, so the four constants can be combined with | into one
     * flags value.
     */
    public static final int FLAG_2 = 1 << 1;
    public static final int FLAG_4 = 1 << 2;
    public static final int FLAG_8 = 1 << 3;

    /**
     * Kept only in memory; additions allow duplicates and keep insertion order.
     */
    public static List<String> searchHistory = new ArrayList<>();

    public static void setChannel(String channel) {
        // Persisted first so that getChannel can still recover the value after the static field
        // resets on a new process.
        Hawk.put("key_channel", channel);
        YqAppCache.channel = channel;
    }

    public static void setRegionName(String regionName) {
        YqAppCache.regionName = regionName;
    }

    /**
     * Matched by substring in simplifyRegionName after the suffix checks fail.
     */
    public static final String[] autonomousRegions = new String[]{"广西", "内蒙古", "西藏", "宁夏", "新疆",};
    /**
     * Checked by both simplify methods, so a name containing one of these collapses to that entry.
     */
    public static final String[] specialRegions = new String[]{"香港", "澳门",};

    /**
     * Evaluated once, when the class is first initialised. It builds the label chosen by
     * BuildConfig.ENABLE_FLAG, then the version name, then "(build", the version code and ")".
     */
    public static String buildInfo = (BuildConfig.ENABLE_FLAG ? "release" : "debug") + AppUtils.getAppVersionName() + "(build" + AppUtils.getAppVersionCode() + ")";

    public static void setAddress(String address) {
        YqAppCache.address = address;
    }

    public static void setStartTime(long startTime) {
        YqAppCache.startTime = startTime;
    }

    public static void setLatitude(double latitude) {
        YqAppCache.latitude = latitude;
    }

    public static void setNewUser(boolean newUser) {
        YqAppCache.newUser = newUser;
    }

    public static void setLongitude(double longitude) {
        YqAppCache.longitude = longitude;
    }

    public static void setPlaying(boolean playing) {
        YqAppCache.playing = playing;
    }

    public static void setExtraInfo(String extraInfo) {
        YqAppCache.extraInfo = extraInfo;
    }

    public static void setTabIndex(int tabIndex) {
        YqAppCache.tabIndex = tabIndex;
    }

    public static void setTimeOffset(long timeOffset) {
        YqAppCache.timeOffset = timeOffset;
    }

    public static void setPageTag(String pageTag) {
        YqAppCache.pageTag = pageTag;
    }

    /**
     * Sets the given bits and leaves the others as they were. For example, flags 0b0001 with
     * FLAG_4 becomes 0b0101.
     */
    public static void addFlags(int flag) {
        flags = flags | flag;
    }

    public static String getUserTag() {
        // Callers get an empty string instead of null before a tag has been set.
        if (userTag == null) {
            return "";
        }
        return userTag;
    }

    public static long getLastSyncTime() {
        return lastSyncTime;
    }

    public static int getAuthState() {
        // -1 marks "not loaded yet". Since the stored state also defaults to -1, an unset value is
        // looked up again on every call until something other than -1 is stored.
        if (authState == -1) {
            authState = YzUserManager.getAuthenticationState();
        }
        return authState;
    }

    public static String getChannel() {
        // An in-memory value other than the default "gw" wins. Otherwise the persisted channel is
        // read, falling back to "gw".
        if(channel != null && !channel.equals("gw")){
            return channel;
        }
        return Hawk.get("key_channel", "gw");
    }

    public static String getRegionName() {
        return regionName;
    }

    public static List<String> getSearchHistory() {
        return searchHistory;
    }

    public static String getAddress() {
        if (address == null) {
            return "";
        }
        return address;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    public static int getTabIndex() {
        return tabIndex;
    }

    public static long getTimeOffset() {
        return timeOffset;
    }


    public static String getPackageName2() {
        // Looks up the package name on first use and caches it for later calls.
        if (packageName == null) {
            packageName = Utils.getApp().getPackageName();
        }
        return packageName;
    }

    public static String getPageTag() {
        return pageTag;
    }

    public static String simplifyCityName(@NonNull String cityName) {
        // replaceAll removes every occurrence of the character, not just the trailing one. A name
        // that does not end in it is instead checked against specialRegions.
        if (cityName.endsWith("市")) {
            return cityName.replaceAll("市", "");
        }
        for (String specialRegion : specialRegions) {
            if (cityName.contains(specialRegion)) {
                return specialRegion;
            }
        }
        return cityName;
    }

    public static String simplifyRegionName(@NonNull String region) {
        // The order is: strip a province suffix, else strip a city suffix, else match
        // autonomousRegions, then specialRegions, else return the input. For example, "广西壮族自治区"
        // has neither suffix and contains "广西", so "广西" is returned.
        if (region.endsWith("省")) {
            return region.replaceAll("省", "");
        } else if (region.endsWith("市")) {
            return region.replaceAll("市", "");
        } else {
            for (String autonomousRegion : autonomousRegions) {
                if (region.contains(autonomousRegion)) {
                    return autonomousRegion;
                }
            }
            for (String specialRegion : specialRegions) {
                if (region.contains(specialRegion)) {
                    return specialRegion;
                }
            }
            return region;
        }
    }

    public static int getFlags() {
        return flags;
    }

    public static boolean isNewUser() {
        return newUser;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static void addSearchHistory(String key) {
        searchHistory.add(key);
    }

    public static void removeSearchHistory(String key) {
        // Removes only the first matching entry, so a duplicated key needs one call per copy.
        searchHistory.remove(key);
    }

    public static void removeFlags(int flag) {
        // Clears only the given bits. For example, flags 0b0101 with FLAG_4 becomes 0b0001.
        flags = flags & (~flag);
    }

    public static void setUserTag(String userTag) {
        YqAppCache.userTag = userTag;
    }

    public static void setLastSyncTime(long lastSyncTime) {
        YqAppCache.lastSyncTime = lastSyncTime;
    }
}
