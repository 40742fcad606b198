/*
 * Event carrying a gift click: a page number, a tab position, a refresh flag and the clicked
 * GiftBean.
 */
package com.yz.live.basicres.event;

import com.yz.live.basicres.entity.db.GiftBean;

public class GiftItemClickEvent {
    public int pageNum;

    /**
     * Final and without a setter, so it keeps the constructor's position argument while the other
     * fields can change.
     */
    public final int tabPosition;

    public boolean needRefreshGiftList;
    public GiftBean giftBean;

    /**
     * The second parameter, position, is the one stored into tabPosition.
     */
    public GiftItemClickEvent(int pageNum, int position, boolean needRefreshGiftList, GiftBean giftBean) {
        this.pageNum = pageNum;
        this.needRefreshGiftList = needRefreshGiftList;
        this.giftBean = giftBean;
        this.tabPosition = position;
    }

    public GiftBean getGiftBean() {
        return giftBean;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public boolean isNeedRefreshGiftList() {
        return needRefreshGiftList;
    }

    public void setGiftBean(GiftBean giftBean) {
        this.giftBean = giftBean;
    }

    public void setNeedRefreshGiftList(boolean needRefreshGiftList) {
        this.needRefreshGiftList = needRefreshGiftList;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
