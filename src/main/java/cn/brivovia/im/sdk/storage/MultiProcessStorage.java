/*
 * TCP address storage and removal of user ID and token, implemented by IMKVUtil.
 */
package cn.brivovia.im.sdk.storage;

/**
 * 多进程
 */
public interface MultiProcessStorage {
    void saveTcpIp(String ip);

    void saveTcpPort(String port);

    String getTcpIp();

    String getTcpPort();

    void removeUserId();

    void removeIMToken();
}
