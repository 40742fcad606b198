/*
 * Bundles one banner with a list of multi-item entries, so a single hotspot result, as passed to
 * onGetHotspotRoomSuccess, carries both; the accessors just read and write the public fields.
 */
package com.yz.live.recommendcp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HotspotWrapperBean {

    public BannerBean mBannerBean;
    public List<MultiItemEntity> list;

    public BannerBean getBannerBean() {
        return mBannerBean;
    }

    public void setBannerBean(BannerBean bannerBean) {
        mBannerBean = bannerBean;
    }

    public List<MultiItemEntity> getList() {
        return list;
    }

    public void setList(List<MultiItemEntity> list) {
        this.list = list;
    }
}
