/*
 * Response body carrying a user's app version number and system name, with plain accessors;
 * ImSwitchService returns it, and @Keep preserves it during code shrinking.
 */
package com.normelio.ui.helper;

import androidx.annotation.Keep;

import com.yz.live.basicres.net.BaseResponse;

@Keep
public class AppVersionBean extends BaseResponse.ErrorResponse {

    public static final int APP_IM_CHANGE_VERSION = 269;
    public int appVersion;
    public String systemName;

    public int getAppVersion() {
        return appVersion;
    }

    public String getSystemName() {
        return systemName;
    }


    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }
}
