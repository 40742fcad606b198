/*
 * Keeps the signed-in user's profile, tokens, wallet amounts and call and auth flags in the
 * key-value store from MMKVUtil, mostly as static getter and setter pairs that each use one fixed
 * key. When a key was never written, the getter returns a default. isLoggedIn and logout rely on
 * those defaults: a token equal to "123456" or an id of 0 means the value is absent. The id
 * helpers at the end turn a numeric id into a display form with an underscore after the fifth
 * character, and getFidAsLong reverses that when it reads the stored FID. The class holds no state
 * of its own apart from the public cachedValue field.
 */
package com.yz.baselib.base;

import android.text.TextUtils;

import com.yz.baselib.storage.MMKVUtil;
import com.yz.baselib.utils.LogUtils;

/**
 * 用户信息管理
 */
public final class UserManager {

    /**
     * 获取视频认证状态 0-未认证 1-认证中 2-已认证 3-认证失败
     * 0- uninvroved;1-attesting;2-attested;3-failed
     */
    public static int getVideoAuthStatus() {
        // This key is upper-case, unlike the other keys. setVideoAuthStatus writes the same
        // spelling, so both must change together, or the stored status reads back as 0.
        return MMKVUtil.getMMKV().decodeInt("KEY_VIDEO_AUTH_STATUS", 0);
    }

    // 视频价格/分钟
    public static int getVideoPrice() {
        int videoPrice = MMKVUtil.getMMKV().decodeInt("key_video_price", 0);
        return videoPrice;
    }

    /**
     * 视频开关状态 0-关闭 1-开启
     */
    public static boolean isVideoSwitchOn() {
        // The default is true, so the switch counts as on until a value is stored.
        boolean switchOn = MMKVUtil.getMMKV().getBoolean("key_video_switch", true);
        return switchOn;
    }

    public static String getYxToken() {
        return MMKVUtil.getMMKV().decodeString("key_yx_token", "123456");
    }

    /**
     * 音频价格/分钟
     */
    public static int getAudioPrice() {
        int videoPrice = MMKVUtil.getMMKV().decodeInt("key_audio_price", 0);
        return videoPrice;
    }

    /**
     * 音频开关状态 0-关闭 1-开启
     */
    public static boolean isAudioSwitchOn() {
        // This uses the same default of true as the video switch.
        boolean switchOn = MMKVUtil.getMMKV().getBoolean("key_audio_switch", true);
        return switchOn;
    }

    /**
     * 获取用户发送私信的总钻石数
     */
    public static int getChatedDiamond() {
        int chatedDiamond = MMKVUtil.getMMKV().decodeInt("key_chated_diamond", 0);
        return chatedDiamond;
    }


    /**
     * 当前用户是否是男性
     */
    public static boolean isMale() {
        // getSex defaults to 1, so a user with no stored sex counts as male, and isBadgeHidden
        // follows this result.
        return getSex() == 1;
    }


    /**
     * 当前用户是否开通VIP
     */
    public static boolean isVip() {
        long vipTimeLeft = MMKVUtil.getMMKV().decodeLong("key_vip_time_left", 0L);
        long endVipTime = MMKVUtil.getMMKV().decodeLong("key_end_vip_time_mills", 0L);
        // Both stored values must agree: some time must be left and the end time must still be in
        // the future. For example, vipTimeLeft 5 with an end time 1000 ms ahead gives true. Once
        // the clock passes the end time, the result is false even if vipTimeLeft was never
        // cleared.
        return vipTimeLeft > 0 && (endVipTime - System.currentTimeMillis() > 0);
    }

    /**
     * 是否认证视频成功
     */
    public static boolean isVideoAuthPassed() {
        return getVideoAuthStatus() == 2;
    }

    /**
     * 是否身份认证成功
     */
    public static boolean isIdentityAuthPassed() {
        return getIdentityAuthStatus() == 2;
    }

    public static String getCity() {
        return MMKVUtil.getMMKV().decodeString("key_city", "");
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        return MMKVUtil.getMMKV().decodeString("key_device_id", "");
    }

    public static long getDiamond() {
        return MMKVUtil.getMMKV().decodeLong("key_diamond", 0L);
    }

