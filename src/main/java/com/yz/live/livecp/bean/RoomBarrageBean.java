/*
 * Data holder for one barrage message: sender id, nickname, head image, numeric level, noble id,
 * level privilege flag and message text. Each is a public field with a getter and setter that only
 * read or write it.
 */
package com.yz.live.livecp.bean;

public class RoomBarrageBean {

    /**
     * userId : SYS_1111
     * nickName : string
     * headerImageOriginal : string
     * level : 0
     * message : string
     */

    public String userId;
    public String nickName;
    public String headerImageOriginal;
    /**
     * An int here, while RoomActionBean keeps its level as a string.
     */
    public int level;
    /**
     * Not part of the field sample in the comment above. Like level, it defaults to 0 when never
     * set.
     */
    public int nobilityId;
    /**
     * Read through isLevelPrivilegeOpen. The shown code only stores the flag and attaches no rule
     * to it.
     */
    public boolean levelPrivilegeOpen;
    public String message;

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNobilityId() {
        return nobilityId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNobilityId(int nobilityId){
        this.nobilityId = nobilityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
