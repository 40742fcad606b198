/*
 * Pairs a room entry with its position in a list; both values are set once in the constructor and
 * have no setters.
 */
package com.yz.live.recommendcp.bean;

public class HotspotPlayingInfoBean{
  private int position;
  private HotspotRoomListBean hotspotRoomListBean;

    public HotspotPlayingInfoBean(int position, HotspotRoomListBean hotspotRoomListBean) {
        this.position = position;
        this.hotspotRoomListBean = hotspotRoomListBean;
    }

    public HotspotRoomListBean getHotspotRoomListBean() {
        return hotspotRoomListBean;
    }

    public int getPosition() {
        return position;
    }
}
