/*
 * Holds one message about a dynamic item: a numeric id, a long timestamp, a title and content
 * text. It is a plain bean with no superclass and no defaults beyond Java's zero and null.
 */
package com.yz.live.basicres.entity;

public class DynamicMsgBean {
    public long dynamicId;
    public long timestamp;
    public String title;
    public String content;

    public String getContent() {
        return content;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
