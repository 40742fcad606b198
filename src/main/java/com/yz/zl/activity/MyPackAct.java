/*
 * Lists the items in the user's pack in a vertical RecyclerView. The adapter and a
 * MyPackPresenterImpl are created in initVariables, and initViews attaches the adapter to rvData.
 * doRequestData asks the presenter for the list, and onGetMyPackSuccess either hands the items to
 * the adapter or shows the common empty layout.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.MyPackPresenterImpl;
import com.yz.baselib.entity.MyPackBean;
import com.yz.zl.R;
import com.yz.zl.adapter.MyPackAdapter;

import java.util.List;

public class MyPackAct extends BaseActivity implements CommonContact.MyPackView {

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    public MyPackAdapter adapter;
    public MyPackPresenterImpl presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPackAct.class);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_my_pack;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的背包";
    }

    @Override
    public void initVariables() {
        // initViews attaches this adapter, so it must exist by the time initViews runs.
        adapter = new MyPackAdapter();

        initPresenter();
    }

    @Override
    public void initViews() {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Requires initPresenter to have run through initVariables.
        presenter.getMyPackList();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    private void initPresenter() {
        presenter = new MyPackPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void onGetMyPackSuccess(List<MyPackBean> list) {
        // A null list and an empty list both end in the empty view.
        if (list != null && list.size() > 0) {
            // Replaces the adapter's data with the given list.
            adapter.setNewInstance(list);
        } else {
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        }
    }

    /**
     * A failure leaves the list as it was.
     */
    @Override
    public void onGetMyPackFailure(int code, String message) {

    }

}
