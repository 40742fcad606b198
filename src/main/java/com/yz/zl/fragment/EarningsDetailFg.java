/*
 * Lists the user's income or withdrawal records in pages of 20, with pull-to-refresh and
 * load-more; the detail type argument picks the kind once. Both record kinds share one pair of
 * result handlers and one pageIndex. Refresh resets pageIndex to 0, and loadData calls the
 * presenter method that matches detailType. The success handler replaces the list for page 0 or
 * appends otherwise, closes the matching refresh or load-more state, then advances pageIndex.
 */
package com.yz.zl.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;
import com.yz.zl.adapter.MyEarningsDetailAdapter;
import com.yz.zl.bean.MyIncomeItemBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.MyIncomeListPresenterImpl;

import java.util.List;

public class EarningsDetailFg extends BaseFragment implements AppContract.MyIncomeListView {

    /**
     * Values for KEY_DETAIL_TYPE; any other value, including the default 0, makes loadData request
     * nothing.
     */
    public static final int TYPE_INCOME = 1;
    public static final int TYPE_WITHDRAWAL = 2;
    public static final String KEY_DETAIL_TYPE = "key_detail_type";

    /**
     * Page to request next; 0 means the reply replaces the list and closes the refresh rather than
     * the load-more.
     */
    public int pageIndex = 0;
    public int pageSize = 20;

    public int detailType;

    public MyIncomeListPresenterImpl presenter;
    public MyEarningsDetailAdapter adapter;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_detail)
    public RecyclerView rvDetail;

    public EarningsDetailFg() {

    }

    public static EarningsDetailFg newInstance(int detailType) {

        Bundle args = new Bundle();
        EarningsDetailFg fragment = new EarningsDetailFg();
        args.putInt(KEY_DETAIL_TYPE, detailType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_earnings_detail;
    }

    @Override
    public void onInitLazyData() {

    }

    private void resetAndLoad() {
        pageIndex = 0;
        loadData();
    }

    private void initPresenter() {
        presenter = new MyIncomeListPresenterImpl();
        presenter.attachView(this);
    }

    private void loadData() {
        if (detailType == TYPE_INCOME) {
            presenter.getMyIncomeList(pageIndex, pageSize);
        } else if (detailType == TYPE_WITHDRAWAL) {
            presenter.getMyWithdrawalList(pageIndex, pageSize);
        }
    }

    @Override
    public void onGetMyIncomeListSuccess(List<MyIncomeItemBean> list) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // Trace: page 0 with 20 items sets the list and pageIndex becomes 1. Load-more then
        // fetches page 1; an empty reply there finishes load-more with no more data, and pageIndex
        // still becomes 2.
        if (list == null || list.size() == 0) {
            if (pageIndex == 0) {
                adapter.setNewInstance(null);
                adapter.setEmptyView(R.layout.layout_common_empty_view);
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            pageIndex++;
            return;
        }

        if (pageIndex == 0) {
            adapter.setNewInstance(list);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(list);
            refreshLayout.finishLoadMore();
        }

        pageIndex++;
    }

    @Override
    public void onInitView() {
        initPresenter();
        // Read before resetAndLoad below, since loadData picks its request by this value.
        detailType = getArguments().getInt(KEY_DETAIL_TYPE, 0);
        adapter = new MyEarningsDetailAdapter();
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetail.setAdapter(adapter);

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

        resetAndLoad();
    }

    @Override
    public void onGetMyIncomeListFailure(int code, String msg) {
        // pageIndex is not advanced on failure, so the next load-more asks for the same page
        // again.
        if (pageIndex == 0) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onGetMyWithdrawalListSuccess(List<MyIncomeItemBean> list) {
        // Withdrawal replies reuse the income handlers, as both deliver MyIncomeItemBean lists.
        onGetMyIncomeListSuccess(list);
    }

    @Override
    public void onGetMyWithdrawalListFailure(int code, String msg) {
        onGetMyIncomeListFailure(code, msg);
    }
}
