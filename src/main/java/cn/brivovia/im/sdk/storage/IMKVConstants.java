/*
 * String keys for the two MMKV stores: the im_sdk_-prefixed keys are used by SimpleIMKVUtil, the
 * unprefixed ones by IMKVUtil.
 */
package cn.brivovia.im.sdk.storage;

public class IMKVConstants {

    //SINGLE_PROCESS变量
    public static final String KEY_PREFIX = "im_sdk_";
    /**
     * Each prefixed key is KEY_PREFIX plus a suffix, so KEY_UID is the string im_sdk_key_uid.
     */
    public static final String KEY_UID = KEY_PREFIX + "key_uid";
    public static final String KEY_UID_INTERNAL = KEY_PREFIX + "key_uid_internal";
    public static final String KEY_JAVA_TOKEN = KEY_PREFIX + "key_java_token";
    public static final String KEY_IM_TOKEN = KEY_PREFIX + "key_im_token";
    public static final String KEY_IM_TOKEN_TIME = KEY_PREFIX + "key_im_token_time";

    //MULTI_PROCESS变量
    public static final String USER_ID = "user_id";
    public static final String KEY_TCP_IP = "tcp_ip";
    public static final String KEY_TCP_PORT = "tcp_port";
    /**
     * Stored under the name id_token; setToken and getToken use it, and removeIMToken clears it.
     */
    public static final String USER_TOKEN="id_token";
    public static final String USER_IM_TEMP_TOKEN = "user_im_temp_token";
    public static final String USER_IM_TEMP_TOKEN_TIME = "user_im_temp_token_time";

}
