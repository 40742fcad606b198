/*
 * Wraps a whole watch-history list in one multi-item entry with the fixed type 44, so the history
 * shows as a single adapter item; the constructor keeps the list reference it is given.
 */
package com.yz.live.recommendcp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.entity.db.WatchLiveHistoryBean;

import java.util.List;

public class SearchWatchLiveWrapBean implements MultiItemEntity {

    public List<WatchLiveHistoryBean> list;

    public SearchWatchLiveWrapBean(List<WatchLiveHistoryBean> list) {
        this.list = list;
    }

    public List<WatchLiveHistoryBean> getList() {
        return list;
    }

    @Override
    public int getItemType() {
        return 44;
    }
}
