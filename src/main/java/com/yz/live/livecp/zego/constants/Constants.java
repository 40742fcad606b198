/*
 * Defines public string constants whose values are fixed in the code and which hold no state. Most
 * values are lowercase text starting with "key_", and a few are camel-case or short words.
 */
package com.yz.live.livecp.zego.constants;

public class Constants {
    public static final String FIRST_ANCHOR = "first";
    public static final String KEY_PK_SPONSOR_STREAM_ID = "key_pk_sponsor_stream_id";
    public static final String KEY_PK_INVITED_STREAM_ID = "key_pk_invited_stream_id";
    public static final String KEY_PK_SPONSOR_NAME = "key_pk_sponsor_name";
    public static final String KEY_PK_SPONSOR_AVATAR = "key_pk_sponsor_avatar";
    public static final String KEY_PK_INVITED_NAME = "key_pk_invited_name";
    public static final String KEY_PK_INVITED_AVATAR = "key_pk_invited_avatar";
    /**
     * These four values drop the "key_" form their constant names suggest, for example
     * "myVictoryTimes". Any comparison sees only the value, so renaming a constant alone changes
     * no behaviour, but editing the value does.
     */
    public static final String KEY_PK_SPONSOR_VICTORY_TIMES = "myVictoryTimes";
    public static final String KEY_PK_INVITED_VICTORY_TIMES = "targetVictoryTimes";
    public static final String KEY_PK_CURRENT_RANK = "currentRank";
    public static final String KEY_PK_TARGET_RANK = "targetRank";

    public static final String KEY_CONNECTED = "key_connected";

    public static final String KEY_PK_MIX_STREAM_ID = "key_pk_mix_stream_id";
    /**
     * String equality in Java is case-sensitive, so "Hls" and "rtmp" match only in exactly this
     * casing.
     */
    public static final String KEY_HLS = "Hls";
    public static final String KEY_RTMP = "rtmp";

    public static final String KEY_PK_TYPE = "pkType";
    public static final String KEY_PK_TOPIC = "key_pk_topic";

    public static final String KEY_LEAVE_STATE = "key_leave_state";
    public static final String KEY_LM_LEAVE_STATE = "key_lm_leave_state";
    public static final String KEY_ACTOR_TO_ACTOR_LM = "key_actor_to_actor_lm";
    public static final String KEY_ACTOR_TO_ACTOR_LM_LEAVE_STATE = "key_actor_to_actor_lm_leave_state";
    /**
     * This value ends in camel-case "userId", unlike its all-lowercase neighbours.
     */
    public static final String KEY_ACTOR_TO_ACTOR_LM_USERID = "key_actor_to_actor_lm_userId";
    public static final String KEY_ACTOR_TO_ACTOR_LM_STREAM = "key_actor_to_actor_lm_stream";
    public static final String KEY_ACTOR_TO_ACTOR_LM_NAME = "key_actor_to_actor_lm_name";
    public static final String KEY_ACTOR_TO_ACTOR_LM_AVATAR = "key_actor_to_actor_lm_avatar";

}
