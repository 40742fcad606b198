/*
 * Hosts two fragment pages, one for inviting users and one for the user's own invitees, in a
 * ViewPager under a tabbed MagicIndicator. initViews builds the fragment list first, because the
 * indicator adapter and the pager adapter both read it. ViewPagerHelper then keeps the tab
 * highlight in step with swipes, and tapping a title switches the page. The back button finishes
 * the activity. Activity results go to the UMeng share SDK.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;
import com.yz.zl.fragment.InviteUserFg;
import com.yz.zl.fragment.MyInviteFg;

import java.util.ArrayList;
import java.util.Arrays;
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

public class InviteUserAct extends BaseActivity {
    public List<Fragment> fragments;
    /**
     * The titles are matched to fragments by position. getTitleView indexes this list for every
     * position below fragments.size(), so the two lists must stay the same length.
     */
    public List<String> titles = Arrays.asList("邀请收徒", "我的徒儿");
    /**
     * This id comes from com.altaro.dsvre.R, while the other ids use com.yz.zl.R. The binding class
     * reads it from the same class.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.vp_data)
    public ViewPager vpData;

    /**
     * Built in initViewPager from the same fragments list the indicator counts.
     */
    public FgAdapter pagerAdapter;


    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status-bar setup is skipped when the activity is finishing or the status view is not
        // bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(InviteUserAct.this)
                    .statusBarView(viewStatus)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_invite_user;
    }

    @Override
    public void initViews() {
        initFragments();
        initIndicator();
        initViewPager();
    }

    /**
     * Only the back button is wired to this handler, and any other id is ignored.
     */
    @OnClick({R.id.iv_back})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void initVariables() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to the UMeng share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(InviteUserFg.newInstance());
        fragments.add(MyInviteFg.newInstance());
    }

    private void initIndicator() {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, each title takes its content width plus padding instead of an even
        // share of the bar.
        commonNavigator.setAdjustMode(false);
        //设置适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (10dp), not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //设置线高
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                //设置线宽
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                //设置圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                //设置动画的渐变方式
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                //设置线条颜色
                indicator.setColors(getResources().getColor(R.color.colorTheme));
                //设置基于部指示器的位置
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                return indicator;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1E1E1E));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_979797));
                //设置左右内间距
                simplePagerTitleView.setPadding(SizeUtils.dp2px(20), SizeUtils.dp2px(0), SizeUtils.dp2px(20), 0);
                //设置文字大小
                simplePagerTitleView.setTextSize(16);
                //设置文字是否粗体
                simplePagerTitleView.setTypeface(null, Typeface.BOLD);

                // Tapping a title selects the page at the same index. The index is captured when
                // the title view is created.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpData.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        pagerAdapter = new FgAdapter(getSupportFragmentManager(), fragments);
        // Setting the limit to the page count (2) keeps both fragments alive while the user
        // switches tabs.
        vpData.setOffscreenPageLimit(fragments.size());
        vpData.setAdapter(pagerAdapter);
        // Links the pager's scroll and selection events to the indicator so the line follows
        // swipes.
        ViewPagerHelper.bind(indicator, vpData);
    }

    /**
     * Serves pages straight from the shared fragment list. When the list is null, the count
     * becomes 0.
     */
    public static class FgAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public FgAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments == null ? null : fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }


    }
}
