/*
 * Holds per-anchor values: account, display name, content text, two image URLs, level, time, uid
 * and an unread count, each with a getter and a setter. Implementing Serializable lets an instance
 * go through Java object serialization or into an Intent or Bundle as a Serializable extra. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing a
 * field changes that ID, and forms written before the change will not read back.
 */
package com.yz.live.basicres.entity;

import java.io.Serializable;

public class NimAnchorInfo implements Serializable {

    public String account;
    public String anchorName;
    public String content;
    public String headPendantUrl;
    public String headUrl;
    public int level;
    /**
     * time and uid are long; on a new instance they start at 0 and the strings start as null.
     */
    public long time;
    public long uid;
    public int unReadCount;

    public String getAccount() {
        return account;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getContent() {
        return content;
    }

    public String getHeadPendantUrl() {
        return headPendantUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getLevel() {
        return level;
    }

    public long getTime() {
        return time;
    }

    public long getUid() {
        return uid;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadPendantUrl(String headPendantUrl) {
        this.headPendantUrl = headPendantUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
