/*
 * Shows two tabs, "initiated by me" and "accepted by me", each backed by a fragment in a view
 * pager, with a gradient-line tab indicator. All setup runs in initViews, and titles and fragments
 * are built first because the indicator adapter and the pager adapter both read them by index. The
 * inner adapter returns the prebuilt fragments but takes its page count and page titles from the
 * titles list. Both lists must therefore stay the same length and in the same order.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.widget.LineGradientPagerIndicator;
import com.yz.zl.R;
import com.yz.zl.fragment.DateMyAcceptFg;
import com.yz.zl.fragment.DateMyPublishFg;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyDateAct extends BaseActivity {
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.vp_date)
    public ViewPager vpDate;

    public List<BaseFragment> fragments;
    public List<String> titles;
    public ViewPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyDateAct.class);
        context.startActivity(starter);
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        // Must run first: the two calls after it read titles and fragments, and the indicator's
        // getCount has no null check.
        initTitlesAndFragments();
        initIndicator();
        initViewPager();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The same guard as in the beans screen: no status-bar setup while closing or before
        // viewStatus is bound.
        if (isFinishing() || viewStatus == null) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .statusBarDarkFont(false, 0.21f)
                .init();
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_my_date;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public String getToolbarTitleText() {
        return "";
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    //------------------------------------------View初始化-----------------------------------------------
    private void initIndicator() {
        // A transparent background lets the layout behind the tabs show through.
        indicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineGradientPagerIndicator indicator = new LineGradientPagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                // The indicator line is drawn as a gradient between the theme's start and end
                // colors.
                indicator.setGradientColors(getResources().getColor(R.color.theme_start_color),
                        getResources().getColor(R.color.theme_end_color));
                indicator.setYOffset(UIUtil.dip2px(context, 12));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(titles.get(index));
                title.setSelectedColor(getResources().getColor(R.color.white));
                title.setNormalColor(getResources().getColor(R.color.common_color_606060));
                title.setTextSize(16.0f);
                // A null typeface with BOLD gives the bold style of the default font.
                title.setTypeface(null, Typeface.BOLD);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the matching page; swipes reach the indicator
                        // through ViewPagerHelper.bind below.
                        vpDate.setCurrentItem(index);
                    }
                });
                return title;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, vpDate);
    }

    private void initViewPager() {
        // The limit equals the fragment count, here 2, so both pages stay created as the user
        // switches between them.
        vpDate.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpDate.setAdapter(pagerAdapter);
    }

    private void initTitlesAndFragments() {
        titles = new ArrayList<>();
        titles.add("我发起的");
        titles.add("我应约的");
        fragments = new ArrayList<>();
        // Order matches titles: index 0 is the "initiated" tab and index 1 the "accepted" tab.
        fragments.add(new DateMyPublishFg());
        fragments.add(new DateMyAcceptFg());
    }
    //------------------------------------------View初始化-----------------------------------------------
    //------------------------------------------Adapter--------------------------------------------------
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public List<BaseFragment> fragments;
        public List<String> fTitles;

        public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            // Stores the activity's own lists, not copies, so both adapters see the same entries.
            this.fragments = fragments;
            this.fTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
            // the position yet.
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // The count comes from the titles list, so a title without a matching fragment would
            // make getItem throw.
            return fTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
