/*
 * Builds the message screen from two sources: the local chat store gives one row per conversation,
 * and the server's unread counts, cached in AppCache, drive the notice badges. onInitView attaches
 * both presenters before the first fetch, draws the local data, then asks the server for counts.
 * Later redraws come from onResume, from the chat receiver callback (posted to the UI thread) and
 * from EventBus events. Any change that can alter the total posts UpdateMainMsgNumEvent so the
 * main tab badge is recounted. Male users get a separate pair of buttons and badges, and no bottle
 * or post entries.
 */
package com.yz.zl.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.msg.receiver.ChatMsgReceiver;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.ui.event.ReadEvent;
import com.dalmelia.ui.event.SendEvent;
import com.dalmelia.ui.recent.RecentContactBean;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.event.DateNotifyEvent;
import com.yz.baselib.event.DynamicNotifyEvent;
import com.yz.baselib.event.SysNotifyEvent;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.activity.BottleAct;
import com.yz.zl.activity.DynamicMsgListAct;
import com.yz.zl.activity.MsgNoticeAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.adapter.RecentContactAdapter;
import com.yz.zl.bean.UnreadBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshMsgNumEvent;
import com.yz.zl.event.UpdateMainMsgNumEvent;
import com.yz.zl.presenter.MsgUnreadPresenterImpl;
import com.yz.zl.presenter.UpdateUnreadPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息：the conversation list from the chat store, with the entries of the notices (system and
 * appointment notices, post notices and the drift bottles for female users) and the customer
 * service chat. The notice counters are the server's unread counts, kept in AppCache, where
 * MainAct adds them to the tab badge.
 */
public class MsgFg extends BaseFragment implements AppContract.MsgUnreadView, AppContract.UpdateUnreadMsgView {

    /**
     * The msgType values of updateMsgUnread.
     */
    public static final int MSG_TYPE_DYNAMIC = 2;

    /**
     * View fields are public and are not assigned in this class; all uses of adapter are guarded,
     * but these views are used directly in onInitView.
     */
    public View viewStatus;
    public RecyclerView rvMsg;
    /**
     * Female layout badges; tvMaleSysMsgNum and tvMaleFkMsgNum show the same two counts in the
     * male layout, and showNoticeNum writes only to the pair that matches the user.
     */
    public TextView tvComplainMsgNum;
    public TextView tvSystemMsgNum;
    public Group groupBottle;
    public Group groupDynamic;
    public ConstraintLayout clBtn;
    public ConstraintLayout clMaleBtn;
    public TextView tvMaleSysMsgNum;
    public TextView tvMaleFkMsgNum;
    public ConstraintLayout clRoot;
    public TextView tvTitle;

    public RecentContactAdapter adapter;
    /**
     * One store instance serves the list query, the per-chat delete and the customer service
     * unread count.
     */
    public ChatBeanDb chatDb = new ChatBeanDb();
    public MsgUnreadPresenterImpl msgUnreadPresenter;
    public UpdateUnreadPresenterImpl updateUnreadPresenter;

    /**
     * Both a new message and a state change of a message redraw the list and badges; they go
     * through refreshOnUiThread because runOnUiThread works from any calling thread.
     */
    public ChatMsgReceiver.OnReceiveCallback receiveCallback = new ChatMsgReceiver.OnReceiveCallback() {
        @Override
        public void onReceiveMsg(ImChatBean v) {
            refreshOnUiThread();
        }

        @Override
        public void onReceiveMsgState(ImChatBean v) {
            refreshOnUiThread();
        }
    };

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_msg;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    /**
     * onInitLazyData is empty, so all loading happens in onInitView.
     */
    @Override
    public boolean isLazyLoadEnable() {
        return false;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // The status bar view is only styled while the activity is alive and the view exists.
        if (getActivity() != null && !getActivity().isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void onInitView() {
        // Both presenters are attached here, before getMsgUnread runs at the end of this method
        // and before any button can call update.
        msgUnreadPresenter = new MsgUnreadPresenterImpl();
        msgUnreadPresenter.attachView(this);
        updateUnreadPresenter = new UpdateUnreadPresenterImpl();
        updateUnreadPresenter.attachView(this);

        tvTitle.setText("消息");
        // Male users see the male button row; female users see the other row plus the bottle and
        // post entries.
        boolean male = UserManager.isMale();
        clMaleBtn.setVisibility(male ? View.VISIBLE : View.GONE);
        clBtn.setVisibility(male ? View.GONE : View.VISIBLE);
        groupBottle.setVisibility(male ? View.GONE : View.VISIBLE);
        groupDynamic.setVisibility(male ? View.GONE : View.VISIBLE);

        // Starts with no data; refreshList fills it below.
        adapter = new RecentContactAdapter(null);
        adapter.addChildClickViewIds(R.id.cl_content, R.id.tv_delete);
        adapter.setChildClickListener(new RecentContactAdapter.MyChildClickListener() {
            @Override
            public void onMyChildClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View view, int position) {
                // The row is looked up by the adapter position at click time, so it matches the
                // list after earlier deletions.
                ImChatBean bean = adapter.getData().get(position).getImChatBean();
                if (view.getId() == R.id.cl_content) {
                    // Only opening a chat is guarded against double taps; delete is not.
                    if (CheckClickUtils.isFastTap()) {
                        return;
                    }
                    P2PMsgAct.start(getContext(), bean.getTargetId());
                } else if (view.getId() == R.id.tv_delete) {
                    // All stored messages of that contact are deleted before the row is removed,
                    // and the event makes the main screen recount unread messages without that
                    // chat.
                    chatDb.deleteAllByUserId(bean.getTargetId());
                    adapter.removeAt(position);
                    EventBus.getDefault().post(new UpdateMainMsgNumEvent());
                }
            }
        });
        rvMsg.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMsg.setAdapter(adapter);
        // Registered once per view; onDestroyView removes it so a destroyed view gets no
        // callbacks.
        ChatMsgReceiver.addReceiveCallback(receiveCallback);

        // Local list and cached counts are shown first; the server fetch updates the counts later
        // in onGetMsgUnreadSuccess.
        refreshList();
        showNoticeNum();
        msgUnreadPresenter.getMsgUnread();
    }

    @Override
    public void onInitLazyData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until onInitView has run, so nothing is redrawn before that.
        if (adapter != null) {
            refreshList();
            showNoticeNum();
            EventBus.getDefault().post(new UpdateMainMsgNumEvent());
        }
    }

