/*
 * Shows a paged list of dynamic-related messages. The first page is requested from onInitLazyData
 * rather than onInitView, and each success advances pageIndex so the next load-more asks for the
 * following page. Load-more stays disabled until a first page with items arrives, and it ends with
 * loadMoreEnd when a later page comes back empty. A RemarksEvent restarts from page 0 only if
 * items are already shown.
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
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.activity.DynamicDetailAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.adapter.DynamicMsgListAdapter;
import com.yz.zl.bean.DynamicMsgResponseBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RemarksEvent;
import com.yz.zl.presenter.DynamicMsgPresenterImpl;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DynamicMsgListFg extends BaseFragment implements AppContract.DynamicMsgView {

    @BindView(R.id.rv_dynamic)
    public RecyclerView rv_dynamic;

    public DynamicMsgPresenterImpl presenter;
    public DynamicMsgListAdapter adapter;

    /**
     * Index of the next page to request; 0 means the next reply replaces the list instead of
     * appending to it.
     */
    public int pageIndex;

    public DynamicMsgListFg() {

    }

    public static DynamicMsgListFg newInstance() {
      DynamicMsgListFg fragment = new DynamicMsgListFg();
      Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_dynamic_msg_list;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void onInitLazyData() {
        resetAndLoad();
    }

    private void resetAndLoad() {
        pageIndex = 0;
        fetchPage();
    }

    @Override
    public void onInitView() {
        presenter = new DynamicMsgPresenterImpl();
        presenter.attachView(this);

        adapter = new DynamicMsgListAdapter();
        rv_dynamic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_dynamic.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.avatar, R.id.tv_go_detail);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (CheckClickUtils.isFastTap())
                    return;

                DynamicMsgResponseBean bean = DynamicMsgListFg.this.adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.avatar:
                        // The profile opens only when the message author's sex differs from the
                        // signed-in user's.
                        if (bean.getSex() != UserManager.getSex()) {
                            UserDetailAct.startByUid(getContext(), bean.getUid());
                        }
                        break;

                    case R.id.tv_go_detail:
                        DynamicDetailAct.start(getContext(), bean.getDid(), 0, -1);
                        break;
                }
            }
        });

        setupLoadMore();
    }

    private void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                fetchPage();
            }
        });

        // Auto load-more fires as the list end scrolls into view, but only after
        // onGetDynamicMsgSuccess enables the module.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    private void fetchPage() {
        presenter.getDynamicMsg(pageIndex);
    }

    @Subscribe
    public void onRemarkEvent(RemarksEvent remarksEvent) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // When the list is empty, no reload is made.
        if (adapter.getData().size() > 0) {
            resetAndLoad();
        }
    }

    @Override
    public void onGetDynamicMsgSuccess(List<DynamicMsgResponseBean> list) {
        // Trace: page 0 returns 10 items, the list is set, load-more is enabled and pageIndex
        // becomes 1. Scrolling to the end fetches page 1; if that is empty, loadMoreEnd stops
        // further loads and pageIndex becomes 2.
        if (pageIndex == 0) {
            if (list == null || list.size() <= 0) {
                adapter.setList(null);
                adapter.setEmptyView(R.layout.layout_common_empty_view);
            } else {
                adapter.setList(list);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        } else {
            if (list != null && list.size() > 0) {
                adapter.addData(list);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }

        // Runs on every success, empty or not, so pageIndex counts replies received since the last
        // reset.
        pageIndex++;
    }

    @Override
    public void onGetDynamicMsgFailure(int code, String msg) {
        //只加载下一页时才调用
        if (pageIndex != 0) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
