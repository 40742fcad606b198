/*
 * Shows a paged list of candy bean records of one kind, income or consumption, chosen by the int
 * that newInstance stores in the arguments. onInitView creates the presenter, reads the type, sets
 * up the list and the refresh layout, then requests the first page. loadData picks the presenter
 * call by type. Results for both kinds come back through the same handlers, which use pageIndex to
 * choose between replacing and appending the list and between finishing a refresh or a load more.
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
import com.yz.zl.adapter.MyBeansDetailAdapter;
import com.yz.zl.bean.MyBeansDetailBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.MyBeansListPresenterImpl;

import java.util.List;

/**
 * 说明：糖豆记录详情页面
 */
public class BeansDetailFg extends BaseFragment implements AppContract.MyBeansListView {

    /**
     * If this argument is missing, onInitView reads 0, which matches neither type, so loadData
     * makes no request.
     */
    public static final String KEY_DETAIL_TYPE = "key_detail_type";
    /**
     * 收益记录
     */
    public static final int RECEIVE_TYPE = 1;
    /**
     * 消费记录
     */
    public static final int CONSUME_TYPE = 2;
    public static final String KEY_BEAN_TYPE = "key_bean_type";

    /**
     * 列表刷新加载
     */
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * 列表
     */
    @BindView(R.id.rv_detail)
    public RecyclerView rvDetail;

    /**
     * 页码和每页条数
     */
    public int pageIndex = 0, pageSize = 20;
    /**
     * 列表信息
     */
    public MyBeansDetailAdapter adapter;
    /**
     * 记录的类型：收益/消耗
     */
    public int detailType;
    /**
     * 数据请求类
     */
    public MyBeansListPresenterImpl presenter;

    /**
     * @param type 记录的类型：收益/消耗
     */
    public static BeansDetailFg newInstance(int type) {
        // Keeping the type in the arguments bundle means Android restores it when it recreates the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DETAIL_TYPE, type);
        BeansDetailFg fragment = new BeansDetailFg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_beans_detail;
    }

    @Override
    public void onInitView() {
        // The presenter has to exist before the loadData call at the end of this method, and
        // attachView makes this fragment the receiver of its result callbacks.
        initPresenter();
        //记录类型
        detailType = getArguments().getInt(KEY_DETAIL_TYPE, 0);
        //当前列表adapter
        adapter = new MyBeansDetailAdapter();

        //列表Manager
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        //列表适配器
        rvDetail.setAdapter(adapter);
        //列表加载刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more keeps the current pageIndex, which the last successful result has
                // already moved past the loaded page.
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 0 makes the success handler replace the list instead of
                // appending to it.
                pageIndex = 0;
                loadData();
            }
        });
        //第一次请求数据
        loadData();
    }

    @Override
    public void onInitLazyData() {

    }


    private void initPresenter() {
        presenter = new MyBeansListPresenterImpl();
        presenter.attachView(this);
    }

    private void loadData() {
        if (detailType == CONSUME_TYPE) {//消费记录
            presenter.getCandyBeanConsumeList(pageIndex, pageSize);
        } else if (detailType == RECEIVE_TYPE) {//收益记录
            presenter.getCandyBeanReceiveList(pageIndex, pageSize);
        }
    }

    @Override
    public void onGetCandyBeanConsumeListFailure(int code, String msg) {
        // pageIndex is still 0 only for the first load or a refresh. A failure leaves pageIndex
        // unchanged, so the next attempt asks for the same page again.
        if (pageIndex == 0) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onGetCandyBeanConsumeListSuccess(List<MyBeansDetailBean> datas) {
        // If the activity is gone, the result is dropped without touching the views or advancing
        // pageIndex.
        if (getActivity() == null || getActivity().isFinishing()) return;
        //请求数据为空
        if (datas == null || datas.size() == 0) {
            //第一页时数据为空
            if (pageIndex == 0) {
                // The data is cleared before the empty view is set, so the empty layout shows
                // instead of stale rows.
                adapter.setNewInstance(null);
                adapter.setEmptyView(R.layout.layout_common_empty_view);//设置空数据展示布局
                refreshLayout.finishRefresh();
            } else {//第n页请求
                // An empty page after the first one marks the end of the list, and the refresh
                // layout stops offering load more.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {//请求到数据
            if (pageIndex == 0) {//第一页
                adapter.setNewInstance(datas);
                refreshLayout.finishRefresh();
            } else {//第n页
                adapter.addData(datas);
                refreshLayout.finishLoadMore();
            }
        }
        // pageIndex advances after every handled success, even an empty one. For example, a first
        // page of 20 rows sets it to 1, so the next load more asks for page 1.
        pageIndex++;
    }

    @Override
    public void onGetCandyBeanReceiveListFailure(int code, String msg) {
        // Both record kinds share the same bean type and paging, so the income callbacks reuse the
        // consumption handlers.
        onGetCandyBeanConsumeListFailure(code, msg);
    }

    @Override
    public void onGetCandyBeanReceiveListSuccess(List<MyBeansDetailBean> datas) {
        onGetCandyBeanConsumeListSuccess(datas);
    }
}
