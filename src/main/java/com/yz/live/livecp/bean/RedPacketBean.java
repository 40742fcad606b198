/*
 * Holds one red packet's id, the type codes limitType, liveType and type, a passVerify string, the
 * timing values robLeftTime and ttl, the isRobed flag and a source code. It is a plain holder with
 * getters and setters, and the nested Source class names the two source codes.
 */
package com.yz.live.livecp.bean;

public class RedPacketBean {

    public int limitType;
    public int liveType;
    public String  passVerify;
    public int redEnvelopId;
    public long robLeftTime;
    public boolean isRobed;
    /**
     * source defaults to 0, which equals Source.SOURCE_USER_SEND, so a source that was never set
     * reads as SOURCE_USER_SEND.
     */
    public int source;
    public long ttl;
    public int type;



    public int getLimitType() {
        return limitType;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getPassVerify() {
        return passVerify;
    }

    public int getRedEnvelopId() {
        return redEnvelopId;
    }

    public long getRobLeftTime() {
        return robLeftTime;
    }

    public int getSource() {
        return source;
    }

    public long getTtl() {
        return ttl;
    }

    public int getType() {
        return type;
    }

    public boolean isRobed() {
        return isRobed;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setPassVerify(String passVerify) {
        this.passVerify = passVerify;
    }

    public void setRedEnvelopId(int redEnvelopId) {
        this.redEnvelopId = redEnvelopId;
    }

    public void setRobLeftTime(long robLeftTime) {
        this.robLeftTime = robLeftTime;
    }

    /**
     * setRobed writes the isRobed field; the setter name drops the is prefix.
     */
    public void setRobed(boolean robed) {
        isRobed = robed;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class Source {
        public static final int SOURCE_USER_SEND = 0;
        public static final int SOURCE_SYSTEM_SEND = 1;
    }
}
