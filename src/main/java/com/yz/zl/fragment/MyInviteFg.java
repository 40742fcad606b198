/*
 * Shows the current user's invite list in a vertical RecyclerView, loaded once through
 * MyInvitePresenterImpl. onInitView builds the presenter and adapter, onInitLazyData asks for the
 * list, and the presenter answers through one of the two callbacks.
 */
package com.yz.zl.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;
import com.yz.zl.adapter.MyInviteAdapter;
import com.yz.zl.bean.MyInviteResBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.MyInvitePresenterImpl;

import java.util.List;

//我的邀请
public class MyInviteFg extends BaseFragment implements AppContract.MyInviteView {

    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    public MyInviteAdapter adapter;
    public MyInvitePresenterImpl presenter;

    /**
     * Attaches an empty argument bundle; this fragment reads no arguments.
     */
    public static MyInviteFg newInstance() {
        Bundle args = new Bundle();
        MyInviteFg fragment = new MyInviteFg();
        fragment.setArguments(args);
        return fragment;
    }

    private void initPresenter() {
        presenter = new MyInvitePresenterImpl();
        presenter.attachView(this);
    }

    /**
     * A failed request leaves the list as it was, with no message and no empty view.
     */
    @Override
    public void onGetMyInviteListFailure(int code, String error) {

    }

    @Override
    public void onGetMyInviteListSuccess(List<MyInviteResBean> myInviteResBeans) {
        // Null and empty results both show the shared empty layout; any rows the adapter already
        // holds are not cleared.
        if (myInviteResBeans != null && myInviteResBeans.size() > 0){
            adapter.setList(myInviteResBeans);
        }else {
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        }
    }

    /**
     * Depends on onInitView having created the presenter first, since presenter is null until
     * then.
     */
    @Override
    public void onInitLazyData() {
        presenter.getMyInviteList();
    }

    @Override
    public void onInitView() {
        initPresenter();

        adapter = new MyInviteAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(adapter);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_my_invite;
    }

}
