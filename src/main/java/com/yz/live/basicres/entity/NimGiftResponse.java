/*
 * Response that carries a list of ChatGiftBean gifts, a lastUpdateTime stamp and an updateAll flag
 * that says how giftList is to be applied.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.entity.db.ChatGiftBean;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class NimGiftResponse extends BaseResponse.ErrorResponse {
    public List<ChatGiftBean> giftList;
    /**
     * Held as a long, so a millisecond timestamp fits without overflow. It starts at 0 on a newly
     * constructed instance.
     */
    public long lastUpdateTime;
    /**
     * true 全量更新
     * false 增量更新
     */
    public boolean updateAll;

    public List<ChatGiftBean> getGiftList() {
        return giftList;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isUpdateAll() {
        return updateAll;
    }

    public void setGiftList(List<ChatGiftBean> giftList) {
        this.giftList = giftList;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }
}
