/*
 * Holds one stored search-history entry, a keyword with its owning user and time, as a plain
 * mutable bean with getters and setters.
 */
package com.com.yz.beijing.greendao.entity;

public class SearchHistoryBean {
    /**
     * The boxed Long fields can hold null, unlike long.
     */
    public Long recordId;
    public Long userId; // 用户id
    public Long time;   // 更新、插入时间
    public String keyword;
    public String extra; // 预留的备用字段

    public SearchHistoryBean(Long recordId, Long userId, Long time, String keyword,
            String extra) {
        this.recordId = recordId;
        this.userId = userId;
        this.time = time;
        this.keyword = keyword;
        this.extra = extra;
    }

    /**
     * Leaves every field null, so callers must fill them through the setters before reading them
     * as numbers.
     */
    public SearchHistoryBean() {
    }

    public Long getRecordId() {
        return recordId;
    }

    public Long getTime() {
        return time;
    }

    public String getExtra() {
        return extra;
    }

    public Long getUserId() {
        return userId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
