/*
 * Shows a contribution ranking in three swipeable tabs, one FansRankFragment per title.
 * initVariables reads actorId from the launch intent; initViews then builds the fragments and only
 * afterwards the pager adapter, which is handed the fragment list. The SlidingTabLayout is tied to
 * the pager with the same titles, and start is the launcher that supplies actorId.
 */
package com.yz.live.livecp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.livecp.ui.adapter.FansRankFragmentAdapter;
import com.yz.live.livecp.ui.fragment.FansRankFragment;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class FansRankListActivity extends BaseActivity {

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * The tab count follows this array: initFragments creates one fragment per title with its
     * index 0, 1 or 2, and setViewPager receives the same titles.
     */
    public String[] tabTitles = new String[]{"日榜", "周榜", "月榜"};
    public String actorId;
    public FansRankFragmentAdapter pagerAdapter;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.vp_rank)
    public ViewPager vpRanks;
    @BindView(R.id.view_status)
    public View viewStatus;

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public String getToolbarTitleText() {
        return "魅力值贡献榜";
    }

    @Override
    public int getToolbarBackground() {
        return R.color.common_color_ffc300;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_back_white;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.common_color_white);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_activity_fans_rank_list;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(viewStatus)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initVariables() {
        // Null if the activity was opened without the extra; it is passed unchanged to every
        // fragment.
        actorId = getIntent().getStringExtra("actorId");
    }

    @Override
    public void initViews() {
        // The order matters: the fragment list must be filled before initViewPager hands it to the
        // adapter.
        initFragments();
        initViewPager();
    }

    private void initViewPager() {
        // With three pages, a limit of 2 keeps every page alive from any selected tab (from page
        // 0, pages 1 and 2 are within reach), so switching tabs does not recreate fragments.
        vpRanks.setOffscreenPageLimit(2);
        pagerAdapter = new FansRankFragmentAdapter(getSupportFragmentManager(), fragments);
        vpRanks.setAdapter(pagerAdapter);

        tabLayout.setViewPager(vpRanks, tabTitles);
    }

    private void initFragments() {
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(FansRankFragment.newInstance(i, actorId));
        }
    }

    public static void start(Context context, String actorId) {
        Intent starter = new Intent(context, FansRankListActivity.class);
        starter.putExtra("actorId", actorId);
        context.startActivity(starter);
    }
}
