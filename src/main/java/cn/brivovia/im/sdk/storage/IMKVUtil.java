/*
 * Reads and writes TCP address, user ID, token and temporary IM token values in one MMKV instance
 * opened through MMKVUtil under the ID MultiProcess, shared through a lazily created instance.
 * Each accessor maps to one fixed key from IMKVConstants, and absent keys read as MMKV defaults:
 * null for strings, 0 for longs.
 */
package cn.brivovia.im.sdk.storage;

import com.tencent.mmkv.MMKV;
import com.yz.baselib.storage.MMKVUtil;

public class IMKVUtil implements MultiProcessStorage {

    public MMKV mMMKV;
    public static IMKVUtil sIMKVUtil;

    public IMKVUtil() {
        mMMKV = MMKVUtil.getMMKV("MultiProcess");
    }

    public static IMKVUtil getInstance() {
        if (sIMKVUtil == null) {
            sIMKVUtil = new IMKVUtil();
        }
        return sIMKVUtil;
    }

    @Override
    public void saveTcpIp(String value) {
        mMMKV.encode(IMKVConstants.KEY_TCP_IP, value);
    }

    @Override
    public void saveTcpPort(String value) {
        // The port is kept as text, so getTcpPort returns exactly what was saved here, or null if
        // nothing was.
        mMMKV.encode(IMKVConstants.KEY_TCP_PORT, value);
    }

    @Override
    public String getTcpIp() {
        return mMMKV.decodeString(IMKVConstants.KEY_TCP_IP);
    }

    @Override
    public String getTcpPort() {
        return mMMKV.decodeString(IMKVConstants.KEY_TCP_PORT);
    }

    public Long getLong(String key) {
         // Reads a long under any caller-given key; a missing key yields 0, boxed into a Long.
         return mMMKV.decodeLong(key, 0L);
    }
    public String getToken(){
        return mMMKV.decodeString(IMKVConstants.USER_TOKEN);
    }
    public long getUserId(){
        return mMMKV.decodeLong(IMKVConstants.USER_ID, 0L);
    }
    public void setToken(String token){
         mMMKV.encode(IMKVConstants.USER_TOKEN,token);
    }
    public void setUserId(long userId){
        mMMKV.encode(IMKVConstants.USER_ID,userId);
    }

    /**
     * 保存IM临时token
     */
    public void saveImTempToken(String imTempToken) {
        mMMKV.encode(IMKVConstants.USER_IM_TEMP_TOKEN, imTempToken);
    }

    /**
     * 保存IM临时token的时间
     */
    public void saveImTempTokenTime(long tokenTime) {
        mMMKV.encode(IMKVConstants.USER_IM_TEMP_TOKEN_TIME, tokenTime);
    }

    /**
     * 获取IM临时token
     */
    public String getIMTempToken() {
        return mMMKV.decodeString(IMKVConstants.USER_IM_TEMP_TOKEN);
    }

    /**
     * 获取IM临时token的时间
     */
    public long getIMTempTokenTime() {
        // Uses MMKV's one-argument decodeLong, which also answers 0 when the key is absent.
        return mMMKV.decodeLong(IMKVConstants.USER_IM_TEMP_TOKEN_TIME);
    }

    @Override
    public void removeUserId() {
        mMMKV.removeValueForKey(IMKVConstants.USER_ID);
    }

    @Override
    public void removeIMToken() {
        // Clears only the id_token entry written by setToken; the temporary IM token and its time
        // stay stored.
        mMMKV.removeValueForKey(IMKVConstants.USER_TOKEN);
    }
}
