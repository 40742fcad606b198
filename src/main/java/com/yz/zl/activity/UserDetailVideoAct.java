/*
 * Pages through video entries in a ViewPager2, starting from a list and position that the caller
 * passes in, and appends further pages that a presenter loads. start() puts the list, page number
 * and position into the intent; readIntent copies the list into videoList, which the adapter
 * shares, or finishes the activity when the list is empty. initViews jumps to the given position,
 * and load-more calls getNvShenList with pageIndex. The success callback appends results and
 * advances pageIndex after each reply. Refresh is disabled, so in practice only load-more triggers
 * requests.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;
import com.yz.zl.adapter.UserDetailVideoAdapter;
import com.yz.zl.bean.ZhiLiaoNvShenBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.NvShenListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/***
 * 女神视频页面查看
 *
 */
public class UserDetailVideoAct extends BaseActivity implements AppContract.NvShenListView {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.vp_data)
    public ViewPager2 vpData;

    public NvShenListPresenterImpl nvShenListPresenter;
    /**
     * Filled from the intent and passed to the adapter's constructor, so the adapter starts with
     * the caller's entries.
     */
    public List<ZhiLiaoNvShenBean> videoList = new ArrayList<>();
    public UserDetailVideoAdapter videoAdapter;
    /**
     * The page number sent on the next request. It starts at the caller's key_page value and is
     * incremented after each successful reply, including empty ones.
     */
    public int pageIndex;
    /**
     * Starting page of the pager, from key_position and defaulting to 0.
     */
    public int position;

    @Override
    public boolean shouldBindEvent() {
        // This activity is not registered for bus events.
        return false;
    }

    public static void start(Context context, ArrayList<ZhiLiaoNvShenBean> datas, int page, int position) {
        Intent intent = new Intent(context, UserDetailVideoAct.class);
        // The list is serialized into the intent, so every ZhiLiaoNvShenBean must be serializable.
        intent.putExtra("key_datas", datas);
        intent.putExtra("key_page", page);
        intent.putExtra("key_position", position);
        context.startActivity(intent);
    }

    private void resetAndLoad() {
        pageIndex = 0;
        loadData();
    }

    private void initPresenter() {
        nvShenListPresenter = new NvShenListPresenterImpl();
        nvShenListPresenter.attachView(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The registered callback only forwards to the superclass methods; it is unregistered in
        // onDestroy.
        vpData.registerOnPageChangeCallback(pageChangeCallback);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetAndLoad();
            }
        });
    }

    @Override
    public void initVariables() {
        readIntent();
        initPresenter();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_user_detail_video;
    }

    @Override
    public void initViews() {
        refreshLayout.setEnableRefresh(false);
        // Only paging forward is enabled, so onRefresh is not reached through the pull gesture.
        refreshLayout.setEnableLoadMore(true);
        vpData.setAdapter(videoAdapter);
        // false makes the pager jump to the page without a scroll animation.
        vpData.setCurrentItem(position, false);
    }

    @Override
    public void onGetNvShenListFailure(int errCode, String errMsg) {
        // pageIndex 0 is taken to mean a refresh request, which is ended with finishRefresh; any
        // other value ends a load-more.
        if (pageIndex == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGetNvShenListSuccess(List<ZhiLiaoNvShenBean> nvShenBeanList) {
        if (pageIndex == 0) {
            if (nvShenBeanList != null && nvShenBeanList.size() > 0) {
                refreshLayout.finishRefresh();
                // A refresh replaces the adapter's list, while a later page is appended by addData
                // below.
                videoAdapter.setNewData(nvShenBeanList);
            } else {
                // An empty or null first page marks that there is no more data, so further loads
                // stop.
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            if (nvShenBeanList != null && nvShenBeanList.size() > 0) {
                refreshLayout.finishLoadMore();
                videoAdapter.addData(nvShenBeanList);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Advances after every success, so with key_page 2 the first load-more requests page 2 and
        // leaves pageIndex at 3.
        pageIndex++;
    }

    private void loadData() {
        nvShenListPresenter.getNvShenList(pageIndex);
    }

    /**
     * 读取intent
     */
    private void readIntent() {
        Intent intent = getIntent();
        // Unchecked cast of the serialized extra; it is null when start() was not used.
        ArrayList<ZhiLiaoNvShenBean> array = (ArrayList<ZhiLiaoNvShenBean>) intent.getSerializableExtra("key_datas");
        pageIndex = intent.getIntExtra("key_page", 0);
        position = intent.getIntExtra("key_position", 0);
        if (array != null && array.size() > 0) {
            videoList.addAll(array);
            // The adapter exists only when the list is non-empty, and the else branch finishes the
            // activity instead.
            videoAdapter = new UserDetailVideoAdapter(this, videoList);
        } else {
            finish();
            ToastUtils.showShort("暂无数据");
        }
    }

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both null checks guard against teardown before the views were bound or after they were
        // unbound.
        if (vpData != null && pageChangeCallback != null) {
            vpData.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }
}
