/*
 * Event carrying a selected tab index, which, unlike most events here, can be changed after
 * construction through setSelectedTab.
 */
package com.yz.live.basicres.event;

/**
 *
 * 刷新推荐列表
 *
 */
public class RefreshRecommendListEvent {
    public int selectedTab;

    public RefreshRecommendListEvent(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }
}
