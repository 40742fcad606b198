/*
 * Shows a list of script entries for one numeric type, with a hint header, an add button and edit
 * and delete actions on each row. start puts the type into the "key_type" extra, and initVariables
 * reads it back and creates two presenters attached to this activity. doRequestData and matching
 * RefreshHSLXListEvent events both call loadData, which asks the list presenter for the current
 * user's entries. The results come back through onGetHSLXListSuccess, which fills the header hint
 * and the adapter. Row clicks go through handleHSLXClick, which, depending on the item's state,
 * shows a toast, asks for confirmation, or opens an editor or delete request whose result returns
 * to onDeleteHSLXSuccess with the row position.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.HSLXListAdapter;
import com.yz.zl.bean.HSLXListBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshHSLXListEvent;
import com.yz.zl.presenter.DeleteHSLXPresenterImpl;
import com.yz.zl.presenter.HSLXListPresenterImpl;
import com.yz.zl.widget.SelectHSLXDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设置 话术列表
 */
public class SettingHSLXListAct extends BaseActivity implements AppContract.HSLXListView, AppContract.DeleteHSLXView {
    /**
     * This status-bar placeholder id is resolved from com.altaro.dsvre.R and is used by
     * initImmersionBar.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    /**
     * Set from the intent. The title covers 1 and 2, and any other value, including the default 0,
     * gives an empty title.
     */
    public int type;

    public HSLXListAdapter adapter;

    /**
     * Both presenters report back through this activity's AppContract callbacks, because
     * attachView receives this.
     */
    public HSLXListPresenterImpl listPresenter;
    public DeleteHSLXPresenterImpl deletePresenter;

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    /**
     * The type travels only through the "key_type" extra, and initVariables reads it back with the
     * same key.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SettingHSLXListAct.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_setting_hslx_list;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public void initViews() {
        adapter = new HSLXListAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(this));

        // The header is inflated with rvData as its layout parent, so rvData has to be bound
        // before this call.
        initHeaderView();

        rvData.setAdapter(adapter);
        adapter.addHeaderView(headerView);
    }

    @Override
    public String getToolbarTitleText() {
        if (type == 1) {
            return "自动打招呼设置";
        } else if (type == 2) {
            return "自动回复设置";
        }
        return "";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Skips setup while finishing or before the status view is bound, since statusBarView
        // needs a real view.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void initVariables() {
        type = getIntent().getIntExtra("key_type", 0);

        initPresenter();
    }

    @Override
    public void doRequestData() {
        super.doRequestData();

        loadData();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Only taps on these two child ids inside a row reach the listener below. Taps elsewhere
        // in the row do nothing here.
        int[] ids = new int[]{R.id.tv_edit, R.id.tv_delete};
        adapter.addChildClickViewIds(ids);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (CheckClickUtils.isFastClick()) return;

                // Reads the row from the activity's adapter field by the reported position, then
                // picks edit (1) or delete (2) from the tapped child's id.
                HSLXListBean.HSLXLIST hslxlist = SettingHSLXListAct.this.adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.tv_edit) {//编辑
                    handleHSLXClick(hslxlist, position, 1);
                } else if (id == R.id.tv_delete) {//删除
                    handleHSLXClick(hslxlist, position, 2);

                }
            }
        });
    }

    /**
     * This flag is set and reset within one synchronous call of handleHSLXClick. It does not stay
     * set while a confirmation dialog is open.
     */
    public boolean handling;

    private void handleHSLXClick(HSLXListBean.HSLXLIST item, final int position, final int clickType) {
        if (handling) {
            return;
        }
        handling = true;

        // States 0 and 3 block both actions with a toast, and state 1 requires confirmation first.
        // Any other state acts at once; for example, state 2 with clickType 2 sends the delete
        // request straight away.
        if (item.getState() == 0 || item.getState() == 3) {
            ToastUtils.showShort("审核状态下不能操作");
        } else if (item.getState() == 1) {//可编辑或可删除
            showConfirmDialog(item, position, clickType);
        } else {
            if (clickType == 1) {//编辑
                openEditor(item);
            } else if (clickType == 2) {//删除
                deleteHSLX(item, position);
            }
        }

        handling = false;
    }

    private void deleteHSLX(HSLXListBean.HSLXLIST item, int position) {
        // The row position is passed along so the success callback can remove the same index from
        // the adapter.
        deletePresenter.deleteHSLX(item.getChatTypeId(), UserManager.getUid(), type, position);
    }

