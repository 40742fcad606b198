/*
 * Holds the app's shared constant values as public static final fields of a final class with no
 * methods, so other code reads them directly and nothing here changes at run time. Fields set from
 * plain literals are compile-time constants that javac copies into every class that uses them, so
 * editing one takes effect only after those classes are recompiled. Fields written as
 * BuildConfig.ENABLE_FLAG ? a : b pick one of two values when the class is initialised, and that
 * pick then stays fixed for the life of the process. The ID-card and mobile-number fields are
 * regular-expression strings anchored with ^ and $, so a match must cover the whole input; the
 * 15-digit ID pattern adds up to 1 + 7 + 2 + 2 + 3 = 15 characters and the 18-digit one to 1 + 5 +
 * 1 + 3 + 2 + 2 + 3 + 1 = 18.
 */
package com.yz.live.basicres;

import com.yz.live.yequ.BuildConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 常量类
 */
public final class AppConstants {

    public static final String LOG_TAG = "hhr";
    /**
     * The part before the underscore, 113, is the same text as the first entry of ROOM_TYPE_CODES
     * when ENABLE_FLAG is false.
     */
    public static final String DEBUG_ROOM_ID = "113_9";
    public static final String FISH_GIFT_ID_KEY = "fish_gift_id";
    /**
     * Six digit characters, so it passes DIGITS_PATTERN and has the same length a six-digit code
     * entered by a user would have.
     */
    public static final String DEFAULT_TEST_CODE = "123456";
    /**
     * Same value as DEFAULT_LONG further down; both are 0L, so a comparison against either gives
     * the same answer.
     */
    public static final long INITIAL_LONG_VALUE = 0L;
    public static final String FANS_NAME = "\u6930\u7c89";
    /**
     * Same text as CHANNEL_PARAM_KEY, while CHANNEL_KEY is the different string with a key_
     * prefix, so pick the constant that matches how the value was written.
     */
    public static final String CHANNEL = "channel";
    /**
     * Equals String.valueOf(1), the text form of STATUS_ONE, FLAG_ON and SWITCH_ON, so it can be
     * compared against any of them once they are turned into strings.
     */
    public static final String STRING_ONE = "1";
    /**
     * Three scope names joined by commas with no spaces; split(",") yields exactly three tokens,
     * and no trimming is needed.
     */
    public static final String ROOM_SCOPES = "INNERROOM,ALLROOM,coreIndex";
    /**
     * Most keys from here on share a lower-case key_ prefix. String matching is case-sensitive, so
     * the upper-case value of SECRET_ROOM_ONCE_TIME_KEY is a different key from any lower-case
     * spelling of the same words.
     */
    public static final String KEY_STATUS_LOGIN = "key_status_login";
    public static final String KEY_ACCESS_TOKEN = "key_access_token";
    public static final String KEY_SESSION_TOKEN = "key_session_token";
    public static final String KEY_XSRF_TOKEN = "key_xsrf_token";
    /**
     * Holds the same text as LOGIN_KEY_UID; values written under one name can be read back under
     * the other.
     */
    public static final String UID = "uid";
    public static final String KEY_USERNAME = "key_username";
    /**
     * One of the few keys here without the key_ prefix; the exact literal is what must match, not
     * the naming habit.
     */
    public static final String USER_INFO = "uinfo";
    public static final String KEY_INPUT_RECORD = "key_input_record";
    public static final String KEY_USER_MOBILE = "key_user_mobile";
    public static final String AUTHENTICATION_STATE = "authentication_state";
    public static final String KEY_TRAFFIC_STATE = "key_traffic_state";
    public static final String KEY_NOTIFY_STATE = "key_notify_state";
    public static final String KEY_GIFT_LIST = "key_gift_list";
    public static final String KEY_GIFT_RESPONSE = "key_gift_response";
    public static final String KEY_GIFT_SUCCESS_ID = "key_gift_success_id";
    public static final String KEY_GIFT_SUCCESS_AUDIO_ID = "key_gift_success_audio_id";
    public static final String KEY_NIM_GIFT_RESPONSE = "key_nim_gift_response";
    public static final String KEY_NOTIFICATION_STATE = "key_notification_state";
    public static final String KEY_USER_ROLE = "key_user_role";
    public static final String KEY_OPPO_PUSH_REGISTER_CODE = "key_oppo_push_register_code";
    public static final String KEY_OPPO_PUSH_BIND_USER = "key_oppo_push_bind_user";
    public static final String KEY_IS_MOBILE_LOGIN_TYPE = "key_is_mobile_login_type";
    /**
     * The key is paired with the two int values on the next lines. VISION_TYPE_FIRST and
     * LIVE_CACHE_TYPE_FIRST are both 0, and both SECOND values are 1, so a bare int cannot tell
     * which group it came from.
     */
    public static final String VISION_TYPE_KEY = "vision_type";
    /**
     * Same text as TYPE_PARAM_KEY; either constant addresses the same entry.
     */
    public static final String TYPE_KEY = "type";
    public static final int VISION_TYPE_FIRST = 0;
    public static final int VISION_TYPE_SECOND = 1;
    public static final String LIVE_CACHE_TYPE_KEY = "live_cache_type";
    public static final int LIVE_CACHE_TYPE_FIRST = 0;
    public static final int LIVE_CACHE_TYPE_SECOND = 1;
    public static final String KEY_NICKNAME = "key_nickname";
    public static final String KEY_AVATAR = "key_avatar";
    public static final String KEY_BIG_BG = "key_big_bg";
    public static final String KEY_PAGE_SELECT = "key_page_select";
    public static final String KEY_IS_ATTENTION = "key_is_attention";
    public static final String KEY_ACTOR_ID = "key_actor_id";
    public static final String KEY_RECHARGE_NUM = "key_recharge_num";
    public static final String KEY_RECHARGE_COINS_NUM = "key_recharge_coins_num";
    public static final String KEY_RECHARGE_HINT = "key_recharge_hint";
    public static final String KEY_PROHIBIT_TIME = "key_prohibit_time";
    public static final String RECORD_OPEN_EVENT_KEY = "key_record_open_event";
    public static final String KEY_EVENT_NAME = "key_event_name";
    public static final String OPEN_RECHARGE_FROM_FANS_CLUB = "open_recharge_from_fans_club";
    public static final String KEY_NOT_FINISH = "key_not_finish";
    public static final String NIM_IM_ACCOUNT_KEY = "key_nim_im_account";
    public static final String NIM_IM_TOKEN_KEY = "key_nim_im_token";
    public static final String CHANNEL_KEY = "key_channel";
    public static final String USER_FIRST_CHARGE_KEY = "key_user_first_charge";
    /**
     * The literal's spelling differs from the field name. Only the literal is matched, so
     * rewriting it to follow the field name would stop lookups from finding entries written under
     * the current text.
     */
    public static final String CURRENT_SYSTEM_MESSAGE_COUNT_KEY = "key_cuurent_system_message_count";
    public static final String USER_FIRST_CHARGE_TIME_KEY = "key_user_first_charge_time";
    public static final String FANS_CLUB_RENEWAL_TIP_DATE_KEY = "key_user_fans_club_renewal_tip_date";
    public static final String FANS_CLUB_FLOWERS_DATE_KEY = "key_user_fans_club_flowers_date";
    public static final String USER_SIGN_IN_DATE_KEY = "key_user_sign_in_date";
    public static final String USER_RECEIVE_AWARD_KEY = "key_user_receive_award";
    /**
     * Starts and ends with an underscore, so when it is joined between two other strings the parts
     * stay separated without extra characters.
     */
    public static final String TASK_KEY_PREFIX = "_key_task_";
    public static final String ENTER_EFFECT_LIST_SKIP_ADV_KEY =
            "key_userkey_enter_effect_list_skip_adv";
    public static final String USER_ADV_DOWNLOADED_KEY = "key_user_adv_downloaded";
    public static final String ENTER_EFFECT_LIST_KEY = "key_enter_effect_list";
    public static final String APP_VERSION_CODE_KEY = "key_app_version_code";
    public static final String ENTER_LIVE_COUNT_KEY = "key_enter_live_count";
    public static final String PARTY_ROOM_NAME_KEY = "key_party_room_name";
    public static final String ADD_ACTIVE_USER_DATE_KEY = "key_add_active_user_date";
    public static final String RECEIVE_RETURN_REWARD_DATE_KEY = "key_receive_return_reward_date";
    public static final String IS_YOUTH_MODEL_ENABLED_KEY = "key_is_user_enable_youth_model";
    public static final String YOUTH_MODEL_TIP_DATE_KEY = "key_user_enable_youth_model_tip_date";
    /**
     * Same escaped text as APP_LABEL, two chars after escape processing; the two fields are equal
     * under equals().
     */
    public static final String APP_NAME = "\u6930\u8da3";
    public static final String PLATFORM_NAME = "Android";
    /**
     * Review-status strings, all lower case. Compare them with equals() rather than ==, because
     * strings read from outside are separate objects even when their text matches.
     */
    public static final String AUDITING_STATUS = "auditing";
    public static final String NAME_EXIST_STATUS = "name_exist";
    public static final String PASSED_STATUS = "passed";
    public static final String REFUSED_STATUS = "refused";
    public static final String UNSET_STATUS = "unset";
    public static final String GATEWAY_TAG = "gw";
    /**
     * Same value as DEFAULT_BOOLEAN_FALSE.
     */
    public static final boolean DEFAULT_OPEN_STATE = false;
    /**
     * Equal to UID above, so code that reads login fields and code that reads stored user fields
     * use the same key text.
     */
    public static final String LOGIN_KEY_UID = "uid";
    public static final String NAME_KEY = "name";
    public static final String GENDER_KEY = "gender";
    public static final String ICON_URL_KEY = "iconurl";
    /**
     * Two-letter upper-case codes, one per login channel; each of the three is distinct.
     */
    public static final String QQ_LOGIN_TYPE = "QQ";
    public static final String WX_LOGIN_TYPE = "WX";
    public static final String WB_LOGIN_TYPE = "WB";
    public static final String SYS_SOURCE_TAG = "SYS";
    /**
     * Single-letter gender codes. GENDER_NONE and NO_FLAG are both "N", so an "N" on its own does
     * not show which of the two was meant.
     */
    public static final String GENDER_MALE = "M";
    public static final String GENDER_FEMALE = "F";
    public static final String GENDER_NONE = "N";
    /**
     * Pages are numbered from 0, so the first request uses index 0, not 1.
     */
    public static final int FIRST_PAGE_INDEX = 0;
    public static final int PAGE_SIZE_DEFAULT = 20;
    /**
     * NO_VALUE_INDEX and INVALID_INDEX are both -1, which lies below every valid 0-based index, so
     * a check such as index >= 0 rejects either one.
     */
    public static final int NO_VALUE_INDEX = -1;
    public static final int INVALID_INDEX = -1;
    public static final boolean DEFAULT_BOOLEAN_FALSE = false;
    public static final boolean DEFAULT_BOOLEAN_TRUE = true;
    public static final long DEFAULT_LONG = 0L;
    /**
     * DEFAULT_STRING, EMPTY_STRING and EMPTY_TEXT all hold the empty literal. Identical literals
     * are interned, so the three fields point at one object, but test emptiness with isEmpty()
     * because strings built at run time are not interned.
     */
    public static final String DEFAULT_STRING = "";
    public static final String EMPTY_STRING = "";
    public static final String EMPTY_TEXT = "";
    /**
     * STATUS_ZERO to STATUS_THREE are just 0 to 3; FLAG_OFF/FLAG_ON and SWITCH_OFF/SWITCH_ON reuse
     * 0 and 1, so the name in use is the only thing that tells these meanings apart.
     */
    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;
    /**
     * 3 days × 24 h × 60 min × 60 s × 1000 ms = 259,200,000 ms; the L suffix keeps it a long, so
     * adding it to a millisecond timestamp does not overflow int arithmetic.
     */
    public static final long THREE_DAYS_MILLIS = 259200000L;
    /**
     * Lower-case status words; as with the review statuses, match them with equals().
     */
    public static final String DONE_STATUS = "done";
    public static final String FAIL_STATUS = "fail";
    public static final String DOING_STATUS = "doing";
    public static final String NEVER_STATUS = "never";
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    /**
     * Holds one %s inside square brackets. String.format(ROOM_MESSAGE_FORMAT_1, "A") gives a
     * string that starts with "[A] ". Extra arguments are ignored, and calling it with no argument
     * throws MissingFormatArgumentException.
     */
    public static final String ROOM_MESSAGE_FORMAT_1 =
            "[%s] \u524d\u6765\u5f00\u64ad\uff0c\u5feb\u6765\u56f4\u89c2\u5427\uff01";
    /**
     * Same one-placeholder shape as ROOM_MESSAGE_FORMAT_1, so all four formats can be filled with
     * the same single argument.
     */
    public static final String ROOM_MESSAGE_FORMAT_2 =
            "[%s] \u6b63\u5728\u5f00\u64ad\uff0c\u5feb\u53bb\u6367\u573a\u5427\u3002";
    public static final String ROOM_MESSAGE_FORMAT_3 =
            "[%s] \u76f4\u64ad\u5df2\u7ed3\u675f\uff0c\u70b9\u51fb\u67e5\u770b\u7cbe\u5f69\u77ac\u95f4\u3002";
    public static final String ROOM_MESSAGE_FORMAT_4 =
            "[%s] \u5206\u4eab\u4e86\u4e00\u4e2a\u7cbe\u5f69\u77ac\u95f4\uff0c\u5feb\u53bb\u770b\u770b\u5427\u3002";
    /**
     * Each path starts with a slash. Appending one to a base that already ends in "/" yields a
     * double slash, so join them with that in mind.
     */
    public static final String BIND_PHONE_PATH = "/user/bindPhone";
    public static final String BINDED_PHONE_PATH = "/user/bindedPhone";
    public static final String VERIFY_PHONE_PATH = "/user/verifyPhone";
    public static final String CHANGE_PHONE_PATH = "/user/changePhone";
    /**
     * Three consecutive, distinct request codes (3000, 3001, 3002), so a result handler can tell
     * apart which of the three requests returned.
     */
    public static final int REQUEST_CODE_FIRST = 3000;
    public static final int REQUEST_CODE_SECOND = 3001;
    public static final int REQUEST_CODE_THIRD = 3002;
    /**
     * These three keys have an lm_ prefix instead of key_; the exact literals are what must match.
     */
    public static final String LM_AVATAR_KEY = "lm_avatar";
    public static final String LM_NAME_KEY = "lm_name";
    public static final String LM_PRIVILEGE_MYSTERY_KEY = "lm_privilege_mystery";
    /**
     * Five greeting strings at indices 0 to 4; a random choice must use a bound of
     * ENTER_ROOM_GREETINGS.length (5), or it can go out of range.
     */
    public static final String[] ENTER_ROOM_GREETINGS = {"\u6765\u4e86\uff0c\u6b22\u8fce~", "\u8fdb\u573a\u4e86",
            "\u95ea\u4eae\u767b\u573a\u4e86", "\u6765\u6367\u573a\u4e86", "\u8fdb\u5165\u4e86\u76f4\u64ad\u95f4"};
    /**
     * Event-name strings in lower-case snake_case. Each value in this group is distinct, so a new
     * event needs a new literal, not a reuse.
     */
    public static final String CLICK_SEND_GIFT_EVENT = "click_send_gift";
    public static final String CLICK_GIFT_BUTTON_EVENT = "click_gift_button";
    public static final String CLICK_SEND_MESSAGE_EVENT = "click_send_message";
    public static final String CLICK_DANMU_BUTTON_EVENT = "click_danmu_button";
    public static final String CLICK_MESSAGE_BUTTON_EVENT = "click_message_button";
    public static final String CLICK_ANCHOR_AVATAR_EVENT = "click_anchor_avatar";
    public static final String CLICK_ANCHOR_FOLLOW_EVENT = "click_anchor_follow";
    public static final String CLICK_REGISTER_EVENT = "click_register";
    public static final String CLICK_LOGIN_EVENT = "click_login";
    public static final String CLICK_WEIXIN_EVENT = "click_weixin";
    public static final String CLICK_QQ_EVENT = "click_qq";
    public static final String ENTER_REGISTER_EVENT = "enter_register";
    public static final String ENTER_LOGIN_EVENT = "enter_login";
    public static final String ENTER_NEWEST_EVENT = "enter_newest";
    public static final String ENTER_HOME_EVENT = "enter_home";
    public static final String ENTER_NEAR_EVENT = "enter_near";
    public static final String ENTER_FOLLOW_EVENT = "enter_follow";
    public static final String ENTER_OTHER_EVENT = "enter_other";
    public static final String ENTER_LIVE_ROOM_EVENT = "enter_live_room";
    public static final String SEND_GIFT_FAIL_EVENT = "send_gift_fail";
    public static final String SEND_BACKPACK_GIFT_FAIL_EVENT = "send_backpack_gift_fail";
    public static final String CLICK_FANS_CLUB_RECHARGE_EVENT = "click_fans_club_recharge";
    public static final String SIGN_CLOSE_EVENT = "sign_close";
    public static final String SIGN_PULL_DOWN_EVENT = "sign_pull_down";
    public static final String ENTER_TASK_CENTER_EVENT = "enter_task_center";
    public static final String TASK_CENTER_SIGN_EVENT = "task_center_sign";
    public static final String TASK_CENTER_GO_CHAT_EVENT = "task_center_go_chat";
    public static final String TASK_CENTER_GO_SHARE_EVENT = "task_center_go_share";
    public static final String TASK_CENTER_GO_SEND_GIFT_EVENT = "task_center_go_send_gift";
    public static final String TASK_CENTER_GO_RECHARGE_EVENT = "task_center_go_recharge";
    public static final String TASK_CENTER_PULL_DOWN_CHAT_EVENT = "task_center_pull_down_chat";
    public static final String TASK_CENTER_PULL_DOWN_SHARE_EVENT = "task_center_pull_down_share";
    /**
     * Splitting the declaration over two lines does not change the value; the string is the single
     * literal on the next line.
     */
    public static final String TASK_CENTER_PULL_DOWN_SEND_GIFT_EVENT =
            "task_center_pull_down_send_gift";
    public static final String TASK_CENTER_PULL_DOWN_RECHARGE_EVENT = "task_center_pull_down_recharge";
    public static final String TASK_CENTER_PULL_DOWN_LEVEL_CHEST_EVENT =
            "task_center_pull_down_level_chest";
    /**
     * The room_ prefix keeps these values distinct from the matching task_center_ events above,
     * for example ROOM_TASK_CENTER_SIGN_EVENT versus TASK_CENTER_SIGN_EVENT.
     */
    public static final String ENTER_ROOM_TASK_CENTER_EVENT = "enter_room_task_center";
    public static final String ROOM_TASK_CENTER_SIGN_EVENT = "room_task_center_sign";
    public static final String ROOM_TASK_CENTER_PULL_DOWN_CHAT_EVENT = "room_task_center_pull_down_chat";
    public static final String ROOM_TASK_CENTER_PULL_DOWN_SHARE_EVENT = "room_task_center_pull_down_share";
    public static final String ROOM_TASK_CENTER_PULL_DOWN_SEND_GIFT_EVENT = "room_task_center_pull_down_send_gift";
    public static final String ROOM_TASK_CENTER_PULL_DOWN_RECHARGE_EVENT =
            "room_task_center_pull_down_recharge";
    public static final String ROOM_TASK_CENTER_PULL_DOWN_LEVEL_CHEST_EVENT =
            "room_task_center_pull_down_level_chest";
    public static final String ROOM_TASK_CENTER_GO_RECHARGE_EVENT = "room_task_center_go_recharge";
    public static final String SENDING_PRIVATE_MESSAGES_EVENT = "sending_private_messages";
    public static final String SLIDE_TO_CHANGE_ROOMS_EVENT = "slide_to_change_rooms";
    /**
     * Parameter names, not key_-prefixed store keys. CHANNEL_PARAM_KEY repeats the text of
     * CHANNEL.
     */
    public static final String USER_ID_KEY = "user_id";
    public static final String ANCHOR_ID_KEY = "anchor_id";
    public static final String CHANNEL_PARAM_KEY = "channel";
    public static final String POSITION_IN_CHANNEL_KEY = "position_in_channel";
    /**
     * Thirteen default ints, each matched by name stem to one of the thirteen *_KEY strings from
     * FENNEN_KEY to BIYI_KEY; for example DEFAULT_MEIBAI is 25 and pairs with MEIBAI_KEY. The
     * values here run from 0 to 70.
     */
    public static final int DEFAULT_FENNEN = 20;
    public static final int DEFAULT_MEIBAI = 25;
    public static final int DEFAULT_MOPI = 15;
    /**
     * Zero is the default here, so a read that falls back to this value cannot be told apart from
     * an explicit 0.
     */
    public static final int DEFAULT_HONGRUN = 0;
    public static final int DEFAULT_GAOGUANG = 35;
    public static final int DEFAULT_SHOULIAN = 35;
    public static final int DEFAULT_XIAOLIAN = 15;
    public static final int DEFAULT_DAYAN = 35;
    public static final int DEFAULT_ZHAILIAN = 10;
    public static final int DEFAULT_LIANXING = 15;
    public static final int DEFAULT_ETOU = 10;
    public static final int DEFAULT_XIABA = 10;
    public static final int DEFAULT_BIYI = 70;
    public static final String ORIGIN_KEY = "origin";
    /**
     * Keys appear in the same order as the defaults above, from FENNEN to BIYI, which makes it
     * easy to keep each pair in step when one is added or renamed.
     */
    public static final String FENNEN_KEY = "key_fennen";
    public static final String MEIBAI_KEY = "key_meibai";
    public static final String MOPI_KEY = "key_mopi";
    public static final String HONGRUN_KEY = "key_hongrun";
    public static final String GAOGUANG_KEY = "key_gaoguang";
    public static final String SHOULIAN_KEY = "key_shoulian";
    public static final String XIAOLIAN_KEY = "key_xiaolian";
    public static final String DAYAN_KEY = "key_dayan";
    public static final String ZHAILIAN_KEY = "key_zhailian";
    public static final String LIANXING_KEY = "key_lianxing";
    public static final String ETOU_KEY = "key_etou";
    public static final String XIABA_KEY = "key_xiaba";
    public static final String BIYI_KEY = "key_biyi";
    public static final String SECRET_ROOM_AUTO_RENEWAL_KEY = "key_secret_room_auto_renewal";
    /**
     * Unlike the lower-case keys around it, this value is all upper case, and it is matched
     * exactly as written.
     */
    public static final String SECRET_ROOM_ONCE_TIME_KEY = "KEY_SECRET_ROOM_ONCE_TIME";
    /**
     * QIANGDU_KEY and LVJING_KEY have no DEFAULT_* int in this class, unlike the thirteen keys
     * above.
     */
    public static final String QIANGDU_KEY = "key_qiangdu";
    public static final String LVJING_KEY = "key_lvjing";
    public static final String GUIDE_TYPE_KEY = "key_guide_type";
    /**
     * Three separate first-time markers under one guide group, each with its own distinct key
     * text.
     */
    public static final String AUDIENCE_FIRST_KEY = "key_type_audience_first";
    public static final String ANCHOR_FIRST_KEY = "key_type_anchor_first";
    public static final String AGREE_FIRST_KEY = "key_type_agree_first";
    public static final String NOT_DISTURB_KEY = "key_not_disturb";
    public static final String OPEN_ALL_NOTIFICATION_KEY = "key_open_all_notification";
    /**
     * Y/N text flags; NO_FLAG shares its value with GENDER_NONE.
     */
    public static final String YES_FLAG = "Y";
    public static final String NO_FLAG = "N";
    public static final String TASK_FRAGMENT_TAG = "TaskFragment";
    public static final String GIFT_UPDATE_TIME_KEY = "key_gift_update_time";
    public static final String NIM_GIFT_UPDATE_TIME_KEY = "key_nim_gift_update_time";
    /**
     * Short tag strings that are distinct from each other, so a switch on the value can tell every
     * case apart.
     */
    public static final String REG_TAG = "reg";
    public static final String PASSWORD_TAG = "pwd";
    public static final String BIND_TAG = "bind";
    public static final String CHANGE_BIND_TAG = "change_bind";
    public static final String FAST_LOGIN_TAG = "flogin";
    public static final String YE_QU_TAG = "ye_qu";
    /**
     * Equal to APP_NAME; both hold the same two-char escaped text.
     */
    public static final String APP_LABEL = "\u6930\u8da3";
    /**
     * Extra-data key names for notification handling. TYPE_PARAM_KEY and URL_PARAM_KEY are plain
     * words without a prefix.
     */
    public static final String NOTIFICATION_CLICK_ACTION_KEY = "notification_click_action";
    public static final String NOTIFICATION_CONTENT_KEY = "notification_content";
    public static final String INTENT_TYPE_KEY = "intent_type";
    public static final String TYPE_PARAM_KEY = "type";
    public static final String URL_PARAM_KEY = "url";
    public static final String NOTIFICATION_RENEWAL_CLICK_ACTION = "notification_renewal_click_action";
    public static final String NOTIFICATION_PUSH_ID = "notification_push_id";
    /**
     * Ends with a slash, so a stream name can be appended directly without adding a separator.
     */
    public static final String RTMP_LIVE_URL_PREFIX = "rtmp://live.push.asset-host.example/live/";
    public static final String ACTIVE_STATUS_KEY = "active_status";

