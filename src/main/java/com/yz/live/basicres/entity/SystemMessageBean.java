/*
 * One page of system notices: the error-response fields plus a list of items, each holding a
 * title, body text and a publish time kept as a string.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 系统通知的一页
 */
public class SystemMessageBean extends BaseResponse.ErrorResponse {
    public List<NoticeListItemBean> content;

    public List<NoticeListItemBean> getContent() {
        return content;
    }

    public void setContent(List<NoticeListItemBean> content) {
        this.content = content;
    }

    /**
     * 一条通知
     */
    public static class NoticeListItemBean {
        /**
         * The nested item has getters only; its fields are public and are filled directly.
         */
        public String title;
        public String content;
        /** 发布时间 yyyy-MM-dd HH:mm:ss */
        public String publishTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }
    }
}
