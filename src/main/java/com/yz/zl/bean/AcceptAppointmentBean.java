/*
 * Plain data holder for one appointment: a meeting type kept both as a long id and as a string, a
 * meeting time, free text, a list of uploaded pictures and an int type. Every field is public and
 * also reachable through a matching getter and setter, so both routes read and write the same
 * value.
 */
package com.yz.zl.bean;

import com.yz.baselib.net.oss.entity.UploadPicBean;

import java.util.List;

public class AcceptAppointmentBean {
    public long meetTypeId;
    /**
     * Stays null until set; setPics stores the caller's list reference and getPics returns that
     * same reference, with no copy made.
     */
    public List<UploadPicBean> pics;
    public String anticipant; // 我期望
    public String meetType;
    public String content;
    public String meetTime;
    public int type;

    public String getAnticipant() {
        return anticipant;
    }

    public String getContent() {
        return content;
    }

    public String getMeetTime() {
        return meetTime;
    }

    public String getMeetType() {
        return meetType;
    }

    public long getMeetTypeId() {
        return meetTypeId;
    }

    public List<UploadPicBean> getPics() {
        return pics;
    }

    public int getType() {
        return type;
    }

    public void setAnticipant(String anticipant) {
        this.anticipant = anticipant;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMeetTime(String meetTime) {
        this.meetTime = meetTime;
    }

    public void setMeetType(String meetType) {
        this.meetType = meetType;
    }

    public void setMeetTypeId(long meetTypeId) {
        this.meetTypeId = meetTypeId;
    }

    public void setPics(List<UploadPicBean> pics) {
        this.pics = pics;
    }

    public void setType(int type) {
        this.type = type;
    }
}