    // 以下地址与参数按正式/测试环境区分
    public static final String UM_API_URL = BuildConfig.ENABLE_FLAG ?
            "http://um.api-host.example/api/lie/beautiful" :
            "http://um.api-host.example/api/lie/false";
    /**
     * Chosen by the same ENABLE_FLAG as the URLs. SDK_SECONDARY_KEY on the next line reads the
     * same flag, so both values always come from the same branch.
     */
    public static final String SDK_SECRET_KEY = BuildConfig.ENABLE_FLAG ?
            "YOUR_SDK_SECRET_KEY" : "YOUR_TEST_SDK_SECRET_KEY";
    public static final String SDK_SECONDARY_KEY = BuildConfig.ENABLE_FLAG ?
            "YOUR_SDK_SECONDARY_KEY" : "YOUR_TEST_SDK_SECONDARY_KEY";
    /**
     * A string, not an int; compare it with equals(). Long.parseLong on it returns -10086.
     */
    public static final String INVALID_USER_CODE = "-10086";
    /**
     * PAY_APP_ID and PAY_CHANNEL_ID are digit strings picked from the same flag, so the pair
     * always comes from one environment.
     */
    public static final String PAY_APP_ID = BuildConfig.ENABLE_FLAG ? "101456" : "1343";
    public static final String PAY_CHANNEL_ID = BuildConfig.ENABLE_FLAG ? "335" : "10171";

