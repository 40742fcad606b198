/*
 * Holds two long user ids, plus a nickname and an avatar for a left side and a right side. All are
 * public fields with plain getters and setters.
 */
package com.netease.nim.avchatkit.ext.bean;

import java.io.Serializable;

/**
 * Serializable, but no serialVersionUID is declared, so the runtime derives the version id from
 * the class structure, and changing the fields changes that id.
 */
public class InviteGomokuBean implements Serializable {

    public long inviterId;
    public long inviteeId;
    /**
     * Nothing in this class ties the left or right side to inviterId or inviteeId.
     */
    public String leftNickname;
    public String leftAvatar;
    public String rightNickname;
    public String rightAvatar;

    public long getInviteeId() {
        return inviteeId;
    }

    public long getInviterId() {
        return inviterId;
    }

    public String getLeftAvatar() {
        return leftAvatar;
    }

    public String getLeftNickname() {
        return leftNickname;
    }

    public String getRightAvatar() {
        return rightAvatar;
    }

    public String getRightNickname() {
        return rightNickname;
    }

    public void setInviteeId(long inviteeId) {
        this.inviteeId = inviteeId;
    }

    public void setInviterId(long inviterId) {
        this.inviterId = inviterId;
    }

    public void setLeftAvatar(String leftAvatar) {
        this.leftAvatar = leftAvatar;
    }

    public void setLeftNickname(String leftNickname) {
        this.leftNickname = leftNickname;
    }

    public void setRightAvatar(String rightAvatar) {
        this.rightAvatar = rightAvatar;
    }

    public void setRightNickname(String rightNickname) {
        this.rightNickname = rightNickname;
    }
}
