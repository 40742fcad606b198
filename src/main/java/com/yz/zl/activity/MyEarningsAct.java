/*
 * Earnings screen with four income totals filled from one statistics request, a tab strip over a
 * pager of detail fragments, a toolbar action that opens the rules screen, and a withdraw button.
 * initViews reads the titles and fragments that initVariables builds, so initVariables has to run
 * first. doRequestData sends the statistics request, and onGetMyIncomeStatisticsSuccess writes the
 * reply into the four text views. A RefreshEarningsEvent on the event bus sends the same request
 * again, so other screens can make the totals reload. The withdraw screen opens only when identity
 * verification has passed; otherwise a toast is shown.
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
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.baselib.widget.ScaleBaseMinTransitionPagerTitleView;
import com.yz.zl.R;
import com.yz.zl.adapter.CommonPageAdapter;
import com.yz.zl.bean.MyIncomeStatisticsBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshEarningsEvent;
import com.yz.zl.fragment.EarningsDetailFg;
import com.yz.zl.presenter.MyIncomeStatisticsPresenterImpl;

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

import org.greenrobot.eventbus.Subscribe;

public class MyEarningsAct extends BaseActivity implements AppContract.MyIncomeStatisticsView {
    @BindView(com.altaro.dsvre.R.id.view_status)
    View viewStatus;
    @BindView(R.id.tv_cash_available_num)
    TextView tvCashAvailableNum;
    @BindView(R.id.tv_history_earnings_num)
    TextView tvHistoryEarningsNum;
    @BindView(R.id.tv_cash_earnings_num)
    TextView tvCashEarningsNum;
    @BindView(R.id.tv_deduction_earnings_num)
    TextView tvDeductionEarningsNum;
    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.vp_detail)
    CompatViewPager vpDetail;

    /**
     * Tab titles. getCount and getTitleView read this list, so its size sets the number of tabs,
     * currently one.
     */
    private List<String> titles;
    /**
     * Pages for vpDetail, in the same order as titles, since tapping tab i moves the pager to page
     * i.
     */
    private List<Fragment> fragments;
    private EarningsDetailFg detailFragment;
    private EarningsDetailFg earningsFragment;
    private CommonPageAdapter pagerAdapter;
    private MyIncomeStatisticsPresenterImpl incomeStatisticsPresenter;

    /**
     * Starts this screen from any Context with a plain explicit intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyEarningsAct.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_my_earnings;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的收益";
    }

    @Override
    public String getToolbarRightText() {
        return "收益规则";
    }

    /**
     * A transparent toolbar, paired with the white back icon and white title and right text below.
     */
    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.ic_back_white;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public int getToolbarRightTvColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            // Light status bar icons, matching the white toolbar text; skipped while finishing or
            // before viewStatus is bound.
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(false, 0.2F).init();
        }
    }

    @Override
    public void initVariables() {
        initTitles();
        initFragments();
        initPresenter();
    }

    private void initTitles() {
        titles = new ArrayList<>();
        titles.add("收益明细");
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        detailFragment = EarningsDetailFg.newInstance(1);
        fragments.add(detailFragment);
    }

    private void initPresenter() {
        incomeStatisticsPresenter = new MyIncomeStatisticsPresenterImpl();
        incomeStatisticsPresenter.attachView(this);
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // The reply arrives in onGetMyIncomeStatisticsSuccess or onGetMyIncomeStatisticsFailure.
        incomeStatisticsPresenter.getMyIncomeStatistics();
    }

    @Override
    public void initViews() {
        initMagicIndicator();
        initViewPager();
        // toolbarRightTv shows the text from getToolbarRightText; tapping it opens the rules
        // screen.
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastClick()) return;
                IncomeRulesAct.start(MyEarningsAct.this);
            }
        });
    }

    private void initViewPager() {
        pagerAdapter = new CommonPageAdapter(getSupportFragmentManager(), fragments);
        vpDetail.setAdapter(pagerAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titles list yields zero tabs instead of an exception.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // Fixed 10dp line with rounded 2dp corners; the two interpolators make its ends
                // move at different speeds.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                linePagerIndicator.setColors(Color.parseColor("#FF9D03"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleBaseMinTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleBaseMinTransitionPagerTitleView(context);
                // index is always below getCount, so titles.get cannot go out of range here.
                SpannableString spannableString = new SpannableString(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setmMaxScale(1.14f);
                colorTransitionPagerTitleView.setText(spannableString);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_979797));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1E1E1E));
                int padding = SizeUtils.dp2px(12);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured final, so each title switches the pager to its own
                        // page.
                        vpDetail.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(tabLayout, vpDetail);
    }

    @OnClick({R.id.tv_withdraw})
    public void onViewClicked(View view) {
        if (CheckClickUtils.isFastClick()) return;
        if (view.getId() == R.id.tv_withdraw) {
            // Withdrawal requires a passed identity check; otherwise only a toast is shown.
            if (UserManager.isIdentityAuthPassed()) {
                readyGo(WithdrawAct.class);
            } else {
                ToastUtils.showShort("真人认证方可提现");
            }
        }
    }

    @Override
    public void onGetMyIncomeStatisticsSuccess(MyIncomeStatisticsBean bean) {
        // Returns early when the activity is finishing or the reply body is null.
        if (isFinishing() || bean == null) return;
        // Appending "" hands setText a String, so each value is shown as its text form.
        tvCashAvailableNum.setText(bean.getNoWithdrawIncome() + "");
        tvHistoryEarningsNum.setText(bean.getHistoryIncome() + "");
        tvCashEarningsNum.setText(bean.getWithdrawnIncome() + "");
        tvDeductionEarningsNum.setText(bean.getDeductIncome() + "");
    }

    @Override
    public void onGetMyIncomeStatisticsFailure(int error, String msg) {

    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; it only sends a new
     * request, and the views update in the success callback.
     */
    @Subscribe
    public void onRefreshEarningsEvent(RefreshEarningsEvent event) {
        incomeStatisticsPresenter.getMyIncomeStatistics();
    }
}
