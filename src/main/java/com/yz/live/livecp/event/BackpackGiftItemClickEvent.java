/*
 * Event describing a clicked backpack gift: its page and item position, whether the gift list
 * should be refreshed, and the BackpackBean itself. All four values come from the constructor,
 * stored as given, and each is exposed both as a public field and through a matching getter. The
 * class does no other work with them.
 */
package com.yz.live.livecp.event;

import com.yz.live.basicres.entity.BackpackBean;

public class BackpackGiftItemClickEvent {
    public int pageNum;
    public int itemNum;
    public boolean needRefreshGiftList;
    public BackpackBean backpackBean;

    public BackpackGiftItemClickEvent(int pageNum, int itemNum, boolean needRefreshGiftList, BackpackBean backpackBean) {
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
