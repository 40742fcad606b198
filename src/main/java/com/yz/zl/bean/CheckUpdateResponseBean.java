/*
 * Describes an update check result: an int forceUpdate, a list of strings, a url, a version string
 * and an int versionCode, each public with a plain getter and setter.
 */
package com.yz.zl.bean;

import java.util.List;

public class CheckUpdateResponseBean {
    /**
     * forceUpdate is an int rather than a boolean, so callers must compare it against a value
     * themselves; this class defines none.
     */
    public int forceUpdate;
    public List<String> updateList;
    public String url;
    /**
     * version and versionCode are independent fields; nothing here keeps the string consistent
     * with the number.
     */
    public String version;
    public int versionCode;
    public int getForceUpdate() {
        return forceUpdate;
    }
    public List<String> getUpdateList() {
        return updateList;
    }
    public String getUrl() {
        return url;
    }
    public String getVersion() {
        return version;
    }
    public int getVersionCode() {
        return versionCode;
    }
    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
    public void setUpdateList(List<String> updateList) {
        this.updateList = updateList;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
