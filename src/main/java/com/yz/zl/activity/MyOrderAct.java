/*
 * Shows the user's orders in two swipeable tabs, labelled "待发货" and "已发货", each backed by a
 * MyOrderFg page. initViews fills the parallel titles and fragments lists first. It then builds a
 * MagicIndicator tab strip from titles and sets the ViewPager's adapter over fragments.
 * ViewPagerHelper links the two widgets so swiping moves the highlight. Tapping a title moves the
 * pager.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;
import com.yz.zl.adapter.CommonPageAdapter;
import com.yz.zl.fragment.MyOrderFg;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderAct extends BaseActivity {

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Tab labels, filled in initData. The entry at index i labels the page at the same index in
     * fragments, so both lists must keep the same length and order.
     */
    public List<String> titles;
    public List<Fragment> fragments;

    public CommonPageAdapter pageAdapter;

    /**
     * No new-task flag is added, so the caller should pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyOrderAct.class);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // viewStatus is null until the layout is bound, and styling a finishing activity is
        // skipped.
        if (!isFinishing() && viewStatus != null) {
            // Sizes viewStatus to the status bar and asks for dark icons, using 0.2f alpha on the
            // bar where dark icons are unsupported.
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_my_order;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的订单";
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // initData must run first: the navigator adapter reads titles when the navigator is
        // attached, and initViewPager reads fragments.size().
        initData();
        initIndicator();
        initViewPager();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    private void initData() {
        titles = new ArrayList<>();
        titles.add("待发货");
        titles.add("已发货");

        fragments = new ArrayList<>();
        // Arguments 1 and 2 line up with the first and second entries of titles.
        fragments.add(MyOrderFg.newInstance(1));
        fragments.add(MyOrderFg.newInstance(2));
    }

    private void initIndicator() {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(this);
        // With adjust mode off, each title keeps its own padded width instead of sharing the
        // strip's width equally.
        navigator.setAdjustMode(false);
        navigator.setFollowTouch(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local name hides the MagicIndicator field inside getIndicator.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 28dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 28.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                // The two ends of the line ease differently, so the line stretches and shrinks as
                // it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setColors(getResources().getColor(R.color.color_FF8203));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(position));
                titleView.setSelectedColor(getResources().getColor(R.color.color_FF8203));
                titleView.setNormalColor(getResources().getColor(R.color.common_color_979797));
                titleView.setTextSize(14);
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setPadding(SizeUtils.dp2px(24), 0, SizeUtils.dp2px(24), 0);
                // position is captured per title, so a tap selects that title's page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlight
        // follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initViewPager() {
        // With two pages, a limit equal to fragments.size() keeps both pages alive when switching
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        pageAdapter = new CommonPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
    }
}
