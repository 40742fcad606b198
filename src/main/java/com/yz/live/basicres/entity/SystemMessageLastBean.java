/*
 * Holds a system-message summary reply: the latest notice, with content, publish time and title,
 * and a total count. Both classes implement Serializable.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.io.Serializable;

public class SystemMessageLastBean extends BaseResponse.ErrorResponse implements Serializable{

    public LastNotice latestNotice;
    /**
     * A boxed Integer, so it stays null when absent, unlike an int.
     */
    public Integer totalElements;

    public LastNotice getLatestNotice() {
        return latestNotice;
    }

    public void setLatestNotice(LastNotice latestNotice) {
        this.latestNotice = latestNotice;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(Integer totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * A non-static inner class, so each LastNotice holds a reference to its enclosing
     * SystemMessageLastBean. Java serialization of a notice therefore also writes that enclosing
     * bean.
     */
    public class LastNotice implements Serializable{

        public String content;
        public String publishTime;
        public String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