    // H5地址
    public static final String SWEET_PASS_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/sweetPass" :
            "http://test.web.staging-host.example/lottery/#/sweetPass"; // 甜心通行证
    /**
     * Each H5 field takes its first string when ENABLE_FLAG is true and its second when it is
     * false. The two branches differ in scheme, host and path, so one cannot be made from the
     * other by swapping only the host.
     */
    public static final String ANCHOR_AGREEMENT_URL = BuildConfig.ENABLE_FLAG ?
            "https://oss.docs-host.example/h5/AnchorAgreement/index.html" :
            "http://test.cdn.staging-host.example/h5/AnchorAgreement/index.html"; // 主播协议
    public static final String ANCHOR_STANDARD_URL = BuildConfig.ENABLE_FLAG ?
            "https://oss.docs-host.example/h5/AnchorStandard/index.html" :
            "http://test.cdn.staging-host.example/h5/AnchorStandard/index.html"; // 主播规范
    public static final String PRIVACY_TERMS_URL = BuildConfig.ENABLE_FLAG ?
            "https://oss.docs-host.example/h5/PrivacyTerms/index.html" :
            "http://test.cdn.staging-host.example/h5/PrivacyTerms/index.html"; // 隐私条款
    public static final String SERVICE_TERMS_URL = BuildConfig.ENABLE_FLAG ?
            "https://oss.docs-host.example/h5/ServiceTerms/index.html" :
            "http://test.cdn.staging-host.example/h5/ServiceTerms/index.html"; // 服务条款
    public static final String COMMUNITY_CONVENTION_URL = BuildConfig.ENABLE_FLAG ?
            "https://oss.docs-host.example/h5/communityConvention/index.html" :
            "http://test.cdn.staging-host.example/h5/communityConvention/index.html"; // 社区公约
    public static final String NATIONAL_DAY_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/nationalDay" :
            "http://test.web.staging-host.example/lottery/#/nationalDay"; // 国庆页面
    public static final String SPRING_FESTIVAL_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/springFestival" :
            "http://test.web.staging-host.example/lottery/#/springFestival"; // 春节页面
    public static final String WEEKLY_GIFT_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/weeklyGift" :
            "http://test.web.staging-host.example/lottery/#/weeklyGift"; // 每周好礼
    /**
     * Like most pages here, the route follows a #. Text after # is a fragment that HTTP clients do
     * not send to the server, so query parameters appended after the route become part of the
     * fragment.
     */
    public static final String TASK_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/task" :
            "http://test.web.staging-host.example/lottery/#/task";
    public static final String LEVEL_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/level" :
            "http://test.web.staging-host.example/lottery/#/level";
    public static final String QUESTIONS_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/questions" :
            "http://test.web.staging-host.example/lottery/#/questions";
    // 两个环境使用同一地址
    public static final String CHARGE_PAGE_URL = BuildConfig.ENABLE_FLAG ?
            "https://static.asset-host.example/h5/appH5Page/charge/index.html" :
            "https://static.asset-host.example/h5/appH5Page/charge/index.html"; // 充值页
    /**
     * Same flag-driven choice as the H5 fields above; nothing reselects the value after the class
     * is initialised.
     */
    public static final String NEW_YEAR_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/newYear" :
            "http://test.web.staging-host.example/lottery/#/newYear"; // 新年页
    public static final String FANS_RULE_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/fansrule" :
            "http://test.web.staging-host.example/lottery/#/fansrule";
    public static final String GUARD_RULE_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/guardrule" :
            "http://test.web.staging-host.example/lottery/#/guardrule";
    public static final String AUCTION_RULE_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/auctionrule" :
            "http://test.web.staging-host.example/lottery/#/auctionrule"; // 竞拍规则
    /**
     * The false branch uses a different path root from the lottery pages, so it does not follow
     * their pattern.
     */
    public static final String CHAT_URL = BuildConfig.ENABLE_FLAG ?
            "https://h5.mobile-host.example/#/chat" :
            "http://test.staging-host.example/appLiving/#/chat";
    /**
     * FANS_CHART_URL and PROFIT_URL use a ranking path root in both branches, not the lottery one.
     */
    public static final String FANS_CHART_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/rankingList/#/fansChart" :
            "http://test.web.staging-host.example/anchorsChart/#/fansChart"; // 粉丝榜
    public static final String VOW_POOL_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/vowPool" :
            "http://test.web.staging-host.example/lottery/#/vowPool";
    public static final String BLACK_HOUSE_DES_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/blackHouseDes" :
            "http://test.web.staging-host.example/lottery/#/blackHouseDes"; // 小黑屋说明
    public static final String PROFIT_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/rankingList/#/profit" :
            "http://test.web.staging-host.example/anchorsChart/#/profit"; // 收益榜
    public static final String PK_LEVEL_S1_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/pkLevelS1" :
            "http://test.web.staging-host.example/lottery/#/pkLevelS1";
    public static final String PK_RULES_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/pkRules" :
            "http://test.web.staging-host.example/lottery/#/pkRules";
    public static final String GIFT_WALL_RULE_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/giftWallRule" :
            "http://test.web.staging-host.example/lottery/#/giftWallRule";
    /**
     * Arrays.asList returns a fixed-size list: set() works, but add() or remove() throws
     * UnsupportedOperationException. The codes are strings, so compare them with equals() against
     * string input.
     */
    public static final List<String> ROOM_TYPE_CODES = BuildConfig.ENABLE_FLAG ?
            Arrays.asList("10", "12", "13") :
            Arrays.asList("113", "114", "115");
    public static final String ACCOUNT_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/account" :
            "http://test.web.staging-host.example/lottery/#/account";
    public static final String SHOPPING_MALL_RULE_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/shoppingmallrule" :
            "http://test.web.staging-host.example/lottery/#/shoppingmallrule"; // 商城规则
    public static final String LUCKY_BAG_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/luckyBag" :
            "http://test.web.staging-host.example/lottery/#/luckyBag";
    public static final String MILLION_GRAND_PRIX_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/MillionGrandPrix" :
            "http://test.web.staging-host.example/lottery/#/MillionGrandPrix"; // 百万大奖赛
    public static final String NOBLE_DES_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/nobelDes" :
            "http://test.web.staging-host.example/lottery/#/nobelDes"; // 贵族说明
    public static final String CONTRIBUTE_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/contribute" :
            "http://test.web.staging-host.example/lottery/#/contribute";
    public static final String CHARMING_CORE_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/charmingCore" :
            "http://test.web.staging-host.example/lottery/#/charmingCore";
    public static final String ONLINE_NUM_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/onlineNum" :
            "http://test.web.staging-host.example/lottery/#/onlineNum"; // 在线人数

