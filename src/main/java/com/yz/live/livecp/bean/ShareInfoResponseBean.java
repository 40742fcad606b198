/*
 * Response holding what a share needs (image, title, link, description and a download url), all as
 * strings, plus the inherited error fields. The accessors only read and write these fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class ShareInfoResponseBean extends BaseResponse.ErrorResponse {
    public String shareImage;//分享图
    public String shareTitle;//分享标题

    public String shareUrl;   //分享链接
    /**
     * The accessors follow the field's spelling, getShareDescrible and setShareDescrible.
     */
    public String shareDescrible;//分享描述
    public String downloadUrl;   //下载URL

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getShareDescrible() {
        return shareDescrible;
    }

    public void setShareDescrible(String shareDescrible) {
        this.shareDescrible = shareDescrible;
    }
}
