/*
 * Bundles the data for one report against another user: the reported user's uid, a category
 * string, the content text, a contact mobile and a list of uploaded picture entries. The list is
 * held by reference, and it stays null until setPicUrl is called.
 */
package com.yz.zl.bean;

import com.yz.baselib.net.oss.entity.UploadPicBean;

import java.util.List;

public class ReportRequestBean {

    public String mobile; // 手机号
    /**
     * Despite its name, picUrl holds UploadPicBean objects rather than URL strings.
     */
    public List<UploadPicBean> picUrl; // 图片地址
    public String reportClassify; // 报告分类
    public String content; // 内容
    public long beReportUid; // 被举报人的id

    public long getBeReportUid() {
        return beReportUid;
    }

    public String getContent() {
        return content;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns the stored list itself, so a caller that changes the list also changes this request.
     */
    public List<UploadPicBean> getPicUrl() {
        return picUrl;
    }

    public String getReportClassify() {
        return reportClassify;
    }

    public void setBeReportUid(long beReportUid) {
        this.beReportUid = beReportUid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPicUrl(List<UploadPicBean> picUrl) {
        this.picUrl = picUrl;
    }

    public void setReportClassify(String reportClassify) {
        this.reportClassify = reportClassify;
    }
}
