/*
 * Shows a paged, pull-to-refresh list of common entries for the keyId passed in the arguments.
 * onInitView creates the adapter and attaches the presenter, and onInitLazyData then wires the
 * listeners and requests page 0. The ZhiLiaoCommonListView callbacks fill or extend the adapter
 * and advance the shared page counter. Tapping a row opens the user detail screen.
 */
package com.yz.zl.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.adapter.MaleZhiLiaoCommonAdapter;
import com.yz.zl.bean.ZhiLiaoCommonBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.ZhiLiaoCommonListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class MaleZhiLiaoCommonTagFg extends BaseFragment implements AppContract.ZhiLiaoCommonListView {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    public int keyId;
    /**
     * Next page to request: 0 after a refresh, incremented after each successful response,
     * unchanged after a failure.
     */
    public int page;

    public MaleZhiLiaoCommonAdapter adapter;
    public ZhiLiaoCommonListPresenterImpl presenter;

    public static MaleZhiLiaoCommonTagFg newInstance(int keyId) {
        Bundle args = new Bundle();
        MaleZhiLiaoCommonTagFg fg = new MaleZhiLiaoCommonTagFg();
        args.putInt("key_id", keyId);
        fg.setArguments(args);
        return fg;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_male_zhi_liao_common_tag;
    }


    @Override
    public void onInitView() {
        // keyId is sent with every list request, so it selects which list this fragment shows; it
        // falls back to 0 when absent.
        keyId = getArguments().getInt("key_id", 0);
        page = 0;
        initPresenter();
        adapter = new MaleZhiLiaoCommonAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(adapter);
    }

    @Override
    public void onInitLazyData() {
        // Needs the adapter that onInitView created, so this must run after it.
        initListener();
        resetAndLoad();
    }

    private void initPresenter() {
        presenter = new ZhiLiaoCommonListPresenterImpl();
        presenter.attachView(this);
    }

    private void resetAndLoad() {
        page = 0;
        loadData();
    }

    private void loadData() {
        // Example: once the first page succeeds, page is 1, so load more requests page 1 for the
        // same keyId.
        presenter.getZhiLiaoCommonList(keyId, page);
    }


    private void initListener() {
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

        // Only cl_root is registered, so the whole row is the single click target handled by the
        // switch below.
        adapter.addChildClickViewIds(R.id.cl_root);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ZhiLiaoCommonBean commonBean = (ZhiLiaoCommonBean) MaleZhiLiaoCommonTagFg.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cl_root:
                        // The entry's getId value is what the detail screen receives as the uid.
                        UserDetailAct.startByUid(getActivity(), commonBean.getId());
                        break;
                }
            }
        });

    }

    @Override
    public void onGetZhiLiaoCommonListSuccess(List<ZhiLiaoCommonBean> list) {
        // A first page replaces the list, and an empty first page shows the common empty layout
        // and stops further loading. A later page is appended, and an empty later page marks the
        // end of the data. page advances even for empty results.
        if (page == 0) {
            if (null != list && list.size() > 0) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.setList(new ArrayList<>());
                adapter.setEmptyView(R.layout.layout_common_empty_view);
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            if (null != list && list.size() > 0) {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        page += 1;
    }

    @Override
    public void onGetZhiLiaoCommonListFailure(int code, String msg) {
        // page is left unchanged, so the next attempt retries the same page; only the matching
        // indicator is stopped.
        if (page == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
