/*
 * Pairs a content string with a long bottleId and implements Serializable, so an instance can go
 * through Java serialization.
 */
package com.yz.zl.bean;

import java.io.Serializable;

public class BottleTipBean implements Serializable {

    public String content;
    public long bottleId;

    /**
     * The only constructor takes both values; the class has no no-argument constructor.
     */
    public BottleTipBean(String content, long bottleId) {
        this.content = content;
        this.bottleId = bottleId;
    }

    public long getBottleId() {
        return bottleId;
    }

    public String getContent() {
        return content;
    }

    public void setBottleId(long bottleId) {
        this.bottleId = bottleId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
