/*
 * Shows a paged list of dynamic notifications. The presenter fetches one page at a time and
 * reports back through onGetDynamicMsgSuccess or onGetDynamicMsgFailure. Those callbacks fill,
 * append to, or end the list, using the shared page counter to tell the first load from a
 * load-more. Tapping an item's avatar or its detail button opens the matching screen.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.adapter.DynamicMsgListAdapter;
import com.yz.zl.bean.DynamicMsgResponseBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.DynamicMsgPresenterImpl;

import java.util.List;

/**
 * 动态通知列表页
 */
public class DynamicMsgListAct extends BaseActivity implements AppContract.DynamicMsgView {

    @BindView(R.id.rv_dynamic)
    public RecyclerView rv_dynamic;

    public DynamicMsgListAdapter adapter;

    public DynamicMsgPresenterImpl presenter;

    /**
     * Zero-based page index sent to the presenter. It starts at 0, rises before each load-more
     * request and falls back on a failed load-more, so a retry asks for the same page again.
     */
    public int page;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public String getToolbarTitleText() {
        return "动态通知";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_dynamic_msg_list;
    }

    @Override
    public void initVariables() {
        presenter = new DynamicMsgPresenterImpl();
        // The presenter delivers results to this activity's onGetDynamicMsg callbacks.
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        adapter = new DynamicMsgListAdapter();
        rv_dynamic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_dynamic.setAdapter(adapter);

        // Only these two child ids reach the listener below.
        adapter.addChildClickViewIds(R.id.avatar, R.id.tv_go_detail);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores the click when isFastTap returns true.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }

                // The lambda parameter named adapter shadows the field, so the item is read
                // through the activity's own adapter.
                DynamicMsgResponseBean item = DynamicMsgListAct.this.adapter.getData().get(position);
                if (view.getId() == R.id.avatar) {
                    // 点击头像
                    if (item.getSex() != UserManager.getSex()) {
                        // 不同性别才能查看
                        UserDetailAct.startByUid(DynamicMsgListAct.this, item.getUid());
                    }
                } else if (view.getId() == R.id.tv_go_detail) {
                    // 点击查看详情
                    DynamicDetailAct.start(DynamicMsgListAct.this, item.getDid(), 0, -1);
                }
            }
        });

        initLoadMore();
        // Requests page 0, because page has not been changed yet.
        presenter.getDynamicMsg(page);
    }

    // ========================== 加载更多 start ===================

    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off until the first page returns items, so an empty list never triggers
        // page requests.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    private void loadMoreData() {
        // Increments before requesting, so after page 0 the first scroll to the bottom asks for
        // page 1.
        ++page;
        presenter.getDynamicMsg(page);
    }

    // ========================== 加载更多 end ===================

    @Override
    public void onGetDynamicMsgSuccess(List<DynamicMsgResponseBean> list) {
        // On page 0, a non-empty result replaces the list and turns load-more on, while an empty
        // result shows the empty layout and leaves load-more off. On later pages, items are
        // appended and marked complete, while an empty result calls loadMoreEnd to stop further
        // loading.
        if (page == 0) {
            if (list != null && list.size() > 0) {
                adapter.setList(list);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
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
    public void onGetDynamicMsgFailure(int code, String msg) {
        // Only load-more failures are handled: page goes back one (for example 2 to 1), so the
        // next load-more requests page 2 again. A failure on the first page changes nothing and
        // shows no empty view.
        if (page > 0) {
            --page;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
