/*
 * Message body for one command: a sender uid, name and avatar, an integer type, a stream id,
 * optional gift content, and target fields for muting a user, kicking one out or setting a room
 * manager. Nothing here ties the type value to which fields are filled, so any combination can be
 * present.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.entity.SendGiftBean;

/**
 * 即构信令bean
 */

public class ZegoCustomCommandBean {

    public String uid;
    public SendGiftBean content;
    public String headerImageOriginal;
    public String message;
    public String nickName;
    /**
     * A plain integer; this class defines no values for it.
     */
    public int type;
    public String streamId;
    // 禁言用户id
    public String prohibitUserId;
    // 踢出直播间用户id
    public String kickOutUserId;
    // 是否设置为房管
    public int roomManager;

    /**
     * Accessor names differ from the fields: getAvatar and setAvatar use headerImageOriginal, and
     * getName and setName use nickName. Field-based JSON keys therefore follow the field names,
     * not the accessor names.
     */
    public String getAvatar() {
        return headerImageOriginal;
    }

    public SendGiftBean getContent() {
        return content;
    }

    public String getKickOutUserId() {
        return kickOutUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return nickName;
    }

    public String getProhibitUserId() {
        return prohibitUserId;
    }

    /**
     * An int here, unlike the boolean roomManager in UserCardInfoBean.
     */
    public int getRoomManager() {
        return roomManager;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setContent(SendGiftBean content) {
        this.content = content;
    }

    public void setKickOutUserId(String kickOutUserId) {
        this.kickOutUserId = kickOutUserId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String nickName) {
        this.nickName = nickName;
    }

    public void setProhibitUserId(String prohibitUserId) {
        this.prohibitUserId = prohibitUserId;
    }

    public void setRoomManager(int roomManager) {
        this.roomManager = roomManager;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