    @Override
    public void onDestroyView() {
        ChatMsgReceiver.removeReceiveCallback(receiveCallback);
        super.onDestroyView();
    }

    public void btnClick(View view) {
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_bottle) {
            BottleAct.start(getContext(), null);
        } else if (id == R.id.iv_dynamic) {
            // The post count is cleared locally and redrawn at once, before the server confirms;
            // onUpdateSuccess then posts the badge event, and a failure leaves the local zero in
            // place.
            AppCache.setDynamicUnreadCount(0);
            updateUnreadPresenter.update(MSG_TYPE_DYNAMIC);
            showNoticeNum();
            startActivity(new Intent(getContext(), DynamicMsgListAct.class));
        } else if (id == R.id.iv_system_msg || id == R.id.iv_male_sys_msg) {
            MsgNoticeAct.start(getContext());
        } else if (id == R.id.iv_complain_msg || id == R.id.iv_male_kf_msg) {
            P2PMsgAct.start(getContext(), UserManager.getKfId());
        }
    }

    /**
     * The latest message of every conversation, newest first; the customer service chat has its own entry.
     */
    public void refreshList() {
        List<ImChatBean> lastMessages = chatDb.queryLastChatEveryOne();
        List<RecentContactBean> rows = new ArrayList<>();
        // A null result from the store is treated as no conversations.
        if (lastMessages != null) {
            // Sorts by time descending: messages at 100, 300 and 200 end up ordered 300, 200, 100.
            Collections.sort(lastMessages, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            for (ImChatBean bean : lastMessages) {
                // The customer service chat is left out here because it has its own entry and
                // badge.
                if (bean.getTargetId() != UserManager.getKfId()) {
                    rows.add(new RecentContactBean(0, bean));
                }
            }
        }
        adapter.setList(rows);
        // The empty view is set only when no row is left after filtering.
        if (rows.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        }
    }

    public void refreshOnUiThread() {
        // Skips the redraw if the fragment has no live activity; the runnable checks adapter again
        // because it runs later.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> {
                if (adapter != null) {
                    refreshList();
                    showNoticeNum();
                }
            });
        }
    }

    /**
     * The system entry counts system and appointment notices; the customer service entry counts
     * the unread messages of that chat.
     */
    public void showNoticeNum() {
        // System and appointment notices share one badge: 3 system plus 2 appointment shows 5.
        int noticeNum = AppCache.getSystemMsgUnreadCount() + AppCache.getDateUnreadCount();
        // With no customer service id (0), the store is not queried and the badge count is 0.
        long kfNum = UserManager.getKfId() == 0 ? 0 : chatDb.queryUnreadNum(UserManager.getKfId());
        showNum(UserManager.isMale() ? tvMaleSysMsgNum : tvSystemMsgNum, noticeNum);
        showNum(UserManager.isMale() ? tvMaleFkMsgNum : tvComplainMsgNum, kfNum);
    }

    private void showNum(TextView view, long num) {
        if (view == null) {
            return;
        }
        // Zero or negative counts hide the badge; 7 shows "7" and 150 shows "99+".
        view.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        view.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @Override
    public void onGetMsgUnreadSuccess(UnreadBean data) {
        // A null response keeps the cached counts.
        if (data == null) {
            return;
        }
        AppCache.setSystemMsgUnreadCount(data.getSysCount());
        AppCache.setDateUnreadCount(data.getPlayCount());
        // Post notices go to female users only (App.dispatchNotification).
        AppCache.setDynamicUnreadCount(UserManager.isMale() ? 0 : data.getDynamicCount());
        // Counts are cached and the badge event is posted even when the view is not built yet;
        // only the local redraw waits for adapter.
        if (adapter != null) {
            showNoticeNum();
        }
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
    }

    /**
     * On failure the previously cached counts stay as they are.
     */
    @Override
    public void onGetMsgUnreadFailure(int code, String msg) {
    }

    @Override
    public void onUpdateSuccess(int type) {
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
    }

    @Override
    public void onUpdateFailure(int code, String msg) {
    }

    /**
     * System, post and appointment notices each trigger a new server fetch of all counts rather
     * than a local increment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysNotifyEvent(SysNotifyEvent event) {
        msgUnreadPresenter.getMsgUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotifyEvent(DynamicNotifyEvent event) {
        msgUnreadPresenter.getMsgUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateNotifyEvent(DateNotifyEvent event) {
        msgUnreadPresenter.getMsgUnread();
    }

    /**
     * Redraws from local data only; no server fetch and no badge event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgNumEvent(RefreshMsgNumEvent event) {
        if (adapter != null) {
            refreshList();
            showNoticeNum();
        }
    }

    /** A chat was opened and read: its count leaves the list and the tab badge. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadEvent(ReadEvent event) {
        if (adapter != null) {
            refreshList();
            showNoticeNum();
        }
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
    }

    /**
     * Sending changes only the list order and last message, not any unread count, so badges are
     * not redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendEvent(SendEvent event) {
        if (adapter != null) {
            refreshList();
        }
    }
}
