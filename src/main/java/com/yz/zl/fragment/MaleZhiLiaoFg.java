/*
 * Builds a tabbed page from a fixed list of tag entries. Each tag gets a child fragment, a
 * MagicIndicator tab strip draws one title per tag, and a ViewPager shows the matching page. Tab
 * setup runs on lazy data load and goes in this order: tags and fragments, then the navigator,
 * then the pager. The navigator adapter reads both lists and the pager needs the fragment list, so
 * the order matters. AppCache.getVerifyState() decides which tags are added, whether the tab strip
 * shows, and which page opens first. The status bar view is styled separately, after a short delay
 * in onInitView.
 */
package com.yz.zl.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.widget.LineGradientPagerIndicator;
import com.yz.baselib.widget.ScaleBaseMinTransitionPagerTitleView;
import com.yz.zl.R;
import com.yz.zl.bean.ZhiLiaoTagBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MaleZhiLiaoFg extends BaseFragment {

    /**
     * Filled, like the two fields below, by MaleZhiLiaoFg_ViewBinding from the inflated layout,
     * and set back to null on unbind.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.vp_data)
    public ViewPager vpData;


    /**
     * Index-aligned with tags, so fragments.get(i) is the page for tags.get(i); both lists are
     * replaced on each buildTabFragments call.
     */
    public List<Fragment> fragments;
    public List<ZhiLiaoTagBean> tags;

    public ZhiLiaoFragmnetAdapter adapter;

    /**
     * The arguments bundle is empty, so nothing about the tabs depends on passed values.
     */
    public static MaleZhiLiaoFg newInstance() {
        Bundle args = new Bundle();
        MaleZhiLiaoFg fragment = new MaleZhiLiaoFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_male_zhi_liao;
    }

    @Override
    public void onInitView() {
        initPresenter();


        if (viewStatus != null) {
            // Styling waits 100 ms and is skipped if the host activity is gone or finishing by
            // then; viewStatus is checked again inside because unbind may have cleared it during
            // the delay.
            viewStatus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (viewStatus != null) {
                        ImmersionBar.with(MaleZhiLiaoFg.this)
                                .statusBarView(viewStatus)
                                .navigationBarColor(R.color.white)
                                .navigationBarDarkIcon(true, 0f)
                                .statusBarDarkFont(false, 0.2f)
                                .init();
                    }
                }
            }, 100);
        }
    }


    private void initPresenter() {
    }

    @Override
    public void onInitLazyData() {
        // Passing null builds only the fixed tags, with no extra tag list appended.
        setupTabs(null);
    }


    /**
     * Both lists must exist before the next two calls, because the navigator adapter reads
     * fragments and tags and the pager adapter reads fragments.
     */
    private void setupTabs(List<ZhiLiaoTagBean> tagBeans) {
        buildTabFragments(tagBeans);
        initNavigator();
        setupViewPager();
    }

    private void setupViewPager() {
        adapter = new ZhiLiaoFragmnetAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the page count keeps every tab's fragment alive instead of recreating
        // pages while swiping.
        vpData.setOffscreenPageLimit(fragments.size());
        vpData.setAdapter(adapter);
        ViewPagerHelper.bind(indicator, vpData);
        //默认定位在附近页面
        int curr = 1;
        if (AppCache.getVerifyState()) {
            curr = 0;
        }

        vpData.setCurrentItem(curr, false);
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own widths and the strip can scroll instead of
        // stretching titles to fill it.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return fragments.size();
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
                indicator.setGradientColors(getResources().getColor(R.color.theme_start_color), getResources().getColor(R.color.theme_end_color));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleBaseMinTransitionPagerTitleView simplePagerTitleView = new ScaleBaseMinTransitionPagerTitleView(context);
                // Assumes tags and fragments have equal length, since getCount uses
                // fragments.size() while the text comes from tags at the same index.
                simplePagerTitleView.setText(tags.get(index).getName());
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                // Selected and normal colors are both white, so the current tab stands out only
                // through scaling, up to 1.2 times.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setmMaxScale(1.2f);
                simplePagerTitleView.setTypeface(null, Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own final index; the pager change then moves the
                        // indicator through the ViewPagerHelper binding.
                        vpData.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);

        // With verify state on, only one tag exists, so the strip is hidden.
        if (AppCache.getVerifyState()) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    private void buildTabFragments(List<ZhiLiaoTagBean> tagBeans) {
        fragments = new ArrayList<>();
        tags = new ArrayList<>();
        // The -2 tag is always present. Only when verify state is off is -1 inserted before it and
        // -3 after it, giving the order -1, -2, -3.
        tags.add(new ZhiLiaoTagBean("附近", -2));
        if (!AppCache.getVerifyState()) {
            tags.add(0, new ZhiLiaoTagBean("关注", -1));
            tags.add(new ZhiLiaoTagBean("女神", -3));
        }
        if (tagBeans != null) {
            tags.addAll(tagBeans);
        }

        Fragment tempFragment = null;
        for (ZhiLiaoTagBean item : tags) {
            // The three negative ids pick fixed page types; any other id, which can only come from
            // appended tagBeans, gets a common tag page built with that id.
            if (item.getId() == -1) {
                tempFragment = MaleZhiLiaoAttentionFg.newInstance(item.getId());
            } else if (item.getId() == -2) {
                tempFragment = MaleZhiLiaoNearbyFg.newInstance(item.getId());
            } else if (item.getId() == -3) {
                tempFragment = MaleNvShenFg.newInstance();
            } else {
                tempFragment = MaleZhiLiaoCommonTagFg.newInstance(item.getId());
            }
            fragments.add(tempFragment);
        }
    }

    /**
     * Serves pages by position from the list reference it was given, so later changes to that list
     * change what the pager returns.
     */
    public static class ZhiLiaoFragmnetAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public ZhiLiaoFragmnetAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
