/*
 * Stores the user IDs, Java token, IM token and its timestamp in one MMKV instance named
 * SingleProcess, obtained from MMKVUtil with mode value 1 and shared through a lazily created
 * instance. Each save, get and remove method works on one im_sdk_-prefixed key from IMKVConstants,
 * so a get after the matching remove returns the default. Missing longs read as 0 and missing
 * strings as an empty string.
 */
package cn.brivovia.im.sdk.storage;

import com.tencent.mmkv.MMKV;
import com.yz.baselib.storage.MMKVUtil;

public class SimpleIMKVUtil implements SimpleStorage {

    public MMKV mMMKV;
    public static SimpleIMKVUtil ssIMKVUtil;

    public SimpleIMKVUtil() {
        mMMKV = MMKVUtil.getMMKVWithMode("SingleProcess", 1);
    }

    /**
     * The first call builds the instance; later calls return the one cached in ssIMKVUtil.
     */
    public static SimpleIMKVUtil getInstance() {
        if (ssIMKVUtil == null) {
            ssIMKVUtil = new SimpleIMKVUtil();
        }
        return ssIMKVUtil;
    }

    /**
     * 存放用户id
     */
    @Override
    public void saveUid(long uid) {
        mMMKV.encode(IMKVConstants.KEY_UID, uid);
    }

    /**
     * 存放用户内部id
     */
    @Override
    public void saveUidInternal(long uidInternal) {
        mMMKV.encode(IMKVConstants.KEY_UID_INTERNAL, uidInternal);
    }

    /**
     * 存放java token
     */
    @Override
    public void saveJavaToken(String javaToken) {
        mMMKV.encode(IMKVConstants.KEY_JAVA_TOKEN, javaToken);
    }

    /**
     * 存放IM token
     */
    @Override
    public void saveIMToken(String imToken) {
        mMMKV.encode(IMKVConstants.KEY_IM_TOKEN, imToken);
    }

    /**
     * 存放IM token的时间戳
     */
    @Override
    public void saveIMTokenTime(long imTokenTime) {
        // No remove method exists for this time, so removeIMToken leaves it stored and
        // getIMTokenTime keeps returning it.
        mMMKV.encode(IMKVConstants.KEY_IM_TOKEN_TIME, imTokenTime);
    }

    @Override
    public long getUid() {
        return mMMKV.decodeLong(IMKVConstants.KEY_UID, 0L);
    }

    @Override
    public void removeUid() {
        mMMKV.removeValueForKey(IMKVConstants.KEY_UID);
    }

    @Override
    public long getUidInternal() {
        return mMMKV.decodeLong(IMKVConstants.KEY_UID_INTERNAL, 0L);
    }

    @Override
    public void removeUidInternal() {
        mMMKV.removeValueForKey(IMKVConstants.KEY_UID_INTERNAL);
    }

    @Override
    public String getJavaToken() {
        // An absent token reads as an empty string here, whereas IMKVUtil's string getters give
        // null.
        return mMMKV.decodeString(IMKVConstants.KEY_JAVA_TOKEN, "");
    }

    @Override
    public void removeJavaToken() {
        mMMKV.removeValueForKey(IMKVConstants.KEY_JAVA_TOKEN);
    }

    @Override
    public String getIMToken() {
        return mMMKV.decodeString(IMKVConstants.KEY_IM_TOKEN, "");
    }

    @Override
    public void removeIMToken() {
        mMMKV.removeValueForKey(IMKVConstants.KEY_IM_TOKEN);
    }

    @Override
    public long getIMTokenTime() {
        return mMMKV.decodeLong(IMKVConstants.KEY_IM_TOKEN_TIME, 0L);
    }

}
