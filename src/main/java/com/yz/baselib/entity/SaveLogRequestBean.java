/*
 * Bundles a log-upload request, and its only constructor requires all three values.
 */
package com.yz.baselib.entity;

import java.util.List;

public class SaveLogRequestBean {
    public String  imId;//:用户imId或id  非空
    public String  date;//:对应日期格式为YYYYMMdd  非空
    public List<String>  url;//:日志文件阿里云地址  非空

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show up here; no null or format check runs on any argument.
     */
    public SaveLogRequestBean(String imId, String date, List<String> url) {
        this.imId = imId;
        this.date = date;
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public String getImId() {
        return imId;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
