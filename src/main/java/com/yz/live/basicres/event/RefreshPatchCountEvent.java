/*
 * Event carrying a goods count that is fixed at construction, since goodsNum is final.
 */
package com.yz.live.basicres.event;

public class RefreshPatchCountEvent {
    public final int goodsNum;

    public RefreshPatchCountEvent(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }
}
