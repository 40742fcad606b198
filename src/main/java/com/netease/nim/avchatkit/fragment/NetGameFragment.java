/*
 * Runs one online gomoku match against a single peer inside a call screen, exchanging moves,
 * take-back requests and resignations as type 1 control messages beside a short text chat. A tap
 * places a stone through the board, whose onPutChess callback judges wins and sets mIsMePlay; the
 * peer's messages hop to the main thread and reach the board through onDataReceived and handleMsg.
 * Unacknowledged control messages are tracked, and a 10-second poll rolls back a move whose send
 * timed out. A 30-second heartbeat with a 60-second timeout raises an offline dialog. Male users'
 * host activity is cast to the outgoing-call activity, others' to the incoming-call one.
 */
package com.netease.nim.avchatkit.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.impl.ImUIKit;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.msg.chat.ChatTask;
import com.dalmelia.msg.receiver.ChatMsgReceiver;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.storage.ChatDb;
import com.dalmelia.ui.event.SendEvent;
import com.dalmelia.ui.primsg.attachment.GameControlAttachment;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit.activity.AVChatOutgoingCallActivity;
import com.netease.nim.avchatkit.ext.AVChatContract;
import com.netease.nim.avchatkit.ext.ChatConsumeInAVChatPresenterImpl;
import com.netease.nim.avchatkit.ext.util.GameAvcahtUtils;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.yz.avchatbiz.msg.game.GameHeartBeatTask;
import com.yz.avchatbiz.msg.game.GameInviteTask;
import com.yz.avchatbiz.msg.game.GameOverTask;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.ReportGameResultPresenterImpl;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.ChatConsumeResponse;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.baselib.widget.GameHintDialog;
import com.yz.baselib.widget.ReceiveAVChatInGameDialog;
import com.yz.baselib.widget.WaitAVChatInGameDialog;
import com.yz.gomoku.R;
import com.yz.gomoku.adapter.GomokuMsgAdapter;
import com.yz.gomoku.bean.MsgBean;
import com.yz.gomoku.bean.Point;
import com.yz.gomoku.common.GameJudger;
import com.yz.gomoku.common.OperationQueue;
import com.yz.gomoku.widget.GoBangBoard;
import com.yz.gomoku.widget.GomokuInputDialog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 网络对战
 */
