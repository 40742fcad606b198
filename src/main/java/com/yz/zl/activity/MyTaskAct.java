/*
 * Shows the user's tasks in a RecyclerView topped by a fixed header. initVariables attaches a
 * GetMyTaskPresenterImpl. initViews builds the adapter and header, and doRequestData asks the
 * presenter for the tasks. onGetMyTaskSuccess writes the result into the adapter, so the adapter
 * from initViews must exist before a result arrives.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;
import com.yz.zl.adapter.MyTaskAdapter;
import com.yz.zl.bean.MyTaskBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.GetMyTaskPresenterImpl;

public class MyTaskAct extends BaseActivity implements AppContract.GetMyTaskView {

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public MyTaskAdapter adapter;

    public GetMyTaskPresenterImpl presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyTaskAct.class);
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
        return R.layout.act_my_task;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的任务";
    }

    @Override
    public void initVariables() {
        presenter = new GetMyTaskPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        // The adapter is created here rather than in initVariables, so any path that reaches
        // onGetMyTaskSuccess depends on initViews having run.
        adapter = new MyTaskAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Inflating with a null parent means the header's root layout_ attributes are not applied.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_my_task_header, null);
        adapter.setHeaderView(headerView);
        // Keeps the header visible above the empty view when there are no tasks.
        adapter.setHeaderWithEmptyEnable(true);
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        presenter.getMyTask();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    /**
     * 获取我的任务列表成功
     */
    @Override
    public void onGetMyTaskSuccess(MyTaskBean bean) {
        // Ignores results that arrive while finishing or with no body.
        if (isFinishing() || bean == null) return;

        // Only a null list sets the empty view. An empty but non-null list goes to the adapter as
        // is.
        if (bean.getList() != null) {
            adapter.setNewInstance(bean.getList());
            adapter.notifyDataSetChanged();
        } else {
            // The header stays shown above this because of setHeaderWithEmptyEnable(true).
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        }
    }

    /**
     * 获取我的任务列表失败
     */
    @Override
    public void onGetMyTaskFailure(int code, String message) {

    }

}
