/*
 * Request body for starting a PK: the sponsor's id, the invited host's id, a topic and a PK type
 * code.
 */
package com.yz.live.livecp.bean;

public class PKStartRequestBean {
    public String sponsorId;
    public String invitedId;
    public String topic;
    public int pkType;

    /**
     * This is the only constructor, so Java adds no no-argument one and every instance starts with
     * all four values given; the setters can replace them later.
     */
    public PKStartRequestBean(String sponsorId, String invitedId, String topic, int pkType) {
        this.sponsorId = sponsorId;
        this.invitedId = invitedId;
        this.topic = topic;
        this.pkType = pkType;
    }

    public String getInvitedId() {
        return invitedId;
    }

    public int getPkType() {
        return pkType;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public String getTopic() {
        return topic;
    }

    public void setInvitedId(String invitedId) {
        this.invitedId = invitedId;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
