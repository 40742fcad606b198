/*
 * Plain data holder of app and device details, kept by the @Keep annotation; strings start empty,
 * numbers zero.
 */
package cn.brivovia.im.sdk.login;

import androidx.annotation.Keep;

@Keep
public class ClientInfoProviderBean {
    public int appVersion;
    public String channel = "";
    public String identifier = "";
    public int modelType;
    public String packageName = "";
    public String phoneModel = "";
    public String systemName = "";
    public int systemVersion;
}
