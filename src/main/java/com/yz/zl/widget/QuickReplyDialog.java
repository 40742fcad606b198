/*
 * Shows a full-width sheet anchored to the bottom of the screen, listing quick replies that a
 * presenter loads. Tapping an item dismisses the sheet and hands the item to OnReplyClickListener.
 * The constructor inflates and wires the views, sizes the window, registers on the default
 * EventBus, and attaches a GetQuickReplyPresenterImpl before the first load. Presenter results
 * arrive in onGetQuickReplySuccess, and a RefreshQuickReplyEvent triggers another load until
 * onStop unregisters.
 */
package com.yz.zl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yz.zl.R;
import com.yz.zl.activity.EditQuickReplyAct;
import com.yz.zl.adapter.QuickReplyAdapter;
import com.yz.zl.bean.QuickReplyBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshQuickReplyEvent;
import com.yz.zl.presenter.GetQuickReplyPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuickReplyDialog extends Dialog implements AppContract.GetQuickReplyView {
    private OnReplyClickListener replyClickListener;
    private QuickReplyAdapter adapter;

    public QuickReplyDialog(@NonNull Context context, OnReplyClickListener replyItemClickListener) {
        super(context, R.style.QuickReplyDialogStyle);
        this.replyClickListener = replyItemClickListener;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_quick_reply_dialog, null, false);
        setContentView(rootView);
        initViews(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams windowLayout = window.getAttributes();
        windowLayout.gravity = Gravity.BOTTOM;
        windowLayout.width = ScreenUtils.getScreenWidth();
        window.setAttributes(windowLayout);
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter must be attached before loadQuickReply, which calls it straight away.
        presenter = new GetQuickReplyPresenterImpl();
        presenter.attachView(this);
        loadQuickReply();
    }

    private void loadQuickReply() {
        presenter.getQuickReply();
    }

    private void initViews(View rootView) {
        TextView cancel = rootView.findViewById(R.id.tv_cancel);
        TextView edit = rootView.findViewById(R.id.tv_edit);
        RecyclerView rvReply = rootView.findViewById(R.id.rv_reply);
        rvReply.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReply.setAdapter(adapter = new QuickReplyAdapter());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickReplyDialog.this.dismiss();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter's current list to the editing screen. The cast requires that
                // list to be an ArrayList.
                EditQuickReplyAct.launch(getContext(), (ArrayList<QuickReplyBean>) adapter.getData());
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The sheet is dismissed first, then the tapped item is read from the adapter by
                // position and passed on.
                dismiss();
                if (replyClickListener != null) {
                    QuickReplyBean replyBean = (QuickReplyBean) adapter.getData().get(position);
                    replyClickListener.replyItemClick(replyBean);
                }
            }
        });
    }

    @Override
    public void onGetQuickReplySuccess(List<QuickReplyBean> quickReplyRes) {
        // A null result keeps the items already shown. Otherwise setNewInstance replaces the whole
        // list.
        if (quickReplyRes != null) {
            adapter.setNewInstance(quickReplyRes);
        }
    }

    /**
     * With the default thread mode, the event is handled on the thread that posted it. It starts a
     * fresh load through the presenter.
     */
    @Subscribe
    public void onRefreshQuickReplyEvent(RefreshQuickReplyEvent event) {
        loadQuickReply();
    }

    @Override
    public void onGetQuickReplyFailure(int resCode, String message) {

    }

    public interface OnReplyClickListener {
        void replyItemClick(QuickReplyBean replyBean);
    }

    private GetQuickReplyPresenterImpl presenter;

    @Override
    public void onStop() {
        super.onStop();
        // Dialog.onStop runs on dismissal, so from then on this instance no longer receives
        // refresh events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