    public static long getFidAsLong() {
        long fid;
        try {
            // The stored FID is read in the underscore form made by the format helpers, such as
            // "12345_67", and stripping the underscore gives 1234567.
            String s = MMKVUtil.getMMKV().decodeString("key_fid", "0");
            if (s.contains("_")) {
                s = s.replaceAll("_", "");
            } else {
                // A value with no underscore becomes 0 rather than being parsed. This includes the
                // default "0" and any id of five or fewer characters that never got an underscore.
                s = "0";
            }
            fid = Long.valueOf(s);
        } catch (NumberFormatException e){
            e.printStackTrace();
            fid = 0L;
        }
        return fid;
    }

    /**
     * 返回FID
     */
    public static String getFid() {
        String s = MMKVUtil.getMMKV().decodeString("key_fid", "0");
        return s;
    }

    public static long getImId() {
        long imId = MMKVUtil.getMMKV().decodeLong("key_imid", 0L);
        return imId;
    }

    /**
     * 身份认证状态 KEY_IDENTITY_AUTH_STATUS 0-未认证 1-认证中 2-已认证 3-认证失败
     * 0- uninvroved;1-attesting;2-attested;3-failed
     */
    public static int getIdentityAuthStatus() {
        return MMKVUtil.getMMKV().decodeInt("key_identity_auth_status", 0);
    }

    public static String getImToken() {
        return MMKVUtil.getMMKV().decodeString("key_im_token", "123456");
    }

    /**
     * 获取客服ID，默认为3
     */
    public static long getKfId() {
        return MMKVUtil.getMMKV().decodeLong("key_kf_id", 3L);
    }

    public static String getLatitude() {
        return MMKVUtil.getMMKV().decodeString("key_latitude", "");
    }

    public static String getLongitude() {
        return MMKVUtil.getMMKV().decodeString("key_longitude", "");
    }

    /**
     * 获取定位开关是否打开
     * 0-关闭 1-开启
     */
    public static boolean isLocationOn() {
        // The default is true, so location counts as enabled until setLocationStatus stores false.
        return MMKVUtil.getMMKV().decodeBool("key_location_status", true);
    }

    public static String getProvince() {
        return MMKVUtil.getMMKV().decodeString("key_province", "");
    }

    public static int getSex() {
        return MMKVUtil.getMMKV().decodeInt("key_sex", 1);
    }

    /**
     * 获取token
     */
    public static String getToken() {
        // isLoggedIn compares against this default "123456" to decide that no token has been
        // stored. getYxToken and getImToken use the same default.
        return MMKVUtil.getMMKV().decodeString("key_token", "123456");
    }

    public static int getUserLevel() {
        return MMKVUtil.getMMKV().decodeInt("key_user_level", 1);
    }

    /**
     * 返回用户名
     */
    public static String getUserName() {
        return MMKVUtil.getMMKV().decodeString("key_user_name", "");
    }

    public static String getChannel() {
        String s = MMKVUtil.getMMKV().decodeString("key_channel", "kuaishou_10");
        return s;
    }

    /**
     * 获取头像
     */
    public static String getAvatar() {
        return MMKVUtil.getMMKV().decodeString("key_avatar", "");
    }


    /**
     * 获取版本号
     */
    public static int getAppVersion() {
        return MMKVUtil.getMMKV().decodeInt("key_app_version", 0);
    }

    public static boolean isProtocolAgreed() {
        return MMKVUtil.getMMKV().decodeBool("key_is_agree_protocol", false);
    }

    public static long getUid() {
        long uid = MMKVUtil.getMMKV().decodeLong("key_uid", 0L);
        return uid;
    }

    public static void setVideoAuthStatus(int status) {
        MMKVUtil.getMMKV().encode("KEY_VIDEO_AUTH_STATUS", status);
    }

    public static void setYxToken(String yxToken) {
        MMKVUtil.getMMKV().encode("key_yx_token", yxToken);
    }

    public static void setVideoPrice(int videoPrice) {
        MMKVUtil.getMMKV().encode("key_video_price", videoPrice);
    }

