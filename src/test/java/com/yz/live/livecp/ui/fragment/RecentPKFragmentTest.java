/*
 * Checks how the recent-PK list pages its rows and how the level-rank page rebuilds its view, with
 * both fragments hosted in a bare FragmentActivity. The paging test feeds responses straight into
 * onGetRecentPKListSuccess, so no request is made. After each call, the load-more module's state
 * shows whether the fragment took the page as full or short. The rank test waits for the first
 * answer to leave the empty view in place, then detaches and attaches the fragment to force a new
 * view.
 */
package com.yz.live.livecp.ui.fragment;

import android.app.Application;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.altaro.dsvre.AppRunner;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.yz.live.livecp.bean.RecentPKResponseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.yz.live.basicres.LiveSdkInit;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rank paging: a full page keeps "load more" on, a short page ends it, and pages add up; a rank page
 * whose view is made again shows its answer again.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class RecentPKFragmentTest {

    @Before
    public void init() {
        LiveSdkInit.start();
    }

    /**
     * items sets how many rows the page holds and size the page size it reports; page(5, 20) is
     * the short page that ends the list.
     */
    private static RecentPKResponseBean page(int items, int size) {
        List<RecentPKResponseBean.ContentBean> content = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            RecentPKResponseBean.ContentBean row = new RecentPKResponseBean.ContentBean();
            row.setEndTime("2024-06-25T20:00:00+08:00");
            content.add(row);
        }
        RecentPKResponseBean bean = new RecentPKResponseBean();
        bean.setContent(content);
        bean.setSize(size);
        return bean;
    }

    @Test
    public void fullPagesKeepLoadingAndAShortPageEndsTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecentPKFragment fragment = RecentPKFragment.newInstance("8001");
        // commitNow and the looper idle ensure the fragment's view and adapter exist before any
        // response is fed in.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        fragment.onGetRecentPKListSuccess(page(20, 20));
        assertTrue(fragment.adapter.getLoadMoreModule().isEnableLoadMore());
        assertEquals(20, fragment.adapter.getData().size());

        // The module is put in its loading state first, as a real scroll to the end would do; a
        // full page then completes it: 20 + 20 rows make 40 and the status Complete.
        fragment.adapter.getLoadMoreModule().loadMoreToLoading();
        fragment.onGetRecentPKListSuccess(page(20, 20));
        assertEquals(40, fragment.adapter.getData().size());
        assertEquals(LoadMoreStatus.Complete, fragment.adapter.getLoadMoreModule().getLoadMoreStatus());

        fragment.adapter.getLoadMoreModule().loadMoreToLoading();
        // 5 rows against a reported size of 20 is a short page: the total becomes 45, the status
        // End, and loading is cleared.
        fragment.onGetRecentPKListSuccess(page(5, 20));
        assertEquals(45, fragment.adapter.getData().size());
        assertEquals(LoadMoreStatus.End, fragment.adapter.getLoadMoreModule().getLoadMoreStatus());
        assertFalse(fragment.adapter.getLoadMoreModule().isLoading());
    }

    @Test
    public void aRankPageShowsItsAnswerAgainWhenItsViewIsMadeAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PKLevelRankFragment fragment = PKLevelRankFragment.newInstance("8001");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        until(() -> fragment.adapter.hasEmptyView());

        // Detaching destroys the fragment's view but keeps the instance; attaching builds a new
        // view, which must show the empty view again.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        until(() -> fragment.adapter.hasEmptyView());
        assertTrue(fragment.adapter.hasEmptyView());
    }
}
