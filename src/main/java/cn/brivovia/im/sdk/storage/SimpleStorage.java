/*
 * Save, read and remove operations for user ID, internal user ID, Java token and IM token, plus
 * save and read of the IM token time; implemented by SimpleIMKVUtil.
 */
package cn.brivovia.im.sdk.storage;

/**
 * 单进程
 */
public interface SimpleStorage {
    void saveUid(long uid);

    void saveUidInternal(long uidInternal);

    void saveJavaToken(String javaToken);

    void saveIMToken(String imToken);

    void saveIMTokenTime(long imTokenTime);

    long getUid();

    void removeUid();

    long getUidInternal();

    void removeUidInternal();

    String getJavaToken();

    void removeJavaToken();

    String getIMToken();

    void removeIMToken();

    long getIMTokenTime();

}