    public static void setVideoSwitch(boolean on) {
        MMKVUtil.getMMKV().encode("key_video_switch", on);
    }

    public static void setAudioPrice(int videoPrice) {
        MMKVUtil.getMMKV().encode("key_audio_price", videoPrice);
    }

    public static void setAudioSwitch(boolean on) {
        MMKVUtil.getMMKV().encode("key_audio_switch", on);
    }

    /**
     * 保存用户发送私信的总钻石数
     */
    public static void setChatedDiamond(int chatedDiamond) {
        MMKVUtil.getMMKV().encode("key_chated_diamond", chatedDiamond);
    }

    /**
     * 保存当前通话状态（0 为不在通话中）
     */
    public static void setCallState(int callState) {
        MMKVUtil.getMMKV().encode("key_call_state", callState);
    }

    /**
     * 是否隐藏对方的勋章：男性用户不看勋章，与约会列表、漂流瓶、来电资料一样
     */
    public static boolean isBadgeHidden() {
        return isMale();
    }

    /**
     * 会话列表是否使用透明背景
     */
    public static boolean isTransparentStyle() {
        return MMKVUtil.getMMKV().decodeBool("key_transparent_style", false);
    }

    /**
     * 邀请注册的用户 uid（0 为无人邀请）
     */
    public static long getInviteUid() {
        return MMKVUtil.getMMKV().decodeLong("key_invite_uid", 0L);
    }

    /**
     * 用户的棒棒糖数量
     */
    public static int getLollyAmount() {
        return MMKVUtil.getMMKV().decodeInt("key_lolly_amount", 0);
    }

    public static void setCity(String city) {
        if (TextUtils.isEmpty(getCity())) {
            TextUtils.isEmpty(city);
        }
        MMKVUtil.getMMKV().encode("key_city", city);
    }

    public static void setDeviceId(String deviceId) {
        MMKVUtil.getMMKV().encode("key_device_id", deviceId);
    }

    public static void setDiamond(long d) {
        MMKVUtil.getMMKV().encode("key_diamond", d);
    }

    /**
     * 保存FID
     *
     * @param fid
     */
    public static void setFid(String fid) {
        MMKVUtil.getMMKV().encode("key_fid", fid);
    }

    public static void setImId(long imId) {
        // The id is logged under a debug tag before it is saved, so each update shows in debug
        // output.
        LogUtils.debug("ccc0805","imId = "+ imId);
        MMKVUtil.getMMKV().encode("key_imid", imId);
    }

    public static void setImToken(String imToken) {
        MMKVUtil.getMMKV().encode("key_im_token", imToken);
    }

    public static void setKfId(long kfId) {
        MMKVUtil.getMMKV().encode("key_kf_id", kfId);
    }

    /**
     * 设置身份认证状态 KEY_IDENTITY_AUTH_STATUS 0-未认证 1-认证中 2-已认证 3-认证失败
     * 0- uninvroved;1-attesting;2-attested;3-failed
     *
     * @param status
     */
    public static void setIdentityAuthStatus(int status) {
        MMKVUtil.getMMKV().encode("key_identity_auth_status", status);
    }

    public static void setLatitude(String latitude) {
        MMKVUtil.getMMKV().encode("key_latitude", latitude);
    }

    /**
     * 设置定位开关状态 0-关闭 1-开启
     *
     * @param on
     */
    public static void setLocationStatus(boolean on) {
        MMKVUtil.getMMKV().encode("key_location_status", on);
    }

    public static void setLongitude(String longitude) {
        MMKVUtil.getMMKV().encode("key_longitude", longitude);
    }

    public static void setProvince(String province) {
        MMKVUtil.getMMKV().encode("key_province", province);
    }

    public static void setSex(int sex) {
        MMKVUtil.getMMKV().encode("key_sex", sex);
    }

    /**
     * 保存token
     *
     * @param token
     */
    public static void setToken(String token) {
        MMKVUtil.getMMKV().encode("key_token", token);
    }

    public static void setUid(long uid) {
        MMKVUtil.getMMKV().encode("key_uid", uid);
    }

