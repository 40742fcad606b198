/*
 * Hosts the home screen's tabbed pager: four fixed tabs with column id -1, followed by one
 * OtherFragment per column the server returns. onInitView seeds the tab list, builds the
 * fragments, the MagicIndicator title strip and the ViewPager, then attaches presenters and
 * requests the columns. onGetAppColumn appends to the same two lists and tells both the strip and
 * the pager to refresh. The columns and fragments lists must stay the same length and order,
 * because titles and the pager's count come from columns while the strip's count and the page
 * instances come from fragments.
 */
package com.yz.live.recommendcp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mars.xlog.Log;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.widget.LineGradientPagerIndicator;
import com.yz.baselib.widget.ScaleBaseMinTransitionPagerTitleView;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.event.CheckMainHotTabEvent;
import com.yz.live.basicres.event.CheckNewestTabEvent;
import com.yz.live.basicres.event.LiveFinishToHotTabEvent;
import com.yz.live.basicres.event.OpenDrawerEvent;
import com.yz.live.basicres.presenter.ApplicationConfigPresenterImpl;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.zego.ZegoApiManager;
import com.yz.live.livecp.zego.utils.ZegoPreferenceUtil;
import com.yz.live.logincp.event.RefreshYqInfoEvent;
import com.yz.live.logincp.helper.YqLoginHelper;
import com.yz.live.recommendcp.bean.Column;
import com.yz.live.recommendcp.contract.RecommendContract;
import com.yz.live.recommendcp.presenter.AppColumnPresenterImpl;
import com.yz.live.recommendcp.ui.activity.SearchActivity;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment implements RecommendContract.AppColumnView {
    public static final String TAG = RecommendFragment.class.getSimpleName();
    public static final String TAB_TITLE_FIRST = "关注";
    public static final String TAB_TITLE_SECOND = "热门";
    public static final String TAB_TITLE_THIRD = "附近";
    public static final String TAB_TITLE_FOURTH = "新人";

    /**
     * Index-aligned with columns and shared by reference with the pager adapter, so appending here
     * is what adds pages.
     */
    public List<BaseFragment> fragments;
    public NewestFragment newestFragment;
    public HotspotFragment hotspotFragment;
    public final List<Column> columns = new ArrayList<>();
    public ArrayList<String> columnNames;
    /**
     * Starts the pager on index 1, the second fixed tab, and is updated on every page selection.
     */
    public int selectedPage = 1;

    public ViewPager.SimpleOnPageChangeListener pageChangeListener;

    @BindView(R.id.view_status)
    public View viewStatus;

    @BindView(R.id.iv_mine)
    public ImageView mIvMine;

    @BindView(R.id.vp_pager)
    public CompatViewPager vp_pager;

    @BindView(R.id.indicator)
    public MagicIndicator indicator;

    @BindView(R.id.iv_search)
    public ImageView mIvSearch;

    @BindView(R.id.top_layout)
    public RelativeLayout topLayout;

    @BindView(R.id.btn_login)
    public Button btnLogin;

    @BindView(R.id.btn_logout)
    public Button btnLogout;

    @BindView(R.id.btn_zego_init)
    public Button btnZegoInit;

    public RecommendPagerAdapter pagerAdapter;
    public AppColumnPresenterImpl columnPresenter;
    public ApplicationConfigPresenterImpl configPresenter;

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.recommend_fragment_recommend;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        Log.e("tester", "查看下viewStatus"+viewStatus+"查看下走了没");
        immersionBar.statusBarView(viewStatus).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        hotspotFragment = HotspotFragment.newInstance();
        newestFragment = NewestFragment.newInstance();
        fragments.add(AttentionFragment.newInstance());
        fragments.add(hotspotFragment);
        fragments.add(NearFragment.newInstance());
        fragments.add(newestFragment);
    }

    @Override
    public void onInitView() {
        // columns is final and lives outside the view, so clearing keeps a repeated onInitView
        // from duplicating the fixed tabs.
        columns.clear();
        columns.add(new Column(-1, TAB_TITLE_FIRST));
        columns.add(new Column(-1, TAB_TITLE_SECOND));
        columns.add(new Column(-1, TAB_TITLE_THIRD));
        columns.add(new Column(-1, TAB_TITLE_FOURTH));

        // Order matters: the strip and the pager read fragments, and loadColumns needs the
        // presenter created by initPresenter.
        initFragments();
        initIndicator();
        setupViewPager();
        initPresenter();
        loadColumns();
    }

    @Override
    public boolean isLazyLoadEnable() {
        return false;
    }

    private void initPresenter() {
        columnPresenter = new AppColumnPresenterImpl();
        columnPresenter.attachView(this);
        configPresenter = new ApplicationConfigPresenterImpl();
        configPresenter.attachView(this);
        configPresenter.getSensitiveWords();
    }

    @Override
    public void onInitLazyData() {

    }

    private void selectTab(int position) {
        vp_pager.setCurrentItem(position);
    }

    private void loadColumns() {
        columnPresenter.getAppColumn();
    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Without adjust mode the titles keep their natural width and can scroll instead of being
        // stretched across the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts fragments while titles index columns, so both lists must grow together in
                // onGetAppColumn.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                ScaleBaseMinTransitionPagerTitleView simplePagerTitleView = new ScaleBaseMinTransitionPagerTitleView(context);
                simplePagerTitleView.setText(columns.get(position).getColumnName());
                // Selected and normal colours are both white, so colour alone doesn't mark the
                // current tab.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setmMaxScale(1.57f);
                simplePagerTitleView.setTypeface(null, Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_pager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineGradientPagerIndicator indicator = new LineGradientPagerIndicator(context);
                // MODE_EXACTLY draws the fixed 8dp line width set below instead of matching the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 8));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.5f));
                indicator.setGradientColors(getResources().getColor(R.color.theme_start_color), getResources().getColor(R.color.theme_end_color));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // The strip is hidden whenever AppCache reports the verify state, while the pager itself
        // stays usable.
        if (AppCache.getVerifyState()) {
            indicator.setVisibility(View.GONE);
        } else indicator.setVisibility(View.VISIBLE);
    }

    private void updateSearchVisibility() {
        // Returns when the views aren't bound, since this also runs from onResume and from an
        // EventBus handler.
        if (mIvSearch == null) return;
        if (YzUserManager.isStatusLogin()) {
            mIvMine.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.VISIBLE);
        } else {
            mIvMine.setVisibility(View.GONE);
            mIvSearch.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        columnNames = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            columnNames.add(columns.get(i).getColumnName());
        }
        // The adapter receives the same list objects, so the appends in onGetAppColumn are seen
        // after notifyDataSetChanged.
        pagerAdapter = new RecommendPagerAdapter(getChildFragmentManager(), fragments, columns);
        vp_pager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of the default one.
        vp_pager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, vp_pager);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                HashMap<String, String> maps = new HashMap<>();
                maps.put("user_id", String.valueOf(YzUserManager.getUid()));
                // Each case only writes a log line; the lasting effect of a selection is recording
                // selectedPage.
                switch (position) {
                    case 0:
                        YzLogUtils.logMessage("xxxxx顯示關注");
                        break;
                    case 1:
                        YzLogUtils.logMessage("xxxxx顯示热门");
                        break;
                    case 2:
                        YzLogUtils.logMessage("xxxxx顯示附近");
                        YzLogUtils.logMessage("xxxxx顯示最新");
                        break;
                    case 3:
                        YzLogUtils.logMessage("xxxxx顯示最新");
                        break;
                    default:
                        YzLogUtils.logMessage("xxxxx顯示其他");
                        break;
                }
                selectedPage = position;
            }
        };
        vp_pager.addOnPageChangeListener(pageChangeListener);
        // Applied without animation after the listener is registered, so the pager opens on
        // selectedPage.
        vp_pager.setCurrentItem(selectedPage, false);


        btnLogin.setOnClickListener(view -> {
            // An empty token only produces a toast; the login call below still runs with it.
            if (TextUtils.isEmpty(UserManager.getToken())) {
                ToastUtils.showShortText("TCache.getToken() empty");
            }
            YqLoginHelper.getInstance().login("" + UserManager.getUid(), UserManager.getToken(), UserManager.getImId(), UserManager.getImToken(), new YqLoginHelper.OnLoginStateChangeListener() {
                @Override
                public void onLoginFailed() {
                    YzLogUtils.logMessage("登录失败");
                }

                @Override
                public void onLoginSuccess() {
                    YzLogUtils.logMessage("登录成功");
                }
            });
        });

        btnZegoInit.setOnClickListener(view -> {
            // The SDK is released before reinitialising with the app id and key stored in
            // ZegoPreferenceUtil.
            ZegoApiManager.getInstance().releaseSDK();
            long appId = ZegoPreferenceUtil.getInstance().getAppId();
            byte[] appKey = ZegoPreferenceUtil.getInstance().getAppKey();
            ZegoApiManager.getInstance().reInitSDK(appId, appKey, com.blankj.utilcode.util.Utils.getApp());
        });

        btnLogout.setOnClickListener(view -> {
            YqLoginHelper.logout();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetAppColumn(List<Column> list) {
        // Server columns go after the four fixed tabs and each gets an OtherFragment with its id
        // and name, e.g. 3 returned columns make both lists 7 long, with pages 4 to 6 being
        // OtherFragment.
        columns.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            fragments.add(OtherFragment.newInstance(list.get(i).getId(), list.get(i).getColumnName()));
        }
        // Both the title strip and the pager must be notified, since each keeps its own count.
        indicator.getNavigator().notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * On failure only the four fixed tabs remain.
     */
    @Override
    public void onGetAppColumnFail() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state may have changed while away, so the icons are refreshed and, when logged in,
        // user info is reloaded.
        updateSearchVisibility();
        if (YzUserManager.isStatusLogin()) {
            YqLoginHelper.getInstance().refreshUserInfo();
        }
    }

    /**
     * Pager adapter over the lists owned by RecommendFragment; FragmentPagerAdapter calls getItem
     * only when the manager has no fragment for that position yet, so returning list entries
     * reuses the prebuilt instances.
     */
    public static class RecommendPagerAdapter extends FragmentPagerAdapter {

        public List<BaseFragment> fragments;
        public List<Column> columns;

        @Override
        public Parcelable saveState() {
            return null;
        }

        private RecommendPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<Column> columns) {
            super(fm);
            this.fragments = fragments;
            this.columns = columns;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Uses columns for the count, matching the titles from getPageTitle.
            return columns.size();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getColumnName();
        }
    }

    /**
     * Without a thread mode this runs on the posting thread, whereas the two handlers below are
     * delivered on the main thread.
     */
    @Subscribe
    public void onLiveFinishToHotTabEvent(LiveFinishToHotTabEvent event) {
        selectTab(1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCheckMainHotTabEvent(CheckMainHotTabEvent event) {
        selectTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCheckNewestTabEvent(CheckNewestTabEvent event) {
        // Index 3 is the fourth fixed tab.
        selectTab(3);
    }


    @OnClick({R.id.iv_search, R.id.iv_mine})
    public void onViewClicked(View view) {
        // Resets a flag on the hot and newest fragments before opening search.
        if (view.getId() == R.id.iv_search) {
            hotspotFragment.setToLiveRoom(false);
            newestFragment.setSkipNextResume(false);
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (view.getId() == R.id.iv_mine) {
            // Opening the drawer is left to whatever subscribes to OpenDrawerEvent.
            EventBus.getDefault().post(new OpenDrawerEvent());
        }
    }

    @Subscribe
    public void onRefreshYqInfoEvent(RefreshYqInfoEvent event) {
        // Login info changed, so the login-dependent icons are updated.
        updateSearchVisibility();
    }

}
