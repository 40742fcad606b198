/*
 * Lists the user's orders of one type with pull-to-refresh and paged load-more, and opens the
 * detail screen on tap. The type comes from the arguments bundle. onInitView wires the adapter and
 * refresh listeners and starts the first request, and each request sends type and the current page
 * to MyOrderListPresenterImpl. The presenter replies through the success or failure callback, and
 * page decides whether that reply replaces or appends rows and which animation closes.
 */
package com.yz.zl.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.activity.MyOrderDetailAct;
import com.yz.zl.adapter.MyOrderAdapter;
import com.yz.zl.bean.MyOrderBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.MyOrderListPresenterImpl;

import java.util.List;

//我的订单
public class MyOrderFg extends BaseFragment implements AppContract.MyOrderListView {

    /**
     * Bundle key written by newInstance and read in onInitView; both must use the same key.
     */
    public static final String TYPE_KEY = "type";

    public static final int FIRST_PAGE = 1;

    public int type;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public MyOrderAdapter adapter;

    /**
     * Next page to request. It is reset to FIRST_PAGE on refresh and advanced after each handled
     * success, so it also tells whether a reply belongs to a refresh or a load-more.
     */
    public int page = FIRST_PAGE;
    public MyOrderListPresenterImpl presenter;

    public static MyOrderFg newInstance(int type) {
        Bundle args = new Bundle();
        MyOrderFg fragment = new MyOrderFg();
        args.putInt(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initPresenter() {
        presenter = new MyOrderListPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void onGetMyOrderListFailure(int code, String error) {
        // page is not advanced on failure, so the next load-more asks for the same page again.
        if (page == FIRST_PAGE) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onGetMyOrderListSuccess(List<MyOrderBean> myOrderBeans) {
        // A reply that arrives after the activity has started finishing is dropped without
        // touching the views or page.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Example: the first request returns rows and page becomes 2; a load-more then asks
            // for page 2, and an empty answer there ends paging with no-more-data while page still
            // moves on to 3.
            if (myOrderBeans == null || myOrderBeans.size() == 0) {
                if (FIRST_PAGE == page) {
                    adapter.setEmptyView(R.layout.layout_common_empty_view);
                    adapter.setNewInstance(myOrderBeans);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (FIRST_PAGE == page) {
                    adapter.setNewInstance(myOrderBeans);
                    refreshLayout.finishRefresh();
                } else {
                    adapter.addData(myOrderBeans);
                    refreshLayout.finishLoadMore();
                }
            }
            page++;
        }
    }

    @Override
    public void onInitLazyData() {
    }

    @Override
    public void onInitView() {
        // Throws if the fragment was created without newInstance, because getArguments is then
        // null.
        type = getArguments().getInt(TYPE_KEY);

        initPresenter();

        adapter = new MyOrderAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(adapter);

        // Inflating with rvData as parent but without attaching gives the header the
        // RecyclerView's layout params; the adapter then adds it as its header row.
        View headerView = getLayoutInflater().inflate(R.layout.layout_my_order_header, rvData, false);
        adapter.setHeaderView(headerView);
        // With this off, the header is hidden while the empty layout is shown.
        adapter.setHeaderWithEmptyEnable(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // MyOrderFg.this is needed because the listener's adapter parameter hides the
                // field.
                MyOrderBean item = MyOrderFg.this.adapter.getData().get(position);
                if (item != null) {
                    MyOrderDetailAct.start(getContext(), item.getId());
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = FIRST_PAGE;
                loadData();
            }
        });

        loadData();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_my_order;
    }

    private void loadData() {
        presenter.getMyOrderList(type, page);
    }

}
