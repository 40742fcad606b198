/*
 * Builds a two-page discovery screen whose tab strip, swipeable pages and floating publish buttons
 * all follow the same selected index. onInitView fills the title and fragment lists first, because
 * the tab adapter reads the titles and the pager adapter takes the fragments. Page changes reach
 * the tab strip through ViewPagerHelper, and reach the buttons through a page-change listener that
 * calls updatePublishButtons. Tapping a title selects its page, which then flows back through the
 * same listener. The two publish buttons open different publishing screens.
 */
package com.yz.zl.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.baselib.base.BaseFragment;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.baselib.widget.ScaleBaseMinTransitionPagerTitleView;
import com.yz.zl.R;
import com.yz.zl.activity.PublishDateAct;
import com.yz.zl.activity.PublishDynamicAct;
import com.yz.zl.adapter.CommonPageAdapter;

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

@Deprecated
public class FemaleDiscoveryFg extends BaseFragment {

    /**
     * Bound by FemaleDiscoveryFg_ViewBinding, so it stays null until binding has run and is
     * cleared again on unbind.
     */
    @BindView(R.id.vp_detail)
    public CompatViewPager        vpDetail;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View            viewStatus;

    @BindView(R.id.tab_layout)
    public MagicIndicator tabLayout;
    /**
     * Index i of titles labels page i of fragments; both lists hold two entries and must keep the
     * same order.
     */
    public List<String>        titles;
    public List<Fragment>      fragments;
    public CommonPageAdapter   pageAdapter;
    /**
     * Kept as direct references besides their slots in the fragments list, which the pager adapter
     * receives.
     */
    public DynamicFragment     dynamicFragment;
    public DateFg              dateFragment;
    @BindView(R.id.iv_publish_date)
    public ImageView ivPublishDate;
    @BindView(R.id.iv_publish_dynamic)
    public ImageView ivPublishDynamic;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_female_discovery;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips styling when there is no live activity or the status placeholder is not bound yet;
        // either case would leave ImmersionBar without a valid target.
        if (getActivity() == null || getActivity().isFinishing() || viewStatus == null) {
            return;
        }
        // The status bar placeholder view is sized by ImmersionBar, and both bars get dark icons
        // on a white navigation bar.
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 0.f)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onInitView() {
        // Titles and fragments must exist before the indicator and pager adapters read them.
        initTitles();
        initFragments();
        initTabIndicator();
        initViewPager();

    }

    @Override
    public void onInitLazyData() {
    }

    private void initTitles() {
        titles = new ArrayList<>();

        titles.add("动态");
        titles.add("约会");
    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {
        fragments = new ArrayList<>();

        // The argument 2 is passed through unchanged to DynamicFragment.newInstance.
        dynamicFragment = DynamicFragment.newInstance(2);
        dateFragment = new DateFg();
        fragments.add(dynamicFragment);
        fragments.add(dateFragment);

    }

    /**
     * 配置ViewPager
     */
    private void initViewPager() {
        // The child fragment manager is used because these pages live inside this fragment.
        pageAdapter = new CommonPageAdapter(getChildFragmentManager(), fragments);
        vpDetail.setAdapter(pageAdapter);
        vpDetail.setCurrentItem(0);
        // The listener is only added below, so it never sees this initial selection; the buttons
        // are set for page 0 by hand.
        updatePublishButtons(0);
        vpDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping to page 1 shows only the publish-date button.
                updatePublishButtons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own padded width instead of sharing the strip's
        // width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 if the titles list has not been built, so no title views are
                // requested.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 10dp line under the selected title, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setColors(Color.parseColor("#FF9D03"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleBaseMinTransitionPagerTitleView commonPagerTitleView = new ScaleBaseMinTransitionPagerTitleView(context);
                // The position ranges from 0 to getCount() - 1, so it always indexes an existing
                // title.
                SpannableString spannableString = new SpannableString(titles.get(position));
                commonPagerTitleView.setTextSize(16);
                // The selected title grows to 1.25 times the 16sp base size, and its colour moves
                // from the normal grey to the darker selected colour.
                commonPagerTitleView.setmMaxScale(1.25f);
                commonPagerTitleView.setText(spannableString);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.common_color_606060));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1E1E1E));
                commonPagerTitleView.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only selects the page; the indicator and publish buttons update through
                        // the pager's callbacks.
                        vpDetail.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator; it needs the
        // navigator set just above.
        ViewPagerHelper.bind(tabLayout, vpDetail);
    }

    @OnClick({R.id.iv_publish_date, R.id.iv_publish_dynamic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_publish_dynamic:
                startActivity(new Intent(getContext(), PublishDynamicAct.class));

                break;
            case R.id.iv_publish_date:
                startActivity(new Intent(getContext(), PublishDateAct.class));
                break;
        }
    }

    /**
     * The Bundle is empty; the fragment reads no arguments.
     */
    public static FemaleDiscoveryFg newInstance() {

        Bundle args = new Bundle();

        FemaleDiscoveryFg fragment = new FemaleDiscoveryFg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only one publish button matches each page: page 0 shows the dynamic button, page 1 shows the
     * date button, and any other index hides both.
     */
    private void updatePublishButtons(int selectedTabPosition) {
        if (selectedTabPosition == 0) { // 动态
            ivPublishDate.setVisibility(View.GONE);
            ivPublishDynamic.setVisibility(View.VISIBLE);
        } else if (selectedTabPosition == 1) { // 约会
            ivPublishDate.setVisibility(View.VISIBLE);
            ivPublishDynamic.setVisibility(View.GONE);
        } else {
            ivPublishDate.setVisibility(View.GONE);
            ivPublishDynamic.setVisibility(View.GONE);
        }
    }
}