    public View headerView;
    public TextView hintView;

    private void initHeaderView() {
        // Passing rvData with attachToRoot false gives the header RecyclerView layout params
        // without adding it, because the adapter adds it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_hslx_list_header, rvData, false);
        hintView = headerView.findViewById(R.id.tv_hint);
    }

    private void initPresenter() {
        listPresenter = new HSLXListPresenterImpl();
        listPresenter.attachView(this);

        deletePresenter = new DeleteHSLXPresenterImpl();
        deletePresenter.attachView(this);
    }

    @OnClick({R.id.tv_add})
    public void btnClick(View view) {
        // For type 1, the add button opens the type editor directly. Every other type first picks
        // a category in SelectHSLXDialog, then opens HSLXDetailActivity with the chosen typeId.
        if (view.getId() == R.id.tv_add) {
            if (type == 1) {
                openTypeEditor();
            } else {
                showSelectDialog();
            }
        }
    }

    private void showSelectDialog() {
        SelectHSLXDialog dialog = SelectHSLXDialog.newInstance(type);
        dialog.setClickListener(new SelectHSLXDialog.HSLXClickListener() {
            @Override
            public void onHslxClick(long typeId, String typeStr) {
                HSLXDetailActivity.start(SettingHSLXListAct.this, type, typeId);
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectHSLXDialog");
    }

    private void showConfirmDialog(HSLXListBean.HSLXLIST item, final int position, final int clickType) {
        String str;
        if (clickType == 1) {//编辑
            str = "您的此类话术已审核通过，您确认要进行再次编辑";
        } else {//删除
            str = "您的此类话术已审核通过，您确认要进行删除";
        }
        // The dialog cannot be dismissed by cancelling, so only an explicit button closes it, and
        // only the confirm button acts. Item and position are the values captured at tap time.
        new CommonHintDialog.Builder(this)
                .setCancelable(false)
                .setContent(str)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (clickType == 1) {//编辑
                            openEditor(item);
                        } else if (clickType == 2) {//删除
                            deleteHSLX(item, position);

                        }
                    }
                })
                .create()
                .show();
    }

    private void openEditor(HSLXListBean.HSLXLIST item) {
        // Type 1 rows open HSLXDetailActivity2 with both the id and the name, while other types
        // open HSLXDetailActivity with the id only.
        if (type == 1) {
            HSLXDetailActivity2.start(this, type, item.getChatTypeId(), item.getChatTypeName());
        } else {
            HSLXDetailActivity.start(this, type, item.getChatTypeId());
        }
    }

    private void openTypeEditor() {
        HSLXTypeAct.start(this, type);
    }

    private void loadData() {
        // Each request pairs the current uid from UserManager with this screen's type.
        listPresenter.getHSLXList(UserManager.getUid(), type);
    }

    @Subscribe
    public void onRefreshHSLXListEvent(RefreshHSLXListEvent event) {
        // Events for another type are ignored, so each open list reloads only for its own type.
        if (event.getType() == type) {
            loadData();
        }
    }

    @Override
    public void onGetHSLXListSuccess(HSLXListBean bean) {
        if (bean != null) {
            if (hintView != null) {
                // The hint starts with a "提示:" line, and the tips are then joined by newlines with
                // no trailing one. For example, tips ["a", "b"] give "提示:\na\nb".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("提示:\n");
                for (int i = 0; i < bean.getTips().size(); i++) {
                    stringBuilder.append(bean.getTips().get(i));

                    if (i < bean.getTips().size() - 1) {
                        stringBuilder.append("\n");
                    }
                }
                hintView.setText(stringBuilder.toString());
            }

            List<HSLXListBean.HSLXLIST> data = bean.getChatTypeList();
            // A null list leaves the current rows unchanged, while an empty list replaces them
            // with nothing.
            if (data != null) {
                adapter.setNewInstance(data);
            }
        }
    }

    /**
     * Failures are not reported, and the list keeps whatever it showed before.
     */
    @Override
    public void onGetHSLXListFailure(int code, String message) {

    }

    @Override
    public void onDeleteHSLXSuccess(int position) {
        // A position outside the current data produces neither the toast nor a removal. A position
        // in range removes that index.
        if (position >= 0 && position < adapter.getData().size()) {
            ToastUtils.showShort("删除成功");

            adapter.removeAt(position);
        }
    }

    @Override
    public void onDeleteHSLXFailure(int code, String message) {

    }

}
