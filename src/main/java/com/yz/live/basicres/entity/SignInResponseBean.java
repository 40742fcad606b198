/*
 * Holds a sign-in reply: an active status, a list of user sign-in entries and a list of room
 * entries. RoomInfosBean is Parcelable, so a room can pass through an Android Parcel.
 * writeToParcel writes each field in a fixed sequence. The Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 签到response
 */
public class SignInResponseBean extends BaseResponse.ErrorResponse{

    public int activeStatus;
    public List<UserSignInInfosBean> userSignInInfos;

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public List<UserSignInInfosBean> getUserSignInInfos() {
        return userSignInInfos;
    }

    public void setUserSignInInfos(List<UserSignInInfosBean> userSignInInfos) {
        this.userSignInInfos = userSignInInfos;
    }

    public List<RoomInfosBean> roomInfos;

    public List<RoomInfosBean> getRoomInfos() {
        return roomInfos;
    }

    public void setRoomInfos(List<RoomInfosBean> roomInfos) {
        this.roomInfos = roomInfos;
    }

    /**
     * A room entry that can cross Parcel boundaries. All twenty of its fields take part in the
     * parcel round trip, including location, liveType, openLiveStream and orderParam, whose
     * accessors sit below CREATOR.
     */
    public static class RoomInfosBean implements Parcelable {

        public int id;
        public String nickName;
        public String headerImageOriginal;
        public String bigImageOriginal;
        public String registerTime;
        public String position;

        public int onLineNum;
        public String liveStatus;//直播状态

        public String zegoRoomId;
        public String rtmpUrl;
        public String hlsUrl;
        public String hdlUrl;
        public String picUrl;

        public boolean inPk;
        public int liveType;

        public long receiveGlamour;//魅力
        public int setTopFlag;// 0未置顶 1已经置顶
        public String location; //房间位置

        public boolean openLiveStream;
        public long orderParam;

        /**
         * Leaves every field at its default of 0, false or null. CREATOR builds rooms through the
         * Parcel constructor instead.
         */
        public RoomInfosBean() {
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public String getBigImageOriginal() {
            return bigImageOriginal;
        }

        public void setBigImageOriginal(String bigImageOriginal) {
            this.bigImageOriginal = bigImageOriginal;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public String getHdlUrl() {
            return hdlUrl;
        }

        public void setHdlUrl(String hdlUrl) {
            this.hdlUrl = hdlUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public boolean isInPk() {
            return inPk;
        }

        public void setInPk(boolean inPk) {
            this.inPk = inPk;
        }

        public int getOnLineNum() {
            return onLineNum;
        }

        public void setOnLineNum(int onLineNum) {
            this.onLineNum = onLineNum;
        }

        public String getZegoRoomId() {
            return zegoRoomId;
        }

        public void setZegoRoomId(String zegoRoomId) {
            this.zegoRoomId = zegoRoomId;
        }

        public long getReceiveGlamour() {
            return receiveGlamour;
        }

        public void setReceiveGlamour(long receiveGlamour) {
            this.receiveGlamour = receiveGlamour;
        }

        public int getSetTopFlag() {
            return setTopFlag;
        }

        public void setSetTopFlag(int setTopFlag) {
            this.setTopFlag = setTopFlag;
        }


        /**
         * Returning 0 declares that the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeString(this.headerImageOriginal);
            dest.writeString(this.bigImageOriginal);
            dest.writeString(this.registerTime);
            dest.writeString(this.position);
            dest.writeInt(this.onLineNum);
            dest.writeString(this.liveStatus);
            dest.writeString(this.zegoRoomId);
            dest.writeString(this.rtmpUrl);
            dest.writeString(this.hlsUrl);
            dest.writeString(this.hdlUrl);
            dest.writeString(this.picUrl);
            dest.writeLong(this.receiveGlamour);
            dest.writeInt(this.setTopFlag);
            dest.writeString(this.location);
            dest.writeByte(this.inPk ? (byte) 1 : (byte) 0);
            dest.writeInt(this.liveType);
            dest.writeByte(this.openLiveStream ? (byte) 1 : (byte) 0);
            dest.writeLong(this.orderParam);
        }

        /**
         * Mirrors writeToParcel field for field. Any byte other than 0 reads back as true.
         */
        public RoomInfosBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.headerImageOriginal = in.readString();
            this.bigImageOriginal = in.readString();
            this.registerTime = in.readString();
            this.position = in.readString();
            this.onLineNum = in.readInt();
            this.liveStatus = in.readString();
            this.zegoRoomId = in.readString();
            this.rtmpUrl = in.readString();
            this.hlsUrl = in.readString();
            this.hdlUrl = in.readString();
            this.picUrl = in.readString();
            this.receiveGlamour = in.readLong();
            this.setTopFlag = in.readInt();
            this.location = in.readString();
            this.inPk = in.readByte() != 0;
            this.liveType = in.readInt();
            this.openLiveStream = in.readByte()!=0;
            this.orderParam=in.readLong();
        }

        /**
         * Required by Parcelable: Android calls createFromParcel to rebuild a room and newArray to
         * allocate arrays of rooms.
         */
        public static final Creator<RoomInfosBean> CREATOR = new Creator<RoomInfosBean>() {
            @Override
            public RoomInfosBean createFromParcel(Parcel source) {
                return new RoomInfosBean(source);
            }

            @Override
            public RoomInfosBean[] newArray(int size) {
                return new RoomInfosBean[size];
            }
        };

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public boolean isOpenLiveStream() {
            return openLiveStream;
        }

        public void setOpenLiveStream(boolean openLiveStream) {
            this.openLiveStream = openLiveStream;
        }

        public long getOrderParam() {
            return orderParam;
        }

        public void setOrderParam(long orderParam) {
            this.orderParam = orderParam;
        }
    }
}
