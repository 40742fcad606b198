/*
 * Stores user- and app-level settings in the Hawk key-value store through paired static getters
 * and setters, each reading with a fixed default when the key is absent. Many keys append
 * getUid(), or UserManager.getUid(), so values stay separate per account. The whole UserInfo is
 * kept as one Gson JSON string under "uinfo", and the level, balance and experience setters read
 * it, change one field and write it back. A few methods apply rules to stored state: a two-minute
 * throttle for notices, a limit on repeated chat content, a daily streak count per anchor, and
 * ':'/','-delimited id sets. Gift categories come from the GreenDao database instead of Hawk.
 */
package com.yz.live.basicres;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.yz.baselib.base.UserManager;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.entity.CoinBalanceChangeEvent;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.entity.db.GiftCategoryBean;
import com.yz.live.basicres.greendao.GiftCategoryBeanDao;
import com.yz.live.basicres.greendao.GreenDaoManager;
import com.yz.live.basicres.utils.HorseEffectUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public final class YzUserManager {

    public static final String KEY_REGISTER_BRAND = "key_register_brand";
    public static final String KEY_REGISTER_ID = "key_register_id";
    public static final String KEY_BARRAGE_COUNT_ROOM = "key_barrage_count_room";
    public static final String KEY_BARRAGE_COUNT_ALL_ROOM = "key_barrage_count_all_room";

    /**
     * One shared Gson instance used for every JSON read and write in this class.
     */
    public static Gson gson = new Gson();

    public static void setRegisterBrand(String brand) {
        Hawk.put(KEY_REGISTER_BRAND, brand);
    }

    public static String getRegisterBrand() {
        return Hawk.get(KEY_REGISTER_BRAND, "");
    }

    public static void setRegisterId(String regid) {
        Hawk.put(KEY_REGISTER_ID, regid);
    }

    public static String getRegisterId() {
        return Hawk.get(KEY_REGISTER_ID, "");
    }

    /**
     * 获取用户全局uid
     */
    public static long getUid() {
        // Returns 0 when no uid is stored, so keys built with getUid() before one is set all end
        // in "0" and are shared.
        return Hawk.get("uid", 0L);
    }

    /**
     * 设置用户全局uid
     */
    public static void setUid(long uid) {
        Hawk.put("uid", uid);
    }

    public static String getUsername() {
        // Falls back to a fixed default name when none is stored.
        return Hawk.get("key_username", "椰粉");
    }

    public static void setUsername(String username) {
        Hawk.put("key_username", username);
    }

    public static void setBindMobile(String mobile) {
        Hawk.put("bindMobile", mobile);
    }

    public static String getBindMobile() {
        return Hawk.get("bindMobile", "0");
    }

    public static String getAccessToken() {
        // Returns a fixed non-empty default when no token is stored. The session and xsrf getters
        // below follow the same rule.
        return Hawk.get("key_access_token", "123456");
    }

    public static void setAccessToken(String token) {
        Hawk.put("key_access_token", token);
    }

    public static String getSessionToken() {
        return Hawk.get("key_session_token", "123456");
    }

    public static void setSessionToken(String token) {
        Hawk.put("key_session_token", token);
    }

    public static String getXsrfToken() {
        return Hawk.get("key_xsrf_token", "123456");
    }

    public static void setXsrfToken(String token) {
        Hawk.put("key_xsrf_token", token);
    }

    public static UserInfo getUserInfo() {
        String userInfo = Hawk.get("uinfo", "");
        // With no stored JSON the empty default string reaches Gson, which returns null; the
        // getters below check for that null.
        return gson.fromJson(userInfo, UserInfo.class);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        LogUtils.e("dev打印下详情" + userInfo.toString());
        // Replaces the whole stored record, so any field not present in the passed object is lost.
        String dbStr = gson.toJson(userInfo);
        Hawk.put("uinfo", dbStr);
    }

    public static void clearUserInfo() {
        Hawk.delete("uinfo");
    }

    public static void putInt(String key, int counted) {
        Hawk.put(key, counted);
    }

    public static int getHawkInt(String key) {
        return Hawk.get(key, 0);
    }

    /**
     * 获取用户认证信息
     */
    public static int getAuthenticationState() {
        // The -1 default is what YqAppCache.getAuthState treats as "not loaded".
        return Hawk.get("authentication_state", -1);
    }

    /**
     * 设置用户认证信息
     */
    public static void setAuthenticationState(int status) {
        Hawk.put("authentication_state", status);
    }

    /**
     * 获取直播类型
     */
    public static int getLiveType() {
        return Hawk.get("live_type", 0);
    }

    /**
     * 设置直播类型
     */
    public static void setLiveType(int status) {
        Hawk.put("live_type", status);
    }

    /**
     * 今天是否还未展示过
     */
    public static boolean shouldShowOneMoney() {
        String key = "showOneMoney=" + getUid();

        // A value that was never stored reads as 0, which is not today, so the first call for a
        // uid returns true until markOneMoneyShown records a time.
        long savedTime = Hawk.get(key, 0L);
        boolean sameDay = TimeUtils.isToday(savedTime);
        return !sameDay;
    }

    /**
     * 记录本次展示的时间
     */
    public static void markOneMoneyShown() {
        String key = "showOneMoney=" + getUid();
        Hawk.put(key, System.currentTimeMillis());
    }

    public static long getFirstChargeTime() {
        return Hawk.get("key_user_first_charge_time", 0L);
    }

    public static void setFirstChargeTime(long time) {
        Hawk.put("key_user_first_charge_time", time);
    }

    public static boolean isFirstCharge() {
        return Hawk.get("key_user_first_charge", false);
    }

    public static void setFirstCharge(boolean firstCharge) {
        Hawk.put("key_user_first_charge", firstCharge);
    }

    public static int getEnterLiveCount() {
        return Hawk.get("key_enter_live_count" + getUid(), 0);
    }

    public static void increaseEnterLiveCount() {
        // A read-then-write with no locking: two overlapping calls can both read the same count.
        int count = getEnterLiveCount();
        count = count + 1;
        Hawk.put("key_enter_live_count" + getUid(), count);
    }

    public static List<HorseEffectUtil.HorseEnterBean> getEnterEffectList() {
        String dbStr = Hawk.get("key_enter_effect_list", "");
        // Falls back to an empty list when nothing is stored, unlike getInputRecord.
        List<HorseEffectUtil.HorseEnterBean> list = gson.fromJson(dbStr,
                new TypeToken<List<HorseEffectUtil.HorseEnterBean>>() {
                }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static void setEnterEffectList(List<HorseEffectUtil.HorseEnterBean> enterEffectList) {
        String dbStr = gson.toJson(enterEffectList);
        Hawk.put("key_enter_effect_list", dbStr);
    }

    public static boolean isAdvDownloaded(String riderId) {
        String enterEffectDownloadStr = Hawk.get("key_user_adv_downloaded", "");
        // The set is one string of ":id," entries. Matching the full delimited form stops a prefix
        // from matching: with ":12,:34,", id "34" is found but "3" is not.
        return enterEffectDownloadStr.contains(":" + riderId + ",");
    }

    public static void addAdvDownloaded(String riderId) {
        // Empty ids are never added, and the contains check below keeps each id in the string at
        // most once.
        if (TextUtils.isEmpty(riderId)) {
            return;
        }
        String enterEffectDownloadStr = Hawk.get("key_user_adv_downloaded", "");
        if (enterEffectDownloadStr.contains(":" + riderId + ",")) {
            return;
        }
        enterEffectDownloadStr = enterEffectDownloadStr + ":" + riderId + ",";
        Hawk.put("key_user_adv_downloaded", enterEffectDownloadStr);
    }

    public static boolean isEnterEffectSkipAdv(String riderId) {
        // Same ":id," format as the downloaded set, stored under its own key.
        String enterEffectAdvStr = Hawk.get("key_userkey_enter_effect_list_skip_adv", "");
        return enterEffectAdvStr.contains(":" + riderId + ",");
    }

    public static void addEnterEffectSkipAdv(String riderId) {
        if (TextUtils.isEmpty(riderId)) {
            return;
        }
        String enterEffectAdvStr = Hawk.get("key_userkey_enter_effect_list_skip_adv", "");
        if (enterEffectAdvStr.contains(":" + riderId + ",")) {
            return;
        }
        enterEffectAdvStr = enterEffectAdvStr + ":" + riderId + ",";
        Hawk.put("key_userkey_enter_effect_list_skip_adv", enterEffectAdvStr);
    }

    /**
     * 按排序返回礼物分类
     */
    public static List<GiftCategoryBean> getGiftCategories() {
        // Reads from the GreenDao table, which clearGiftData empties.
        return GreenDaoManager.getInstance().getGiftCategoryBeanDao()
                .queryBuilder()
                .orderAsc(GiftCategoryBeanDao.Properties.sort)
                .list();
    }

    public static int getManagerSubType() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        }
        return userInfo.getManagerSubType();
    }

    /**
     * 获取收费金额
     */
    public static long getChargeCoinBalance() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        }
        return userInfo.getChargeCoinBalance();
    }

    /**
     * 设置收费金额
     */
    public static void setChargeCoinBalance(long balance) {
        // Negative balances are stored as 0.
        if (balance < 0) {
            balance = 0;
        }
        // Reads, updates and saves the stored UserInfo, so a record must already have been saved
        // with saveUserInfo.
        UserInfo userInfo = getUserInfo();
        userInfo.setChargeCoinBalance(balance);
        YzUserManager.saveUserInfo(userInfo);
        // Posted after the save, so subscribers that call getChargeCoinBalance see the new value.
        EventBus.getDefault().post(new CoinBalanceChangeEvent());
    }

    /**
     * 获取用户等级
     */
    public static int getUserLevel() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        }
        return userInfo.getUserLevel();
    }

    public static void setUserLevel(int level) {
        UserInfo userInfo = getUserInfo();
        // Passed to the setter as a string built from the int.
        userInfo.setUserLevel("" + level);
        YzUserManager.saveUserInfo(userInfo);
    }

    /**
     * 返回当前积分
     */
    public static long getCurrentExperience2() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        }
        return userInfo.getCurrentExperience();
    }

    public static void setCurrentExperience(long level) {
        // Same read-modify-write of the stored UserInfo as setChargeCoinBalance, but no event is
        // posted.
        UserInfo userInfo = getUserInfo();
        userInfo.setCurrentExperience(level);
        YzUserManager.saveUserInfo(userInfo);
    }

    public static String getUserMobile() {
        return Hawk.get("key_user_mobile", "");
    }

    public static void setUserMobile(String mobile) {
        // Null or empty input is stored as an empty string.
        if (TextUtils.isEmpty(mobile)) {
            Hawk.put("key_user_mobile", "");
        } else {
            Hawk.put("key_user_mobile", mobile);
        }
    }

    public static String getDisplayName() {

        return getUsername();
    }

    public static String getFansClubRenewalTipDate() {
        return Hawk.get("key_user_fans_club_renewal_tip_date" + getUid(), "");
    }

    public static void setFansClubRenewalTipDate(String date) {
        Hawk.put("key_user_fans_club_renewal_tip_date" + getUid(), date);
    }

    public static String getSignInDate() {
        return Hawk.get("key_user_sign_in_date" + getUid(), "");
    }

    public static void setSignInDate(String date) {
        Hawk.put("key_user_sign_in_date" + getUid(), date);
    }

    public static boolean isTypeAudienceFirst() {
        // These first-time flags read true until a setter stores false.
        return Hawk.get("key_type_audience_first", true);
    }

    public static void setTypeAudienceFirst(boolean audienceFirst) {
        Hawk.put("key_type_audience_first", audienceFirst);
    }

    public static boolean isTypeAnchorFirst() {
        return Hawk.get("key_type_anchor_first", true);
    }

    public static void setTypeAnchorFirst(boolean anchorFirst) {
        Hawk.put("key_type_anchor_first", anchorFirst);
    }

    public static boolean isTypeAgreeFirst() {
        return Hawk.get("key_type_agree_first", true);
    }

    public static void setTypeAgreeFirst(boolean agreeFirst) {
        Hawk.put("key_type_agree_first", agreeFirst);
    }

    public static void setPkLiveMode(Integer pkLiveMode) {
        Hawk.put("pkLiveMode", pkLiveMode);
    }

    public static int getPkLiveMode() {
        return Hawk.get("pkLiveMode", 4);
    }

    public static boolean isPkLiveMode() {
        // True only when the stored mode is 2. An unset mode reads as 4, so it is false.
        return Hawk.get("pkLiveMode", 4) == 2;
    }

    public static void setStatusLogin(boolean status) {
        Hawk.put("key_status_login", status);
    }

    public static boolean isStatusLogin() {
        return Hawk.get("key_status_login", false);
    }

    public static boolean shouldShowNotice(String host, String notice) {
        // Returns whether a notice for this host should be shown now. It records the decision as
        // "millis=text" under a per-host key.
        if (TextUtils.isEmpty(notice)) {
            return false;
        }
        // A notice whose exact text was saved by setDoNotShowNotice for this key is never shown.
        if (Hawk.get("donotShowNotice" + host, "").equals(notice)) {
            return false;
        }
        long now = System.currentTimeMillis();
        String noticeStr = Hawk.get("needShowNotice" + host, "");
        if (TextUtils.isEmpty(noticeStr)) {
            Hawk.put("needShowNotice" + host, now + "=" + notice);
            return true;
        }
        // The first '=' splits time from text, so the text itself may contain '='. When index is 1
        // or less, time stays 0 and the text stays empty.
        int index = noticeStr.indexOf("=");
        long time = 0;
        if (index > 1) {
            time = FormatUtils.parseLong(noticeStr.substring(0, index));
        }
        String str = "";
        if (index > 1) {
            str = noticeStr.substring(index + 1, noticeStr.length());
        }
        if (notice.equals(str)) {
            // The same text is shown again only when more than 120000 ms have passed. For example,
            // a repeat after 60 s returns false, and one after 130 s returns true and resets the
            // time.
            if (now - time > 2 * 60 * 1000) {
                Hawk.put("needShowNotice" + host, now + "=" + notice);
                return true;
            }
            return false;
        }
        // A different notice text replaces the record and is shown at once.
        Hawk.put("needShowNotice" + host, now + "=" + notice);
        return true;
    }

    public static boolean checkRepeatContent(String content) {
        // Returns whether content may be sent. Empty content is rejected, and any shorter than 6
        // characters is allowed and clears the tracker.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (content.length() < 6) {
            Hawk.put("last_content", "");
            Hawk.put("last_content_count", 0);
            return true;
        }
        // Users above level 3 skip the check and do not update the tracker. Without stored user
        // info the level reads 0, so the check applies.
        if (YzUserManager.getUserLevel() > 3) {
            return true;
        }
        String lastContent = Hawk.get("last_content", "");
        int count = Hawk.get("last_content_count", 0);
        if (lastContent.equals(content)) {
            // Allows at most two identical messages in a row. For example, one text sent three
            // times yields count 1 and true, count 2 and true, then false.
            if (count > 1) {
                return false;
            } else {
                Hawk.put("last_content_count", count + 1);
                return true;
            }
        } else {
            // New content restarts the run at count 1.
            Hawk.put("last_content", content);
            Hawk.put("last_content_count", 1);
            return true;
        }
    }

    public static void setNotifyState(boolean isNotify) {
        Hawk.put("key_notify_state", isNotify);
    }

    public static boolean isNotifyState() {
        return Hawk.get("key_notify_state", true);
    }

    public static void setNotificationState(boolean state) {
        Hawk.put("key_notification_state", state);
    }

    public static boolean isNotificationState() {
        return Hawk.get("key_notification_state", false);
    }

    public static void setNotDisturb(boolean state) {
        Hawk.put("key_not_disturb", state);
    }

    public static boolean isNotDisturb() {
        return Hawk.get("key_not_disturb", false);
    }

    public static void setTrafficState(boolean isNotify) {
        Hawk.put("key_traffic_state", isNotify);
    }

    public static boolean isTrafficState() {
        return Hawk.get("key_traffic_state", false);
    }

    public static void setTrackPointSwitch(String switchFlag) {
        Hawk.put("trackPointSwitch", switchFlag);
    }

    public static String getTrackPointSwitch() {
        return Hawk.get("trackPointSwitch", "no");
    }

    public static boolean isAppActive() {
        return Hawk.get("app_isActive", false);
    }

    public static void setAppActive() {
        Hawk.put("app_isActive", true);
    }

    public static boolean isYouthModel() {
        // The key is built from UserManager.getUid(), not from this class's getUid().
        return Hawk.get("key_is_user_enable_youth_model" + UserManager.getUid(), false);
    }

    public static void setYouthModel(boolean isYouthModel) {
        Hawk.put("key_is_user_enable_youth_model" + UserManager.getUid(), isYouthModel);
    }

    public static String getYouthModelTipDate() {
        return Hawk.get("key_user_enable_youth_model_tip_date" + UserManager.getUid(), "");
    }

    public static void setYouthModelTipDate(String date) {
        Hawk.put("key_user_enable_youth_model_tip_date" + UserManager.getUid(), date);
    }

    /**
     * 是否是通过手机号码登录的
     */
    public static boolean isMobileLoginType() {
        return Hawk.get("key_is_mobile_login_type", false);
    }

    public static void setMobileLoginType(boolean isMobileLoginType) {
        Hawk.put("key_is_mobile_login_type", isMobileLoginType);
    }

    public static void setNimImToken(String nimImToten) {
        Hawk.put("key_nim_im_token", nimImToten);
    }

    public static String getNimImToken() {
        return Hawk.get("key_nim_im_token", "");
    }

    public static void setNimImAccount(String nimImAccount) {
        Hawk.put("key_nim_im_account", nimImAccount);
    }

    public static String getNimImAccount() {
        return Hawk.get("key_nim_im_account", "");
    }

    public static void setEvbeRoName(String roomName) {
        Hawk.put("key_party_room_name" + getUid(), roomName);
    }

    public static String getEvbeRoName() {
        return Hawk.get("key_party_room_name" + getUid(), "");
    }

    public static void setInputRecord(List<String> inputRecord) {
        String dbStr = gson.toJson(inputRecord);
        Hawk.put("key_input_record", dbStr);
    }

    public static List<String> getInputRecord() {
        String dbStr = Hawk.get("key_input_record", "");
        List<String> inputRecord = gson.fromJson(dbStr,
                new TypeToken<List<String>>() {
                }.getType());
        // Returns null when nothing is stored, because Gson returns null for the empty default
        // string.
        return inputRecord;
    }

    public static void setGiftSuccessAudioIds(List<String> ids) {
        String dbStr = gson.toJson(ids);
        Hawk.put("key_gift_success_audio_id", dbStr);
    }

    public static List<String> getGiftSuccessAudioIds() {
        String dbStr = Hawk.get("key_gift_success_audio_id", "");
        // Returns null, not an empty list, when nothing has been saved.
        if (TextUtils.isEmpty(dbStr)) {
            return null;
        }
        List<String> ids = gson.fromJson(dbStr,
                new TypeToken<List<String>>() {
                }.getType());
        return ids;
    }

    public static void setGiftSuccessIds(List<String> ids) {
        String dbStr = gson.toJson(ids);
        Hawk.put("key_gift_success_id", dbStr);
    }

    public static List<String> getGiftSuccessIds() {
        String dbStr = Hawk.get("key_gift_success_id", "");
        if (TextUtils.isEmpty(dbStr)) {
            return null;
        }
        List<String> ids = gson.fromJson(dbStr,
                new TypeToken<List<String>>() {
                }.getType());
        return ids;
    }

    public static long getGiftUpdateTime() {
        return Hawk.get("key_gift_update_time", 0L);
    }

    public static void setGiftUpdateTime(long updateTime) {
        Hawk.put("key_gift_update_time", updateTime);
    }

    public static long getNimGiftUpdateTime() {
        return Hawk.get("key_nim_gift_update_time", 0L);
    }

    public static void setNimGiftUpdateTime(long updateTime) {
        Hawk.put("key_nim_gift_update_time", updateTime);
    }

    public static void setOpenAllNotification(boolean open) {
        Hawk.put("key_open_all_notification", open);
    }

    public static boolean isOpenAllNotification() {
        return Hawk.get("key_open_all_notification", true);
    }

    public static void setDoNotShowNotice(String roomId, String notice) {
        // Writes the same "donotShowNotice" key that shouldShowNotice checks, so roomId must match
        // the host value passed there.
        Hawk.put("donotShowNotice" + roomId, notice);
    }

    public static void setProhibitTime(long timestamp) {
        Hawk.put("key_prohibit_time" + getUid(), timestamp);
    }

    public static long getProhibitTime() {
        return Hawk.get("key_prohibit_time" + getUid(), 0L);
    }

    public static void setUserReceiveAward(boolean isGetAward) {
        Hawk.put("key_user_receive_award" + getUid(), isGetAward);
    }

    public static boolean isUserReceiveAward() {
        return Hawk.get("key_user_receive_award" + getUid(), false);
    }

    /**
     * 保存用户的消息量
     *
     * @param count 要存的数
     */
    public static void setSystemMessageCount(Integer count) {
        Hawk.put("key_cuurent_system_message_count", count);
    }

    /**
     * 获取用户的消息量
     */
    public static Integer getSystemMessageCount() {
        // -1 means no count has been saved yet.
        return Hawk.get("key_cuurent_system_message_count", -1);
    }

    public static String getFansClubFlowersDate(String relationship) {
        // The key joins the uid and the relationship string, giving one date per pair.
        return Hawk.get("key_user_fans_club_flowers_date" + getUid() + relationship, "");
    }

    public static void setFansClubFlowersDate(String date, String relationship) {
        Hawk.put("key_user_fans_club_flowers_date" + getUid() + relationship, date);
    }

    public static String getReceiveReturnRewardDate() {
        return Hawk.get("key_receive_return_reward_date" + getUid(), "");
    }

    public static void setReceiveReturnRewardDate(String date) {
        Hawk.put("key_receive_return_reward_date" + getUid(), date);
    }

    /**
     * 返回单个用户连续进入直播间的场次，低于3，返回0
     */
    public static int getUniqueWelcomeCount(String anchorId) {
        // Returns a visit streak for one anchor that counts at most one entry per calendar day. It
        // returns 0 unless the streak is at least 3 and the level privilege is off.
        if (anchorId == null || getUid() == 0) {
            return 0;
        }
        if (getUserInfo() == null) {
            return 0;
        }
        long lastEnterTime = Hawk.get("unique_enter_time_" + anchorId + "=" + YzUserManager.getUid(), 0L);
        // A second entry on the same day returns 0 and leaves the stored count unchanged.
        boolean isLaw = TimeUtils.isToday(lastEnterTime);
        if (isLaw) {
            return 0;
        }
        // Starts a new streak of 1 when there was no earlier entry, or when the day after the last
        // entry is before today. For example, entries on days 1 and 2 followed by an entry on day
        // 4 reset the count.
        if (lastEnterTime == 0
                || getDayStartMillis(lastEnterTime + 24 * 60 * 60 * 1000) < getDayStartMillis(System.currentTimeMillis())) {
            Hawk.put("unique_enter_time_" + anchorId + "=" + YzUserManager.getUid(), System.currentTimeMillis());
            Hawk.put("unique_welcome_" + anchorId + "=" + YzUserManager.getUid(), 1);
            return 0;
        }
        int welcomeCount = Hawk.get("unique_welcome_" + anchorId + "=" + YzUserManager.getUid(), 0);
        // Reaching here means the last entry was yesterday, so the count grows by one and the
        // entry time moves to now. For example, three days in a row give 1, 2 and then 3, and on
        // the third day 3 is returned.
        if (!TimeUtils.isToday(lastEnterTime)) {
            Hawk.put("unique_enter_time_" + anchorId + "=" + YzUserManager.getUid(), System.currentTimeMillis());
            welcomeCount++;
            Hawk.put("unique_welcome_" + anchorId + "=" + YzUserManager.getUid(), welcomeCount);
        }
        if (welcomeCount < 3) {
            return 0;
        }
        // Even a streak of 3 or more returns 0 when the user's level privilege is open.
        if (getUserInfo().isLevelPrivilegeOpen()) {
            return 0;
        }
        return welcomeCount;
    }

    public static long getDayStartMillis(long time) {
        // Returns local midnight of the given instant, in the default time zone. Any time on one
        // day maps to that day's 00:00:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Produces strings such as "2024-01-31" and is shared by every caller of setAddActiveUserDate.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static String getAddActiveUserDate() {
        return Hawk.get("key_add_active_user_date" + getUid(), "");
    }

    public static void setAddActiveUserDate() {
        String date = TimeUtils.getNowString(dateFormat);
        Hawk.put("key_add_active_user_date" + getUid(), date);
    }

    public static void setAppVersionCode() {
        // Stores the version code of the running install; 0 is read when none has been stored.
        Hawk.put("key_app_version_code", AppUtils.getAppVersionCode());
    }

    public static int getAppVersionCode() {
        return Hawk.get("key_app_version_code", 0);
    }

    public static void clearGiftData() {
        // Resetting the update time to 0 makes getGiftUpdateTime read as if nothing had been
        // stored.
        setGiftUpdateTime(0);
        GreenDaoManager.getInstance().getGiftCategoryBeanDao().deleteAll();
    }

    /**
     * A marker annotation with no elements. Source retention means it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BarrageType {
    }

}
