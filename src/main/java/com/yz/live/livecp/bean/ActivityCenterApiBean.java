/*
 * Carries one activity-centre entry and exposes it through LiveApiContract.ActivityCenterViewBean,
 * so view code needs only getTitle and getUrl.
 */
package com.yz.live.livecp.bean;

import com.yz.live.livecp.contract.LiveApiContract;

/**
 * Description: 活动中心API返回数据类
 */
public class ActivityCenterApiBean implements LiveApiContract.ActivityCenterViewBean {

    public int id;
    public String jumpUrl;
    public String title;
    public String uniqueFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUniqueFlag() {
        return uniqueFlag;
    }

    public void setUniqueFlag(String uniqueFlag) {
        this.uniqueFlag = uniqueFlag;
    }

    /**
     * Returns jumpUrl, the same field getJumpUrl returns, so setJumpUrl changes what the view
     * opens.
     */
    @Override
    public String getUrl() {
        return jumpUrl;
    }
}
