/*
 * Carries one uploaded picture URL, given at construction and replaceable through the setter or
 * the public field.
 */
package com.yz.baselib.event;

/**
 * Desc:  动态发布图片上传成功 回调图片url
 */
public class UploadPicUrlEvent {
    public String url;

    public UploadPicUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
