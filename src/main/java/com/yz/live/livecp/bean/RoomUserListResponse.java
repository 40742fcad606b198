/*
 * Models the response that lists a room's online audience. It extends BaseResponse.ErrorResponse,
 * so it also carries that base type's error fields. Besides the list of RoomUserListBean entries,
 * it holds online counts as strings, the room's gift coin totals and an activity bean. The getters
 * and setters only read and write the public fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class RoomUserListResponse extends BaseResponse.ErrorResponse {//用户的等级和魅力值

    /**
     * Kept as a String, so it must be parsed before any arithmetic; the same holds for
     * onLineNobilityNum.
     */
    public String onLineNum;//在线人数
    public long totalReceiveCoins; //房间所有的送礼总额，包括普通礼物，盲盒礼物，抽奖礼物，抽奖后的收益，抽奖后返还的金额，不包除主播收礼
    /**
     * By the comments on these two fields, totalReceiveCoins minus recentReceiveCoins gives
     * regular gift income; for example, 5000 total and 1200 recent leave 3800.
     */
    public long recentReceiveCoins;//抽奖礼物收益，不包除主播收礼 和totalReceiveCoins差值为普通送礼物的收入
    public ChristmasActivityBean christmasActivity;
    public String onLineNobilityNum;//平台射手保安
    /**
     * The entries are the Parcelable RoomUserListBean, so each item can be handed to other
     * components through a Parcel.
     */
    public List<RoomUserListBean> onLineAudienceInfoList;

    public long getRecentReceiveCoins() {
        return recentReceiveCoins;
    }

    public void setRecentReceiveCoins(long recentReceiveCoins) {
        this.recentReceiveCoins = recentReceiveCoins;
    }

    public long getTotalReceiveCoins() {
        return totalReceiveCoins;
    }

    public void setTotalReceiveCoins(long totalReceiveCoins) {
        this.totalReceiveCoins = totalReceiveCoins;
    }

    public String getOnLineNum() {
        return onLineNum;
    }

    public void setOnLineNum(String onLineNum) {
        this.onLineNum = onLineNum;
    }

    public ChristmasActivityBean getChristmasActivity() {
        return christmasActivity;
    }

    public void setChristmasActivity(ChristmasActivityBean christmasActivity) {
        this.christmasActivity = christmasActivity;
    }

    public String getOnLineNobilityNum() {
        return onLineNobilityNum;
    }

    public void setOnLineNobilityNum(String onLineNobilityNum) {
        this.onLineNobilityNum = onLineNobilityNum;
    }

    public List<RoomUserListBean> getOnLineAudienceInfoList() {
        return onLineAudienceInfoList;
    }

    public void setOnLineAudienceInfoList(List<RoomUserListBean> onLineAudienceInfoList) {
        this.onLineAudienceInfoList = onLineAudienceInfoList;
    }

    /**
     * A narrower shape than RoomUserListBean: glamour, userId and roomId are int rather than long,
     * so values above Integer.MAX_VALUE cannot be held here. Its wLevel accessors use the
     * capitalised WLevel name.
     */
    public static class OnLineAudienceInfoListBean {
        public String wLevel;//等级标识,例如C1,U1
        public String headerImageOriginal;//用户头像原图url
        public int glamour;//魅力值
        public int userId;//用户ID
        public int roomId;//房间ID


        public void setWLevel(String wLevel) {
            this.wLevel = wLevel;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setGlamour(int glamour) {
            this.glamour = glamour;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getWLevel() {
            return wLevel;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public int getGlamour() {
            return glamour;
        }

        public int getUserId() {
            return userId;
        }

        public int getRoomId() {
            return roomId;
        }
    }

}
