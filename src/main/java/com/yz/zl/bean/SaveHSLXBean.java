/*
 * Holds a uid, a chatTypeId and an int type, with plain accessors for each.
 */
package com.yz.zl.bean;

public class SaveHSLXBean {

    public long uid;
    public long chatTypeId;
    public int type;

    /**
     * The constructor sets only chatTypeId and type, so uid stays 0 until setUid is called or the
     * field is written directly.
     */
    public SaveHSLXBean(long chatTypeId, int type) {
        this.chatTypeId = chatTypeId;
        this.type = type;
    }

    public long getChatTypeId() {
        return chatTypeId;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setChatTypeId(long chatTypeId) {
        this.chatTypeId = chatTypeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
