package com.yz.zl.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonItemDecoration;
import com.yz.zl.R;
import com.yz.zl.activity.UserDetailVideoAct;
import com.yz.zl.adapter.MaleNvShenAdapter;
import com.yz.zl.bean.ZhiLiaoNvShenBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.NvShenListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column paged list with pull to refresh; pageIndex holds the next page to request, starting
 * at 0.
 */
public class MaleNvShenFg extends BaseFragment implements AppContract.NvShenListView {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    public NvShenListPresenterImpl presenter;
    public int pageIndex;
    public MaleNvShenAdapter adapter;

    public static MaleNvShenFg newInstance() {
        Bundle args = new Bundle();
        MaleNvShenFg fragment = new MaleNvShenFg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter is not cleared here; the old list stays until the first page's response replaces
     * it.
     */
    private void resetToFirstPage() {
        pageIndex = 0;
        loadData();
    }

    private void initListener() {
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetToFirstPage();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores rapid repeated taps so the detail screen is not started twice.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // Passes a copy of the loaded items and the next page index, so the detail screen
                // can continue paging from the same point.
                ArrayList<ZhiLiaoNvShenBean> nvShenList = new ArrayList<>(MaleNvShenFg.this.adapter.getData());
                UserDetailVideoAct.start(getActivity(), nvShenList, pageIndex, position);
            }
        });
    }

    private void initPresenter() {
        this.presenter = new NvShenListPresenterImpl();
        this.presenter.attachView(this);
    }

    private void loadData() {
        presenter.getNvShenList(pageIndex);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_nv_shen;
    }

    @Override
    public void onGetNvShenListFailure(int errorCode, String errorMessage) {
        // A failure leaves pageIndex unchanged, so the next attempt requests the same page again.
        if (pageIndex == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGetNvShenListSuccess(List<ZhiLiaoNvShenBean> dataList) {
        // Page 0 replaces the list and ends a refresh; later pages are appended and end a
        // load-more.
        if (pageIndex == 0) {
            if (refreshLayout != null) {
                if (dataList != null && dataList.size() > 0) {
                    adapter.setList(dataList);
                    refreshLayout.finishRefresh();
                } else {
                    // An empty first page clears old rows and shows the empty layout instead of
                    // keeping stale items.
                    adapter.setList(new ArrayList<>());
                    adapter.setEmptyView(R.layout.layout_common_empty_view);
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            }
        } else {
            if (dataList != null && dataList.size() > 0) {
                adapter.addData(dataList);
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Advances after every success, including an empty page.
        pageIndex = pageIndex + 1;
    }

    @Override
    public void onInitLazyData() {
        // initListener uses the adapter created in onInitView, so onInitView must have run first.
        initListener();
        resetToFirstPage();
    }

    @Override
    public void onInitView() {
        initPresenter();
        // Only pull to refresh is enabled at setup.
        refreshLayout.setEnableLoadMore(false);

        this.adapter = new MaleNvShenAdapter();
        int spanCount = 2;
        rvData.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // Spacing of 10dp; the span count is passed so the spacing matches the two grid columns.
        rvData.addItemDecoration(new CommonItemDecoration(spanCount, SizeUtils.dp2px(10f), false));
        rvData.setAdapter(adapter);
    }

    @Override
    public void onRepeatLoad() {
        super.onRepeatLoad();
        resetToFirstPage();
    }
}
