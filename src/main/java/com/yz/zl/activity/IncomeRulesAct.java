/*
 * Shows a vertical list of income rules loaded through a presenter. initVariables attaches the
 * presenter, initViews creates the adapter and attaches it to the list, and doRequestData asks the
 * presenter for the rules. The success callback then replaces the adapter's contents. That
 * callback uses the adapter directly, so the adapter must exist before a result arrives.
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
import com.yz.zl.R;
import com.yz.zl.adapter.IncomeRulesAdapter;
import com.yz.zl.bean.IncomeRulesBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.GetIncomeRulesPresenterImpl;

import java.util.List;

public class IncomeRulesAct extends BaseActivity implements AppContract.GetIncomeRulesView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    public GetIncomeRulesPresenterImpl presenter;
    public IncomeRulesAdapter adapter;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // viewStatus comes from view binding, so the status bar setup is skipped when it is still
        // null or the screen is finishing.
        if (isFinishing() || viewStatus == null) return;
        ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2F).init();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_income_rules;
    }

    @Override
    public String getToolbarTitleText() {
        return "收益规则";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public void initVariables() {
        // Created here so that doRequestData has a presenter to call.
        presenter = new GetIncomeRulesPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        adapter = new IncomeRulesAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        presenter.getIncomeRules();
    }

    @Override
    public void onGetIncomeRulesSuccess(List<IncomeRulesBean> list) {
        // A result that arrives while the screen is closing is ignored.
        if (isFinishing())
            return;
        // A null list leaves whatever the adapter already shows.
        if (list == null)
            return;
        // setNewInstance makes the returned list the adapter's data, replacing any earlier items.
        adapter.setNewInstance(list);
    }

    @Override
    public void onGetIncomeRulesFailure(int code, String msg) {

    }

    /**
     * Starts the screen without extras; nothing is read from its intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, IncomeRulesAct.class));
    }
}
