/*
 * Event describing a clicked backpack prop: its page and item position, a refresh-gift-list flag,
 * and the BackpackBean itself. The constructor stores all four as given, and each is exposed both
 * as a public field and through a getter. It does no other work.
 */
package com.yz.live.livecp.event;

import com.yz.live.basicres.entity.BackpackBean;

public class BackpackPropItemClickEvent {
    public int pageNum;
    public int itemNum;
    public boolean needRefreshGiftList;
    public BackpackBean backpackBean;

    public BackpackPropItemClickEvent(int pageNum, int itemNum, boolean needRefreshGiftList, BackpackBean backpackBean) {
        this.pageNum = pageNum;
        this.itemNum = itemNum;
        this.needRefreshGiftList = needRefreshGiftList;
        this.backpackBean = backpackBean;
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

    public BackpackBean getBackpackBean() {
        return backpackBean;
    }
}
