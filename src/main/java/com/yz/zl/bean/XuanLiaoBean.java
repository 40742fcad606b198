/*
 * Data holder for one quick-pick tile: ids, nickname, video price and background video, each a
 * public field with a getter. Only uid has a setter, so a tile can be switched to the empty marker
 * without rebuilding it.
 */
package com.yz.zl.bean;

/**
 * A woman offered on the quick-pick video tiles; uid -1 marks an empty tile.
 */
public class XuanLiaoBean {
    public int uid;
    public long imId;
    public String yxId;
    public String nickname;
    public int videoPrice;
    public String backgroundVideo;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getImId() {
        return imId;
    }

    public String getYxId() {
        return yxId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public String getBackgroundVideo() {
        return backgroundVideo;
    }
}
