/*
 * Drives one live room from either side. A user whose ID matches the room ID publishes: the push
 * address is fetched, the streaming room is joined with the anchor role, and a successful publish
 * announces the start over IM and joins the chat room. Anyone else calls the enter-room API, joins
 * the chat room, resolves the anchor's stream URL and plays it. Joining the chat room registers
 * this activity as IM receiver, loads room config and notice, and starts a heartbeat every 30 s.
 * Logout reverses these steps and closes once the server answers.
 */
package com.yz.live.livecp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.normelio.msg.chatroom.CRBarrageMessageTask;
import com.normelio.msg.chatroom.CRNormalMessageTask;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.ISendResult;
import com.normelio.msg.chatroom.anchor.CRLiveStartTask;
import com.normelio.msg.chatroom.anchor.CRLiveStopTask;
import com.normelio.msg.chatroom.audience.CREnterRoomTask;
import com.normelio.msg.chatroom.audience.CRExitRoomTask;
import com.normelio.msg.receiver.YqChatRoomMsgReceiver;
import com.normelio.msg.sender.MsgSender;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.BalanceResponseBean;
import com.yz.live.basicres.entity.LiveBean;
import com.yz.live.basicres.entity.MultibleGiftBean;
import com.yz.live.basicres.entity.NobleOpenRewardApiBean;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.enumeration.LiveType;
import com.yz.live.basicres.presenter.BalancePresenterImpl;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.bean.ActivityCenterApiBean;
import com.yz.live.livecp.bean.AddRoomManagerResponseBean;
import com.yz.live.livecp.bean.AnchorLiveRoomInfoBean;
import com.yz.live.livecp.bean.EnterRoomBean;
import com.yz.live.livecp.bean.HeartBeatResponseBean;
import com.yz.live.livecp.bean.LiveRoomInfoBean;
import com.yz.live.livecp.bean.LmAgreeRequestBean;
import com.yz.live.livecp.bean.LmAgreeResponseBean;
import com.yz.live.livecp.bean.LmApplyCancelRequestBean;
import com.yz.live.livecp.bean.LmApplyListRequestBean;
import com.yz.live.livecp.bean.LmApplyListResponseBean;
import com.yz.live.livecp.bean.LmApplyRequestBean;
import com.yz.live.livecp.bean.LmListBean;
import com.yz.live.livecp.bean.LmWaitAmountRequestBean;
import com.yz.live.livecp.bean.LmWaitAmountResponseBean;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.bean.OverLiveResponseBean;
import com.yz.live.livecp.bean.PKContentBean;
import com.yz.live.livecp.bean.PushAddressRequestBean;
import com.yz.live.livecp.bean.PushAddressResponseBean;
import com.yz.live.livecp.bean.RedPacketBean;
import com.yz.live.livecp.bean.RemoveRoomManagerResponseBean;
import com.yz.live.livecp.bean.RobRedPacketResponseBean;
import com.yz.live.livecp.bean.RoomConfigResponseBean;
import com.yz.live.livecp.bean.RoomManagerRequestBean;
import com.yz.live.livecp.bean.RoomManagerResponseBean;
import com.yz.live.livecp.bean.RoomBarrageBean;
import com.yz.live.livecp.bean.RoomMessage;
import com.yz.live.livecp.bean.SendBarrageRequestBean;
import com.yz.live.livecp.bean.SendBarrageResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.event.RefreshLiveRoomBalanceEvent;
import com.yz.live.livecp.presenter.ActivityCenterPresenter;
import com.yz.live.livecp.presenter.DoLotteryPresenterImpl;
import com.yz.live.livecp.presenter.DoRoomManagerPresenterImpl;
import com.yz.live.livecp.presenter.EnterRoomPresenterImpl;
import com.yz.live.livecp.presenter.HeartBeatPresenterImpl;
import com.yz.live.livecp.presenter.LeaveRoomPresenterImpl;
import com.yz.live.livecp.presenter.LiveNoticePresenterImpl;
import com.yz.live.livecp.presenter.LmPresenterImpl;
import com.yz.live.livecp.presenter.OverLivePresenterImpl;
import com.yz.live.livecp.presenter.PushAddressPresenterImpl;
import com.yz.live.livecp.presenter.RoomConfigPresenterImpl;
import com.yz.live.livecp.presenter.SendBarragePresenterImpl;
import com.yz.live.livecp.presenter.SendGiftPresenterImpl;
import com.yz.live.livecp.ui.adapter.chatroom.CommentCompatAdapter;
import com.yz.live.livecp.ui.fragment.GiftDialogItemGiftMarketFragment;
import com.yz.live.livecp.ui.fragment.GlamourDialogFragment;
import com.yz.live.livecp.ui.fragment.GuardianDialogFragment;
import com.yz.live.livecp.ui.fragment.LiveFinishAudienceFragment;
import com.yz.live.livecp.ui.fragment.PKLevelDialogFragment;
import com.yz.live.livecp.ui.fragment.WishListDialog;
import com.yz.live.livecp.ui.fragment.WishSetDialog;
import com.yz.live.livecp.ui.fragment.manager.PkPanel;
import com.yz.live.livecp.ui.fragment.manager.RedPacketManager;
import com.yz.live.livecp.ui.widget.InputDialog;
import com.yz.live.livecp.ui.widget.LiveNoticeEditDialog;
import com.yz.live.livecp.ui.widget.RobRedPacketDialog;
import com.yz.live.livecp.ui.widget.RoomManagerDialog;
import com.yz.live.livecp.ui.widget.SendRedPacketDialog;
import com.yz.live.livecp.utils.GetAnchorRtmpUrlUtils;
import com.yz.live.livecp.utils.danmu.DanmakuEntity;
import com.yz.live.livecp.widget.ActivityCenterBottomSheet;
import com.yz.live.livecp.widget.FuncBottomSheet;
import com.yz.live.livecp.widget.HourRankDialog;
import com.yz.live.livecp.widget.LmApplyBottomSheet;
import com.yz.live.livecp.widget.LmReplyBottomSheet;
import com.yz.live.livecp.zego.ZegoApiManager;
import com.yz.live.livecp.zego.base.BaseLiveActivity;
import com.yz.live.basicres.event.ShowGiftDialogEvent;
import com.yz.live.recommendcp.ui.activity.ShowExchargeActivity;
import com.yz.widget.GiftRunwayLayout;
import com.yz.live.yequ.R;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.im.sdk.IMClient;
import pb_msg_live_room.LiveRoom;
import pb_msg_pk_room.PkRoom;
import sollelio.ServiceNotifyOuterClass;
import sollelio.YxMsg;
import sollelio.YxMsgType;

