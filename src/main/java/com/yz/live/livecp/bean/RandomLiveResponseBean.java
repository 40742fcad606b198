/*
 * Server response describing one live room: the host's images, nickname and id, an online count,
 * an ordering parameter, a position, three stream URLs and a zegoRoomId. It builds on
 * BaseResponse.ErrorResponse and holds no logic; each field has a matching getter and setter that
 * read and write the public field.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 随机匹配主播
 */
public class RandomLiveResponseBean extends BaseResponse.ErrorResponse {

    /**
     * bigImageOriginal : string
     * hdlUrl : string
     * headerImageOriginal : string
     * hlsUrl : string
     * id : 0
     * nickName : string
     * onLineNum : 0
     * orderParam : 0
     * picUrl : string
     * position : string
     * rtmpUrl : string
     * zegoRoomId : string
     */

    public String bigImageOriginal;
    /**
     * hdlUrl, hlsUrl and rtmpUrl are three separate URL strings; this class does not check them or
     * choose between them, and each stays null until it is set.
     */
    public String hdlUrl;
    public String headerImageOriginal;
    public String hlsUrl;
    /**
     * id, onLineNum and orderParam are longs; the sample shows 0 for each, which is also the Java
     * default while they are unset.
     */
    public long id;
    public String nickName;
    public long onLineNum;
    public long orderParam;
    public String picUrl;
    /**
     * position is text rather than a number, matching the string type in the sample above.
     */
    public String position;
    public String rtmpUrl;
    /**
     * zegoRoomId is a String room identifier, kept apart from the numeric id above.
     */
    public String zegoRoomId;


    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public String getHdlUrl() {
        return hdlUrl;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public long getOnLineNum() {
        return onLineNum;
    }

    public long getOrderParam() {
        return orderParam;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getZegoRoomId() {
        return zegoRoomId;
    }


    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    public void setHdlUrl(String hdlUrl) {
        this.hdlUrl = hdlUrl;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnLineNum(long onLineNum) {
        this.onLineNum = onLineNum;
    }

    public void setOrderParam(long orderParam) {
        this.orderParam = orderParam;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setZegoRoomId(String zegoRoomId) {
        this.zegoRoomId = zegoRoomId;
    }
}
