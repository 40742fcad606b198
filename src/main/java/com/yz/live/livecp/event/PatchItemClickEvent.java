/*
 * Event describing a clicked patch item: its page and item position, a refresh-gift-list flag, and
 * the PatchMarketBean itself. The constructor stores all four as given, and each is exposed both
 * as a public field and through a getter. There is no further logic.
 */
package com.yz.live.livecp.event;

import com.yz.live.basicres.entity.PatchMarketBean;

public class PatchItemClickEvent {
    public int pageNum;
    public int itemNum;
    public boolean needRefreshGiftList;
    public PatchMarketBean patchMarketBean;

    public PatchItemClickEvent(int pageNum, int itemNum, boolean needRefreshGiftList, PatchMarketBean patchMarketBean) {
        this.pageNum = pageNum;
        this.itemNum = itemNum;
        this.needRefreshGiftList = needRefreshGiftList;
        this.patchMarketBean = patchMarketBean;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getItemNum() {
        return itemNum;
    }

    public boolean isNeedRefreshGiftList() {
        return needRefreshGiftList;
    }

    public PatchMarketBean getPatchMarketBean() {
        return patchMarketBean;
    }
}
