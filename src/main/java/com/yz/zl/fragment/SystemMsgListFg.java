/*
 * Shows system messages in a vertical list, fetched page by page through a presenter that answers
 * through the success and failure callbacks. The page counter starts at 0. The first page either
 * fills the list or shows an empty view, and only a non-empty first page switches on load-more.
 * Reaching the end of the list then requests the next page, whose results are appended until an
 * empty page ends loading. A failed later page rolls the counter back.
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
import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;
import com.yz.zl.adapter.SysMsgListAdapter;
import com.yz.zl.bean.SysMsgResponseBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.SysMsgPresenterImpl;

import java.util.List;

public class SystemMsgListFg extends BaseFragment implements AppContract.SysMsgView{
    @BindView(R.id.rv_sys)
    public RecyclerView rv_sys;
    /**
     * Index of the last page requested. It is raised before each load-more request and lowered
     * again on failure.
     */
    public int page;
    public SysMsgListAdapter adapter;
    public SysMsgPresenterImpl presenter;

    @Override
    public void onGetSysMsgSuccess(List<SysMsgResponseBean> sysMsgResponseBeans) {
        // Page 0 replaces the whole list, while later pages are appended to it.
        if (page==0){
            if (sysMsgResponseBeans!=null&&sysMsgResponseBeans.size()>0){
                adapter.setList(sysMsgResponseBeans);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }else{
                adapter.setEmptyView(R.layout.layout_common_empty_view);
            }
        }else{
            if (sysMsgResponseBeans!=null&&sysMsgResponseBeans.size()>0){
                adapter.addData(sysMsgResponseBeans);
                adapter.getLoadMoreModule().loadMoreComplete();
            }else{
                // An empty later page marks loading as finished.
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onGetSysMsgFailure(int code, String error) {
        if (page>0){
            // Step back so that a retry asks for the same page again.
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }else{
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        }
    }



    public static SystemMsgListFg newInstance() {
        Bundle args = new Bundle();
        SystemMsgListFg fragment = new SystemMsgListFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitLazyData() {
        presenter.getSysMsg(page);
    }

    @Override
    public void onInitView() {
        // The presenter is created here, so onInitLazyData and requestPage depend on this method
        // having run first.
        presenter=new SysMsgPresenterImpl();
        presenter.attachView(this);
        adapter = new SysMsgListAdapter();
        rv_sys.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        rv_sys.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            }
        });
        setupLoadMore();
    }

    private void setupLoadMore(){
        adapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            requestPage();
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off until page 0 returns data, so an empty or failed first page never
        // starts paging.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_sys_msg_list;
    }



    private void requestPage(){
        // Pre-increment: after pages 0 and 1 have loaded, this asks for page 2. If that request
        // fails, the failure callback returns the counter to 1, so the next attempt asks for page
        // 2 again.
        presenter.getSysMsg(++page);
    }
}
