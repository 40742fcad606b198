/*
 * Shared constants. Most are string keys that readers and writers must pass identically to find
 * the same stored value. The rest are prompt texts, regex and named numeric values.
 */
package com.yz.baselib.base;

/**
 * Final with only static members, so callers read these as Constants.NAME.
 */
public final class Constants {
    /**
     * Each key's string, not its field name, is what identifies the stored value, so two fields
     * with equal strings would share one entry.
     */
    public static final String APP_INSTALL_KEY="key_if_app_install";
    //vip剩余时间
    public static final String VIP_TIME_LEFT_KEY="key_vip_time_left";
    /**
     * Holds an end time in milliseconds, unlike VIP_TIME_LEFT_KEY, which names a remaining
     * duration.
     */
    public static final String END_VIP_TIME_MILLS_KEY="key_end_vip_time_mills";
    //定位状态
    public static final String LOCATION_STATUS_KEY ="key_location_status";
    //钻石个数
    public static final String DIAMOND_KEY = "key_diamond";
    /**
     * Kept separate from GIFTS_DIAMOND_KEY, so the gift list and the gift diamond value are stored
     * under different keys.
     */
    public static final String GIFTS_LIST_KEY="key_gifts_list";
    public static final String GIFTS_DIAMOND_KEY="key_gifts_diamond";
    public static final String XUAN_LIAO_CAMERA_KEY="key_xuan_liao_camear";
    public static final String LAST_XUAN_LIAO_CAMERA_KEY="key_last_xuan_liao_camear";
    public static final String CHATED_DIAMOND_KEY="key_chated_diamond";
    //设备id
    public static final String DEVICE_ID_KEY = "key_device_id";
    public static final String APP_VERSION_KEY = "key_app_version";
    public static final String IS_FOREGROUND_KEY = "key_is_foreground";
    public static final String USER_LEVEL_KEY = "key_user_level";
    public static final String DYNAMIC_UNREAD_COUNT_KEY ="key_dynamic_unread_count";
    public static final String DATE_UNREAD_COUNT_KEY ="key_date_unread_count";
    public static final String SYSTEM_MSG_UNREAD_COUNT_KEY = "key_system_msg_unread_count";
    public static final String CUSTOMER_SERVICE_UNREAD_COUNT_KEY = "key_kf_unread_count";
    public static final String CUSTOMER_SERVICE_ID_KEY = "key_kf_id";
    public static final String AUDIO_PRICE_KEY = "key_audio_price";
    public static final String VIDEO_PRICE_KEY = "key_video_price";
    public static final String VERIFY_STATE_KEY = "key_verify_state";
    public static final String USER_INFO_KEY = "key_uinfo";
    public static final String UID_KEY = "key_uid";
    public static final String CHANNEL_KEY = "key_channel";
    public static final String AVATAR_KEY = "key_avatar";
    public static final String IM_ID_KEY = "key_imid";
    public static final String TOKEN_KEY = "key_token";
    public static final String IM_TOKEN_KEY = "key_im_token";
    /**
     * Three separate token keys (TOKEN_KEY, IM_TOKEN_KEY, YX_TOKEN_KEY) keep their tokens apart
     * when stored.
     */
    public static final String YX_TOKEN_KEY = "key_yx_token";

    public static final String LONGITUDE_KEY = "key_longitude";
    public static final String LATITUDE_KEY = "key_latitude";
    public static final String PROVINCE_KEY = "key_province";
    public static final String CITY_KEY = "key_city";
    public static final String SEX_KEY = "key_sex";
    public static final String REAL_COMMON_URL_KEY = "key_real_common_url";
    public static final String REAL_IM_URL_KEY = "key_real_im_url";
    public static final String FID_KEY = "key_fid";
    /**
     * Shown as a prompt string, so changing it changes the text users see.
     */
    public static final String VIDEO_CALL_FAILED_NEED_AUTH_TIP = "对方尝试与你视频失败，身份认证后即可视频";
    /**
     * Ends with a slash, so a file name can be appended directly to build a path.
     */
    public static final String ROOT_FOLDER = "zlxszy/";
    public static final String AUDIO_CALL_FAILED_NEED_AUTH_TIP = "对方尝试与你语音失败，身份认证后即可语音";
    public static final String ENCODED_KEY ="YOUR_ENCODED_KEY";
    public static final String DEFAULT_CODE ="123456";
    /**
     * Not final, so other code can assign it at runtime and later readers see the new value.
     */
    public static String WECHAT_PAY_APP_ID ="YOUR_WECHAT_APP_ID";