    public static void setUserLevel(int grade) {
        MMKVUtil.getMMKV().encode("key_user_level", grade);
    }

    /**
     * 保存用户名
     */
    public static void setUserName(String userName) {
        MMKVUtil.getMMKV().encode("key_user_name", userName);
    }

    public static void setChannel(String channel) {
        MMKVUtil.getMMKV().encode("key_channel", channel);
    }

    /**
     * 保存头像
     */
    public static void setAvatar(String avatar) {
        MMKVUtil.getMMKV().encode("key_avatar", avatar);
    }

    /**
     * 保存版本号
     */
    public static void setAppVersion(int version) {
        MMKVUtil.getMMKV().encode("key_app_version", version);
    }

    public static void setProtocolAgreed(boolean agreed) {
        MMKVUtil.getMMKV().encode("key_is_agree_protocol", agreed);
    }

    /**
     * 缓存管理
     */
    public static String cachedValue;

    /**
     * 超过5位数的字数，自动添加一个"_"
     */
    public static String formatNumericId(long id) {
        // The id is converted to text, and "_" is inserted at index 5 only when the text is longer
        // than five characters. So 1234567 becomes "12345_67", while 12345 stays "12345". A minus
        // sign counts as a character, so -123456 becomes "-1234_56".
        StringBuilder stringBuilder = new StringBuilder(id + "");
        if (stringBuilder.length() > 5) {
            stringBuilder.insert(5, "_");
        }
        return stringBuilder.toString();
    }

    /**
     * 超过5位数的字数，自动添加一个"_"
     */
    public static String formatStringId(String id) {
        // The same rule applies to a string. A null id fails in the StringBuilder constructor.
        StringBuilder stringBuilder = new StringBuilder(id);
        if (stringBuilder.length() > 5) {
            stringBuilder.insert(5, "_");
        }
        return stringBuilder.toString();
    }

    /**
     * 移除下划线，不含下划线时返回"0"
     */
    public static String removeUnderscores(String string) {
        // This is not the inverse of the format methods for short ids. "12345_67" gives "1234567",
        // but "12345" has no underscore and gives "0". A null string throws on contains.
        if (string.contains("_")) {
            return string.replaceAll("_", "");
        } else {
            return "0";
        }
    }

    /**
     * 格式化后转long，失败后默认为0L
     */
    public static long parseLongIdOrZero(String string) {
        long number;
        try {
            // Only NumberFormatException is caught, so "12a_4" yields 0, while a null argument
            // still throws from removeUnderscores.
            number = Long.valueOf(UserManager.removeUnderscores(string));
        } catch (NumberFormatException e) {
            number = 0L;
        }
        return number;
    }

    /**
     * 是否登录了的判断
     */
    public static boolean isLoggedIn() {
        LogUtils.debug("ccc0805", "uid = " + getUid() + ", yxId = " + getFid() + ", imId = " + getImId());
        LogUtils.debug("ccc0805","hasToken = "+!getToken().equals("123456")+", hasYxToken = "+ !getYxToken().equals("123456")+", hasImToken = "+!getImToken().equals("123456"));
        // All six values must differ from their getter defaults: uid and IM id non-zero, FID not
        // "0", and the three tokens not "123456". Resetting any one of them, as logout does with
        // uid and token, makes this false.
        return getUid() != 0 && !getToken().equals("123456") &&
                !getFid().equals("0") && !getYxToken().equals("123456")
                && getImId() != 0 && !getImToken().equals("123456");
    }

    /**
     * 登出
     */
    public static void logout(){
        // Only the uid and token are reset to their getter defaults, which is enough to make
        // isLoggedIn false. The other ids, tokens and profile fields stay stored.
        UserManager.setUid(0L);
        UserManager.setToken("123456");
    }

    public static boolean setNobe(boolean nobe) {
        // Unlike the other setters, this one returns the boolean result of the store's encode
        // call.
        return MMKVUtil.getMMKV().encode("nobe", nobe);
    }

    public static boolean isNobe() {
        // This uses the single-argument decodeBool, so the default comes from the store library
        // and not from this class.
        return MMKVUtil.getMMKV().decodeBool("nobe");
    }
}
