/*
 * Shows a paged, vertically scrolling list of date messages, which the presenter fetches one page
 * at a time. Lazy data start loads the first page with pageIndex 0, and each successful reply
 * raises pageIndex. Once the first page has rows, the adapter's load-more module asks for each
 * next page. Page 0 replaces the list or shows an empty layout, and later pages either append rows
 * or end the list. Tapping a row's avatar or detail button opens the matching profile or date
 * detail screen.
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
import com.yz.zl.activity.DateDetailAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.adapter.DateMsgListAdapter;
import com.yz.zl.bean.DateMsgResponseBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.DateMsgPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class DateMsgListFg extends BaseFragment implements AppContract.DateMsgView{
    @BindView(R.id.rv_date)
    public RecyclerView rvDate;
    public DateMsgPresenterImpl presenter;
    public DateMsgListAdapter adapter;
    /**
     * Page to request next: refreshData resets it to 0, and every successful reply raises it by
     * one, empty replies included.
     */
    public int pageIndex;

    public static DateMsgListFg newInstance() {
        Bundle args = new Bundle();
        DateMsgListFg fragment = new DateMsgListFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_date_msg_list;
    }

    @Override
    public void onInitView() {
        // The presenter is attached before the load-more listener exists, because that listener
        // reaches it through loadData.
        initPresenter();
        adapter = new DateMsgListAdapter();
        rvDate.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        rvDate.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.avatar,R.id.tv_go_detail);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores the tap when isFastTap reports true, so a quick double tap does not open
                // two screens.
                if(CheckClickUtils.isFastTap()) return;
                DateMsgResponseBean bean = getMsgAdapter().getData().get(position);
                //查看个人信息
                if(view.getId() == R.id.avatar){
                    // The profile opens only for a poster whose sex differs from the current
                    // user's; otherwise the avatar tap does nothing.
                    if(bean.getSex() != UserManager.getSex()){
                        UserDetailAct.startByUid(getContext(),bean.getUid());
                    }
                }else if(view.getId() == R.id.tv_go_detail){ //查看约拍详情
                    DateDetailAct.launch(getContext(),bean.getUid(),bean.getDid());
                }
            }
        });
        initLoadMore();
    }

    @Override
    public void onInitLazyData() {
        refreshData();
    }

    private DateMsgListAdapter getMsgAdapter(){
        return adapter;
    }
    private void initLoadMore(){
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off until the first page arrives with rows, so an empty or failed first
        // load never starts paging.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }
    private void refreshData(){
        pageIndex = 0;
        loadData();
    }
    private void initPresenter(){
        presenter = new DateMsgPresenterImpl();
        presenter.attachView(this);
    }
    private void loadData(){
        presenter.getDateMsg(pageIndex);
    }

    @Override
    public void onGetDateMsgSuccess(List<DateMsgResponseBean> beans) {
        if (pageIndex == 0) {
            // Clearing first means a refresh that returns nothing leaves no stale rows behind the
            // empty layout.
            adapter.setList(new ArrayList<>());
            if (beans != null && beans.size()>0) {
                adapter.setList(beans);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }else {
                adapter.setEmptyView(R.layout.layout_common_empty_view);
            }
        } else {
            if (beans != null && beans.size()>0) {
                adapter.addData(beans);
                // loadMoreComplete lets the module fetch the next page when the user reaches the
                // end; loadMoreEnd stops paging for good.
                adapter.getLoadMoreModule().loadMoreComplete();
            }else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }


        // Example: refresh sends page 0, success sets pageIndex to 1, and the next load-more
        // requests page 1.
        pageIndex++;
    }

    @Override
    public void onGetDateMsgFailure(int code, String msg) {
        // A failed first page leaves the view as it was. A failed later page shows the module's
        // failure state, and because pageIndex was not raised, a retry asks for the same page.
        if (pageIndex != 0) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