    public static final String APP_CODE ="10103";
    public static final String CHANNEL_BAIDU = "baidu";
    public static final String CHANNEL_TOUTIAO = "toutiao";
    public static final String CHANNEL_KUAISHOU_10 = "kuaishou_10";
    /**
     * A long, so it can be compared with long values without a widening literal.
     */
    public static final long VALUE_LONG_ZERO = 0;
    public static final String AUDIO_CALL_FAILED_OPEN_SETTING_TIP = "对方尝试与你语音失败，可前往设置开启语音接听";
    public static final String VIDEO_CALL_FAILED_OPEN_SETTING_TIP = "对方尝试与你视频失败，可前往设置开启视频接听";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * A string, unlike the int STATE_OFF, so it compares against text values with equals.
     */
    public static final String VALUE_STRING_ZERO = "0";

    /**
     * Several ints below share a value, for example OPTION_ONE, VALUE_ONE, STEP_ONE, MODE_ONE and
     * KIND_ONE are all 1, so two of them cannot label separate cases in one switch.
     */
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = 2;
    public static final int VALUE_96 = 96;
    public static final int VALUE_104 = 104;

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int IDENTITY_AUTH_STATE_TWO = 2;
    public static final int VIDEO_AUTH_STATE_TWO = 2;
    public static final int VALUE_5 = 5;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int VALUE_ONE = 1;
    public static final int STEP_ONE = 1;
    /**
     * Declared as byte, so they fit byte fields and parameters without a cast.
     */
    public static final byte TYPE_BYTE_15 = 15;
    public static final byte TYPE_BYTE_16 = 16;
    public static final byte TYPE_BYTE_17 = 17;
    public static final byte TYPE_BYTE_18 = 18;
    public static final int VALUE_10 = 10;
    /**
     * Uses -1, like VIDEO_AUTH_STATE_MINUS_ONE and VALUE_NEG_ONE, so these three are equal when
     * compared.
     */
    public static final int IDENTITY_AUTH_STATE_MINUS_ONE = -1;
    public static final int VIDEO_AUTH_STATE_MINUS_ONE = -1;
    public static final int VIDEO_AUTH_STATE_ONE = 1;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_TWO = 2;
    public static final int KIND_ONE = 1;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    /**
     * Negative codes -1 to -3, so they cannot collide with the zero or positive values elsewhere
     * in this class.
     */
    public static final int ERROR_CODE_ONE = -1;
    public static final int ERROR_CODE_TWO = -2;
    public static final int ERROR_CODE_THREE = -3;
    public static final int VALUE_12 = 12;
    public static final int VALUE_180 = 180;
    public static final int IDENTITY_AUTH_STATE_ONE = 1;
    public static final int VALUE_NEG_ONE = -1;

    /**
     * Matches exactly 11 digits with the first one 1, anchored at both ends. A 12-digit string or
     * one with a leading plus sign fails.
     */
    public static final String PHONE_NUMBER_PATTERN = "^[1]\\d{10}$";
    /**
     * These names use camel case, unlike the key_ strings, so they only match readers that use the
     * same exact text.
     */
    public static final String NEW_VERSION_NAME = "NewVersionName";
    public static final String NEW_VERSION_CODE = "NewVersionCode";
    public static final String NEW_VERSION_CONTENT_LIST = "NewVersionContentList";
    public static final String DOWNLOAD_URL = "DownloadUrl";
    public static final String NEW_VERSION_UPDATE_TYPE = "NewVersionUpdateType";
    public static final String NEW_VERSION_NEED_TO_BIND_PHONE = "NewVersionNeedToBindPhone";
    /**
     * Also not final, like WECHAT_APP_SECRET below, so either may be reassigned at runtime.
     */
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_PAY_RESULT_ACTION = "wechat_pay_result";
    public static String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String AUDIO_SWITCH_KEY = "key_audio_switch";
    public static final String VIDEO_SWITCH_KEY = "key_video_switch";
    public static final String IDENTITY_AUTH_STATUS_KEY = "key_identity_auth_status";
    /**
     * Its value is upper case, unlike the other keys, so a lower-case lookup would not find it.
     */
    public static final String VIDEO_AUTH_STATUS_KEY = "KEY_VIDEO_AUTH_STATUS";
    public static final String USER_NAME_KEY = "key_user_name";

    public static final String HAS_SHOW_GIFT_GUIDE_KEY = "key_has_show_gift_guide";
    public static final String TRACKING = "tracking";
    public static final String AGREE_PROTOCOL_KEY = "key_is_agree_protocol";

    public static final String VALUE_STRING_TWO = "2";
    public static final String FIRST_OPEN_APP_KEY = "key_if_first_open_app";
}
