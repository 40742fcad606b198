/*
 * Shows a four-column grid of selectable types fetched through a presenter, lets the user pick
 * one, and opens a detail screen with it. initVariables reads the type from the launching intent,
 * builds the adapter and attaches the presenter. doRequestData then asks the presenter for items
 * for the current user and that type, and onGetHSLXSuccess hands the returned list to the adapter.
 * Item taps keep at most one highlighted item marked as selected in the adapter's own list, and
 * the confirm button reads that flag back to decide what to pass on.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonItemDecoration;
import com.yz.zl.R;
import com.yz.zl.adapter.ZDDZHTypeAdapter;
import com.yz.zl.bean.HSLXBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.HSLXPresenterImpl;

import java.util.List;

public class HSLXTypeAct extends BaseActivity implements AppContract.HSLXView {

    /**
     * Read from the "key_type" extra, or 0 when absent. It decides the toolbar title, goes into
     * the data request and is forwarded to the detail screen.
     */
    public int hslxType;
    public ZDDZHTypeAdapter typeAdapter;
    public HSLXPresenterImpl presenter;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    /**
     * Puts the type under the same "key_type" key that initVariables reads back.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HSLXTypeAct.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // viewStatus is filled in by view binding, so the status bar setup is skipped when the
        // field is still null or the screen is already finishing.
        if (isFinishing() || viewStatus == null) return;
        ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2F).init();
    }

    private void initPresenter() {
        presenter = new HSLXPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void onGetHSLXSuccess(List<HSLXBean> list) {
        // Replaces the adapter's items with the returned list; the selection flags stay as they
        // are in those beans.
        typeAdapter.setList(list);
    }

    @Override
    public void onGetHSLXFailure(int code, String msg) {

    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        loadData();
    }

    private void loadData() {
        // Uses presenter, which initVariables creates, so it must not run before initVariables.
        presenter.getHSLX(UserManager.getUid(), hslxType);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_hslx_type;
    }

    @Override
    public String getToolbarTitleText() {
        // Only type 1 has a title; every other value, including the default 0, gives an empty
        // title.
        if (hslxType == 1) {
            return "打招呼类型选择";
        }
        return "";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public void initVariables() {
        hslxType = getIntent().getIntExtra("key_type", 0);
        typeAdapter = new ZDDZHTypeAdapter();
        typeAdapter.setHasStableIds(true);
        initPresenter();
    }

    @Override
    public void initViews() {
        // The item decoration below is given the same column count, 4, with 6 dp spacing.
        rvData.setLayoutManager(new GridLayoutManager(this, 4));
        rvData.setAdapter(typeAdapter);
        rvData.addItemDecoration(new CommonItemDecoration(4, SizeUtils.dp2px(6), false));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<HSLXBean> list = typeAdapter.getData();
                HSLXBean bean = list.get(position);
                // 只有高亮的类型可以单选
                if (bean.isHighlight()) {
                    // Tapping position 2 of four highlighted items selects item 2 and clears the
                    // other three, so at most one item is ever selected. The full refresh also
                    // redraws the items that were cleared.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(i == position);
                    }
                    typeAdapter.notifyDataSetChanged();
                } else {
                    // A tap on an item that is not highlighted leaves the current selection
                    // untouched.
                    ToastUtils.showShort("视频认证后方可绑定");
                }
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void btnClick(View v) {
        // Rapid repeat taps are dropped so the detail screen is not opened twice.
        if (CheckClickUtils.isFastTap()) return;
        if (v.getId() == R.id.tv_confirm) {
            List<HSLXBean> list = typeAdapter.getData();
            long id = -1;
            String name = "";
            // Takes the first selected item, which is the only one because the tap handler keeps
            // the selection single. For example, with items 5 and 8 where 8 is selected, id 8 and
            // its name are passed on.
            for (int i = 0; i < list.size(); i++) {
                HSLXBean hslxBean = list.get(i);
                if (hslxBean.isSelected()) {
                    id = hslxBean.getId();
                    name = hslxBean.getName();
                    break;
                }
            }
            // -1 means the loop found no selected item, and that includes an empty list.
            if (id == -1) {
                ToastUtils.showShort("请选择类型");
                return;
            }
            HSLXDetailActivity2.start(this, hslxType, id, name);
            // This screen closes after handing off, so going back from the detail screen skips it.
            finish();
        }
    }
}