    /**
     * Not flag-dependent: both builds use the same URL.
     */
    public static final String FFMPEG_SO_URL =
            "https://media.cdn-host.example/app_test/7e14c040-aaa6-4ba3-a68d-3f82d95703b8.so";
    /**
     * This file name differs from the last path segment of FFMPEG_SO_URL, so a file saved under
     * this name does not keep the URL's name.
     */
    public static final String FFMPEG_SO_NAME = "librxffmpeg-core.so";
    /**
     * A bare folder name with no slashes, meant to be joined to a parent directory.
     */
    public static final String DOWNLOAD_DIR = "download";
    /**
     * This and the EFFECT_GIFT, GIFT_SVGA and ID_CARD URLs below are plain literals with no
     * ENABLE_FLAG choice, so both builds use the same value.
     */
    public static final String EFFECT_SVGA_URL =
            "https://media.cdn-host.example/app_test/f5b43ef8-107e-45a9-916e-7c79ad7603b2.svga";
    public static final String EFFECT_GIFT_URL_1 =
            "http://static.asset-host.example/effectGiftPath/b15cf67b-f55b-4d5d-bb06-d2c1d8421907.svga";
    public static final String EFFECT_GIFT_URL_2 =
            "http://static.asset-host.example/effectGiftPath/464051a5-18bc-456a-a6a6-b19b5b3b8be6.svga";
    public static final String EFFECT_GIFT_URL_3 =
            "http://static.asset-host.example/effectGiftPath/9d9efd5f-e266-4c30-b902-fa4947546bb9.svga";
    public static final String EFFECT_GIFT_URL_4 =
            "https://media.cdn-host.example/app_test/dfcede9e-5efd-42f2-9503-64d064631799.svga";
    public static final String GIFT_SVGA_URL_1 =
            "https://media.cdn-host.example/app_test/a4b6a32e-4dc0-408f-ab92-ce9423c5f61e.svga";
    public static final String GIFT_SVGA_URL_2 =
            "https://media.cdn-host.example/app_test/2dc384ce-31aa-4f15-829d-615e1f449dac.svga";
    public static final String GIFT_SVGA_URL_3 =
            "https://media.cdn-host.example/app_test/58a07364-bcdb-4bde-925f-dfb073033255.svga";
    public static final String GIFT_SVGA_URL_4 =
            "https://media.cdn-host.example/app_test/e26d942e-b92b-4441-85e0-7903047a6f4b.svga";
    public static final String ID_CARD_SVGA_URL_1 =
            "http://static.asset-host.example/idCardPath/5c996c51-1a94-4b3f-ba2f-ca09bb975615.svga";
    public static final String ID_CARD_SVGA_URL_2 =
            " http://static.asset-host.example/idCardPath/bc052413-eeeb-4dfa-a0ff-71f722f6363a.svga";
    public static final String ID_CARD_SVGA_URL_3 =
            "http://static.asset-host.example/idCardPath/43e319b8-930d-4c0d-bba6-5905006d7d3f.svga";
    public static final String ID_CARD_SVGA_URL_4 =
            "http://static.asset-host.example/idCardPath/68a1964e-bebf-40a0-bd2a-b4f902cedd91.svga";
    /**
     * Flag-chosen like the other H5 pages, with a # route.
     */
    public static final String PEAKEDNESS_URL = BuildConfig.ENABLE_FLAG ?
            "https://wap.mobile-host.example/luckBox/#/peakedness" :
            "http://test.web.staging-host.example/lottery/#/peakedness";
    // 15 位身份证号
    public static final String ID_CARD_15_PATTERN =
            "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    // 18 位身份证号
    public static final String ID_CARD_18_PATTERN =
            "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
    // 以 1 开头的 11 位手机号
    public static final String MOBILE_SIMPLE_PATTERN = "^[1]\\d{10}$";
    // 按号段校验的手机号
    public static final String MOBILE_PATTERN =
            "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0-3,5-9])|(18[0-9])|(147))\\d{8}$";
    /**
     * The * quantifier allows zero characters, so the empty string matches; use + instead to
     * require at least one digit. The mobile patterns above require exactly 11 digits: 1 + 10 in
     * the simple one, and a 3-character prefix + 8 in the other.
     */
    public static final String DIGITS_PATTERN = "^[0-9]*$";
    /**
     * Only ASCII letters match, and as with DIGITS_PATTERN the empty string also matches.
     */
    public static final String LETTERS_PATTERN = "^[A-Za-z]*$";
    /**
     * Three URLs at indices 0 to 2. final fixes only the array reference, so a write to an element
     * is seen by every reader.
     */
    public static final String[] FIRST_EFFECT_GIFT_URLS = {
            "http://static.asset-host.example/effectGiftPath/880690bc-a25b-47a9-814b-af0f9403e975.svga",
            "http://static.asset-host.example/effectGiftPath/9f8db8d9-b6a0-4e1f-b30b-6b23d8b368f9.svga",
            "http://static.asset-host.example/effectGiftPath/971f87a6-fcc4-45f7-935e-e4dc27fff72b.svga"};
    /**
     * Six URLs at indices 0 to 5, twice the length of FIRST_EFFECT_GIFT_URLS, so an index that is
     * valid here can be out of range there.
     */
    public static final String[] SECOND_EFFECT_GIFT_URLS = {
            "http://static.asset-host.example/effectGiftPath/5f3000ce-339c-48b6-a97f-15ed1ea0604e.svga",
            "http://static.asset-host.example/effectGiftPath/b78a6ec2-5e73-4c32-b648-f256e217569a.svga",
            "http://static.asset-host.example/effectGiftPath/edb1d8e7-eac2-4651-bda4-f2686261272a.svga",
            "http://static.asset-host.example/effectGiftPath/9c4a3ef1-2174-4e94-9296-9afe94702ed4.svga",
            "http://static.asset-host.example/effectGiftPath/1a1fb030-c7fa-4a7b-aafa-0921b95bcde6.svga",
            "http://static.asset-host.example/effectGiftPath/4b6b0ac0-705e-4234-b1b7-12d8dd1de73b.svga"};
}