public class NetGameFragment extends BaseFragment implements GoBangBoard.PutChessListener, View.OnTouchListener,
        View.OnClickListener, CommonContact.UserDetailView, AVChatContract.ChatView, CommonContact.ReportGameResultView {
    /**
     * Argument key for the net-mode flag passed to newInstance.
     */
    public static final String NET_MODE = "netMode";
    @BindView(R.id.board)
    public GoBangBoard mBoard;
    @BindView(R.id.iv_move_back)
    public ImageView mMoveBack;
    @BindView(R.id.rv_msg)
    public RecyclerView rvMsg;
    @BindView(R.id.iv_camera)
    public ImageView ivCamera;
    @BindView(R.id.iv_change_camera)
    public ImageView ivChangeCamera;
    @BindView(R.id.iv_mic)
    public ImageView ivMic;
    @BindView(R.id.iv_voice)
    public ImageView ivVoice;
    @BindView(R.id.iv_hang_up)
    public ImageView ivHangUp;
    @BindView(R.id.group_normal)
    public Group groupNormal;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.iv_start_audio)
    public ImageView ivStartAudio;
    @BindView(R.id.iv_start_video)
    public ImageView ivStartVideo;
    @BindView(R.id.tv_input)
    public TextView tvInput;
    @BindView(R.id.ll_video_left)
    public LinearLayout llVideoLeft;
    @BindView(R.id.ll_video_right)
    public LinearLayout llVideoRight;
    @BindView(R.id.rivAvatarLeft)
    public RoundedImageView rivAvatarLeft;
    @BindView(R.id.rivAvatarRight)
    public RoundedImageView rivAvatarRight;
    @BindView(R.id.tvNameLeft)
    public TextView tvNameLeft;
    @BindView(R.id.tvNameRight)
    public TextView tvNameRight;
    @BindView(R.id.iv_ren_shu)
    public ImageView ivRenShu;
    @BindView(R.id.iv_left_kuang)
    public ImageView ivLeftKuang;
    @BindView(R.id.iv_right_kuang)
    public ImageView ivRightKuang;

    @BindView(R.id.view_status)
    public View viewStatus;
    /**
     * Backs the chat list beside the board; addMsg appends to it and then scrolls to the newest
     * entry.
     */
    public GomokuMsgAdapter mAdapter;
    /**
     * Local chat store: received text messages that need a read receipt are updated in it, and
     * sendChat inserts or replaces each outgoing text message before sending it.
     */
    public ChatDb<ImChatBean> mChatDb;
    /**
     * Main-thread handler for the 10-second message-timeout poll, the delayed scroll and the
     * delayed keyboard hide; onDestroyView clears and nulls it, which ends the poll.
     */
    public Handler mUiHandler;
    /**
     * True on the side that moves first and is drawn on the left; it also picks stone colour,
     * since local stones are placed with !mIsHost and the peer's stones arrive with mIsHost.
     */
    public boolean mIsHost;
    /**
     * Records placed points in order so doMoveBack can step back one move for an accepted
     * take-back or a timed-out move; reset clears it.
     */
    public OperationQueue mOperationQueue;
    /**
     * Dialog asking whether to allow the peer's take-back request; a new request replaces one
     * still showing.
     */
    public GameHintDialog withdrawDialog;
    public GameHintDialog waitDialog;
    /**
     * One slot shared by the win, defeat, stalemate and peer-resigned dialogs, so showing any of
     * them first dismisses the previous one.
     */
    public GameHintDialog gameResultDialog;
    public GameHintDialog offlineDialog;

    /**
     * At most one wait-for-call dialog exists at a time; it is set back to null on dismiss and by
     * cancelAVChatWaitDialog so a later request can create a new one.
     */
    public WaitAVChatInGameDialog waitAVChatInGameDialog;
    /**
     * Created once in init and reused: showVideo moves these renderers between the left and right
     * panels depending on which side is the local one.
     */
    public AVChatSurfaceViewRenderer leftRenderer;
    public AVChatSurfaceViewRenderer rightRenderer;

    /**
     * True only while the local player may place a stone; onTouch ignores taps otherwise, and
     * moveBackReq allows a take-back only while it is false.
     */
    public boolean mIsMePlay = false;
    /**
     * Once set by a win, a loss or a resignation, board taps and take-back requests are refused
     * until reset clears it.
     */
    public boolean mIsGameEnd = false;

    /**
     * Gates the audio and video buttons: false while the peer profile is loading, true once
     * onGetUserDetailSuccess has filled detailBean and the prices.
     */
    public boolean loadUserInfoSuccess;
    /**
     * Per-call prices from the peer profile, handed to the call helper when the local side starts
     * a call.
     */
    public int videoPrice;
    public int audioPrice;

    public UserDetailBean detailBean;
    public UserDetailPresenterImpl userDetailPresenter;
    public ChatConsumeInAVChatPresenterImpl chatConsumeInAVChatPresenter;

    /**
     * Peer identifiers: targetImId comes from the arguments and filters incoming chat and game
     * messages, while targetUid, targetYxId and targetName are overwritten from the loaded
     * profile.
     */
    public long targetUid = 0;
    public long targetImId = 0;
    public String targetYxId = "";
    public String targetName;
    /**
     * Current call type; -1 from the arguments means no call, and the request methods and
     * setBtnNormalUI overwrite it.
     */
    public int avChatType;
    public ReportGameResultPresenterImpl reportGameResultPresenter;
    /**
     * Drives the heartbeat loop and the offline timeout; onDestroyView nulls it and addHeartBeat
     * recreates it when it is null.
     */
    public Handler handler = new Handler();

    /**
     * Reports whether the match has finished by a win, a loss or a resignation; a stalemate leaves
     * it false.
     */
    public boolean isGameEnd() {
        return mIsGameEnd;
    }

    /**
     * Packs the match parameters into the arguments bundle; init reads them back under the same
     * key strings, so both places must stay in step. isHost decides who moves first.
     */
    public static NetGameFragment newInstance(boolean netMode, long uid, String yxId, long iiId, int chatType,boolean isHost) {
        NetGameFragment fragment = new NetGameFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NET_MODE, netMode);
        bundle.putLong("key_uid", uid);
        bundle.putString("key_yxId", yxId);
        bundle.putLong("key_imId", iiId);
        bundle.putInt("key_avchat_type", chatType);
        bundle.putBoolean("key_is_host", isHost);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    /**
     * init runs here, before the view exists, so it only reads arguments, builds non-view objects
     * and registers callbacks; view wiring waits for onInitView.
     */
    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        init();
        initPresenter();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_couple_game;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Status bar styling is skipped when the activity is gone or finishing, or when the status
     * placeholder view is not bound.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (getActivity() != null && !getActivity().isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0.0f)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }
    }

    @Override
    public boolean isLazyLoadEnable() {
        return false;
    }

    /**
     * Receives game control messages on the callback thread and re-posts each to the main thread,
     * where onDataReceived updates the board and dialogs; nothing is delivered once the activity
     * is finishing, and errors are dropped.
     */
    public ChatMsgReceiver.OnReceiveControlMsgCallback mOnReceiveGameMsgCallback = new ChatMsgReceiver.OnReceiveControlMsgCallback() {
        @Override
        public void onReceiveMsg(ImChatBean bean) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Single.just(bean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ImChatBean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onSuccess(ImChatBean bean) {
                                onDataReceived(bean);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }
        }
    };
    /**
     * Receives ordinary chat messages; only type 0 messages from the current peer are shown, after
     * those asking for a read receipt are given state 3 and saved.
     */
    public ChatMsgReceiver.OnReceiveCallback mOnReceiveMsgCallback = new ChatMsgReceiver.OnReceiveCallback() {
        @Override
        public void onReceiveMsg(final ImChatBean chatBean) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Null messages, messages of any other type and messages from other conversations are
            // ignored here.
            if (chatBean != null && chatBean.getType() == 0) {
                if (chatBean.getTargetId() != targetImId) {
                    return;
                }
                if (chatBean.isNeedReadReceipt()) {
                    chatBean.setState(3);
                    mChatDb.update(chatBean);
                }

                // The database write above runs on the callback thread, while the list update has
                // to run on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMsg(new MsgBean(targetName, chatBean.getContent()));
                    }
                });
            }
        }

        @Override
        public void onReceiveMsgState(ImChatBean imChatBean) {

        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap places a stone only while the match is running and it is the local
                // player's turn.
                if (!mIsGameEnd) {
                    if (mIsMePlay) {
                        float x = event.getX();
                        float y = event.getY();
                        // The board converts touch coordinates to a grid point; point.x travels as
                        // the column and point.y as the row.
                        Point point = mBoard.getPoint(x, y);
                        // Local stones use !mIsHost; the final false marks a locally placed stone,
                        // while handleMsg passes true for stones received from the peer.
                        boolean valid = mBoard.putChess(!mIsHost, point.x, point.y, false);
                        // Only a placement the board accepts is sent; a rejected tap leaves the
                        // turn with the local player.
                        if (valid) {
                            GameControlAttachment attachment = new GameControlAttachment();
                            GameControlAttachment.GameData data = new GameControlAttachment.GameData();
                            data.setCol(point.x);
                            data.setRow(point.y);
                            // Handle 1 marks a move; the peer's handleMsg places a stone at the
                            // same column and row.
                            data.setHandle(1);
                            attachment.setType("1");
                            attachment.setData(data);
                            ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
                            // sendMessage tracks the move until its send is acknowledged; if it
                            // times out first, checkMsgTimeout removes the stone and gives the
                            // turn back.
                            sendMessage(customBean);
                            // The turn passes to the peer at once, so a second tap before the
                            // peer's reply cannot place another stone.
                            mIsMePlay = false;
                        }
                    }
                }
        }
        return false;
    }


    /**
     * 添加一条对话信息
     */
    private void addMsg(MsgBean msg) {
        // Appends the entry, then scrolls so the newest message is visible.
        mAdapter.addData(msg);
        scrollToBottom();
    }

    /**
     * Reads the arguments written by newInstance, falling back to false, 0, an empty string and -1
     * for missing keys, and sets mIsMePlay from mIsHost so the host moves first.
     */
    private void init() {
        Bundle args = getArguments();
        args.getBoolean(NET_MODE);
        mIsHost = args.getBoolean("key_is_host", false);
        mIsMePlay = mIsHost;
        targetUid = args.getLong("key_uid", 0);
        targetImId = args.getLong("key_imId", 0);
        targetYxId = args.getString("key_yxId", "");
        avChatType = args.getInt("key_avchat_type", -1);
        mOperationQueue = new OperationQueue();
        mAdapter = new GomokuMsgAdapter();
        mUiHandler = new WeakRefHandler(this);
        // The four callbacks registered here stay in ChatMsgReceiver until onDestroyView removes
        // them; without that they would keep delivering to a destroyed fragment.
        ChatMsgReceiver.addReceiveControlMsgCallback(mOnReceiveGameMsgCallback);
        ChatMsgReceiver.addReceiveCallback(mOnReceiveMsgCallback);
        ChatMsgReceiver.addSendControlMsgCallback(onSendGameMsgCallback);
        ChatMsgReceiver.addReceiveControlOfflineMsgCallback(onReceiveGameOfflineMsgCallback);
        leftRenderer = new AVChatSurfaceViewRenderer(getActivity());
        rightRenderer = new AVChatSurfaceViewRenderer(getActivity());
        mChatDb = new ChatBeanDb();
        // Starts a self-repeating poll: each run checks for timed-out control messages and
        // re-posts itself 10 seconds later, until onDestroyView clears mUiHandler.
        mUiHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        checkMsgTimeout();
                        mUiHandler.postDelayed(this, 10 * 1000);
                    }
                }, 10 * 1000
        );
    }

    /**
     * Each presenter is attached to this fragment as its view, which receives the user detail,
     * chat consume and game result callbacks below.
     */
    private void initPresenter() {
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);
        chatConsumeInAVChatPresenter = new ChatConsumeInAVChatPresenterImpl();
        chatConsumeInAVChatPresenter.attachView(this);
        reportGameResultPresenter = new ReportGameResultPresenterImpl();
        reportGameResultPresenter.attachView(this);
    }

    @Override
    public void onInitView() {
        rvMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMsg.setAdapter(mAdapter);
        mBoard.setOnTouchListener(this);
        mBoard.setPutChessListener(this);
        mMoveBack.setOnClickListener(this);
        ivRenShu.setOnClickListener(this);
        ivStartAudio.setOnClickListener(this);
        ivStartVideo.setOnClickListener(this);
        ivGift.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        ivChangeCamera.setOnClickListener(this);
        ivMic.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
        ivHangUp.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        llVideoLeft.setOnClickListener(this);
        llVideoRight.setOnClickListener(this);
        loadUserInfo();
        addHeartBeat();
        showCurKuang();
        changeVoiceState();
    }

    /**
     * Requests the peer profile only when an IM id is known; loadUserInfoSuccess is cleared first
     * so the call buttons stay locked until the reply. With targetImId 0 nothing is requested and
     * the flag keeps its previous value.
     */
    private void loadUserInfo() {
        if (targetImId != 0) {
            loadUserInfoSuccess = false;
            userDetailPresenter.getUserDetailByImId(targetImId);
        }
    }

    @Override
    public void onInitLazyData() {

    }

    /**
     * Starts liveness tracking for the current pair: a timeout listener keyed by the game scene
     * and invitee id, an immediate heartbeat that repeats every 30 seconds, and a 60-second timer
     * that shows the offline dialog unless the listener pushes it back.
     */
    public void addHeartBeat() {
        if (handler == null) {
            handler = new Handler();
        }
        IMClient.getInstance().addTimeOutListener(ServiceOuterClass.Service.game_scene, getInviteeId() + "", new IMClient.TimeOutListener() {
            @Override
            public void keep(int result, String sdkMessage) {
                // A non-zero result shows the offline dialog at once, while zero restarts the
                // 60-second window; both first remove any pending timeout so only one stays
                // queued.
                if (result != 0) {
                    handler.removeCallbacks(timeOutRunnable);
                    handler.post(timeOutRunnable);
                } else {
                    handler.removeCallbacks(timeOutRunnable);
                    handler.postDelayed(timeOutRunnable, 60 * 1000);
                }
            }
        });
        // Removing a pending heartbeat first keeps a second call, such as the one from reset, from
        // running two 30-second loops.
        handler.removeCallbacks(heartBeatRunnable);
        handler.postDelayed(timeOutRunnable, 60 * 1000);
        handler.post(heartBeatRunnable);
    }

    /**
     * Fires when 60 seconds pass without a successful keep-alive result, or at once after a failed
     * one.
     */
    public Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            showOfflineDialog("您已离线");
        }
    };

    /**
     * Sends one heartbeat naming the inviter and invitee, then re-posts itself on handler 30
     * seconds later.
     */
    public Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            IMClient.getInstance().sendMsg(new GameHeartBeatTask(getInviterId(), getInviteeId()));
            handler.postDelayed(this, 30 * 1000);
        }
    };

    /**
     * Unregisters the timeout listener and clears every pending runnable on handler, which stops
     * both the heartbeat loop and the offline timer.
     */
    public void removeHeartBeat() {
        IMClient.getInstance().removeTimeOutListener(ServiceOuterClass.Service.game_scene, getInviteeId() + "");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Prepares a new match on the same fragment: clears the board and move queue, sets who moves
     * first, re-enables take-back, closes leftover dialogs, reloads the peer profile and restarts
     * the heartbeat.
     */
    public void reset(boolean isHost) {
        mBoard.resetBoard();
        this.mIsHost = isHost;
        mIsMePlay = isHost;
        mIsGameEnd = false;
        mOperationQueue.clear();
        mMoveBack.setEnabled(true);
        dismissGameHintDialog();
        loadUserInfo();
        addHeartBeat();
        showCurKuang();
    }

    @Override
    public void onReportGameResultSuccess() {

    }

    @Override
    public void onReportGameResultFailure(int code, String msg) {

    }

    /**
     * Reply to the chat consume request made from showInputDialog. A send value of 1 saves the
     * message locally and shows it; any other value sends a type 0 message through sendChat with
     * its extras and posts a RefreshDiamondEvent.
     */
    @Override
    public void onChatSuccess(ChatConsumeResponse response, ImChatBean bean) {
        if (response.getSend() == 1) {
            ChatHelper.saveLocal(bean);
            addMsg(new MsgBean(UserManager.getUserName(), bean.getContent()));
        } else {
            if (bean.getType() == 0) {
                sendChat(bean, bean.getExtrasMap());
            }
            EventBus.getDefault().post(new RefreshDiamondEvent());
        }
    }

    /**
     * Code 510 opens the VIP dialog, 502 the diamond top-up dialog, and any other failure shows
     * the returned message as a toast; none of these branches sends the message.
     */
    @Override
    public void onChatFailed(int code, String msg) {
        if (code == 510) {
            showVipDialog();
        } else if (code == 502) {
            showDiamondDialog("您的钻石余额不足请充值");
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that CheckClickUtils reports as too fast are dropped before any branch runs.
        if (CheckClickUtils.isFastTap())
            return;
        int id = v.getId();
        if (id == R.id.iv_move_back) {
            moveBackReq();
        } else if (id == R.id.iv_gift) {
            if (UserManager.isMale()) {
                ((AVChatOutgoingCallActivity) getActivity()).showGiftPop();
            }
        } else if (id == R.id.iv_start_audio) {
            // Call requests wait for the peer profile, since the male path checks detailBean's
            // permissions and both paths use the prices and ids it filled in.
            if (loadUserInfoSuccess) {
                if (UserManager.isMale()) {
                    maleRequestVoice("等待对方同意语音中", true);
                } else {
                    femaleRequestVoice("等待对方同意语音中");
                }
            } else {
                ToastUtils.showShort("正在请求用户信息");
            }
        } else if (id == R.id.iv_start_video) {
            if (loadUserInfoSuccess) {
                if (UserManager.isMale()) {
                    maleRequestVideo("等待对方同意视频中", true);
                } else {
                    femaleRequestVideo("等待对方同意视频中");
                }
            } else {
                ToastUtils.showShort("正在请求用户信息");
            }
        } else if (id == R.id.iv_camera) {
            // Male users sit in the outgoing-call activity and others in the incoming-call
            // activity, so every call control casts to the matching type.
            if (UserManager.isMale()) {
                ((AVChatOutgoingCallActivity) getActivity()).toggleCamera();
            } else {
                ((AVChatIncomingCallActivity) getActivity()).toggleCamera();
            }
            // After toggling, the icon follows the call manager's mute state and only the local
            // preview visibility is recalculated, leaving the peer panel as it was.
            changeCameraState();
            setVideoChatUI(false, false);
        } else if (id == R.id.iv_change_camera) {
            if (UserManager.isMale()) {
                ((AVChatOutgoingCallActivity) getActivity()).changeCamera();
            } else {
                ((AVChatIncomingCallActivity) getActivity()).changeCamera();
            }
        } else if (id == R.id.iv_mic) {
            if (UserManager.isMale()) {
                ((AVChatOutgoingCallActivity) getActivity()).toggleMic();
            } else {
                ((AVChatIncomingCallActivity) getActivity()).toggleMic();
            }
            changeMicState();
        } else if (id == R.id.iv_voice) {
            if (UserManager.isMale()) {
                ((AVChatOutgoingCallActivity) getActivity()).toggleVoice();
            } else {
                ((AVChatIncomingCallActivity) getActivity()).toggleVoice();
            }
            changeVoiceState();
        } else if (id == R.id.iv_hang_up) {
            if (UserManager.isMale()) {
                ((AVChatOutgoingCallActivity) getActivity()).manualHangUp(2);
            } else {
                ((AVChatIncomingCallActivity) getActivity()).manualHangUp(2);
            }
            // After hanging up, the normal game buttons return and the call type resets to -1.
            setBtnNormalUI(true, -1);
        } else if (id == R.id.tv_input) {
            showInputDialog();
        } else if (id == R.id.ll_video_left || id == R.id.ll_video_right) {
            if (UserManager.isMale()) {
                ((AVChatOutgoingCallActivity) getActivity()).hideGomokuGame(false);
            } else {
                ((AVChatIncomingCallActivity) getActivity()).hideGomokuGame(false);
            }
        } else if (id == R.id.iv_ren_shu) {
            // Resigning reports a loss, sends handle 5 so the peer's handleMsg shows its win
            // dialog, ends the match locally and sends a game-over task before the defeat dialog
            // opens.
            reportGameResult(false);
            GameControlAttachment attachment = new GameControlAttachment();
            GameControlAttachment.GameData data = new GameControlAttachment.GameData();
            data.setHandle(5);
            attachment.setType("1");
            attachment.setData(data);
            ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
            sendMessage(customBean);
            mIsGameEnd = true;
            IMClient.getInstance().sendMsg(new GameOverTask(getInviteeId(), getInviterId()));
            showGameDefeatDialog();
        }
    }

    /**
     * Returns early when the mic or hang-up view is not bound. During a call both are shown along
     * with the audio or video controls for the type; otherwise every call control is hidden.
     */
    private void setAVChatBtnUI(boolean isStartAvChatNow, int avChatType) {
        if (ivMic == null || ivHangUp == null) {
            return;
        }
        if (isStartAvChatNow) {
            ivMic.setVisibility(View.VISIBLE);
            ivHangUp.setVisibility(View.VISIBLE);
            if (avChatType == 1) {//语音
                setAudioUI(true);
                setVideoUI(false);
            } else if (avChatType == 2) {//视频
                setAudioUI(false);
                setVideoUI(true);
            }
        } else {
            ivMic.setVisibility(View.GONE);
            ivHangUp.setVisibility(View.GONE);
            setAudioUI(false);
            setVideoUI(false);
        }
    }

    private void setAudioUI(boolean isAudio) {
        if (ivVoice != null) {
            ivVoice.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Turning video off also hides both video panels, while turning it on leaves panel visibility
     * to showVideo and setVideoChatUI.
     */
    private void setVideoUI(boolean isVideo) {
        if (ivCamera != null) {
            ivCamera.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }
        if (ivChangeCamera != null) {
            ivChangeCamera.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }
        if (!isVideo) {
            if (llVideoLeft != null) {
                llVideoLeft.setVisibility(View.GONE);
            }
            if (llVideoRight != null) {
                llVideoRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回用户信息
     *
     * @param userDetailBean
     */
    @Override
    public void onGetUserDetailSuccess(final UserDetailBean userDetailBean) {
        // The profile is stored even when null, but prices, names, ids and call state change only
        // for a non-null one.
        this.detailBean = userDetailBean;
        if (userDetailBean != null) {
            videoPrice = userDetailBean.getVideoPrice();
            audioPrice = userDetailBean.getAudioPrice();
            // Without a call type or peer ids the normal game buttons are shown, otherwise the
            // in-call controls for avChatType. Example: arguments with chat type -1 lead to
            // setBtnNormalUI(true, -1).
            if (avChatType == -1 || targetImId == 0 || TextUtils.isEmpty(targetYxId)) {
                setBtnNormalUI(true, -1);
            } else {
                setBtnNormalUI(false, avChatType);
            }

            // The host's own name and avatar go on the left and the peer's on the right; a guest
            // sees the reverse, matching showCurKuang and the video panels.
            if (mIsHost) {
                tvNameLeft.setText(UserManager.getUserName());
                tvNameRight.setText(userDetailBean.getNickname());
                setImage(rivAvatarLeft, UserManager.getAvatar());
                setImage(rivAvatarRight, userDetailBean.getAvatar());
            } else {
                tvNameRight.setText(UserManager.getUserName());
                tvNameLeft.setText(userDetailBean.getNickname());
                setImage(rivAvatarRight, UserManager.getAvatar());
                setImage(rivAvatarLeft, userDetailBean.getAvatar());
            }

            // Ids from the profile replace those from the arguments and are the ones later call
            // requests and text messages use.
            targetUid = userDetailBean.getId();
            targetYxId = userDetailBean.getYxId();
            targetName = userDetailBean.getNickname();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (UserManager.isMale()) {
                    ((AVChatOutgoingCallActivity) activity).setUserInfo(userDetailBean.getYxId(), userDetailBean.getId(), userDetailBean.getImId(),
                            userDetailBean.getAvatar(), userDetailBean.getNickname());
                    // If the match opened inside a video call, the video panels are bound now that
                    // the peer's call id is known.
                    if (avChatType == AVChatType.VIDEO.getValue()) {
                        showVideo(targetYxId, ((AVChatOutgoingCallActivity) activity).isPeerVideoOff(), false);
                    }
                } else {
                    ((AVChatIncomingCallActivity) activity).setUserInfo(userDetailBean.getYxId(), userDetailBean.getId(), userDetailBean.getImId(),
                            userDetailBean.getAvatar(), userDetailBean.getNickname());
                    if (avChatType == AVChatType.VIDEO.getValue()) {
                        showVideo(targetYxId, ((AVChatIncomingCallActivity) activity).isPeerVideoOff(), false);
                    }
                }
            }
            // Set last, after every field above is filled, so the audio and video buttons never
            // act on a half-loaded profile.
            loadUserInfoSuccess = true;
        }
    }

    /**
     * 显示图片
     *
     * @param avatarUrl
     */
    private void setImage(ImageView imageView, String avatarUrl) {
        // Skipped when the view is not bound; the same gray colour fills the view while loading
        // and on a failed load.
        if (imageView != null) {
            GlideApp.with(this).load(avatarUrl).error(R.color.gray7).placeholder(R.color.gray7).into(imageView);
        }
    }

    @Override
    public void onGetUserDetailFailure(int code, String msg) {

    }

    /**
     * Board callback for a drawn game; only the stalemate dialog opens, and mIsGameEnd is left
     * unchanged.
     */
    @Override
    public void onStaleMate() {
        showStaleMateDialog();
    }

    /**
     * isMyTurn names who moves next, as the non-win branch copies it into mIsMePlay; so a winning
     * stone with isMyTurn set came from the peer and is shown as a defeat, and one without it as a
     * win.
     */
    @Override
    public void onPutChess(int[][] board, int row, int col, boolean isMyTurn) {
        if (GameJudger.checkWin(board, row, col)) {
            if (isMyTurn) {
                reportGameResult(false);
                showGameDefeatDialog();
                IMClient.getInstance().sendMsg(new GameOverTask(getInviteeId(), getInviterId()));
            } else {
                reportGameResult(true);
                showWinDialog();
                IMClient.getInstance().sendMsg(new GameOverTask(getInviteeId(), getInviterId()));
            }
            // Either way the match ends and no further taps are accepted.
            mIsMePlay = false;
            mIsGameEnd = true;
        } else {
            if (isMyTurn) {
                mIsMePlay = true;
            } else {
                mIsMePlay = false;
            }
            showCurKuang();
        }
        // Every placement is recorded, winning ones included, so doMoveBack can remove it later;
        // the point stores row first, then column.
        Point point = new Point();
        point.set(row, col);
        mOperationQueue.add(point);
    }

    /**
     * The host is the inviter. Example: with own IM id A and peer B, the host gets inviter A and
     * invitee B, and the guest gets inviter B and invitee A, so both sides name the same pair in
     * heartbeats and game-over tasks.
     */
    private long getInviterId() {
        return mIsHost ? UserManager.getImId() : targetImId;
    }

    private long getInviteeId() {
        return mIsHost ? targetImId : UserManager.getImId();
    }

    /**
     * 游戏开始请求
     */
    private void requestGameReStart() {
        // Asks the call activity whether a call is up, creates a new game through GameAvcahtUtils
        // and, on success, sends a game invite to the peer; a failure does nothing.
        boolean avIsOpen = false;
        if (UserManager.isMale()) {
            avIsOpen = ((AVChatOutgoingCallActivity) getActivity()).isCallEstablished();
        } else {
            avIsOpen = ((AVChatIncomingCallActivity) getActivity()).isCallEstablished();
        }
        GameAvcahtUtils.createGomokuGame(getActivity(), targetUid, avIsOpen, new GameAvcahtUtils.CreateGameListener() {
            @Override
            public void onCreteGameSuccess(long gameId) {
                IMClient.getInstance().sendMsg(new GameInviteTask(targetImId, UserManager.getImId(), 1));
            }

            @Override
            public void onCreteGameFailure() {

            }
        });
    }

    /**
     * 上报游戏结果，仅女方上报
     */
    private void reportGameResult(boolean win) {
        if (!UserManager.isMale()) {
            reportGameResultPresenter.reportGameResult(win);
        }
    }

    /**
     * Handles one control message on the main thread. Only a non-empty attachment of custom type
     * 100 is read, and type3 then picks an audio invite (100), a video invite (101), a call
     * refusal (102) or a game action (1); other values are ignored.
     */
    public void onDataReceived(ImChatBean bean) {
        String s = bean.getAttach();
        if (TextUtils.isEmpty(s))
            return;
        if (PriMsgViewHolderFactory.getCustomType(bean.getAttach()) == 100) {
            GameControlAttachment attachment = new GameControlAttachment(s);
            switch (attachment.getType3()) {
                case "100":
                    showReceiveAvChatDialog(AVChatType.AUDIO, bean.getTargetId());
                    break;
                case "101":
                    showReceiveAvChatDialog(AVChatType.VIDEO, bean.getTargetId());
                    break;
                case "102":
                    cancelAVChatWaitDialog();
                    ToastUtils.showShort("对方已拒绝");
                    break;
                case "1":
                    // Game actions from anyone but the current peer are dropped.
                    if (bean.getTargetId() == targetImId) {
                        GameControlAttachment.GameData data = attachment.getData();
                        handleMsg(data);
                    }
                    break;
            }
        }
    }

    /**
     * 发送 chat 消息
     *
     * @param msg
     * @param extras
     */
    private void sendChat(ImChatBean msg, Map<String, String> extras) {
        // A null message is ignored. Otherwise it is stored before sending, a SendEvent is posted,
        // and the text is added to the list right away without waiting for an acknowledgement.
        if (msg == null)
            return;
        mChatDb.insertOrReplace(msg);
        ChatTask chatTask;
        if (extras == null) {
            chatTask = new ChatTask(msg);
        } else {
            chatTask = new ChatTask(msg, extras);
        }
        IMClient.getInstance().sendMsg(chatTask);
        EventBus.getDefault().post(new SendEvent(msg));
        addMsg(new MsgBean(UserManager.getUserName(), msg.getContent()));
    }

    /**
     * Control messages sent through sendMessage and not yet acknowledged, in send order; each
     * leaves either through the send acknowledgement or through checkMsgTimeout.
     */
    public List<ImChatBean> mTimeoutableMsg = new ArrayList<>();
    /**
     * Task for each pending control message keyed by its sequence number, so a timed-out send can
     * be cancelled in the IM client.
     */
    public LongSparseArray<NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder>>
            mTimeoutableTask = new LongSparseArray<>();

    /**
     * Same main-thread hop as mOnReceiveGameMsgCallback, for control messages delivered as offline
     * messages; both feed onDataReceived.
     */
    public ChatMsgReceiver.OnReceiveControlOfflineMsgCallback onReceiveGameOfflineMsgCallback = new ChatMsgReceiver.OnReceiveControlOfflineMsgCallback() {
        @Override
        public void onReceiveMsg(ImChatBean bean) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Single.just(bean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ImChatBean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onSuccess(ImChatBean bean) {
                                onDataReceived(bean);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }
        }
    };


    /**
     * Send acknowledgement for a control message: on the main thread, the message with that
     * sequence number leaves both pending collections, so checkMsgTimeout will no longer roll it
     * back.
     */
    public ChatMsgReceiver.OnSendControlMsgCallback onSendGameMsgCallback = new ChatMsgReceiver.OnSendControlMsgCallback() {
        @Override
        public void onSendMsgState(final long sequenceNumber) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Single.just(sequenceNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Long>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onSuccess(Long value) {
                                Iterator<ImChatBean> iterator = mTimeoutableMsg.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next().getSequenceNumber() == value) {
                                        iterator.remove();
                                        mTimeoutableTask.remove(value);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }
        }
    };


    /**
     * Every game control message goes through here; the bean and its task are recorded under the
     * sequence number before the task is handed to ChatHelper.
     */
    private void sendMessage(ImChatBean chatBean) {
        ChatTask task = new ChatTask(chatBean);
        mTimeoutableMsg.add(chatBean);
        mTimeoutableTask.put(chatBean.getSequenceNumber(), task);
        ChatHelper.sendTask(task);
    }


    /**
     * 下棋后对信息的处理
     *
     * @param data
     */
    private void handleMsg(GameControlAttachment.GameData data) {
        // Handle values: 1 is a move, 2 a take-back request, 3 its acceptance, 4 its refusal and 5
        // a resignation; any other value is ignored.
        switch (data.getHandle()) {
            case 1:
                int col = data.getCol();
                int row = data.getRow();
                // The peer's stones use mIsHost, the opposite of the local colour, and true marks
                // them as received.
                mBoard.putChess(mIsHost, col, row, true);
                break;
            case 2:
                // A request dialog still showing is dismissed so only the newest request can be
                // answered.
                if (withdrawDialog != null && withdrawDialog.isShowing()) {
                    withdrawDialog.dismiss();
                    withdrawDialog = null;
                }
                withdrawDialog = new GameHintDialog.Builder(getContext())
                        .setContent((UserManager.isMale() ? "帅哥" : "美女") + "可以让我悔一步棋吗？")
                        .setCancelText("拒绝")
                        .setConfirmText("同意")
                        .setCancelListener(new GameHintDialog.CommonCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                // A reply is sent only while it is the local player's turn, which
                                // holds right after the peer moved; otherwise either button just
                                // closes the dialog.
                                if (mIsMePlay) {
                                    GameControlAttachment attachment = new GameControlAttachment();
                                    GameControlAttachment.GameData d = new GameControlAttachment.GameData();
                                    d.setHandle(4);
                                    attachment.setType("1");
                                    attachment.setData(d);
                                    ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
                                    sendMessage(customBean);
                                }
                            }
                        })
                        .setConfirmListener(new GameHintDialog.CommonConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                if (mIsMePlay) {
                                    GameControlAttachment attachment = new GameControlAttachment();
                                    GameControlAttachment.GameData d = new GameControlAttachment.GameData();
                                    d.setHandle(3);
                                    attachment.setType("1");
                                    attachment.setData(d);
                                    ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
                                    sendMessage(customBean);
                                    // Accepting removes the peer's last stone and hands the turn
                                    // back so the peer moves again.
                                    doMoveBack();
                                    mIsMePlay = false;
                                }
                            }
                        })
                        .build();
                withdrawDialog.show();
                break;
            case 5:
                // The peer resigned: a win is reported and the shared result dialog is replaced by
                // the resignation win dialog.
                reportGameResult(true);
                dismissGameResultDialog();
                gameResultDialog = new GameHintDialog.Builder(getContext())
                        .setTitle("恭喜你获得胜利")
                        .setContent("对方已认输")
                        .setCancelText("知道了")
                        .setConfirmText("再来一局")
                        .setCancelListener(new GameHintDialog.CommonCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                finishGame();
                            }
                        })
                        .setConfirmListener(new GameHintDialog.CommonConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                requestGameReStart();
                            }
                        })
                        .build();
                gameResultDialog.show();
                mIsGameEnd = true;
                break;
            case 3:
                // The peer accepted: the local player's last stone is removed and the turn returns
                // to the local player.
                dismissWaitDialog();
                doMoveBack();
                mIsMePlay = true;
                showCurKuang();
                break;
            case 4:
                // The peer refused: the wait dialog closes and the board stays as it was.
                dismissWaitDialog();
                ToastUtils.showShort("对方无情拒绝了您的悔棋请求，请继续");
                break;
        }
    }


    /**
     * 检测消息是否超时
     */
    private void checkMsgTimeout() {
        // Runs every 10 seconds. Each pending message that has timed out is dropped and its task
        // cancelled; if it was a move (handle 1), the stone is removed and the turn returns to the
        // local player so the move can be made again.
        Iterator<ImChatBean> iterator = mTimeoutableMsg.iterator();
        while (iterator.hasNext()) {
            ImChatBean chatBean = iterator.next();
            if (ImChatBean.isPendingTimedOut(chatBean)) {
                if (PriMsgViewHolderFactory.getCustomType(chatBean.getAttach()) == 100) {
                    if (new GameControlAttachment(chatBean.getAttach()).getData().getHandle() == 1) {
                        doMoveBack();
                        mIsMePlay = true;
                        showCurKuang();
                    }
                }
                iterator.remove();
                NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder>
                        taskWrapper = mTimeoutableTask.get(chatBean.getSequenceNumber());
                if (taskWrapper != null) {
                    IMClient.getInstance().cancelMsg(taskWrapper);
                }
                mTimeoutableTask.remove(chatBean.getSequenceNumber());
            }
        }
    }


    /**
     * The scroll is posted 100 ms later, after the adapter update has been handled. Example: with
     * no entries the size is 0, lastPosition is -1 and the target clamps to 0.
     */
    private void scrollToBottom() {
        if (rvMsg != null && mAdapter != null) {
            int lastPosition = mAdapter.getData().size() - 1;
            final int finalPosition = lastPosition < 0 ? 0 : lastPosition;
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rvMsg != null) {
                        rvMsg.scrollToPosition(finalPosition);
                    }
                }
            }, 100);
        }
    }

    /**
     * Both handlers are cleared and nulled so no heartbeat, timeout or poll runs against destroyed
     * views; removeHeartBeat still unregisters the timeout listener because it checks handler for
     * null, and the four callbacks from init are removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        removeHeartBeat();
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
            mUiHandler = null;
        }
        ChatMsgReceiver.removeReceiveControlMsgCallback(mOnReceiveGameMsgCallback);
        ChatMsgReceiver.removeSendControlMsgCallback(onSendGameMsgCallback);
        ChatMsgReceiver.removeReceiveCallback(mOnReceiveMsgCallback);
        ChatMsgReceiver.removeReceiveControlOfflineMsgCallback(onReceiveGameOfflineMsgCallback);
    }

    /**
     * Event code 2 shows the peer-offline dialog only on the guest side and code 14 only on the
     * host side; for every code the heartbeat and timeout stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOverNotifyEvent(GameOverEvent event) {
        int type = event.getCode();
        if (type == 2) {
            if (!mIsHost) {
                showOfflineDialog("对方已离线");
            }
        } else if (type == 14 && mIsHost) {
            showOfflineDialog("对方已离线");
        }
        removeHeartBeat();
    }

    /**
     * Handler that reaches the fragment only through a weak reference, so it does not by itself
     * keep the fragment reachable.
     */
    public static class WeakRefHandler extends Handler {
        public WeakReference<NetGameFragment> mContextWeakReference;

        public WeakRefHandler(NetGameFragment nsd) {
            mContextWeakReference = new WeakReference<>(nsd);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NetGameFragment nsd = mContextWeakReference.get();
        }
    }

    //悔棋
    private void doMoveBack() {
        // The queue is stepped back first, and the point it then reports as current is the stone
        // removed from the board.
        mOperationQueue.moveBack();
        Point point = mOperationQueue.getCurrentPoint();
        mBoard.removeChess(point);
    }

    private void moveBackReq() {
        // A take-back is refused while it is the local player's turn, after the match ended, or
        // when the local player has no stone; otherwise handle 2 is sent and a cancelable wait
        // dialog stays up until the peer answers with handle 3 or 4.
        if (mIsMePlay || mIsGameEnd || mBoard.getChessCount(!mIsHost) <= 0) {
            ToastUtils.showShort("无棋可悔");
        } else {
            GameControlAttachment attachment = new GameControlAttachment();
            GameControlAttachment.GameData data = new GameControlAttachment.GameData();
            data.setHandle(2);
            attachment.setType("1");
            attachment.setData(data);
            ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
            sendMessage(customBean);
            waitDialog = new GameHintDialog.Builder(getContext())
                    .setContent("等待对方同意悔棋中")
                    .setCancelable(true)
                    .build();
            waitDialog.show();
        }
    }

    private void showInputDialog() {
        // The keyboard is hidden 50 ms after the dialog closes, unless mUiHandler has been
        // cleared. Male users send through the chat consume presenter and see the text only from
        // onChatSuccess; others send directly with sendChat.
        new GomokuInputDialog.Builder(getActivity())
                .setSendListener(new GomokuInputDialog.SendListener() {
                    @Override
                    public void dismiss() {
                        if (mUiHandler != null) {
                            mUiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    KeyboardUtils.hideSoftInput(getActivity());
                                }
                            }, 50);
                        }
                    }

                    @Override
                    public void onSendClick(String message) {
                        final ImChatBean msg = ChatHelper.createTextBean(message, targetImId);
                        if (UserManager.isMale()) {
                            chatConsumeInAVChatPresenter.chatConsume(targetUid, message, "", msg);
                        } else {
                            sendChat(msg, msg.getExtrasMap());
                        }

                    }
                })
                .create().show();
    }

    /**
     * Shows the frame on the side of the player to move. Example: a host with mIsMePlay true shows
     * the left frame, while a guest in the same state shows the right one, since the guest sits on
     * the right.
     */
    private void showCurKuang() {
        if (mIsHost) {
            if (mIsMePlay) {
                ivLeftKuang.setVisibility(View.VISIBLE);
                ivRightKuang.setVisibility(View.GONE);
            } else {
                ivLeftKuang.setVisibility(View.GONE);
                ivRightKuang.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIsMePlay) {
                ivLeftKuang.setVisibility(View.GONE);
                ivRightKuang.setVisibility(View.VISIBLE);
            } else {
                ivLeftKuang.setVisibility(View.VISIBLE);
                ivRightKuang.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Only dismisses; the reference is kept, so a later call dismisses the same dialog again.
     */
    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    //和棋
    private void showStaleMateDialog() {
        // Uses the shared result slot; the cancel button leaves through finishGame and the confirm
        // button asks for a new match with requestGameReStart.
        dismissGameResultDialog();
        gameResultDialog = new GameHintDialog.Builder(getContext())
                .setTitle("棋逢对手")
                .setContent("你与对方难分高下，可择局再战")
                .setCancelText("知道了")
                .setConfirmText("再来一局")
                .setCancelListener(new GameHintDialog.CommonCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        finishGame();
                    }
                })
                .setConfirmListener(new GameHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        requestGameReStart();
                    }
                })
                .build();
        gameResultDialog.show();
    }

    //游戏胜利
    private void showWinDialog() {
        dismissGameResultDialog();
        // The step count is the number of the local player's stones, read with !mIsHost.
        gameResultDialog = new GameHintDialog.Builder(getContext())
                .setTitle("恭喜你获得胜利")
                .setContent("您仅用" + mBoard.getChessCount(!mIsHost) + "步就干掉了对方")
                .setCancelText("知道了")
                .setConfirmText("再来一局")
                .setCancelListener(new GameHintDialog.CommonCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        finishGame();
                    }
                })
                .setConfirmListener(new GameHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        requestGameReStart();
                    }
                })
                .build();
        gameResultDialog.show();
    }

    //游戏失败
    private void showGameDefeatDialog() {
        dismissGameResultDialog();
        // The step count is the number of the peer's stones, read with mIsHost.
        gameResultDialog = new GameHintDialog.Builder(getContext())
                .setTitle("很遗憾你失败了")
                .setContent("对方仅用" + mBoard.getChessCount(mIsHost) + "步就干掉了你，要加油哦")
                .setCancelText("知道了")
                .setConfirmText("再来一局")
                .setCancelListener(new GameHintDialog.CommonCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        finishGame();
                    }
                })
                .setConfirmListener(new GameHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        requestGameReStart();
                    }
                })
                .build();
        gameResultDialog.show();
    }

    private void dismissGameResultDialog() {
        if (gameResultDialog != null) {
            gameResultDialog.dismiss();
        }
    }

    private void dismissOfflineDialog() {
        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }
    }

    /**
     * Closes the offline, result and take-back wait dialogs; the take-back request dialog is not
     * touched.
     */
    public void dismissGameHintDialog() {
        dismissOfflineDialog();
        dismissGameResultDialog();
        dismissWaitDialog();
    }

    /**
     * Built as not cancelable, so the only way out is the confirm button, which sends a game-over
     * task and then finishes the game.
     */
    private void showOfflineDialog(String message) {
        dismissOfflineDialog();
        offlineDialog = new GameHintDialog.Builder(getContext())
                .setContent(message)
                .setConfirmText("退出棋局")
                .setConfirmListener(new GameHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        IMClient.getInstance().sendMsg(new GameOverTask(getInviteeId(), getInviterId()));
                        finishGame();
                    }
                })
                .setCancelable(false)
                .build();
        offlineDialog.show();
    }

    //退出游戏
    private void finishGame() {
        // Dialogs are closed before the activity tears the game down.
        dismissGameHintDialog();
        if (UserManager.isMale()) {
            ((AVChatOutgoingCallActivity) getActivity()).finishGame();
        } else {
            ((AVChatIncomingCallActivity) getActivity()).finishGame();
        }
    }


    /**
     * 起音视频时调用，更新当前视频UI
     *
     * @param isOtherVideoOff
     */
    private void setVideoChatUI(boolean isOtherVideoOff, boolean isShowOtherVideoUi) {
        // The local preview follows the call manager's video mute state, on the left for the host
        // and the right for a guest; the peer panel changes only when isShowOtherVideoUi is true.
        // Example: the camera toggle passes false, so only the local panel is updated.
        if (mIsHost) {
            if (!AVChatManager.getInstance().isLocalVideoMuted()) {
                llVideoLeft.setVisibility(View.VISIBLE);
            } else {
                llVideoLeft.setVisibility(View.GONE);
            }
            if (isShowOtherVideoUi) {
                if (!isOtherVideoOff) {
                    llVideoRight.setVisibility(View.VISIBLE);
                } else {
                    llVideoRight.setVisibility(View.GONE);
                }
            }
        } else {
            if (!AVChatManager.getInstance().isLocalVideoMuted()) {
                llVideoRight.setVisibility(View.VISIBLE);
            } else {
                llVideoRight.setVisibility(View.GONE);
            }
            if (isShowOtherVideoUi) {
                if (!isOtherVideoOff) {
                    llVideoLeft.setVisibility(View.VISIBLE);
                } else {
                    llVideoLeft.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shown when the peer asks to open audio or video. Accepting starts the call through the male
     * request path with needDiamond false; refusing sends type 102, which the peer's
     * onDataReceived answers by closing its wait dialog.
     */
    private void showReceiveAvChatDialog(AVChatType avChatType, long imId) {
        String hitText = "";
        if (avChatType == AVChatType.AUDIO) {
            hitText = "对方邀请你开启音频";
        } else if (avChatType == AVChatType.VIDEO) {
            hitText = "对方邀请你开启视频";
        }
        ReceiveAVChatInGameDialog receiveAVChatInGameDialog = ReceiveAVChatInGameDialog.newInstance2(hitText);
        receiveAVChatInGameDialog.setConfirmListener(new ReceiveAVChatInGameDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                if (avChatType == AVChatType.AUDIO) {
                    maleRequestVoice("语音连接中", false);
                } else if (avChatType == AVChatType.VIDEO) {
                    maleRequestVideo("视频连接中", false);
                }
            }
        });
        receiveAVChatInGameDialog.setCancelListener(new ReceiveAVChatInGameDialog.CommonCancelClickListener() {
            @Override
            public void onCancelClick() {
                if (avChatType == AVChatType.AUDIO || avChatType == AVChatType.VIDEO) {
                    GameControlAttachment attachment = new GameControlAttachment();
                    attachment.setType("102");
                    ChatHelper.wrapAndSend(ChatHelper.createCustomBean(attachment.toJson(false), imId));
                }
            }
        });
        receiveAVChatInGameDialog.show(getActivity().getSupportFragmentManager(), ReceiveAVChatInGameDialog.TAG);
    }

    /**
     * The speaker icon is selected while the speaker is off.
     */
    public void changeVoiceState() {
        if (ivVoice != null) {
            if (!AVChatManager.getInstance().speakerEnabled()) {
                ivVoice.setSelected(true);
            } else {
                ivVoice.setSelected(false);
            }
        }
    }

    /**
     * The mic icon is selected while local audio is muted.
     */
    public void changeMicState() {
        if (ivMic != null) {
            if (AVChatManager.getInstance().isLocalAudioMuted()) {
                ivMic.setSelected(true);
            } else {
                ivMic.setSelected(false);
            }
        }
    }

    /**
     * The camera icon is selected while local video is muted.
     */
    public void changeCameraState() {
        if (ivCamera != null) {
            if (AVChatManager.getInstance().isLocalVideoMuted()) {
                ivCamera.setSelected(true);
            } else {
                ivCamera.setSelected(false);
            }
        }
    }

    /**
     * 对方视频
     *
     * @param isOtherVideoOff
     */
    public void changeOtherVideoUI(boolean isOtherVideoOff) {
        // The peer's video panel is the right one for the host and the left one for a guest.
        if (mIsHost) {
            if (isOtherVideoOff) {
                llVideoRight.setVisibility(View.GONE);
            } else {
                llVideoRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (isOtherVideoOff) {
                llVideoLeft.setVisibility(View.GONE);
            } else {
                llVideoLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 关闭等待音视频弹窗
     */
    public void cancelAVChatWaitDialog() {
        // Stops the countdown before dismissing, and dismissAllowingStateLoss lets this run after
        // the activity state is saved; the field is cleared so a later request can open a new
        // dialog.
        if (waitAVChatInGameDialog != null) {
            waitAVChatInGameDialog.cancelTimer();
            waitAVChatInGameDialog.dismissAllowingStateLoss();
            waitAVChatInGameDialog = null;
        }
    }

    /**
     * 音视频接通后更新按钮
     *
     * @param isNormal 是否显示常规按钮
     */
    public void callAgree(boolean isNormal, int type) {
        // Called once a call connects: isNormal false switches to the in-call controls for type,
        // and the wait dialog closes.
        setBtnNormalUI(isNormal, type);
        cancelAVChatWaitDialog();
    }

    /**
     * Needs the loaded profile and returns quietly without it, then refuses with a toast when
     * identityAuth is not 2. Once GameAvcahtUtils allows the call, the call type is stored, the
     * outgoing-call activity places the call and the wait dialog opens.
     */
    private void maleRequestVoice(String showStr, boolean needDiamond) {
        if (detailBean == null) {
            return;
        }
        if (detailBean.getIdentityAuth() != 2) {
            ToastUtils.showShort("对方未开启语音功能");
            return;
        }
        GameAvcahtUtils.outgoingCallAvChat(getActivity(), AVChatType.AUDIO, targetYxId, targetImId, targetUid, audioPrice, needDiamond, new GameAvcahtUtils.StartAvChatListener() {
            @Override
            public void canStartAvChat(AVChatType avChatType, String yxId, long imId, long uid, int cost) {
                NetGameFragment.this.avChatType = avChatType.getValue();
                ((AVChatOutgoingCallActivity) getActivity()).requestVideoCallInGame(avChatType, yxId, imId, uid, cost);
                showWaitAVChatDialog(showStr);
            }
        });
    }

    /**
     * Same flow as maleRequestVoice, gated on videoAuth being 2 and using the video price.
     */
    private void maleRequestVideo(String showStr, boolean needDiamond) {
        if (detailBean == null) {
            return;
        }
        if (detailBean.getVideoAuth() != 2) {
            ToastUtils.showShort("对方未开启视频功能");
            return;
        }
        GameAvcahtUtils.outgoingCallAvChat(getActivity(), AVChatType.VIDEO, targetYxId, targetImId, targetUid, videoPrice, needDiamond, new GameAvcahtUtils.StartAvChatListener() {
            @Override
            public void canStartAvChat(AVChatType avChatType, String yxId, long imId, long uid, int cost) {
                NetGameFragment.this.avChatType = avChatType.getValue();
                ((AVChatOutgoingCallActivity) getActivity()).requestVideoCallInGame(avChatType, yxId, imId, uid, cost);
                showWaitAVChatDialog(showStr);
            }
        });
    }

    /**
     * This side does not place the call itself: once allowed it sends a type 100 control message,
     * which the peer's onDataReceived turns into an invite dialog whose confirm calls
     * maleRequestVoice, and it waits in the meantime.
     */
    private void femaleRequestVoice(String showStr) {
        GameAvcahtUtils.outgoingCallAvChat(getActivity(), AVChatType.AUDIO, targetYxId, targetImId, targetUid, audioPrice, false, new GameAvcahtUtils.StartAvChatListener() {
            @Override
            public void canStartAvChat(AVChatType avChatType, String yxId, long imId, long uid, int cost) {
                GameControlAttachment attachment = new GameControlAttachment();
                attachment.setType("100");
                ChatHelper.wrapAndSend(ChatHelper.createCustomBean(attachment.toJson(false), imId));
                NetGameFragment.this.avChatType = avChatType.getValue();
                showWaitAVChatDialog(showStr);
            }
        });
    }

    /**
     * Same flow as femaleRequestVoice with type 101, so the peer's confirm calls maleRequestVideo.
     */
    private void femaleRequestVideo(String showStr) {
        GameAvcahtUtils.outgoingCallAvChat(getActivity(), AVChatType.VIDEO, targetYxId, targetImId, targetUid, videoPrice, false, new GameAvcahtUtils.StartAvChatListener() {
            @Override
            public void canStartAvChat(AVChatType avChatType, String yxId, long imId, long uid, int cost) {
                GameControlAttachment attachment = new GameControlAttachment();
                attachment.setType("101");
                ChatHelper.wrapAndSend(ChatHelper.createCustomBean(attachment.toJson(false), imId));
                NetGameFragment.this.avChatType = avChatType.getValue();
                showWaitAVChatDialog(showStr);
            }
        });
    }

    /**
     * The wait dialog tells a refusal from no answer: if it is still added and showing the peer
     * refused, otherwise the wait had already ended.
     */
    public void avchatRejectByOther() {
        if (waitAVChatInGameDialog != null && waitAVChatInGameDialog.isAdded() && waitAVChatInGameDialog.getDialog() != null && waitAVChatInGameDialog.getDialog().isShowing()) {
            ToastUtils.showShort("被对方拒绝");
        } else {
            ToastUtils.showShort("对方无应答");
        }
    }

    /**
     * 游戏区域显示
     */
    public void setBtnNormalUI(boolean isNormal, int avChatType) {
        // The call type is stored first, including -1 after a hang-up. Normal mode shows the game
        // buttons and hides call controls, in-call mode the reverse; the gift icon is visible only
        // for male users and INVISIBLE otherwise, which keeps its space in the layout.
        this.avChatType = avChatType;
        if (isNormal) {
            if (groupNormal != null) {
                groupNormal.setVisibility(View.VISIBLE);
            }
            setAVChatBtnUI(false, avChatType);
        } else {
            if (groupNormal != null) {
                groupNormal.setVisibility(View.GONE);
            }
            setAVChatBtnUI(true, avChatType);
        }
        if (ivGift != null) {
            if (UserManager.isMale()) {
                ivGift.setVisibility(View.VISIBLE);
            } else {
                ivGift.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showVideo(String yxId, boolean isPeerVideoOff, boolean isOnlyShowBtn) {
        // Returns without change for an empty id or the user's own id, so the remote renderer is
        // never bound to the local user.
        if (TextUtils.isEmpty(yxId) || yxId.equals(UserManager.getFid())) {
            return;
        }
        // isOnlyShowBtn hides both panels without binding any renderer.
        if (isOnlyShowBtn) {
            if (llVideoLeft != null) {
                llVideoLeft.setVisibility(View.GONE);
            }
            if (llVideoRight != null) {
                llVideoRight.setVisibility(View.GONE);
            }
        } else {
            if (mIsHost) {
                // The local render target is cleared with null before being set to the host's left
                // renderer, and the peer's stream goes to the right renderer.
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                AVChatManager.getInstance().setupLocalVideoRender(leftRenderer, false, 2);
                // A view can have only one parent, so each renderer is detached from wherever it
                // was before being added to its panel.
                if (leftRenderer.getParent() != null) {
                    ((ViewGroup) leftRenderer.getParent()).removeView(leftRenderer);
                }
                llVideoLeft.removeAllViews();
                llVideoLeft.addView(leftRenderer);

                AVChatManager.getInstance().setupRemoteVideoRender(yxId, rightRenderer, false, 2);
                if (rightRenderer.getParent() != null) {
                    ((ViewGroup) rightRenderer.getParent()).removeView(rightRenderer);
                }
                llVideoRight.removeAllViews();
                llVideoRight.addView(rightRenderer);
            } else {
                // Mirror of the host branch: a guest's own video goes to the right renderer and
                // the peer's stream to the left one.
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                AVChatManager.getInstance().setupLocalVideoRender(rightRenderer, false, 2);
                if (rightRenderer.getParent() != null) {
                    ((ViewGroup) rightRenderer.getParent()).removeView(rightRenderer);
                }
                llVideoRight.removeAllViews();
                llVideoRight.addView(rightRenderer);

                AVChatManager.getInstance().setupRemoteVideoRender(yxId, leftRenderer, false, 2);
                if (leftRenderer.getParent() != null) {
                    ((ViewGroup) leftRenderer.getParent()).removeView(leftRenderer);
                }
                llVideoLeft.removeAllViews();
                llVideoLeft.addView(leftRenderer);
            }
            // Panel visibility is then set from the local mute state and isPeerVideoOff.
            setVideoChatUI(isPeerVideoOff, true);
        }
    }

    /**
     * Confirm opens VIP recharge through the session event listener when one is registered;
     * otherwise the button does nothing.
     */
    private void showVipDialog() {
        new CommonVipDialog.Builder(getActivity())
                .setHintText("非VIP仅能和一个美女聊天，领取VIP聊天美女不限哦")
                .setBuyText("取消")
                .setGetVipText("领取VIP")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (ImUIKit.getSessionEventListener() != null) {
                            ImUIKit.getSessionEventListener().toRechargeVip(getActivity());
                        }
                    }
                }).create().show();
    }

    /**
     * Confirm opens diamond recharge through the session event listener when one is registered;
     * otherwise the button does nothing.
     */
    private void showDiamondDialog(String msg) {
        new CommonHintDialog.Builder(getActivity())
                .setContent(msg)
                .setCancelText("取消")
                .setConfirmText("充值")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (ImUIKit.getSessionEventListener() != null) {
                            ImUIKit.getSessionEventListener().toRechargeDiamond(getActivity(), 1);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Does nothing while a wait dialog already exists, so repeated requests do not stack dialogs.
     * When its timer ends, a male user's outgoing call is cancelled with a no-answer toast; for
     * other users onTimerEnd does nothing.
     */
    private void showWaitAVChatDialog(String waitStr) {
        if (waitAVChatInGameDialog == null) {
            waitAVChatInGameDialog = WaitAVChatInGameDialog.newInstance3(waitStr);
            waitAVChatInGameDialog.setDismissListener(new WaitAVChatInGameDialog.DismissClickListener() {
                @Override
                public void onDismiss() {
                    waitAVChatInGameDialog = null;
                }

                @Override
                public void onTimerEnd() {
                    if (UserManager.isMale()) {
                        ToastUtils.showShort("对方无应答");
                        if (getActivity() != null) {
                            ((AVChatOutgoingCallActivity) getActivity()).cancelAVChatCall();
                        }
                    }
                }
            });
            waitAVChatInGameDialog.show(getChildFragmentManager(), WaitAVChatInGameDialog.TAG);
        }
    }
}
