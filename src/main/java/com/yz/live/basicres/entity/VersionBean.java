/*
 * Adds release data for an app to BaseResponse.ErrorResponse: version name and code, release time,
 * download URL, a force-update value, app and platform names, an id and a list of update tips. All
 * of them are exposed through plain getters and setters.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class VersionBean extends BaseResponse.ErrorResponse{

    public String latestVersion;
    public String latestVersionOnlineTime;
    public String updateUrl;
    /**
     * An int, not a boolean, returned as stored; nothing here maps its values, so callers decide
     * which numbers mean a forced update.
     */
    public int    isForceUpdate;
    public String appName;
    public int    id;
    public String plantName;
    /**
     * Numeric code kept separate from the latestVersion text; the class never compares or links
     * the two.
     */
    public int    latestVersionCode;
    public List<String> updateTips;

    public String getAppName() {
        return appName;
    }

    public int getId() {
        return id;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public String getLatestVersionOnlineTime() {
        return latestVersionOnlineTime;
    }

    public String getPlantName() {
        return plantName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this bean; it is
     * null when no list was set.
     */
    public List<String> getUpdateTips() {
        return updateTips;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setLatestVersionCode(int latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public void setLatestVersionOnlineTime(String latestVersionOnlineTime) {
        this.latestVersionOnlineTime = latestVersionOnlineTime;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public void setUpdateTips(List<String> updateTips) {
        this.updateTips = updateTips;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
