/*
 * Shows the user's quick replies, seeded from the list passed to launch, and lets the user add
 * replies through a dialog and delete them with a per-row icon. Three presenters, created in
 * initVariables and each attached to this activity, carry the save, delete and reload requests,
 * and their results come back through the view callbacks below. A successful save reloads the
 * whole list from the query presenter, while a successful delete removes only that row from the
 * adapter. Pressing back posts a RefreshQuickReplyEvent on the default EventBus.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;
import com.yz.zl.adapter.EditQuickReplyAdapter;
import com.yz.zl.bean.QuickReplyBean;
import com.yz.zl.bean.QuickReplyReqBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshQuickReplyEvent;
import com.yz.zl.presenter.DeleteQuickReplyPresenterImpl;
import com.yz.zl.presenter.GetQuickReplyPresenterImpl;
import com.yz.zl.presenter.SaveQuickReplyPresenterImpl;
import com.yz.zl.widget.AddQuickReplyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditQuickReplyAct extends BaseActivity implements
        AppContract.SaveQuickReplyView,
        AppContract.DeleteQuickReplyView,
        AppContract.GetQuickReplyView {
    /**
     * Key that launch writes the list under and initVariables reads it back from; both sides must
     * use this same key.
     */
    public static final String EXTRA_DATA = "key_data";
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_reply)
    public RecyclerView rvReply;
    public ArrayList<QuickReplyBean> quickReplies;
    public EditQuickReplyAdapter adapter;
    public SaveQuickReplyPresenterImpl savePresenter;
    public DeleteQuickReplyPresenterImpl deletePresenter;
    public GetQuickReplyPresenterImpl queryPresenter;

    /**
     * The list goes in as a Serializable extra because ArrayList is Serializable, so its elements
     * must be serializable too for the extra to be written.
     */
    public static void launch(Context context, ArrayList<QuickReplyBean> datas) {
        Intent intent = new Intent(context, EditQuickReplyAct.class);
        intent.putExtra(EXTRA_DATA, datas);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_edit_quick_reply;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "快捷回复";
    }

    @Override
    public String getToolbarRightText() {
        return "添加";
    }

    @Override
    public int getToolbarRightTvColor() {
        return getResources().getColor(R.color.color_1E1E1E);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons are applied only while the activity is not finishing and the
        // status view has been bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }


    @Override
    public void initVariables() {
        // Unchecked cast; the result is null when the activity is started without the extra, a
        // case initViews handles by showing the empty view.
        quickReplies = (ArrayList<QuickReplyBean>) getIntent().getSerializableExtra(EXTRA_DATA);
        // The presenters are created here because the click handlers set up in initViews and the
        // result callbacks all call them.
        initPresenter();
    }

    @Override
    public void initViews() {
        adapter = new EditQuickReplyAdapter();
        // Only taps on the delete icon inside a row reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.iv_delete);
        rvReply.setLayoutManager(new LinearLayoutManager(this));
        rvReply.setAdapter(adapter);
        // A null or empty seed list shows the empty layout; otherwise the seed list becomes the
        // adapter data.
        if (quickReplies == null || quickReplies.size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        } else {
            adapter.setNewInstance(quickReplies);
        }
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only sends the delete request; the row stays visible until
                // onDeleteQuickReplySuccess removes it.
                QuickReplyBean quickReplyBean = (QuickReplyBean) adapter.getData().get(position);
                deletePresenter.deleteQuickReply(quickReplyBean);
            }
        });
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AddQuickReplyDialog.Builder(EditQuickReplyAct.this)
                        .setCancelable(false)
                        .setConfirmListener(new AddQuickReplyDialog.CommonConfirmClickListener() {
                            @Override
                            public void onConfirmClick(AddQuickReplyDialog dialog, String content) {
                                // Blank input shows a toast and keeps the dialog open; otherwise
                                // the dialog closes and the save request is sent.
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtils.showShort("内容不能为空");
                                } else {
                                    dialog.dismiss();
                                    savePresenter.saveQuickReply(new QuickReplyReqBean(content));
                                }
                            }
                        })
                        .create()
                        .show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the back press is handled, whether or not anything was added or deleted.
        EventBus.getDefault().post(new RefreshQuickReplyEvent());
    }

    private void initPresenter() {
        savePresenter = new SaveQuickReplyPresenterImpl();
        savePresenter.attachView(this);
        deletePresenter = new DeleteQuickReplyPresenterImpl();
        deletePresenter.attachView(this);
        queryPresenter = new GetQuickReplyPresenterImpl();
        queryPresenter.attachView(this);
    }


    @Override
    public void onSaveQuickReplySuccess() {
        // 保存成功后重新拉取列表
        queryPresenter.getQuickReply();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        queryPresenter.getQuickReply();
    }

    @Override
    public void onSaveQuickReplyFailure(int code, String msg) {

    }

    @Override
    public void onDeleteQuickReplySuccess(QuickReplyBean quickReply) {
        // The bean returned by the delete presenter is removed from the adapter, and removing the
        // last row brings back the empty layout.
        adapter.remove(quickReply);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        }
    }

    @Override
    public void onDeleteQuickReplyFailure(int code, String msg) {

    }

    @Override
    public void onGetQuickReplySuccess(List<QuickReplyBean> quickReplies) {
        // A null result leaves the current rows untouched.
        if (quickReplies == null) {
            return;
        }
        // An empty result sets the empty layout; a non-empty one replaces the adapter's whole data
        // set.
        if (quickReplies.size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        } else {
            adapter.setNewInstance(quickReplies);
        }
    }

    @Override
    public void onGetQuickReplyFailure(int code, String msg) {

    }
}
