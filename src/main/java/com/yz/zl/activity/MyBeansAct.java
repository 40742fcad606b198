/*
 * Shows the user's candy-bean balance and today's spent and received totals, above a two-tab pager
 * of consumption and gain detail fragments. initVariables builds the tab titles, the fragments and
 * the presenter. initViews then wires the indicator and pager to those lists, so it depends on
 * them already existing. doRequestData asks the presenter for statistics, and the presenter
 * reports back through onGetMyCandyBeansSuccess. Titles and fragments are matched by index: tab 0
 * is consumption and tab 1 is gain.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.baselib.widget.ScaleBaseMinTransitionPagerTitleView;
import com.yz.zl.R;
import com.yz.zl.adapter.CommonPageAdapter;
import com.yz.zl.bean.MyBeansStatisticsBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.fragment.BeansDetailFg;
import com.yz.zl.presenter.MyBeansStatisticsPresenterImpl;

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

/**
 * 我的糖豆
 */
public class MyBeansAct extends BaseActivity implements AppContract.MyBeansStatisticsView {
    @BindView(R.id.tab_layout)
    public MagicIndicator tabLayout;
    @BindView(R.id.vp_detail)
    public CompatViewPager vpDetail;
    @BindView(R.id.tv_surplus_name)
    public TextView tvSurplusName;
    @BindView(R.id.tv_surplus)
    public TextView tvSurplus;
    @BindView(R.id.tv_total_out_num)
    public TextView tvTotalOutNum;
    @BindView(R.id.tv_total_in_num)
    public TextView tvTotalInNum;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    public CommonPageAdapter pagerAdapter;
    public List<String> titles;
    public List<Fragment> fragments;
    public BeansDetailFg consumeFragment;  //消耗明细
    public BeansDetailFg gainFragment;     //获得明细

    /**
     * Type codes passed to BeansDetailFg.newInstance, one per detail fragment.
     */
    public static final int TYPE_GAIN = 1;     //类型：获得
    public static final int TYPE_CONSUME = 2;  //类型：消耗

    //----------------------------------------------Presenter-------------------------------------------------
    public MyBeansStatisticsPresenterImpl presenter;

    /**
     * Attaching this activity as the view lets the presenter deliver results to the
     * onGetMyCandyBeans callbacks; loadData needs presenter to be non-null.
     */
    private void initPresenter() {
        presenter = new MyBeansStatisticsPresenterImpl();
        presenter.attachView(this);
    }
    //----------------------------------------------Presenter--------------------------------------------------

    public static void start(Context context) {
        Intent starter = new Intent(context, MyBeansAct.class);
        context.startActivity(starter);
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();

        initTitles();
        initFragments();
        initPresenter();
    }

    @Override
    public void initViews() {
        initIndicator();
        initViewPager();
        tvSurplusName.setText("糖豆余额（豆）");
    }

    private void loadData() {
        presenter.getMyCandyBeanStatistics();      //获取糖豆统计
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // The statistics request is made after the base class's own request step.
        loadData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips status-bar setup while the activity is closing or before viewStatus is bound, so
        // ImmersionBar is never handed a null view.
        if (isFinishing() || viewStatus == null) {
            return;
        }
        // false asks for light status-bar icons, which match the white back icon and title on the
        // transparent toolbar.
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_my_beans;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.ic_back_white;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的糖豆";
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    //------------------------------------------View初始化-----------------------------------------------
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own widths instead of sharing the bar evenly;
        // follow-touch off stops the tab strip scrolling along with a pager drag.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero tabs if titles has not been built yet, instead of throwing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10dp width set below, not at the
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
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleBaseMinTransitionPagerTitleView title = new ScaleBaseMinTransitionPagerTitleView(context);
                // index ranges over 0 to getCount() - 1, so it is always valid for titles.
                SpannableString titleText = new SpannableString(titles.get(index));
                title.setTextSize(14.0f);
                title.setmMaxScale(1.14f);
                title.setText(titleText);
                title.setNormalColor(getResources().getColor(R.color.color_979797));
                title.setSelectedColor(getResources().getColor(R.color.color_1E1E1E));
                title.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to the same index; ViewPagerHelper.bind
                        // below moves the indicator when the pager is swiped.
                        vpDetail.setCurrentItem(index);
                    }
                });

                return title;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, vpDetail);
    }

    private void initViewPager() {
        // The adapter pages through the fragments list built in initFragments, so page order is
        // consumption first, then gain.
        pagerAdapter = new CommonPageAdapter(getSupportFragmentManager(), fragments);
        vpDetail.setAdapter(pagerAdapter);
    }

    private void initTitles() {
        titles = new ArrayList<>();
        // This order must match the fragment order in initFragments, because tab index i selects
        // pager page i.
        titles.add("消耗明细");
        titles.add("获得明细");
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        consumeFragment = BeansDetailFg.newInstance(TYPE_CONSUME);
        gainFragment = BeansDetailFg.newInstance(TYPE_GAIN);
        fragments.add(consumeFragment);
        fragments.add(gainFragment);
    }
    //------------------------------------------View初始化-----------------------------------------------

    @Override
    public void onGetMyCandyBeansSuccess(MyBeansStatisticsBean bean) {
        // Appending "" forces the text overload of setText for any numeric type; a bare int would
        // be read as a string resource id.
        tvSurplus.setText(bean.getBalance() + "");
        tvTotalOutNum.setText(bean.getTodayConsume() + "");
        tvTotalInNum.setText(bean.getTodayReceive() + "");
    }

    @Override
    public void onGetMyCandyBeansFailure(int code, String msg) {

    }
}
