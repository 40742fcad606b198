/*
 * Shows a four-column grid of categories loaded through a presenter and opens one of two screens
 * for a tapped category, chosen by a flag passed at launch. The base activity's hooks drive setup:
 * initVariables reads the flag and attaches the presenter, initViews builds the grid and adapter,
 * initListeners wires item taps, and doRequestData asks the presenter for the list. The success
 * callback then fills the adapter. That callback uses adapter without a null check, so initViews
 * must have run before results arrive.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.adapter.PeiWanTypeAdapter;
import com.yz.zl.bean.PeiWanTypeBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.PeiWanTypePresenterImpl;

import java.util.List;

public class PeiWanTypeAct extends BaseActivity implements AppContract.PeiWanTypeView {

    @BindView(R.id.rv_type)
    public RecyclerView rvType;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    public boolean clickPublish;

    public PeiWanTypeAdapter adapter;
    public PeiWanTypePresenterImpl presenter;

    /**
     * The flag is stored under the same extra key that initVariables reads back, so the two
     * strings must stay identical.
     */
    public static void start(Context context, boolean clickPublish) {
        Intent starter = new Intent(context, PeiWanTypeAct.class);
        starter.putExtra("key_is_click_publish", clickPublish);
        context.startActivity(starter);
    }


    private void requestPeiWanType() {
        presenter.getPeiWanType();
    }

    @Override
    public void onGetPeiWanTypeSuccess(List<PeiWanTypeBean> beans) {
        // A null list leaves the grid as it is, while any non-null list replaces every item, even
        // an empty one.
        if (beans != null) adapter.setList(beans);
    }

    @Override
    public void onGetPeiWanTypeFailure(int code, String msg) {

    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        requestPeiWanType();
    }


    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_peiwan_type;
    }

    @Override
    public void initVariables() {
        // Defaults to false when the extra is absent, so a plain launch sends taps to the sub-list
        // screen.
        clickPublish = getIntent().getBooleanExtra("key_is_click_publish", false);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new PeiWanTypePresenterImpl();
        presenter.attachView(this);
    }


    @Override
    public int getToolbarTitleTextColor() {
        return this.getResources().getColor(R.color.white);
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public String getToolbarTitleText() {
        return "类型选择";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips styling when the activity is already finishing or the status view was not bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(false, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0f)
                    .init();
        }
    }

    @Override
    public void initViews() {
        // Items fill rows of four, so 10 categories take three rows with two cells in the last.
        rvType.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PeiWanTypeAdapter();
        rvType.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Taps that CheckClickUtils reports as too fast are dropped, so a double tap does
                // not open two screens.
                if (CheckClickUtils.isFastClick()) return;
                // Position i indexes the adapter's current data, which is the list last passed to
                // onGetPeiWanTypeSuccess.
                PeiWanTypeBean bean = adapter.getData().get(i);
                // The two targets take the same values in opposite order: the publish screen takes
                // name then id, the sub-list screen takes id then name.
                if (clickPublish) {
                    PublishDateAct2.start(PeiWanTypeAct.this, bean.getMeetType(), bean.getMeetTypeId());
                } else {
                    PeiWanSubListAct.start(PeiWanTypeAct.this, bean.getMeetTypeId(), bean.getMeetType());
                }
            }
        });
    }

}
