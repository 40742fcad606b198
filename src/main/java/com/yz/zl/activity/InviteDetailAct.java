/*
 * Shows a paged list of invite income records that a presenter loads. Pull-to-refresh reloads page
 * 0, and the adapter's automatic load-more fetches the pages after it. initVariables creates the
 * presenter and attaches this activity as its view. initViews depends on that, because it sends
 * the first request. The shared pageIndex tells both result callbacks whether to replace the list
 * or append to it, and whether a failure should roll the page back. Load-more is switched on only
 * after a non-empty first page arrives.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;
import com.yz.zl.adapter.InviteDetailAdapter;
import com.yz.zl.bean.MyInviteProfitResBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.MyInviteProfitPresenterImpl;

import java.util.List;

/**
 * 收益明细
 */
public class InviteDetailAct extends BaseActivity implements AppContract.MyInviteProfitView {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_detail)
    public RecyclerView rvDetail;

    /**
     * 0 is the first page. Refresh resets it to 0, load-more increments it, and a failed later
     * page decrements it.
     */
    public int pageIndex = 0;

    public InviteDetailAdapter adapter;
    public MyInviteProfitPresenterImpl presenter;
    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }
    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, InviteDetailAct.class);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_invite_detail;
    }

    @Override
    public String getToolbarTitleText() {
        return "邀请明细";
    }

    @Override
    public void initVariables() {
        presenter = new MyInviteProfitPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        adapter = new InviteDetailAdapter();
        rvDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDetail.setAdapter(adapter);
        refreshLayout.setEnableOverScrollBounce(false);
        // The refresh layout's own load-more stays off, because the adapter's load-more module
        // handles paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the success callback replace the adapter's data instead of
                // appending to it.
                pageIndex = 0;
                presenter.getMyInviteProfitList(pageIndex);
            }
        });
        setupLoadMore();
        //首次加载数据
        presenter.getMyInviteProfitList(pageIndex);
    }


    private void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreData());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Auto load-more is configured but stays disabled until a non-empty first page enables it
        // in the success callback.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }
    private void loadMoreData() {
        // Incremented before the request. The failure callback decrements it, so the next
        // load-more asks for the same page again.
        pageIndex++;
        // Refresh is blocked while a later page is loading, so a pull cannot reset pageIndex
        // mid-request. Both callbacks turn it back on.
        if(refreshLayout!=null) refreshLayout.setEnableRefresh(false);
        presenter.getMyInviteProfitList(pageIndex);
    }

    @Override
    public void onGetMyInviteProfitListSuccess(List<MyInviteProfitResBean> list) {
        //加载成功
        if(refreshLayout!=null) refreshLayout.finishRefresh();
        if(refreshLayout!=null) refreshLayout.setEnableRefresh(true);
        // For example, page 0 with 20 items replaces the list and enables load-more. If page 1
        // then returns an empty list, loadMoreEnd stops further paging.
        if (pageIndex == 0) {
            if (list != null && list.size() > 0) {
                adapter.setNewInstance(list);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                adapter.setNewInstance(null);
                adapter.setEmptyView(R.layout.layout_common_empty_view);
            }
        } else {
            if (list != null && list.size() > 0) {
                adapter.addData(list);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onGetMyInviteProfitListFailure(int code, String msg) {
        if(refreshLayout!=null) refreshLayout.finishRefresh();
        if(refreshLayout!=null) refreshLayout.setEnableRefresh(true);
        // Only a load-more failure rolls back. For example, if page 2 fails, pageIndex returns to
        // 1 and the next load-more asks for page 2 again. A failure at page 0 leaves the current
        // rows untouched.
        if (pageIndex > 0) {
            pageIndex--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        // The empty view is set on every failure, whatever the page.
        adapter.setEmptyView(R.layout.layout_common_empty_view);
    }
}