/**
 * 直播间：观众进房观看(拉流)、主播开播(推流)，聊天、弹幕、送礼，以及直播间内各个弹窗的入口。
 * 房间ID即主播ID；没有传房间时以自己的ID开播。
 */
public class LiveRoomActivity extends BaseLiveActivity implements LiveApiContract.EnterRoomView,
        LiveApiContract.LeaveRoomView, LiveApiContract.HeartBeatView, LiveApiContract.RoomConfigView,
        LiveApiContract.SendBarrageView, LiveApiContract.SendGiftView, LiveApiContract.LmView,
        LiveApiContract.DoLotteryView, LiveApiContract.DoRoomManagerView,
        LiveApiContract.ActivityCenterView<ActivityCenterApiBean>, LiveApiContract.PushAddressView,
        LiveApiContract.OverLiveView, CommonContract.BalanceView, ICRReceiver,
        GiftDialogItemGiftMarketFragment.GiftMarketListener, RedPacketManager.Callback {

    /**
     * Intent keys: a list of rooms plus an index into it, or a single room ID; dealIntentExtras
     * prefers the list when the index is in range.
     */
    public static final String EXTRA_ROOMS = "rooms";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_ROOM_ID = "roomId";
    /**
     * 30 * 1000 = 30000 ms. Each next beat is posted from a heartbeat result callback, so the
     * interval is counted from the last reply, not the last request.
     */
    public static final long HEART_BEAT_INTERVAL = 30 * 1000L;
    /**
     * Role values passed to loginRoom: 1 when publishing, 2 when playing.
     */
    public static final int ROLE_ANCHOR = 1;
    public static final int ROLE_AUDIENCE = 2;

    public String roomId;
    /**
     * Numeric form of roomId used for IM tasks, the IM receiver registration and gift targets;
     * parsed once in initVariables.
     */
    public long roomIdLong;
    public String anchorName = "";
    public String anchorAvatar = "";
    /**
     * True when roomId equals the signed-in user's ID; decides publish versus play for the whole
     * lifetime of the activity.
     */
    public boolean isAnchor;
    /**
     * Set by the first joinChatRoom call, so repeated enter or publish callbacks register the
     * receiver and start the heartbeat only once.
     */
    public boolean entered;
    /**
     * Set on the first logout; blocks a second logout and keeps late loginRoom callbacks from
     * starting a stream.
     */
    public boolean leaving;
    /**
     * Audience-side flag that the finish page is showing; onAnchorBack clears it again.
     */
    public boolean liveEnded;
    /**
     * Mute state of the current user, switched by IM forbid/unforbid messages and checked before
     * the input dialog opens.
     */
    public boolean prohibited;

    public TextView tvAnchorName;
    public TextView tvLiveState;
    public TextView tvInput;
    public RecyclerView rvChat;
    public FrameLayout flGiftPanel;
    public GiftRunwayLayout giftRunway;
    public CommentCompatAdapter chatAdapter;
    /**
     * Backing list handed to the chat adapter; new lines are appended through addMessage.
     */
    public final List<MessageBean> messages = new ArrayList<>();
    public GiftDialogItemGiftMarketFragment giftFragment;
    public InputDialog inputDialog;
    public RedPacketManager redPacketManager;
    public RobRedPacketDialog robRedPacketDialog;
    public PkPanel pkPanel;
    /**
     * Last room config received; null until the first reply, so the wish-list dialogs fall back to
     * an empty list.
     */
    public RoomConfigResponseBean roomConfig;

    /**
     * Presenters below are attached with this activity as their view in initVariables.
     */
    public EnterRoomPresenterImpl enterRoomPresenter;
    public LeaveRoomPresenterImpl leaveRoomPresenter;
    public HeartBeatPresenterImpl heartBeatPresenter;
    public RoomConfigPresenterImpl roomConfigPresenter;
    public SendBarragePresenterImpl sendBarragePresenter;
    public SendGiftPresenterImpl sendGiftPresenter;
    public LmPresenterImpl lmPresenter;
    public DoLotteryPresenterImpl doLotteryPresenter;
    public DoRoomManagerPresenterImpl roomManagerPresenter;
    public LiveNoticePresenterImpl noticePresenter;
    /** 公告回调; 持有它, 因为 presenter 只弱引用它的 view */
    public LiveApiContract.RoomNoticeView noticeView;
    /** 当前公告, 编辑公告时带上(有公告才能删除) */
    public String roomNotice;
    public ActivityCenterPresenter activityCenterPresenter;
    public PushAddressPresenterImpl pushAddressPresenter;
    public OverLivePresenterImpl overLivePresenter;
    public BalancePresenterImpl balancePresenter;

    /**
     * Posted on mHandler; it sends one heartbeat request and relies on
     * onHeartBeatSuccess/onHeartBeatFailed to post it again.
     */
    public final Runnable heartBeat = new Runnable() {
        @Override
        public void run() {
            heartBeatPresenter.heartBeat(roomId);
        }
    };

    /**
     * Opens the room at position inside rooms. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK,
     * which Android needs to start an activity from outside an activity task.
     */
    public static void start(Context context, ArrayList<LiveBean> rooms, int position) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_ROOMS, rooms);
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens one room by ID with the same new-task rule; a null or empty ID later makes the caller
     * the anchor of their own room.
     */
    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void dealIntentExtras(Bundle extras) {
        ArrayList<LiveBean> rooms = (ArrayList<LiveBean>) extras.getSerializable(EXTRA_ROOMS);
        int position = extras.getInt(EXTRA_POSITION, 0);
        // The list wins only when the position is inside it: with 3 rooms, position 3 or -1 fails
        // and the single roomId extra is used instead, which may be null.
        if (rooms != null && position >= 0 && position < rooms.size()) {
            LiveBean room = rooms.get(position);
            roomId = room.getRoomId();
            // Null anchor names become empty strings so the title view and PK content never get
            // null from here.
            anchorName = room.getAnchorName() == null ? "" : room.getAnchorName();
        } else {
            roomId = extras.getString(EXTRA_ROOM_ID);
        }
    }

    @Override
    public void initVariables() {
        super.initVariables();
        String uid = String.valueOf(YzUserManager.getUid());
        // An empty or missing room ID falls back to the user's own ID, which makes isAnchor true
        // below.
        if (TextUtils.isEmpty(roomId)) {
            roomId = uid;
        }
        roomIdLong = FormatUtils.parseLong(roomId);
        isAnchor = roomId.equals(uid);
        if (isAnchor) {
            // For the anchor, the signed-in user's name replaces any name taken from the intent.
            anchorName = YzUserManager.getUsername();
        }
        enterRoomPresenter = attach(new EnterRoomPresenterImpl());
        leaveRoomPresenter = attach(new LeaveRoomPresenterImpl());
        heartBeatPresenter = attach(new HeartBeatPresenterImpl());
        roomConfigPresenter = attach(new RoomConfigPresenterImpl());
        sendBarragePresenter = attach(new SendBarragePresenterImpl());
        // Constructed with the room ID and the video live type, then attached by hand; onDestroy
        // detaches it explicitly.
        sendGiftPresenter = new SendGiftPresenterImpl(roomId, LiveType.LIVE_VIDEO);
        sendGiftPresenter.attachView(this);
        lmPresenter = attach(new LmPresenterImpl());
        doLotteryPresenter = attach(new DoLotteryPresenterImpl());
        roomManagerPresenter = attach(new DoRoomManagerPresenterImpl());
        pushAddressPresenter = attach(new PushAddressPresenterImpl());
        overLivePresenter = attach(new OverLivePresenterImpl());
        balancePresenter = attach(new BalancePresenterImpl());
        activityCenterPresenter = new ActivityCenterPresenter();
        activityCenterPresenter.attachView(this);
        noticePresenter = new LiveNoticePresenterImpl();
        noticePresenter.attachView(noticeView = new LiveApiContract.RoomNoticeView() {
            @Override
            public void onSendNoticeSuccess(String notice) {
                // A successful post keeps the text for the edit dialog and echoes it into the
                // chat.
                roomNotice = notice;
                addMessage(MessageBean.createRoomNoticeMsg(notice));
            }

            @Override
            public void onDeleteNoticeSuccess() {
                // Clearing it makes the edit dialog open with no notice to delete.
                roomNotice = null;
            }

            @Override
            public void onGetRoomNoticeSuccess(String notice) {
                roomNotice = notice;
                // An empty notice is stored but adds no chat line.
                if (!TextUtils.isEmpty(notice)) {
                    addMessage(MessageBean.createRoomNoticeMsg(notice));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <P extends com.yz.live.basicres.IPresenter> P attach(P presenter) {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvAnchorName = findViewById(R.id.tv_anchor_name);
        tvLiveState = findViewById(R.id.tv_live_state);
        tvInput = findViewById(R.id.tv_input);
        rvChat = findViewById(R.id.rv_chat);
        flGiftPanel = findViewById(R.id.fl_gift_panel);
        giftRunway = findViewById(R.id.gift_runway);
        tvAnchorName.setText(anchorName);
        // Adapter and activity share the same messages list object.
        chatAdapter = new CommentCompatAdapter(messages);
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        rvChat.setAdapter(chatAdapter);
        // The red packet banner gets this activity as its Callback, so rob clicks come back to
        // robRedPackedClick.
        redPacketManager = new RedPacketManager(findViewById(R.id.cl_red_packet), roomId, this);
        pkPanel = new PkPanel((ViewStub) findViewById(R.id.vs_pk), roomId, 0, () -> false);
        // Every listed button routes to onButtonClick, which dispatches by view ID.
        int[] buttons = {R.id.iv_close, R.id.tv_input, R.id.tv_gift, R.id.tv_rank, R.id.tv_glamour, R.id.tv_guard,
                R.id.tv_red_packet, R.id.tv_wish, R.id.tv_lm, R.id.tv_pk, R.id.tv_activity, R.id.tv_letters, R.id.tv_more,
                R.id.tv_manager, R.id.tv_notice};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this::onButtonClick);
        }
        // Manager and notice buttons are visible to the anchor only; a gone view takes no clicks,
        // so the audience never reaches those branches.
        findViewById(R.id.tv_manager).setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_notice).setVisibility(isAnchor ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doRequestData() {
        // Anchors start by fetching a push address (continued in onGetPushAddressSuccess); the
        // audience starts with the enter-room API (continued in onEnterRoom). The more-menu reload
        // option calls this again.
        if (isAnchor) {
            tvLiveState.setText(R.string.live_room_entering);
            pushAddressPresenter.getPushAddress(new PushAddressRequestBean(roomId));
        } else {
            tvLiveState.setText(R.string.live_room_entering);
            enterRoomPresenter.enterRoom(roomId, String.valueOf(YzUserManager.getUid()));
        }
    }

    // ------------------------------------------------ 进房、心跳、离开

    @Override
    public void onEnterRoom(EnterRoomBean response) {
        // Joined before the live-status check, so an audience member who lands on an ended live
        // still has the IM receiver registered and the heartbeat running.
        joinChatRoom();
        // A null response is treated as live and goes on to playback.
        if (response != null && !response.isLiveStatus()) {
            onAnchorLeave(getString(R.string.live_room_finished));
            return;
        }
        // Resolves the anchor's stream URL: a successful lookup starts playback, and a non-empty
        // room name in the info bean replaces the anchor name in the title.
        GetAnchorRtmpUrlUtils.requestAnchorRtmpUrl(roomId, this, new GetAnchorRtmpUrlUtils.CallBack() {
            @Override
            public void getRtmpUrlSuccess(String rtmpUrl) {
                startPlay(rtmpUrl);
            }

            @Override
            public void onGetBean(AnchorLiveRoomInfoBean bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getRoomName())) {
                    tvAnchorName.setText(bean.getRoomName());
                }
            }
        });
    }

    @Override
    public void onEnterRoomFail(String tips) {
        // An empty server tip falls back to the generic failure text before the room closes.
        ToastUtils.showShortText(TextUtils.isEmpty(tips) ? getString(R.string.live_room_enter_failed) : tips);
        finish();
    }

    /**
     * 进入IM聊天室，取房间配置，开始心跳
     */
    private void joinChatRoom() {
        if (entered) {
            return;
        }
        entered = true;
        // Registering under roomIdLong makes the ICRReceiver callbacks below fire for this room.
        YqChatRoomMsgReceiver.addRoomReceiver(roomIdLong, this);
        // Only the audience sends the enter-room task; the anchor's presence goes out as
        // CRLiveStartTask in doStartPublish.
        if (!isAnchor) {
            IMClient.getInstance().sendMsg(new CREnterRoomTask(roomIdLong, false));
        }
        // The opening system line differs by role.
        addMessage(isAnchor ? MessageBean.createAnchorSystemMsg() : MessageBean.createAudienceSystemMsg());
        roomConfigPresenter.getRoomConfig(roomId);
        noticePresenter.queryNotice(roomId);
        // First beat fires 30 s after joining; later ones are chained from the heartbeat
        // callbacks.
        mHandler.postDelayed(heartBeat, HEART_BEAT_INTERVAL);
    }

    @Override
    public void onHeartBeatSuccess(HeartBeatResponseBean response) {
        // Re-posted on success and failure alike, so one failed beat does not end the loop.
        mHandler.postDelayed(heartBeat, HEART_BEAT_INTERVAL);
    }

    @Override
    public void onHeartBeatFailed() {
        // Same 30 s delay after a failure; logout and onDestroy remove the pending task.
        mHandler.postDelayed(heartBeat, HEART_BEAT_INTERVAL);
    }

    @Override
    public void onGetRoomConfigSuccess(RoomConfigResponseBean response) {
        // Kept for the wish-list dialogs. A red packet in the config is shown at once, and PK data
        // starts the PK panel with this room's anchor as the local side.
        roomConfig = response;
        if (response != null && response.getRedEnvelop() != null) {
            redPacketManager.onRedPacketReceived(response.getRedEnvelop());
        }
        if (response != null && response.getPkData() != null) {
            PKContentBean content = new PKContentBean();
            content.userId = roomId;
            content.userName = anchorName;
            content.pkTopic = response.getPkData().pkTopic;
            pkPanel.startPkFromData(response.getPkData(), content);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open gift panel; the next back leaves the room.
        if (flGiftPanel.getVisibility() == View.VISIBLE) {
            flGiftPanel.setVisibility(View.GONE);
            return;
        }
        logout(false);
    }

    /**
     * 离开直播间：停止心跳、退出IM聊天室和拉流/推流，告知服务端后关闭页面
     */
    @Override
    public void logout(boolean isKillApp) {
        if (leaving) {
            return;
        }
        leaving = true;
        // Order: stop the heartbeat, drop the IM receiver, stop streaming, then tell the server
        // and wait for its reply before closing.
        mHandler.removeCallbacks(heartBeat);
        YqChatRoomMsgReceiver.removeRoomReceiver(roomIdLong, this);
        if (isAnchor) {
            // Anchor: announce the stop and leave the streaming room. Audience: announce the exit,
            // stop playing this room's stream and log out of the streaming room.
            doStopPublish();
        } else {
            IMClient.getInstance().sendMsg(new CRExitRoomTask(YzUserManager.getUid(), roomIdLong));
            ZegoLiveRoom zego = ZegoApiManager.getInstance().getZegoLiveRoom();
            zego.stopPlayingStream(roomId);
            zego.logoutRoom();
        }
        // Anchors wait for the end-of-live summary and a logged-in audience member for the
        // leave-room reply; success and failure callbacks both call finish. A logged-out audience
        // member closes at once.
        if (isAnchor) {
            overLivePresenter.getOverLiveInfo(roomIdLong);
        } else if (YzUserManager.isStatusLogin()) {
            leaveRoomPresenter.leaveRoom(roomId, roomId);
        } else {
            finish();
        }
    }

    @Override
    public void onGetOverLiveInfoSuccess(OverLiveResponseBean response) {
        finish();
    }

    @Override
    public void onGetOverLiveInfoFailure() {
        finish();
    }

    @Override
    public void onLeaveRoom() {
        finish();
    }

    @Override
    public void onLeaveRoomFail() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Repeats part of logout's cleanup because the activity can be destroyed without going
        // through logout.
        mHandler.removeCallbacks(heartBeat);
        YqChatRoomMsgReceiver.removeRoomReceiver(roomIdLong, this);
        if (redPacketManager != null) {
            redPacketManager.release();
        }
        if (pkPanel != null) {
            pkPanel.destroy();
        }
        if (sendGiftPresenter != null) {
            sendGiftPresenter.detachView();
        }
        super.onDestroy();
    }

    // ------------------------------------------------ 拉流、推流

    @Override
    public void startPlay(String url) {
        ZegoLiveRoom zego = ZegoApiManager.getInstance().getZegoLiveRoom();
        // The player callback is installed before login so the first state change after playback
        // starts is seen.
        zego.setZegoLivePlayerCallback((stateCode, streamId) -> {
            // State code 0 counts as connected; any other code shows the connect-failed text.
            setConnect(stateCode == 0);
            tvLiveState.setText(stateCode == 0 ? R.string.live_room_playing : R.string.tips_connect_failed);
        });
        // Plays the stream named after the room ID into flLive once login succeeds; a login that
        // finishes after logout began does not start playback.
        zego.loginRoom(roomId, ROLE_AUDIENCE, (errorCode, streams) -> {
            if (errorCode == 0 && !leaving) {
                zego.startPlayingStream(roomId, flLive);
            } else {
                setConnect(false);
            }
        });
    }

    @Override
    public void onGetPushAddressSuccess(PushAddressResponseBean response) {
        // The returned address is not read here; publishing goes through the streaming room with
        // the room ID as stream ID.
        doStartPublish();
    }

    @Override
    public void onGetPushAddressFail() {
        // Without a push address the anchor cannot go live, so the page closes.
        finish();
    }

    @Override
    public void doStartPublish() {
        ZegoLiveRoom zego = ZegoApiManager.getInstance().getZegoLiveRoom();
        // On a successful publish state the anchor announces the live start over IM and joins the
        // chat room; the entered guard keeps a later successful state from joining twice.
        zego.setZegoLivePublisherCallback((stateCode, streamId, streamInfo) -> {
            setConnect(stateCode == 0);
            if (stateCode == 0) {
                tvLiveState.setText(R.string.live_room_publishing);
                IMClient.getInstance().sendMsg(new CRLiveStartTask(YzUserManager.getUid(), roomIdLong, LiveRoom.RoomType.LIVE, anchorName));
                joinChatRoom();
            } else {
                tvLiveState.setText(R.string.tips_connect_failed);
            }
        });
        // Same leaving check as playback: no publish starts once logout has begun.
        zego.loginRoom(roomId, ROLE_ANCHOR, (errorCode, streams) -> {
            if (errorCode == 0 && !leaving) {
                zego.startPublishing(roomId, anchorName, 0);
            } else {
                setConnect(false);
            }
        });
    }

    @Override
    public void doStopPublish() {
        // The IM stop notice goes out before publishing stops and the streaming room is left.
        IMClient.getInstance().sendMsg(new CRLiveStopTask(YzUserManager.getUid(), roomIdLong));
        ZegoLiveRoom zego = ZegoApiManager.getInstance().getZegoLiveRoom();
        zego.stopPublishing();
        zego.logoutRoom();
    }

    @Override
    public Bitmap getLiveBitmap() {
        return null;
    }

    /**
     * 主播下播：观众端显示结束页
     */
    @Override
    public void onAnchorLeave(boolean isFromPkLink, String reason, boolean disableMsg) {
        // Ignored on the anchor's own device and when the finish page is already showing.
        if (liveEnded || isAnchor) {
            return;
        }
        liveEnded = true;
        tvLiveState.setText(reason);
        // commitAllowingStateLoss lets the finish page be added even after state saving, at the
        // cost of that transaction being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_finish, LiveFinishAudienceFragment.newInstance(0, roomIdLong, anchorName, anchorAvatar, anchorAvatar, false))
                .commitAllowingStateLoss();
        findViewById(R.id.fl_finish).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnchorBack() {
        // Hides the finish page; the stream itself is not restarted here.
        liveEnded = false;
        findViewById(R.id.fl_finish).setVisibility(View.GONE);
    }

    @Override
    public boolean isAnchorLeave() {
        return liveEnded;
    }

    @Override
    public void onLmUserLeave(String reason, boolean isNormalLeave) {
        addMessage(MessageBean.createSystemMsg(getString(R.string.live_room_lm_end)));
    }

    @Override
    public void onLmUserBack(boolean isNormalEndPk) {
    }

    // ------------------------------------------------ 聊天、弹幕

    @Override
    public void addMessage(MessageBean messageBean) {
        // Drops null messages and any that arrive before initViews has created the adapter.
        if (messageBean == null || chatAdapter == null) {
            return;
        }
        chatAdapter.addData(messageBean);
        // Keeps the newest line in view.
        rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void addBarrage(DanmakuEntity danmakuEntity) {
    }

    private void showInput() {
        // A muted user gets a toast instead of the dialog.
        if (prohibited) {
            ToastUtils.showShortText(getString(R.string.live_room_prohibited));
            return;
        }
        inputDialog = new InputDialog(this)
                .setAnchorId(roomId)
                .setSendClickListener((isBarrage, isAllRoom, content, editText, isFree) -> {
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    if (isBarrage) {
                        SendBarrageRequestBean bean = new SendBarrageRequestBean();
                        bean.setContent(content);
                        bean.setRoomId(roomId);
                        bean.setUserId(String.valueOf(YzUserManager.getUid()));
                        bean.setBackPackFlag(isFree);
                        sendBarragePresenter.sendBarrage(bean);
                    } else {
                        sendMessage(content);
                    }
                    editText.setText("");
                });
        inputDialog.show();
    }

    /**
     * 公屏消息：经IM发到聊天室，自己的消息直接上屏
     */
    @Override
    public void sendMessage(String msg) {
        // Each outgoing message takes a fresh sequence number.
        CRNormalMessageTask task = new CRNormalMessageTask(msg, null, YzUserManager.getUid(), roomIdLong, MsgSender.nextSequenceNumber());
        task.setSendResult(new ISendResult<LiveRoom.RoomNormal>() {
            @Override
            public void onSuccess(LiveRoom.RoomNormal result) {
            }

            @Override
            public void onError(int msgCode, long sendTime, String errorMsg) {
                ToastUtils.showShortText(TextUtils.isEmpty(errorMsg) ? getString(R.string.live_room_send_failed) : errorMsg);
            }
        });
        IMClient.getInstance().sendMsg(task);
        // Echoed locally right after handing the task to IM, before any send result; a failed send
        // shows a toast but the echoed line stays.
        addMessage(MessageBean.createNormalOrAtMsg(selfMessage(msg), false));
    }

    /**
     * Builds a RoomMessage as if sent by the signed-in user, with name and level, for local
     * echoes.
     */
    private RoomMessage selfMessage(String msg) {
        RoomMessage message = new RoomMessage();
        message.setMsg(msg);
        message.setUserId(String.valueOf(YzUserManager.getUid()));
        message.setUserName(YzUserManager.getUsername());
        message.setLevel(YzUserManager.getUserLevel());
        return message;
    }

    @Override
    public void sendSysMessage(String content) {
        addMessage(MessageBean.createSystemMsg(content));
    }

    @Override
    public void onSendBarrage(SendBarrageResponseBean response, boolean isFromReceiveCardBarrage) {
        // After the server accepts the barrage it is broadcast over IM and echoed locally as a
        // barrage-typed RoomMessage carrying a barrage body with the sender's details.
        IMClient.getInstance().sendMsg(new CRBarrageMessageTask(response.getContent(), YzUserManager.getUid(), roomIdLong));
        RoomMessage message = selfMessage(response.getContent());
        message.setType(3);
        RoomBarrageBean barrage = new RoomBarrageBean();
        barrage.setMessage(response.getContent());
        barrage.setNickName(YzUserManager.getUsername());
        barrage.setUserId(String.valueOf(YzUserManager.getUid()));
        barrage.setLevel(YzUserManager.getUserLevel());
        message.setRoomBarrageContent(barrage);
        addMessage(MessageBean.createBarrageMsg(message));
    }

    @Override
    public void onProhibit() {
        // Also closes any open input dialog.
        prohibited = true;
        dismissInput();
    }

    @Override
    public void onCancelProhibit() {
        prohibited = false;
    }

    @Override
    public void setBtnEnable(boolean isEnable) {
        tvInput.setEnabled(isEnable);
    }

    @Override
    public void dismissInput() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    // ------------------------------------------------ IM 聊天室消息

    @Override
    public void onReceiveRoomNormal(LiveRoom.RoomNormal normalMessage) {
        addMessage(MessageBean.createNormalOrAtMsg(normalMessage, null));
    }

    @Override
    public void onReceiveRoomBarrage(LiveRoom.RoomBarrage roomBarrage, boolean isHistoryMsg) {
        addMessage(MessageBean.createBarrageMsg(roomBarrage, null));
    }

    @Override
    public void onReceiveRoomAction(LiveRoom.RoomAction roomAction) {
        addMessage(MessageBean.createActionMsg(roomAction, null));
    }

    @Override
    public void onReceiveEnterRoom(LiveRoom.AudienceEnterRoom audienceEnterRoom) {
        addMessage(MessageBean.createAudienceEnterRoom(audienceEnterRoom, null));
    }

    @Override
    public void onReceiveLiveRoomNotify(ServiceNotifyOuterClass.ServiceNotify serviceNotify) {
    }

    /**
     * 房间里的送礼通知：每个收礼人一条，上礼物跑道
     */
    @Override
    public void onReceiveMultibleGift(MultibleGiftBean multibleGiftBean, long seqId) {
        if (multibleGiftBean == null) {
            return;
        }
        // Each split entry is converted SendGiftBean to GiftBean to runway entity before joining
        // the runway.
        for (SendGiftBean gift : GiftUtils.splitMultipleGift(multibleGiftBean)) {
            giftRunway.addGift(GiftUtils.toGiftRunwayEntity(GiftUtils.toGiftBeanFromSendGift(gift)));
        }
    }

    @Override
    public void onReceiveHostMode(LiveRoom.HostMode hostMode) {
    }

    @Override
    public void onReceiveRoomInfo(LiveRoom.RoomInfo roomInfo) {
    }

    @Override
    public void onUpdatedRoomInfo(LiveRoom.UpdatedRoomInfo updatedRoomInfo) {
    }

    @Override
    public void onUpdatedRoomInfo(LiveRoom.RoomStatusNotify roomStatusNotify) {
    }

    @Override
    public void onUpdateUserInfo(LiveRoom.UpdatedUserInfo updatedUserInfo) {
    }

    @Override
    public void onReceiveOther(Object message, long seq) {
    }

    @Override
    public void onPKStartNotify(PkRoom.PKStartNotify pkStartNotify) {
        // 通知不带PK数据，重新取房间配置里的PK数据
        addMessage(MessageBean.createSystemMsg(getString(R.string.live_room_pk_start)));
        roomConfigPresenter.getRoomConfig(roomId);
    }

    /**
     * 房间内的自定义消息(YxMsg)，消息体为 RoomMessage 的 json
     */
    @Override
    public void onReceive(YxMsg.YXCommMsg yxCommMsg, Long sn) {
        RoomMessage message;
        try {
            // Malformed JSON is dropped silently; a body that parses to null is dropped too.
            message = new Gson().fromJson(yxCommMsg.getMessageBody(), RoomMessage.class);
        } catch (Exception e) {
            return;
        }
        if (message == null) {
            return;
        }
        YxMsgType.MessageType type = yxCommMsg.getMessageType();
        switch (type) {
            case MessageTypeUser:
            case MessageTypeAt:
                addMessage(MessageBean.createNormalOrAtMsg(message, false));
                break;
            case MessageTypeRoomBarrage:
            case MessageTypeAllBarrage:
                addMessage(MessageBean.createBarrageMsg(message));
                break;
            case MessageTypeUserGetIn:
                addMessage(MessageBean.createEnterRoomMsg(message, false));
                break;
            case MessageTypeForbidSpeaking:
                // Forbid and unforbid act only when the body names the current user.
                if (String.valueOf(YzUserManager.getUid()).equals(message.getUserId())) {
                    onProhibit();
                }
                break;
            case MessageTypeUnForbidSpeaking:
                if (String.valueOf(YzUserManager.getUid()).equals(message.getUserId())) {
                    onCancelProhibit();
                }
                break;
            case MessageTypeAnnouncement:
                addMessage(MessageBean.createRoomNoticeMsg(message.getRoomNotice()));
                break;
            case MessageTypeRedPacketNew:
                // A new packet from IM takes the same path as one found in the room config.
                redPacketManager.onRedPacketReceived(message.getRoomRedEnvelop());
                break;
            case MessageTypeRedPacketOver:
                if (message.getRobRedEnvelopOver() != null) {
                    redPacketManager.onRedPacketEnded(message.getRobRedEnvelopOver().getSingleValue());
                }
                break;
            case MessageTypeNewJoinLiveApply:
                // Only the anchor is offered new mic-link applications.
                if (isAnchor) {
                    showLmReply(message.getUserId(), message.getUserName(), message.getHeadImg());
                }
                break;
            case MessageTypeAnchorToAnchorJoinLiveAcceptOrReject:
            case MessageTypeEndJoinLive:
                // Both types apply only to the user named in the body: the end type calls onLmEnd,
                // the other calls onLmApplyAgree.
                if (String.valueOf(YzUserManager.getUid()).equals(message.getUserId())) {
                    if (type == YxMsgType.MessageType.MessageTypeEndJoinLive) {
                        onLmEnd();
                    } else {
                        onLmApplyAgree();
                    }
                }
                break;
            case MessageTypePKStart:
                // PK content is built from the IM body; the remaining time is passed separately to
                // startPk.
                PKContentBean content = new PKContentBean();
                content.userId = message.getUserId();
                content.userName = message.getUserName();
                content.userHeaderImageUrl = message.getHeadImg();
                content.targetUserId = message.getTargetUserId();
                content.targetUserName = message.getTargetUserName();
                content.pkTopic = message.getPkTopic();
                content.pkType = message.getPkType();
                startPk(content, message.getLeftTime());
                break;
            case MessageTypePKEnd:
                pkPanel.exitPk();
                break;
            case MessageTypeLiveMessage:
                // Shows the finish state with the message text as the reason.
                onAnchorLeave(message.getMsg());
                break;
            default:
                break;
        }
    }

    private void startPk(PKContentBean content, long leftTime) {
        // IM messages without a name fall back to this room's anchor name.
        if (content.userName == null) {
            content.userName = anchorName;
        }
        addMessage(MessageBean.createSystemMsg(getString(R.string.live_room_pk_start)));
        pkPanel.beginPk(1, leftTime, content);
    }

    // ------------------------------------------------ 送礼

    private void toggleGiftPanel() {
        if (flGiftPanel.getVisibility() == View.VISIBLE) {
            flGiftPanel.setVisibility(View.GONE);
            return;
        }
        // The fragment is created and committed once; later toggles only flip the container's
        // visibility, so its state survives.
        if (giftFragment == null) {
            giftFragment = GiftDialogItemGiftMarketFragment.newInstance(roomIdLong, anchorName, "live_room", LiveType.LIVE_VIDEO);
            giftFragment.setListener(this);
            // 面板不在 ViewPager 里，由此标为可见，才会加载礼物列表
            giftFragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_gift_panel, giftFragment).commitAllowingStateLoss();
        }
        flGiftPanel.setVisibility(View.VISIBLE);
    }

    /**
     * 首页"送礼物"入口进房后直接打开礼物面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowGiftDialogEvent(ShowGiftDialogEvent event) {
        // The sticky event is removed at once so a later registration does not receive it again.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // Acts only for this room and only while the panel is closed, since toggleGiftPanel would
        // otherwise close it.
        if (roomId.equals(event.getRoomId()) && flGiftPanel.getVisibility() != View.VISIBLE) {
            toggleGiftPanel();
        }
    }

    @Override
    public boolean checkPrivilige(String id) {
        // Returns true for any ID.
        return true;
    }

    @Override
    public void onAudoBarrier() {
    }

    @Override
    public void onGiftNumChange(int number) {
    }

    @Override
    public void onRechargeClick(View v) {
        startActivity(new Intent(this, ShowExchargeActivity.class));
    }

    @Override
    public void onSendClick(View v, GiftBean giftBean) {
        // Sender is the signed-in user; receiver is this room's anchor, whose user ID equals the
        // room ID, e.g. room "12345" sends to user 12345.
        giftBean.setTheUserId(YzUserManager.getUid());
        giftBean.setUserName(YzUserManager.getUsername());
        giftBean.setToUserId(roomIdLong);
        giftBean.setToUserName(anchorName);
        SendGiftBean sendGiftBean = GiftUtils.toSendGiftFromGiftBean(giftBean);
        // The sequence number lets the merged send later collect every sn of a combo.
        sendGiftBean.setSn(MsgSender.nextSequenceNumber());
        sendGiftPresenter.addGift(sendGiftBean, true);
    }

    @Override
    public void onSendRedPacket() {
        new SendRedPacketDialog(this, roomId).show();
    }

    /**
     * 一批连击礼物送出成功：结束连击，由 GiftController 汇总数量后发送送礼行为消息
     */
    @Override
    public void onSendMergeGift(SendGiftBean sendGiftBean, List<SendGiftBean> sendGiftBeanList, long index) {
        // All sequence numbers of the batch are put on one GiftBean before the presenter ends the
        // combo; balances are then refreshed in the panel.
        GiftBean giftBean = GiftUtils.toGiftBeanFromSendGift(sendGiftBean);
        for (SendGiftBean gift : sendGiftBeanList) {
            giftBean.putSn(gift.getSn());
        }
        sendGiftPresenter.handleGiftEnd(giftBean);
        if (giftFragment != null) {
            giftFragment.setSendButtonsVisible(true);
            giftFragment.refreshBalances();
        }
    }

    @Override
    public void onSendMergeGiftFail(SendGiftBean sendGiftBean) {
        // Send buttons come back on every outcome so the user can try again.
        if (giftFragment != null) {
            giftFragment.setSendButtonsVisible(true);
        }
    }

    @Override
    public void onSendGiftFail() {
        // Any gift failure reaching here is reported as insufficient balance.
        ToastUtils.showShortText(getString(R.string.live_room_balance_not_enough));
        if (giftFragment != null) {
            giftFragment.setSendButtonsVisible(true);
        }
    }

    @Override
    public void addSelfGiftMessage(LiveRoom.RoomAction roomAction) {
        addMessage(MessageBean.createActionMsg(roomAction, null));
    }

    @Override
    public void onUseExpCardSuccess() {
    }

    @Override
    public void onUseNobleCardSuccess(int type, List<NobleOpenRewardApiBean> nobleGiftBeanList) {
    }

    @Override
    public void checkSendBroadcast(GiftBean giftBean) {
    }

    // ------------------------------------------------ 红包

    @Override
    public void robRedPackedClick(RedPacketBean redPacket) {
        // Qualification for this packet in this room is checked before any rob.
        doLotteryPresenter.checkIsQualified(redPacket, roomId);
    }

    @Override
    public void showRobRedPacketDialog(int redId, RobRedPacketResponseBean response) {
        // 抢红包的结果显示在同一个弹窗里
        if (robRedPacketDialog != null && robRedPacketDialog.isShowing()) {
            // An open dialog is updated in place; otherwise a new one is made whose callbacks rob
            // through the presenter or open the gift panel.
            robRedPacketDialog.updatePacket(redId, response);
            return;
        }
        robRedPacketDialog = new RobRedPacketDialog(this, redId, response);
        robRedPacketDialog.setCallBack(new RobRedPacketDialog.CallBack() {
            @Override
            public void doRob(int redPacketId, String command, int type, int source) {
                doLotteryPresenter.robRedPacket(redPacketId, command, type, source, roomId);
            }

            @Override
            public void goSendGift() {
                if (flGiftPanel.getVisibility() != View.VISIBLE) {
                    toggleGiftPanel();
                }
            }
        });
        robRedPacketDialog.show();
    }

    @Override
    public void changeRobStatus(int errType, int num) {
        // errType and num are not read; the current packet, if any, is marked robbed and the
        // balance is refreshed.
        RedPacketBean redPacket = redPacketManager.getCurrentRedPacket();
        if (redPacket != null) {
            redPacketManager.onRedPacketRobbed(redPacket.getRedEnvelopId());
        }
        // Called with null because the handler never reads its event argument.
        onRefreshBalance(null);
    }

    @Override
    public void sendRobMessage() {
    }

    /**
     * 发红包、抢到红包、开通守护后余额有变：重新取余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBalance(RefreshLiveRoomBalanceEvent event) {
        balancePresenter.getBalance(YzUserManager.getUid());
    }

    @Override
    public void onGetBalanceSuccess(BalanceResponseBean response) {
        // Only the charge-coin balance from the reply is stored.
        YzUserManager.setChargeCoinBalance(response.getChargeCoinBalance());
    }

    // ------------------------------------------------ 连麦

    private void onLmClick() {
        // Anchors load the first page of 20 applications; audience members apply directly.
        if (isAnchor) {
            lmPresenter.getLmApplyList(new LmApplyListRequestBean(roomId, 0, 20));
        } else {
            onLmApply();
        }
    }

    @Override
    public void onLmApply() {
        lmPresenter.lmApply(new LmApplyRequestBean(String.valueOf(YzUserManager.getUid()), roomId));
    }

    @Override
    public void onLmApplySuccess() {
        // After applying, the waiting count is fetched and shown in a bottom sheet whose cancel
        // withdraws the application.
        lmPresenter.getLmWaitAmount(new LmWaitAmountRequestBean(roomId));
    }

    @Override
    public void onGetLmWaitAmountSuccess(LmWaitAmountResponseBean response) {
        new LmApplyBottomSheet.BottomSheetBuilder()
                .setType(2)
                .setWaitingCount(response.getApplyAmount())
                .setAnchorAvatar(anchorAvatar)
                .setCancelListener(v -> onLmApplyCancel(false))
                .build()
                .show(getSupportFragmentManager(), "LmApplyBottomSheet");
    }

    @Override
    public void onLmApplyCancel(boolean isVoiceMode) {
        lmPresenter.lmApplyCancel(new LmApplyCancelRequestBean(String.valueOf(YzUserManager.getUid()), roomId), 0, false);
    }

    @Override
    public void onLmApplyCancelSuccess(int t, boolean isAll) {
        ToastUtils.showShortText(getString(R.string.live_room_lm_cancelled));
    }

    @Override
    public void onGetLmApplyListSuccess(LmApplyListResponseBean response) {
        // A null or empty list ends with a toast.
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            ToastUtils.showShortText(getString(R.string.live_room_lm_no_apply));
            return;
        }
        // Only the first application is offered for reply.
        LmListBean first = response.getData().get(0);
        showLmReply(String.valueOf(first.getUserId()), first.getNickName(), first.getHeaderImageOriginal());
    }

    /**
     * 主播处理连麦申请：同意或拒绝
     */
    private void showLmReply(String userId, String name, String avatar) {
        // Agree and disagree both go through the presenter with the applicant and this room;
        // disagree reuses the cancel call.
        LmReplyBottomSheet.show(new LmReplyBottomSheet.BottomSheetBuilder()
                .setTitle(getString(R.string.live_room_lm_apply, name == null ? "" : name))
                .setAvatarUrl(avatar)
                .setAgreeListener(v -> lmPresenter.lmAgree(new LmAgreeRequestBean(userId, roomId, "0"), false))
                .setDisagreeListener(v -> lmPresenter.lmApplyCancel(new LmApplyCancelRequestBean(userId, roomId), 1, false)),
                getSupportFragmentManager());
    }

    @Override
    public void onLmAgreeSuccess(LmAgreeResponseBean response) {
        onLmApplyAgree();
    }

    @Override
    public void onLmApplyAgree() {
        addMessage(MessageBean.createSystemMsg(getString(R.string.live_room_lm_started)));
    }

    @Override
    public void onLmEnd() {
        addMessage(MessageBean.createSystemMsg(getString(R.string.live_room_lm_end)));
    }

    @Override
    public void doAfterLm() {
    }

    @Override
    public void doBeforeLm() {
    }

    @Override
    public void actorLmInvite(String actorUid, String actorName, String actorAvatar) {
        // An actor's invitation is shown with the same agree/disagree sheet as an applicant.
        showLmReply(actorUid, actorName, actorAvatar);
    }

    @Override
    public void lmInvite(int micIndex, String name, String avatar) {
    }

    // ------------------------------------------------ 房管

    @Override
    public void onGetRoomManagerListSuccess(List<RoomManagerResponseBean> responseList) {
        // Cancel on a row removes that manager through removeManager.
        new RoomManagerDialog.Builder(this)
                .setManagers(responseList)
                .setOnCancelListener(this::removeManager)
                .create()
                .show();
    }

    private void removeManager(int position, String userId, String userName) {
        // Removing sends the manager's ID and name; the position is passed through for the result
        // callback.
        roomManagerPresenter.removeRoomManager(position, new RoomManagerRequestBean(roomId, userId, userName, false));
    }

    @Override
    public void onAddRoomManagerSuccess(AddRoomManagerResponseBean response, boolean isShowDialog) {
    }

    @Override
    public void onRemoveRoomManagerSuccess(Integer position, RemoveRoomManagerResponseBean response, boolean isShowDialog) {
        ToastUtils.showShortText(getString(R.string.live_room_manager_removed));
    }

    // ------------------------------------------------ 活动中心

    @Override
    public void onSuccess(List<ActivityCenterApiBean> list, String type) {
        // A null or empty list shows a toast instead of the sheet.
        if (list == null || list.isEmpty()) {
            ToastUtils.showShortText(getString(R.string.live_room_no_activity));
            return;
        }
        ActivityCenterBottomSheet.newInstance(list, 0, getSupportFragmentManager());
    }

    // ------------------------------------------------ 按钮

    public void onButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            logout(false);
        } else if (id == R.id.tv_input) {
            showInput();
        } else if (id == R.id.tv_gift) {
            toggleGiftPanel();
        } else if (id == R.id.tv_rank) {
            new HourRankDialog(this, null, roomId, null).show();
        } else if (id == R.id.tv_glamour) {
            GlamourDialogFragment.newInstanceWithIdentity(roomId, isAnchor ? 1 : 0).show(getSupportFragmentManager(), "GlamourDialogFragment");
        } else if (id == R.id.tv_guard) {
            GuardianDialogFragment.newInstance(roomId, anchorName, anchorAvatar, 0).show(getSupportFragmentManager(), "GuardianDialogFragment");
        } else if (id == R.id.tv_red_packet) {
            onSendRedPacket();
        } else if (id == R.id.tv_wish) {
            if (isAnchor) {
                WishSetDialog wishSetDialog = new WishSetDialog();
                // Without a room config yet, the dialog gets an empty wish list.
                wishSetDialog.setWishList(roomConfig == null ? new ArrayList<>() : roomConfig.getWishList());
                wishSetDialog.showDialog(getSupportFragmentManager());
            } else {
                WishListDialog dialog = WishListDialog.builder().withString("roomId", roomId).build(WishListDialog.class);
                dialog.setWishList(roomConfig == null ? new ArrayList<>() : roomConfig.getWishList());
                // 助力主播：打开礼物面板送心愿里的礼物
                dialog.setCallBack(() -> {
                    if (flGiftPanel.getVisibility() != View.VISIBLE) {
                        toggleGiftPanel();
                    }
                });
                dialog.showIn(getSupportFragmentManager());
            }
        } else if (id == R.id.tv_lm) {
            onLmClick();
        } else if (id == R.id.tv_pk) {
            // roomIdLong is narrowed to int, so an ID above 2147483647 wraps, e.g. 2147483648
            // becomes -2147483648.
            PKLevelDialogFragment.newInstance(roomId, (int) roomIdLong).show(getSupportFragmentManager(), "PKLevelDialogFragment");
        } else if (id == R.id.tv_activity) {
            // Loads the activity tabs; the list arrives in onSuccess.
            activityCenterPresenter.loadTabList("");
        } else if (id == R.id.tv_letters) {
            // 房间里的私信弹窗: 最近联系人与私信
            com.normelio.ui.msgdialog.MsgDialogFrag.newInstance().show(getSupportFragmentManager(), "MsgDialogFrag");
        } else if (id == R.id.tv_more) {
            FuncBottomSheet.newInstance(new FuncBottomSheet.BottomSheetBuilder()
                    .setAnchorMode(isAnchor)
                    .setRoomId(roomIdLong)
                    .setCallback((type, state) -> {
                        // 2 连麦, 5 重新加载(重新进房/推流), 6 活动中心
                        if (type == 2) {
                            onLmClick();
                        } else if (type == 5) {
                            // For the audience this re-enters the room; the entered guard keeps
                            // chat setup and the heartbeat from starting again.
                            doRequestData();
                        } else if (type == 6) {
                            activityCenterPresenter.loadTabList("");
                        }
                    }), getSupportFragmentManager());
        } else if (id == R.id.tv_manager) {
            // Listing needs only the actor ID; the list opens in onGetRoomManagerListSuccess.
            roomManagerPresenter.getRoomManagerList(new RoomManagerRequestBean(roomId, null, null, false));
        } else if (id == R.id.tv_notice) {
            LiveNoticeEditDialog dialog = new LiveNoticeEditDialog(this);
            // The current notice is preloaded so the anchor can edit or delete it.
            dialog.setNoticeText(roomNotice);
            dialog.setCallBackListener(new LiveNoticeEditDialog.CallBackListener() {
                @Override
                public void sendNotice(String msg) {
                    noticePresenter.doAddNotice(roomId, msg);
                }

                @Override
                public void deleteNotice() {
                    noticePresenter.doDeleteNotice(roomId);
                }
            });
            dialog.show();
        }
    }

    // ------------------------------------------------ 其余界面回调

    @Override
    public void displayRocket(boolean isRocketShow, int position) {
    }

    @Override
    public void showSpecialGiftNotification(RoomMessage.AllSiteJumpNotify notifyBean, LiveRoomInfoBean liveRoomInfoBean) {
    }
}
