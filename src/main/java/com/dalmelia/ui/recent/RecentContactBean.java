package com.dalmelia.ui.recent;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.com.yz.beijing.greendao.entity.ImChatBean;

/**
 * One row of the conversation list: the latest message of a conversation and the row type.
 */
public class RecentContactBean implements MultiItemEntity {

    public int itemType;
    public ImChatBean imChatBean;

    public RecentContactBean(int itemType, ImChatBean imChatBean) {
        this.itemType = itemType;
        this.imChatBean = imChatBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ImChatBean getImChatBean() {
        return imChatBean;
    }
}
