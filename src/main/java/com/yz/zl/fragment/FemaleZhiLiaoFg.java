/*
 * Hosts a top banner and a five-tab pager of child list fragments. onInitView attaches the banner
 * presenter, fills tags and fragments in matching order, builds the tab strip from both lists and
 * binds it to the pager. onInitLazyData then asks for banner data, which onGetZhiLiaoBannerSuccess
 * passes to showBanner. The tab strip takes its count from fragments and its titles from tags at
 * the same index, so the two lists must keep the same length and order. The pager opens on the
 * second tab.
 */
package com.yz.zl.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.widget.ScaleBaseMinTransitionPagerTitleView;
import com.yz.zl.R;
import com.yz.zl.activity.CommonImmersiveWebAct;
import com.yz.zl.bean.FemaleBannerBean;
import com.yz.zl.bean.ZhiLiaoTagBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.ZhiLiaoBannerPresenterImpl;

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

public class FemaleZhiLiaoFg extends BaseFragment implements AppContract.ZhiLiaoBannerView {

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.vp_data)
    public ViewPager vpData;
    /**
     * This id comes from com.altaro.dsvre.R, not this module's R, the same as in the binding class.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    /**
     * Filled by initData with one child fragment per tag, so index i here is the page for
     * tags.get(i).
     */
    public List<Fragment> fragments;
    public List<ZhiLiaoTagBean> tags;
    public ZhiLiaoFragmnetAdapter pagerAdapter;
    public ZhiLiaoBannerPresenterImpl bannerPresenter;

    public static FemaleZhiLiaoFg newInstance() {
        Bundle arg = new Bundle();
        FemaleZhiLiaoFg fragment = new FemaleZhiLiaoFg();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_female_zhi_liao;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // Runs the base setup first, and then applies the status bar view after a 100 ms delay.
        super.initImmersionBar();
        if (viewStatus != null) {
            // The delayed task rechecks both the activity and viewStatus, because the activity may
            // be finishing, or unbind may have nulled viewStatus, before the task runs.
            viewStatus.postDelayed(new Runnable(){
                @Override
                public void run(){
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (viewStatus != null) {
                            ImmersionBar.with(FemaleZhiLiaoFg.this)
                                    .statusBarView(viewStatus)
                                    .navigationBarColor(R.color.white)
                                    .navigationBarDarkIcon(true, 0.0f)
                                    .statusBarDarkFont(true, 0.2f)
                                    .init();
                        }
                    }
                }
            }, 100);
        }
    }

    /**
     * A null or empty list hides the banner. Otherwise the banner is set up, tied to this
     * fragment's lifecycle through addBannerLifecycleObserver, and started.
     */
    private void showBanner(List<FemaleBannerBean> list) {
        if (list != null && list.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.addBannerLifecycleObserver(this)
                    .setAdapter(new BannerImageAdapter(list))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setIndicatorSelectedColorRes(R.color.white)
                    .setIndicatorNormalColorRes(R.color.color_1E1E1E)
                    .setIndicatorWidth(SizeUtils.dp2px(4.0F), SizeUtils.dp2px(4.0F))
                    .setIndicatorHeight(SizeUtils.dp2px(4.0F))
                    .setIndicatorGravity(1)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // data is the FemaleBannerBean at the clicked position. Only type 1
                            // opens its url in CommonImmersiveWebAct, with an empty third
                            // argument; other types do nothing.
                            FemaleBannerBean bean = (FemaleBannerBean) data;
                            if (bean.getType() == 1) {
                                CommonImmersiveWebAct.start(getActivity(), bean.getUrl(), "");
                            }
                        }
                    })
                    .start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Each tag's id equals the argument given to the fragment at the same index: -1 goes to the
     * attention list, -2 to FemaleZhiLiaoNearbyFg, and 1 to 3 to FemaleZhiLiaoRelationFg.
     */
    private void initData() {
        this.fragments = new ArrayList<>();
        this.tags = new ArrayList<>();

        tags.add(new ZhiLiaoTagBean("关注", -1));
        tags.add(new ZhiLiaoTagBean("在线", -2));
        tags.add(new ZhiLiaoTagBean("陌生", 1));
        tags.add(new ZhiLiaoTagBean("亲密", 2));
        tags.add(new ZhiLiaoTagBean("热恋", 3));

        fragments.add(FemaleZhiLiaoAttentionFg.newInstance(-1));
        fragments.add(FemaleZhiLiaoNearbyFg.newInstance(-2));
        fragments.add(FemaleZhiLiaoRelationFg.newInstance(1));
        fragments.add(FemaleZhiLiaoRelationFg.newInstance(2));
        fragments.add(FemaleZhiLiaoRelationFg.newInstance(3));
    }

    /**
     * Must run after initData, because the navigator adapter reads fragments and tags.
     */
    private void initIndicator() {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, each title keeps its own width instead of the strip being split
        // evenly among the titles.
        commonNavigator.setAdjustMode(false);

        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleBaseMinTransitionPagerTitleView simplePagerTitleView = new ScaleBaseMinTransitionPagerTitleView(context);

                simplePagerTitleView.setText(tags.get(index).getName());
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1E1E1E));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.common_color_606060));
                simplePagerTitleView.setTextSize(16.0F);
                simplePagerTitleView.setmMaxScale(1.2f);
                simplePagerTitleView.setTypeface(null, Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpData.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10 dp width set below, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 10.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setColors(getResources().getColor(R.color.colorTheme));
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);

        indicator.setNavigator(commonNavigator);
    }

    private void loadBanner() {
        bannerPresenter.getZhiLiaoBanner();
    }

    /**
     * Only the banner is requested here; the tab setup already happened in onInitView.
     */
    @Override
    public void onInitLazyData() {
        loadBanner();
    }

    @Override
    public void onInitView() {
        // The order matters: the presenter must exist before onInitLazyData's request, and
        // initData must fill both lists before initIndicator and initViewPager read them.
        initPresenter();
        initData();
        initIndicator();
        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new ZhiLiaoFragmnetAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the page count keeps every tab's fragment alive while the user switches
        // tabs.
        vpData.setOffscreenPageLimit(fragments.size());
        vpData.setAdapter(pagerAdapter);
        // Links pager scroll and selection events to the tab strip, so the line indicator follows
        // swipes.
        ViewPagerHelper.bind(indicator, vpData);
        // Opens on index 1, the tab whose id is -2, without a scroll animation.
        vpData.setCurrentItem(1, false);
    }

    private void initPresenter() {
        bannerPresenter = new ZhiLiaoBannerPresenterImpl();
        bannerPresenter.attachView(this);
    }

    @Override
    public void onGetZhiLiaoBannerSuccess(List<FemaleBannerBean> dataList) {
        showBanner(dataList);
    }

    /**
     * A failed request leaves the banner untouched.
     */
    @Override
    public void onGetZhiLiaoBannerFailure(int code, String msg) {

    }

    /**
     * Keeps the given list itself, not a copy, so the adapter shares it with
     * FemaleZhiLiaoFg.fragments.
     */
    public static class ZhiLiaoFragmnetAdapter extends FragmentPagerAdapter {

        public List<Fragment> items;

        public ZhiLiaoFragmnetAdapter(@NonNull FragmentManager fm, List<Fragment> items) {
            super(fm);
            this.items = items;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return items == null ? null : items.get(position);
        }

        /**
         * A null list reports zero pages, so the pager never asks getItem for a position.
         */
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Shows each FemaleBannerBean as a full-size, center-cropped image with 10 dp rounded corners,
     * loaded through GlideApp.
     */
    public static class BannerImageAdapter extends BannerAdapter<FemaleBannerBean, BannerImageAdapter.BannerViewHolder> {

        public BannerImageAdapter(List<FemaleBannerBean> data) {
            super(data);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // The view is built in code rather than inflated, and MATCH_PARENT in both directions
            // makes it fill the banner page.
            RoundedImageView imageView = new RoundedImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(SizeUtils.dp2px(10.0F));
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, FemaleBannerBean data, int position, int size) {
            // gray7 shows while the image loads and also when the load fails, so a bad url leaves
            // a plain gray page.
            GlideApp.with(holder.imageView)
                    .load(data.getPhotoUrl())
                    .error(R.color.gray7)
                    .placeholder(R.color.gray7)
                    .into(holder.imageView);
        }

        /**
         * An inner class rather than a static one, so each holder keeps a reference to its
         * BannerImageAdapter.
         */
        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }
}
