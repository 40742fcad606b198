/*
 * One room entry for the hot, official-recommendation and guess-you-like lists, extending
 * RecommendListBean with room, stream, live-type and display fields. As a MultiItemEntity its view
 * type comes from the itemType field, with a fallback. Several getters derive values instead of
 * returning raw fields: live status from an int, and anchor kind from a comparison on liveType.
 */
package com.yz.live.recommendcp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.enumeration.LiveType;

/**
 * 获取热点主播 热播 和 官方推荐 数据
 */
public class HotspotRoomListBean extends RecommendListBean implements MultiItemEntity {

    private String roomName;
    private long roomId;
    /**
     * Stored as an int; isLiveStatus treats only 1 as live, so 0, 2 or any other value reads as
     * not live.
     */
    private int liveStatus;
    private long onLineNum;
    private String recommendImage;
    private int streamPriority;
    /**
     * 直播类型
     */
    private int liveType = LiveType.LIVE_VIDEO.getType();

    private boolean openLiveStream;
    /**
     * Also starts as the video type, independently of liveType; setting one does not update the
     * other.
     */
    private int roomLiveType = LiveType.LIVE_VIDEO.getType();
    /**
     * 接口返回分类类型 ，
     */
    private int itemType;
    /**
     * 自定义推荐标题
     */
    private String recommendTitle;
    /**
     * 标识房间是否有红包
     */
    private boolean hasRedEnvelop;

    /**
     * 积分排行榜数据
     */
    private String pkTournamentRankImage;

    @Override
    public int getItemType() {
        // An itemType of 0, the int default when nothing set it, maps to view type 33; any other
        // value passes through unchanged, so 3 stays 3.
        return itemType == 0?33:itemType;
    }

    public int getLiveType() {
        return liveType;
    }

    public long getOnLineNum() {
        return onLineNum;
    }

    public String getPkTournamentRankImage() {
        return pkTournamentRankImage;
    }

    public String getRecommendImage() {
        return recommendImage;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomLiveType() {
        return roomLiveType;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getStreamPriority() {
        return streamPriority;
    }

    public boolean isHasRedEnvelop() {
        return hasRedEnvelop;
    }

    public boolean isLiveStatus() {
        return 1 == liveStatus;
    }

    public boolean isOpenLiveStream() {
        return openLiveStream;
    }

    /**
     * True only when liveType equals the party type; isVideoAnchor checks the video type, so any
     * third value makes both false.
     */
    public boolean isEvbeRoAnchor() {
        return liveType == LiveType.LIVE_PARTY.getType();
    }

    /**
     * Because liveType starts as the video type, this returns true until setLiveType or
     * deserialization gives another value.
     */
    public boolean isVideoAnchor() {
        return liveType == LiveType.LIVE_VIDEO.getType();
    }

    public void setHasRedEnvelop(boolean hasRedEnvelop) {
        this.hasRedEnvelop = hasRedEnvelop;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setOnLineNum(long onLineNum) {
        this.onLineNum = onLineNum;
    }

    public void setOpenLiveStream(boolean openLiveStream) {
        this.openLiveStream = openLiveStream;
    }

    public void setPkTournamentRankImage(String pkTournamentRankImage) {
        this.pkTournamentRankImage = pkTournamentRankImage;
    }

    public void setRecommendImage(String recommendImage) {
        this.recommendImage = recommendImage;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomLiveType(int roomLiveType) {
        this.roomLiveType = roomLiveType;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStreamPriority(int streamPriority) {
        this.streamPriority = streamPriority;
    }
}
