/*
 * Runs a two-player gomoku board between the local user and one peer, alongside a small text chat
 * and buttons for an in-game voice or video call. A local tap goes through onTouch to the board,
 * which calls back onPutChess, and the move is sent as an IM control message that sendMessage
 * tracks until the send is confirmed or checkMsgTimeout gives up on it. Peer messages reach
 * onDataReceived through ChatMsgReceiver callbacks that switch to the main thread, and handleMsg
 * then applies moves, undo requests, undo answers and resignations. The shared fields mIsHost,
 * mIsMePlay, mIsGameEnd and mOperationQueue hold whose turn it is and the move history. A
 * 30-second heartbeat and a 60-second offline countdown run on handler from onInitView until
 * onDestroyView or a game-over event.
 */
package com.netease.nim.avchatkit2.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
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
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.avchatkit.ext.AVChatContract;
import com.netease.nim.avchatkit.ext.ChatConsumeInAVChatPresenterImpl;
import com.netease.nim.avchatkit.ext.util.GameAvcahtUtils;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nim.avchatkit2.model.impl.NERTCVideoCallImpl;
import com.netease.nim.avchatkit2.ui.activity.AVChatAnchorCallActivity2;
import com.netease.nim.avchatkit2.ui.activity.AVChatLambCallActivity2;
import com.netease.nim.avchatkit2.ui.widget.TextureVideoViewOutlineProvider;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.yz.avchatbiz.msg.constant.ChannelType;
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
import com.yz.gomoku.R2;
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
 * 情侣脱单游戏页
 */
public class NetGameFragment2 extends BaseFragment implements
        GoBangBoard.PutChessListener,
        View.OnTouchListener,
        View.OnClickListener,
        CommonContact.UserDetailView,
        AVChatContract.ChatView,
        CommonContact.ReportGameResultView {

    /**
     * Argument key that newInstance uses to store the net-mode flag in the fragment's Bundle.
     */
    public static final String NET_MODE = "netMode";
    /**
     * The board draws the stones and maps touch coordinates to grid points. This class passes it
     * the stone color for each move: !mIsHost for local stones and mIsHost for received stones.
     */
    @BindView(R2.id.go_bang_board)
    public GoBangBoard mBoard;
    @BindView(R2.id.iv_move_back)
    public ImageView mMoveBack;
    @BindView(R2.id.rv_msg)
    public RecyclerView rvMsg;
    /**
     * Holds the chat lines in arrival order. addMsg appends to it and scrollToBottom reads its
     * size.
     */
    public GomokuMsgAdapter mAdapter;
    /**
     * Keeps the points of both players' moves in play order. onPutChess appends each one,
     * doMoveBack pops the last, and reset clears the queue.
     */
    public OperationQueue mOperationQueue;
    /**
     * True when the local user is host. The host moves first, appears on the left in names,
     * avatars and video, and places stones in the color !mIsHost, which is false.
     */
    public boolean mIsHost;
    /**
     * Turn flag. onTouch accepts a move only while it is true. It is cleared after a local stone
     * and set again when a peer stone lands, when an undo is granted, or when a move's send times
     * out.
     */
    public boolean mIsMePlay = false;
    /**
     * Once true, onTouch ignores taps and moveBackReq refuses undo. It is set on a win, a loss, or
     * a resignation from either side, and cleared only by reset.
     */
    public boolean mIsGameEnd = false;
    /**
     * A WeakRefHandler that runs the repeating timeout check, the delayed scroll and the keyboard
     * hide. onDestroyView clears it and sets it to null.
     */
    public Handler mUiHandler;
    /**
     * The peer's server-side uid is used for paid chat and call setup. It comes from the arguments
     * and is overwritten by the loaded profile; 0 means it is not known yet.
     */
    public long targetUid = 0;
    /**
     * The peer's IM id. It addresses every control and text message, filters incoming game moves,
     * and keys the heartbeat pair. A value of 0 stops loadUserInfo.
     */
    public long targetImId = 0;
    public String targetYxId = "";
    public String targetName;
    /**
     * Per-call prices copied from the loaded profile. They are passed to outgoingCallAvChat and
     * stay 0 until onGetUserDetailSuccess runs.
     */
    public int videoPrice, audioPrice;
    /**
     * The audio and video buttons only show a toast until this is true. loadUserInfo clears it
     * before each request, and onGetUserDetailSuccess sets it after all profile fields are
     * applied.
     */
    public boolean loadUserInfoSuccess;
    /**
     * The peer profile. maleRequestVoice and maleRequestVideo read its auth fields and do nothing
     * while it is null.
     */
    public UserDetailBean detailBean;

    /**
     * 自己使用
     */
    //功能按钮
    @BindView(R2.id.group_normal)
    public Group groupNormal;
    @BindView(R2.id.iv_gift)
    public ImageView ivGift;
    @BindView(R2.id.iv_start_audio)
    public ImageView ivStartAudio;
    @BindView(R2.id.iv_start_video)
    public ImageView ivStartVideo;
    //双人音视频聊天按钮布局
    @BindView(R2.id.iv_camera)
    public ImageView ivCamera;
    @BindView(R2.id.iv_change_camera)
    public ImageView ivChangeCamera;
    @BindView(R2.id.iv_mic)
    public ImageView ivMic;
    @BindView(R2.id.iv_voice)
    public ImageView ivVoice;
    @BindView(R2.id.iv_hang_up)
    public ImageView ivHangUp;

    //功能布局当前步数指示器
    @BindView(R2.id.iv_left_kuang)
    public ImageView ivLeftKuang;
    @BindView(R2.id.iv_right_kuang)
    public ImageView ivRightKuang;

    @BindView(R2.id.tv_input)
    public TextView tvInput;
    @BindView(R2.id.iv_ren_shu)
    public ImageView ivRenShu;

    //音视频聊天布局
    @BindView(R2.id.viewStatus)
    public View viewStatus;
    //姓名
    @BindView(R2.id.tv_name_left)
    public TextView tvNameLeft;
    @BindView(R2.id.tv_name_right)
    public TextView tvNameRight;
    //头像
    @BindView(R2.id.riv_avatar_left)
    public RoundedImageView rivAvatarLeft;
    @BindView(R2.id.riv_avatar_right)
    public RoundedImageView rivAvatarRight;
    @BindView(R2.id.ll_video_left)
    public NERtcVideoView llVideoLeft;
    @BindView(R2.id.ll_video_right)
    public NERtcVideoView llVideoRight;

    /**
     * Text messages are stored here before sending. Incoming messages that need a read receipt are
     * updated here with state 3.
     */
    public ChatDb<ImChatBean> mChatDb;
    /**
     * Male users' chat text goes through this presenter first. Its reply arrives in onChatSuccess
     * or onChatFailed.
     */
    public ChatConsumeInAVChatPresenterImpl chatConsumeInAVChatPresenter;
    public UserDetailPresenterImpl userDetailPresenter;
    /**
     * Starts from the arguments. It is rewritten by setBtnNormalUI and by the call-start
     * callbacks, and onGetUserDetailSuccess binds video views only when it equals the VIDEO type
     * value.
     */
    public int avChatType;//-1不传，1语音，2视频
    /**
     * Dialog for a peer's undo request. A new request dismisses the one still showing before
     * building a fresh dialog.
     */
    public GameHintDialog withdrawDialog;
    /**
     * Holds the current win, loss, draw or resignation dialog. Each builder first dismisses the
     * previous dialog, so at most one stays referenced.
     */
    public GameHintDialog gameResultDialog;
    public GameHintDialog offlineDialog;
    /**
     * Shown while our undo request waits for an answer. Handle 3 or 4 from the peer dismisses it,
     * and so does dismissGameHintDialog.
     */
    public GameHintDialog waitDialog;
    public ReportGameResultPresenterImpl reportGameResultPresenter;
    /**
     * 等待接听dialog
     */
    public WaitAVChatInGameDialog waitAVChatInGameDialog;

    /**
     * Receives game control messages, possibly off the main thread. It drops them once the
     * activity is gone or finishing, then hops to the main thread so onDataReceived can touch
     * views and turn state. Errors are ignored.
     */
    public ChatMsgReceiver.OnReceiveControlMsgCallback mOnReceiveGameMsgCallback = new ChatMsgReceiver.OnReceiveControlMsgCallback() {
        @Override
        public void onReceiveMsg(ImChatBean imChatBean) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            Single.just(imChatBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ImChatBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(ImChatBean imChatBean) {
                            onDataReceived(imChatBean);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    };

    /**
     * Receives plain chat messages. It keeps only type 0 messages from the current peer, marks
     * read-receipt messages as state 3 in the database, and appends the text under targetName on
     * the UI thread.
     */
    public ChatMsgReceiver.OnReceiveCallback mOnReceiveMsgCallback = new ChatMsgReceiver.OnReceiveCallback() {
        @Override
        public void onReceiveMsg(final ImChatBean chatBean) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // Non-text messages and null beans go through other callbacks, so they are dropped
            // here.
            if (chatBean == null || chatBean.getType() != 0) {
                return;
            }

            // Messages from any IM id other than the game peer are ignored, so a second
            // conversation cannot leak into this chat list.
            if (chatBean.getTargetId() != targetImId) {
                return;
            }

            if (chatBean.isNeedReadReceipt()) {
                chatBean.setState(3);
                mChatDb.update(chatBean);
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addMsg(new MsgBean(targetName, chatBean.getContent()));
                }
            });
        }

        @Override
        public void onReceiveMsgState(ImChatBean imChatBean) {

        }
    };

    /**
     * Packs the arguments that init reads back under the same keys. isHost decides who moves first
     * and which side of the screen each player occupies.
     */
    public static NetGameFragment2 newInstance(boolean netMode, long uid, String yxId, long imId, int avChatType, boolean isHost) {
        NetGameFragment2 fragment = new NetGameFragment2();
        Bundle args = new Bundle();
        args.putBoolean(NET_MODE, netMode);
        args.putLong("key_uid", uid);
        args.putString("key_yxId", yxId);
        args.putLong("key_imId", imId);
        args.putInt("key_avchat_type", avChatType);
        args.putBoolean("key_is_host", isHost);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * init must run before initPresenter only for its own state, but both must finish before
     * onInitView. That method calls loadUserInfo, which uses userDetailPresenter.
     */
    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        init();
        initPresenter();
    }

    /**
     * Reads the arguments and builds the move queue, chat adapter and UI handler. It registers
     * four ChatMsgReceiver callbacks that onDestroyView removes, and starts a timeout check that
     * reposts itself every 10 seconds.
     */
    private void init() {
        Bundle args = getArguments();
        args.getBoolean(NET_MODE);
        // The host moves first, so both flags start from the same argument. A guest starts with
        // taps blocked until the host's first stone arrives.
        mIsMePlay = mIsHost = args.getBoolean("key_is_host", false);
        targetUid = args.getLong("key_uid", 0);
        targetImId = args.getLong("key_imId", 0);
        targetYxId = args.getString("key_yxId", "");
        avChatType = args.getInt("key_avchat_type", -1);
        mOperationQueue = new OperationQueue();
        mAdapter = new GomokuMsgAdapter();
        mUiHandler = new WeakRefHandler(this);
        /**
         * 游戏数据拦截器
         */
        ChatMsgReceiver.addReceiveControlMsgCallback(mOnReceiveGameMsgCallback);
        /**
         * 文字消息接收拦截器
         */
        ChatMsgReceiver.addReceiveCallback(mOnReceiveMsgCallback);

        ChatMsgReceiver.addSendControlMsgCallback(onSendGameMsgCallback);
        ChatMsgReceiver.addReceiveControlOfflineMsgCallback(onReceiveGameOfflineMsgCallback);

        mChatDb = new ChatBeanDb();
        /**
         * 检查消息超时
         */
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkMsgTimeout();
                mUiHandler.postDelayed(this, 10 * 1000);
            }
        }, 10 * 1000);
    }


    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_couple_game2;
    }

    /**
     * The status-bar spacer only applies once viewStatus is bound. Before that, the immersion bar
     * setup is skipped.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0f)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }
    }

    /**
     * Returns true. This class declares the EventBus subscriber onGameOverNotifyEvent.
     */
    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onInitLazyData() {

    }

    /**
     * Wires the list, board and buttons, clips both video views to rounded corners, then loads the
     * peer profile, starts the heartbeat and draws the initial turn frame and speaker icon.
     */
    @Override
    public void onInitView() {
//初始化消息列表
        rvMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMsg.setAdapter(mAdapter);
//初始化按钮控制监听
        mBoard.setOnTouchListener(this);
        mBoard.setPutChessListener(this);
//初始化点击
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

        // Clips each video surface to an outline with 10 dp corners. setClipToOutline is needed
        // for the provider to take effect.
        llVideoLeft.setOutlineProvider(new TextureVideoViewOutlineProvider(SizeUtils.dp2px(10f)));
        llVideoLeft.setClipToOutline(true);
        llVideoRight.setOutlineProvider(new TextureVideoViewOutlineProvider(SizeUtils.dp2px(10f)));
        llVideoRight.setClipToOutline(true);

        loadUserInfo();
        addHeartBeat();
        showCurKuang();
        changeVoiceState();
    }

    /**
     * Stops both handlers and nulls them so no delayed heartbeat, timeout or scroll runs against
     * the destroyed view. It also unregisters every ChatMsgReceiver callback that init added.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Runs before any field is reset. The IM timeout listener key is built from getInviteeId,
        // which depends on mIsHost and targetImId.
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
     * 显示现在嘴棋的是谁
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
     * Skips the request when the peer IM id is unknown. Otherwise it clears loadUserInfoSuccess
     * and waits for onGetUserDetailSuccess.
     */
    private void loadUserInfo() {
        if (targetImId == 0) {
            return;
        }
        loadUserInfoSuccess = false;
        userDetailPresenter.getUserDetailByImId(targetImId);
    }

    /**
     * All three presenters get this fragment as their view, so their results arrive on the
     * CommonContact and AVChatContract callbacks below.
     */
    private void initPresenter() {
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);
        chatConsumeInAVChatPresenter = new ChatConsumeInAVChatPresenterImpl();
        chatConsumeInAVChatPresenter.attachView(this);
        reportGameResultPresenter = new ReportGameResultPresenterImpl();
        reportGameResultPresenter.attachView(this);
    }

    /**
     * The board calls this after any stone lands. isWon is true for stones placed from handleMsg,
     * treated as the peer's move. On a five-in-a-row at (x, y), a peer stone means a local loss
     * and a local stone means a win, and the turn is closed. Otherwise the turn goes to the side
     * that did not just move. The point is queued in every case so undo can pop it.
     */
    @Override
    public void onPutChess(int[][] board, int x, int y, boolean isWon) {
        if (GameJudger.checkWin(board, x, y)) { // 胜负已分
            if (isWon) {
                reportGameResult(false);
                showGameDefeatDialog();
                // Both the loss and win paths send the same GameOverTask, with the invitee id
                // first and the inviter id second.
                IMClient.getInstance().sendMsg(new GameOverTask(getInviteeId(), getInviterId()));
            } else {
                reportGameResult(true);
                showWinDialog();
                IMClient.getInstance().sendMsg(new GameOverTask(getInviteeId(), getInviterId()));
            }
            mIsMePlay = false;
            mIsGameEnd = true;
        } else {
            if (isWon) { // 对方棋落下，本方走棋
                mIsMePlay = true;
            } else {
                mIsMePlay = false;
            }
            showCurKuang();
        }

        Point index = new Point();
        index.set(x, y);
        mOperationQueue.add(index);
    }

    /**
     * Only non-male users report results; true means a win and false a loss. For male users the
     * call is skipped entirely.
     */
    private void reportGameResult(boolean result) {
        boolean isMale = UserManager.isMale();
        if (!isMale) {
            reportGameResultPresenter.reportGameResult(result);
        }
    }

    /**
     * The board calls this when no winning move remains possible. It only shows the draw dialog
     * and does not change mIsGameEnd.
     */
    @Override
    public void onStaleMate() {
        showStaleMateDialog();
    }

    /**
     * 游戏落子
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN && !mIsGameEnd) {
            if (mIsMePlay) {
                float x = event.getX();
                float y = event.getY();

                Point index = mBoard.getPoint(x, y);
                if (mBoard.putChess(!mIsHost, index.x, index.y, false)) {
                    // 落子发送
                    GameControlAttachment attachment = new GameControlAttachment();
                    GameControlAttachment.GameData gameData = new GameControlAttachment.GameData();
                    gameData.setCol(index.x);
                    gameData.setRow(index.y);
                    gameData.setHandle(1);
                    attachment.setType("1");
                    attachment.setData(gameData);
                    ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
                    sendMessage(customBean);

                    // putChess has already triggered onPutChess, which cleared the turn. Clearing
                    // it again keeps a second press from sending another move before the peer
                    // answers.
                    mIsMePlay = false; // 仅允许点击一次
                }
            }
        }
        return false;
    }

    /**
     * Ignores rapid repeat taps, then dispatches by view id. Call controls cast the host activity
     * by gender, so male users require AVChatLambCallActivity2 and others require
     * AVChatAnchorCallActivity2.
     */
    @Override
    public void onClick(View v) {
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_move_back) {
            moveBackReq();
        } else if (id == R.id.iv_gift) {//礼物
            if (UserManager.isMale()) {
                ((AVChatLambCallActivity2) getActivity()).showGiftPop();
            }
        } else if (id == R.id.iv_start_audio) {//发起语音
            // Call buttons wait for the profile because prices, auth flags and the call id come
            // from it. Male users place the call directly, while female users send an invite
            // message.
            if (loadUserInfoSuccess) {
                if (UserManager.isMale()) {
                    maleRequestVoice("等待对方同意语音中", true);
                } else {
                    femaleRequestVoice("等待对方同意语音中");
                }
            } else {
                ToastUtils.showShort("正在请求用户信息");
            }
        } else if (id == R.id.iv_start_video) {//发起视频
            if (loadUserInfoSuccess) {
                if (UserManager.isMale()) {
                    maleRequestVideo("等待对方同意视频中", true);
                } else {
                    femaleRequestVideo("等待对方同意视频中");
                }
            } else {
                ToastUtils.showShort("正在请求用户信息");
            }
        } else if (id == R.id.iv_camera) {//摄像头
            if (UserManager.isMale()) {
                ((AVChatLambCallActivity2) getActivity()).toggleCamera();
            } else {
                ((AVChatAnchorCallActivity2) getActivity()).toggleCamera();
            }
            // After toggling the camera, the icon and only the local video frame are refreshed.
            // Passing false leaves the peer frame as it is.
            changeCameraState();
            setVideoChatUI(false, false);
        } else if (id == R.id.iv_change_camera) {//前后摄像头
            if (UserManager.isMale()) {
                ((AVChatLambCallActivity2) getActivity()).changeCamera();
            } else {
                ((AVChatAnchorCallActivity2) getActivity()).changeCamera();
            }
        } else if (id == R.id.iv_mic) {//麦克风
            if (UserManager.isMale()) {
                ((AVChatLambCallActivity2) getActivity()).toggleMic();
            } else {
                ((AVChatAnchorCallActivity2) getActivity()).toggleMic();
            }
            changeMicState();
        } else if (id == R.id.iv_voice) {//扬声器
            if (UserManager.isMale()) {
                ((AVChatLambCallActivity2) getActivity()).toggleVoice();
            } else {
                ((AVChatAnchorCallActivity2) getActivity()).toggleVoice();
            }
            changeVoiceState();
        } else if (id == R.id.iv_hang_up) {//挂断语音、视频
            if (UserManager.isMale()) {
                ((AVChatLambCallActivity2) getActivity()).manualHangUp(2);
            } else {
                ((AVChatAnchorCallActivity2) getActivity()).manualHangUp(2);
            }
            // After hanging up, the normal buttons return and avChatType is reset to -1.
            setBtnNormalUI(true, -1);
        } else if (id == R.id.tv_input) {//文字输入
            showInputDialog();
        } else if (id == R.id.ll_video_left || id == R.id.ll_video_right) {//视频聊天双倍面积
            if (UserManager.isMale()) {
                ((AVChatLambCallActivity2) getActivity()).hideGomokuGame(false);
            } else {
                ((AVChatAnchorCallActivity2) getActivity()).hideGomokuGame(false);
            }
            llVideoLeft.setVisibility(View.GONE);
            llVideoRight.setVisibility(View.GONE);
        } else if (id == R.id.iv_ren_shu) {//认输

            // Resigning reports a loss, sends handle 5 so the peer's handleMsg shows its win
            // dialog, ends the game, sends GameOverTask and shows the local defeat dialog.
            reportGameResult(false);
            GameControlAttachment attachment = new GameControlAttachment();
            GameControlAttachment.GameData gameData = new GameControlAttachment.GameData();
            gameData.setHandle(5);
            attachment.setType("1");
            attachment.setData(gameData);
            ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
            sendMessage(customBean);
            mIsGameEnd = true;
            IMClient.getInstance().sendMsg(new GameOverTask(getInviteeId(), getInviterId()));
            showGameDefeatDialog();

        }
    }

    /**
     * 发送信息弹窗
     */
    private void showInputDialog() {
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
                    public void onSendClick(String text) {
                        ImChatBean bean = ChatHelper.createTextBean(text, targetImId);
                        if (UserManager.isMale()) {
                            chatConsumeInAVChatPresenter.chatConsume(targetUid, text, "", bean);
                        } else {
                            sendChat(bean, bean.getExtrasMap());
                        }
                    }
                }).create().show();
    }

    /**
     * 发送文字
     *
     * @param data 文字消息
     */
    private void sendChat(ImChatBean data, Map<String, String> map) {
        if (data == null) {
            return;
        }
        mChatDb.insertOrReplace(data);
        ChatTask chatTask;
        if (map == null) {
            chatTask = new ChatTask(data);
        } else {
            chatTask = new ChatTask(data, map);
        }
        IMClient.getInstance().sendMsg(chatTask);
        EventBus.getDefault().post(new SendEvent(data));
        addMsg(new MsgBean(UserManager.getUserName(), data.getContent()));
    }

    private void addMsg(MsgBean bean) {
        mAdapter.addData(bean);
        scrollToBottom();
    }

    /**
     * Targets the last index, or 0 for an empty list, and scrolls 100 ms later. The view is
     * checked again inside because the fragment may lose it before the post runs.
     */
    private void scrollToBottom() {
        if (rvMsg == null || mAdapter == null) {
            return;
        }
        int lastPosition = mAdapter.getData().size() - 1;
        final int position = lastPosition < 0 ? 0 : lastPosition;
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rvMsg != null) {
                    rvMsg.scrollToPosition(position);
                }
            }
        }, 100);
    }


    /**
     * 落点回退
     */
    private void doMoveBack() {
        // Undo drops the last entry, the stone of the side that has just moved. The board is then
        // rolled back to the move that is now last in the queue.
        mOperationQueue.moveBack(); // 删除刚走的一步
        Point index = mOperationQueue.getLast();

        mBoard.withdraw(index);
    }

    /**
     * 失败弹窗
     */
    private void showGameDefeatDialog() {
        dismissGameResultDialog();
        gameResultDialog = new GameHintDialog.Builder(getContext())
                .setTitle("很遗憾你失败了")
                .setContent("对方仅用" + (mBoard.getChessCount(mIsHost)) + "步就干掉了你，要加油哦")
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

    /**
     * 重新发起游戏邀请
     */
    private void requestGameReStart() {
        boolean isCallEstablished = UserManager.isMale()
                ? ((AVChatLambCallActivity2) getActivity()).isCallEstablished()
                : ((AVChatAnchorCallActivity2) getActivity()).isCallEstablished();
        GameAvcahtUtils.createGomokuGame(getActivity(), targetUid, isCallEstablished, new GameAvcahtUtils.CreateGameListener() {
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
     * 游戏结束回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOverNotifyEvent(GameOverEvent event) {
        int code = event.getCode();
        switch (code) {
            case 2:
                if (!mIsHost) {
                    showOfflineDialog("对方已离线");
                }
                break;
            case 14:
                if (mIsHost) {
                    showOfflineDialog("对方已离线");
                }
                break;
        }
        removeHeartBeat();
    }

    private void dismissOfflineDialog() {
        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }
    }

    /**
     * 输赢结果重置
     */
    public void reset(boolean isHost) {
        mBoard.clearBoard();

        mIsHost = isHost;
        mIsMePlay = isHost;
        mIsGameEnd = false;
        mOperationQueue.clear();

        mMoveBack.setEnabled(true);

        dismissGameHintDialog();

        loadUserInfo();
        addHeartBeat();
        showCurKuang();
    }

    private void dismissGameResultDialog() {
        if (gameResultDialog != null) {
            gameResultDialog.dismiss();
        }
    }

    /**
     * 胜利弹窗
     */
    private void showWinDialog() {
        dismissGameResultDialog();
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

    /**
     * 悔棋请求
     */
    private void moveBackReq() {
        if (mIsMePlay || mIsGameEnd || mBoard.getChessCount(!mIsHost) <= 0) {
            ToastUtils.showShort("无棋可悔");
            return;
        }
        GameControlAttachment attachment = new GameControlAttachment();
        GameControlAttachment.GameData gameData = new GameControlAttachment.GameData();
        gameData.setHandle(2);
        attachment.setType("1");
        attachment.setData(gameData);
        ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
        sendMessage(customBean);

        waitDialog = new GameHintDialog.Builder(getContext())
                .setContent("等待对方同意悔棋中")
                .setCancelable(true)
                .build();
        waitDialog.show();
    }

    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }


    /**
     * 发送消息到IM
     */
    private void sendMessage(ImChatBean imChatBean) {
        ChatTask chatTask = new ChatTask(imChatBean);
        mTimeoutableMsg.add(imChatBean);
        mTimeoutableTask.put(imChatBean.getSequenceNumber(), chatTask);
        ChatHelper.sendTask(chatTask);
    }

    /**
     * The two collections are kept in step. The list is walked by checkMsgTimeout, and the sparse
     * array maps each sequence number to the task that checkMsgTimeout cancels.
     */
    public List<ImChatBean> mTimeoutableMsg = new ArrayList<>();
    public LongSparseArray<NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder>> mTimeoutableTask = new LongSparseArray<>();

    /**
     * 检测消息回执是否超时
     */
    private void checkMsgTimeout() {
        Iterator<ImChatBean> iterator = mTimeoutableMsg.iterator();
        while (iterator.hasNext()) {
            ImChatBean imChatBean = iterator.next();
            if (ImChatBean.isPendingTimedOut(imChatBean)) {
                if (PriMsgViewHolderFactory.getCustomType(imChatBean.getAttach()) == 100) {
                    GameControlAttachment attachment = new GameControlAttachment(imChatBean.getAttach());
                    int gameHandle = attachment.getData().getHandle();
                    if (gameHandle == 1) {
                        doMoveBack();
                        mIsMePlay = true;
                        showCurKuang();
                    }
                }
                iterator.remove();

                NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> taskWrapper = mTimeoutableTask.get(imChatBean.getSequenceNumber());
                if (taskWrapper != null) {
                    IMClient.getInstance().cancelMsg(taskWrapper);
                }
                mTimeoutableTask.remove(imChatBean.getSequenceNumber());
            }
        }
    }

    /**
     * 接收IM消息
     */
    public void onDataReceived(final ImChatBean imChatBean) {
        String data = imChatBean.getAttach();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        int customType = PriMsgViewHolderFactory.getCustomType(imChatBean.getAttach());
        if (customType == 100) {
            GameControlAttachment attachment = new GameControlAttachment(data);
            switch (attachment.getType3()) {
                case "1":
                    if (imChatBean.getTargetId() == targetImId) {
                        handleMsg(attachment.getData());
                    }
                    break;
                case "100"://收到邀请语音
                    showReceiveAvChatDialog(AVChatType.AUDIO, imChatBean.getTargetId());
                    break;
                case "101"://收到邀请视频
                    showReceiveAvChatDialog(AVChatType.VIDEO, imChatBean.getTargetId());
                    break;
                case "102"://拒绝语音或者视频
                    cancelAVChatWaitDialog();
                    ToastUtils.showShort("对方已拒绝");
                    break;
            }

        }
    }

    /**
     * Messages that arrived while offline take the same main-thread path into onDataReceived as
     * live ones.
     */
    public ChatMsgReceiver.OnReceiveControlOfflineMsgCallback onReceiveGameOfflineMsgCallback = new ChatMsgReceiver.OnReceiveControlOfflineMsgCallback() {
        @Override
        public void onReceiveMsg(ImChatBean imChatBean) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            Single.just(imChatBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ImChatBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(ImChatBean imChatBean) {
                            onDataReceived(imChatBean);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    };

    /**
     * 消息发送成功后移出超时检测
     */
    public ChatMsgReceiver.OnSendControlMsgCallback onSendGameMsgCallback = new ChatMsgReceiver.OnSendControlMsgCallback() {
        @Override
        public void onSendMsgState(long sequenceNumber) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            Single.just(sequenceNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Long sequenceNumber) {
                            Iterator<ImChatBean> iterator = mTimeoutableMsg.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getSequenceNumber() == sequenceNumber.longValue()) {
                                    iterator.remove();
                                    mTimeoutableTask.remove(sequenceNumber);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    };

    /**
     * Dispatches on the handle code. A move is placed in the peer color with the remote flag,
     * which runs onPutChess. Handle 2 asks the user to grant or refuse an undo, 3 applies a
     * granted undo, 4 reports a refusal, and 5 is the peer's resignation.
     */
    private void handleMsg(GameControlAttachment.GameData gameData) {
        switch (gameData.getHandle()) {
            case 1://走棋
                int col = gameData.getCol();
                int row = gameData.getRow();
                mBoard.putChess(mIsHost, col, row, true);
                break;
            case 2: // 悔棋请求
                if (withdrawDialog != null && withdrawDialog.isShowing()) {
                    withdrawDialog.dismiss();
                    withdrawDialog = null;
                }
                // The reply is sent only while it is the local turn, which means the requester has
                // already moved. If it is not the local turn, either button closes the dialog
                // without answering, and the requester's wait dialog stays open.
                withdrawDialog = new GameHintDialog.Builder(getContext())
                        .setContent((UserManager.isMale() ? "帅哥" : "美女") + "可以让我悔一步棋吗？")
                        .setCancelText("拒绝")
                        .setConfirmText("同意")
                        .setCancelListener(new GameHintDialog.CommonCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                if (mIsMePlay) {
                                    GameControlAttachment attachment = new GameControlAttachment();
                                    GameControlAttachment.GameData gameData = new GameControlAttachment.GameData();
                                    gameData.setHandle(4);
                                    attachment.setType("1");
                                    attachment.setData(gameData);
                                    ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
                                    sendMessage(customBean);
                                }
                            }
                        }).setConfirmListener(new GameHintDialog.CommonConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                if (mIsMePlay) {
                                    GameControlAttachment attachment = new GameControlAttachment();
                                    GameControlAttachment.GameData gameData = new GameControlAttachment.GameData();
                                    gameData.setHandle(3);
                                    attachment.setType("1");
                                    attachment.setData(gameData);
                                    ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), targetImId);
                                    sendMessage(customBean);
                                    // Agreeing undoes the requester's last stone and gives the
                                    // turn back to the requester. The turn frames are not redrawn
                                    // here.
                                    doMoveBack();
                                    mIsMePlay = false;
                                }
                            }
                        }).build();
                withdrawDialog.show();
                break;
            // Withdraws the requester's own last stone, as on the granting side, and hands the
            // turn back to the requester.
            case 3: // 同意悔棋
                dismissWaitDialog();
                // Mirrors the agreeing side: both boards drop the same entry, and the requester
                // moves again.
                doMoveBack();
                mIsMePlay = true;
                showCurKuang();
                break;
            case 4: // 拒绝悔棋
                dismissWaitDialog();
                ToastUtils.showShort("对方无情拒绝了您的悔棋请求，请继续");
                break;
            // The peer resigned, so a win is reported, a win dialog replaces any result dialog,
            // and the game is closed. No GameOverTask is sent on this side.
            case 5: // 认输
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
        }
    }

    /**
     * 发送心跳包
     */
    public Handler handler = new Handler();

    /**
     * Registers an IM timeout listener keyed by the game scene and the invitee id. A keep call
     * with delay 0 restarts the 60-second countdown, and a nonzero delay shows the offline dialog
     * at once. It then arms the first countdown and starts the 30-second heartbeat; removing the
     * old heartbeat first keeps a reset from running two loops.
     */
    public void addHeartBeat() {
        if (handler == null) {
            handler = new Handler();
        }
        IMClient.getInstance().addTimeOutListener(ServiceOuterClass.Service.game_scene, "" + getInviteeId(), new IMClient.TimeOutListener() {
            @Override
            public void keep(int delay, String imId) {
                if (delay != 0) {
                    handler.removeCallbacks(timeOutRunnable);
                    handler.post(timeOutRunnable);
                } else {
                    handler.removeCallbacks(timeOutRunnable);
                    handler.postDelayed(timeOutRunnable, 60000);
                }
            }
        });
        handler.removeCallbacks(heartBeatRunnable);
        handler.postDelayed(timeOutRunnable, 60000);
        handler.post(heartBeatRunnable);
    }

    /**
     * Runs when the countdown expires and tells the local user they are offline.
     */
    public Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            showOfflineDialog("您已离线");
        }
    };


    /**
     * Sends one heartbeat with the inviter id first and the invitee id second, then reschedules
     * itself 30 seconds later on the same handler.
     */
    public Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            IMClient.getInstance().sendMsg(new GameHeartBeatTask(getInviterId(), getInviteeId()));
            handler.postDelayed(this, 30000);
        }
    };

    /**
     * The dialog cannot be canceled. Its only button sends GameOverTask and then closes the game
     * through the activity.
     */
    private void showOfflineDialog(final String text) {
        dismissOfflineDialog();
        offlineDialog = new GameHintDialog.Builder(getContext())
                .setContent(text)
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

    /**
     * Closes the game's hint dialogs, then lets the gender-specific host activity end the game.
     */
    private void finishGame() {
        dismissGameHintDialog();
        if (UserManager.isMale()) {
            ((AVChatLambCallActivity2) getActivity()).finishGame();
        } else {
            ((AVChatAnchorCallActivity2) getActivity()).finishGame();
        }
    }

    /**
     * Both sides compute the same pair. If host A plays peer B, A sees invitee B and inviter A,
     * and B, as guest, also gets invitee B and inviter A.
     */
    private long getInviteeId() {
        if (mIsHost) {
            return targetImId;
        } else {
            return UserManager.getImId();
        }
    }

    private long getInviterId() {
        if (mIsHost) {
            return UserManager.getImId();
        } else {
            return targetImId;
        }
    }

    /**
     * Copies prices and chooses the button mode. Normal mode is used when the arguments gave no
     * call type or lacked the peer ids. Names and avatars are placed with the host on the left.
     * The peer ids and name are updated, the profile is passed to the host activity, and video
     * views are bound for a video call. The ready flag is set last.
     */
    @Override
    public void onGetUserDetailSuccess(UserDetailBean bean) {
        detailBean = bean;
        if (detailBean != null) {
            videoPrice = detailBean.getVideoPrice();
            audioPrice = detailBean.getAudioPrice();
            // This check uses the ids from the arguments, because targetYxId is only replaced with
            // the profile value further down.
            if (avChatType == -1 || targetImId == 0 || TextUtils.isEmpty(targetYxId)) {
                setBtnNormalUI(true, -1);
            } else {
                setBtnNormalUI(false, avChatType);
            }
            if (mIsHost) {
                tvNameLeft.setText(UserManager.getUserName());
                tvNameRight.setText(bean.getNickname());
                setImage(rivAvatarLeft, UserManager.getAvatar());
                setImage(rivAvatarRight, bean.getAvatar());
            } else {
                tvNameRight.setText(UserManager.getUserName());
                tvNameLeft.setText(bean.getNickname());
                setImage(rivAvatarRight, UserManager.getAvatar());
                setImage(rivAvatarLeft, bean.getAvatar());
            }
            targetUid = bean.getId();
            targetYxId = bean.getYxId();
            targetName = bean.getNickname();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (UserManager.isMale()) {
                    AVChatLambCallActivity2 avChatLambCallActivity = (AVChatLambCallActivity2) activity;
                    avChatLambCallActivity.setUserInfo(bean, false);
                    if (avChatType == AVChatType.VIDEO.getValue()) {
                        showVideo(targetImId, avChatLambCallActivity.isPeerVideoOff(), false);
                    }
                } else {
                    AVChatAnchorCallActivity2 avChatAnchorCallActivity = (AVChatAnchorCallActivity2) activity;
                    avChatAnchorCallActivity.setUserInfo(bean.getYxId(), bean.getId(), bean.getImId(), bean.getAvatar(), bean.getNickname());
                    if (avChatType == AVChatType.VIDEO.getValue()) {
                        showVideo(targetImId, avChatAnchorCallActivity.isPeerVideoOff(), false);
                    }
                }
            }
            loadUserInfoSuccess = true;
        }
    }

    @Override
    public void onGetUserDetailFailure(int code, String message) {

    }

    /**
     * A send value of 1 saves the message locally and shows it without sending it through
     * sendChat. Any other value sends type 0 text through sendChat and posts a
     * RefreshDiamondEvent.
     */
    @Override
    public void onChatSuccess(ChatConsumeResponse chatConsumeResponse, ImChatBean imChatBean) {
        if (chatConsumeResponse.getSend() == 1) {
            ChatHelper.saveLocal(imChatBean);
            addMsg(new MsgBean(UserManager.getUserName(), imChatBean.getContent()));
        } else {
            if (imChatBean.getType() == 0) {
                sendChat(imChatBean, imChatBean.getExtrasMap());
            }
            EventBus.getDefault().post(new RefreshDiamondEvent());
        }
    }

    /**
     * The draw dialog offers the same two exits as the win and loss dialogs.
     */
    private void showStaleMateDialog() {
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

    /**
     * Code 510 opens the VIP dialog and 502 the diamond top-up dialog. Any other code shows the
     * server message as a toast.
     */
    @Override
    public void onChatFailed(int code, String message) {
        if (code == 510) {
            showVipDialog();
        } else if (code == 502) {
            showDiamondDialog("您的钻石余额不足请充值");
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onReportGameResultSuccess() {

    }

    @Override
    public void onReportGameResultFailure(int code, String message) {

    }

    /**
     * Holds the fragment through a WeakReference, so messages still queued on this handler do not
     * keep the fragment strongly reachable.
     */
    public static class WeakRefHandler extends Handler {
        public WeakReference<NetGameFragment2> mContextWeakReference;

        public WeakRefHandler(NetGameFragment2 fragment) {
            mContextWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NetGameFragment2 eachOtherFragment = mContextWeakReference.get();
        }
    }

    /**
     * The confirm button opens VIP recharge through the session event listener, and only if one is
     * set.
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
     * Closes the offline, result and undo-wait dialogs. The undo-request dialog and the call
     * dialogs are left open.
     */
    public void dismissGameHintDialog() {
        dismissOfflineDialog();
        dismissGameResultDialog();
        dismissWaitDialog();
    }

    /**
     * Stores the call type, then either shows the normal group and hides all call buttons, or
     * hides the group and shows the call buttons for the given type. The gift icon is visible only
     * to male users; INVISIBLE keeps its space in the layout.
     */
    public void setBtnNormalUI(boolean isNormal, int avChatType) {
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

    /**
     * Loads the URL with a gray placeholder and error image. A null view is skipped, for example
     * when called before binding.
     */
    private void setImage(ImageView view, String url) {
        if (view != null) {
            GlideApp.with(this)
                    .load(url)
                    .error(R.color.gray7)
                    .placeholder(R.color.gray7)
                    .into(view);
        }
    }

    /**
     * Unregisters the timeout listener under the same key that addHeartBeat used. It clears every
     * callback on handler, which stops both the heartbeat loop and the pending offline countdown.
     */
    public void removeHeartBeat() {
        IMClient.getInstance().removeTimeOutListener(ServiceOuterClass.Service.game_scene, "" + getInviteeId());
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Called when a call is accepted: it switches the buttons to the call mode and closes the
     * waiting dialog.
     */
    public void callAgree(boolean isNormal, int avChatType) {
        setBtnNormalUI(isNormal, avChatType);
        cancelAVChatWaitDialog();
    }

    /**
     * If the wait dialog is still attached and showing, the call is treated as refused by the
     * peer. Otherwise it is reported as unanswered.
     */
    public void avchatRejectByOther() {
        if (waitAVChatInGameDialog != null && waitAVChatInGameDialog.isAdded() && waitAVChatInGameDialog.getDialog() != null && waitAVChatInGameDialog.getDialog().isShowing()) {
            ToastUtils.showShort("被对方拒绝");
        } else {
            ToastUtils.showShort("对方无应答");
        }
    }

    /**
     * 男方发起语音
     */
    private void maleRequestVoice(String showText, boolean isShowWaitDialog) {
        if (detailBean == null) {
            return;
        }
        int identityAuth = detailBean.getIdentityAuth();
        if (identityAuth != 2) {
            ToastUtils.showShort("对方未开启语音功能");
            return;
        }
        GameAvcahtUtils.outgoingCallAvChat(getActivity(),
                AVChatType.AUDIO,
                targetYxId,
                targetImId,
                targetUid,
                audioPrice,
                isShowWaitDialog,
                new GameAvcahtUtils.StartAvChatListener() {
                    @Override
                    public void canStartAvChat(AVChatType callType, String channelId, long callId, long aimId, int accountId) {
                        avChatType = callType.getValue();
                        ((AVChatLambCallActivity2) getActivity()).requestVideoCallInGame(avChatType == AVChatType.AUDIO.getValue() ? ChannelType.AUDIO : ChannelType.VIDEO,
                                channelId,
                                callId,
                                aimId,
                                accountId);
                        showWaitAVChatDialog(showText);
                    }
                });
    }

    /**
     * 男方发起视频
     */
    private void maleRequestVideo(String showText, boolean isShowWaitDialog) {
        if (detailBean == null) {
            return;
        }

        if (detailBean.getVideoAuth() != 2) {
            ToastUtils.showShort("对方未开启视频功能");
            return;
        }
        GameAvcahtUtils.outgoingCallAvChat(getActivity(),
                AVChatType.VIDEO,
                targetYxId,
                targetImId,
                targetUid,
                videoPrice,
                isShowWaitDialog,
                new GameAvcahtUtils.StartAvChatListener() {
                    @Override
                    public void canStartAvChat(AVChatType callType, String channelId, long callId, long aimId, int accountId) {
                        avChatType = callType.getValue();
                        ((AVChatLambCallActivity2) getActivity()).requestVideoCallInGame(avChatType == AVChatType.AUDIO.getValue() ? ChannelType.AUDIO : ChannelType.VIDEO,
                                channelId,
                                callId,
                                aimId,
                                accountId);
                        showWaitAVChatDialog(showText);
                    }
                });
    }

    /**
     * 收到视频视频、语音提示
     *
     * @param avChatType
     */
    private void showReceiveAvChatDialog(AVChatType avChatType, final long imId) {
        String title = "";
        if (avChatType == AVChatType.AUDIO) {
            title = "对方邀请你开启音频";
        } else if (avChatType == AVChatType.VIDEO) {
            title = "对方邀请你开启视频";
        }
        ReceiveAVChatInGameDialog receiveAVChatInGameDialog = ReceiveAVChatInGameDialog.newInstance2(title);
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
                    ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), imId);
                    ChatHelper.wrapAndSend(customBean);
                }
            }
        });
        receiveAVChatInGameDialog.show(getActivity().getSupportFragmentManager(), ReceiveAVChatInGameDialog.TAG);
    }

    /**
     * 女方发起语音
     */
    private void femaleRequestVoice(String showText) {
        GameAvcahtUtils.outgoingCallAvChat(
                getActivity(),
                AVChatType.AUDIO,
                targetYxId,
                targetImId,
                targetUid,
                audioPrice,
                false,
                new GameAvcahtUtils.StartAvChatListener() {
                    @Override
                    public void canStartAvChat(AVChatType callType, String channelId, long callId, long aimId, int accountId) {
                        GameControlAttachment attachment = new GameControlAttachment();
                        attachment.setType("100");//通知男生接听音频
                        ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), callId);
                        ChatHelper.wrapAndSend(customBean);
                        avChatType = callType.getValue();
                        showWaitAVChatDialog(showText);
                    }
                });
    }

    /**
     * 女方发起视频
     */
    private void femaleRequestVideo(String showText) {
        GameAvcahtUtils.outgoingCallAvChat(getActivity(),
                AVChatType.VIDEO,
                targetYxId,
                targetImId,
                targetUid,
                videoPrice,
                false,
                new GameAvcahtUtils.StartAvChatListener() {
                    @Override
                    public void canStartAvChat(AVChatType callType, String channelId, long callId, long aimId, int accountId) {
                        GameControlAttachment attachment = new GameControlAttachment();
                        attachment.setType("101");//通知男生接听视频
                        ImChatBean customBean = ChatHelper.createCustomBean(attachment.toJson(false), callId);
                        ChatHelper.wrapAndSend(customBean);
                        avChatType = callType.getValue();
                        showWaitAVChatDialog(showText);
                    }
                });
    }

    /**
     * 显示等待用户接听弹窗
     */
    private void showWaitAVChatDialog(String showText) {
        if (waitAVChatInGameDialog == null) {
            waitAVChatInGameDialog = WaitAVChatInGameDialog.newInstance3(showText);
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
                            ((AVChatLambCallActivity2) getActivity()).cancelAVChatCall();
                        }
                    }
                }
            });
            waitAVChatInGameDialog.show(getChildFragmentManager(), WaitAVChatInGameDialog.TAG);
        }
    }

    /**
     * The confirm button opens diamond recharge through the session event listener, if one is set.
     */
    private void showDiamondDialog(String content) {
        new CommonHintDialog.Builder(getActivity()).setContent(content).setCancelText("取消").setConfirmText("充值").setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                if (ImUIKit.getSessionEventListener() != null) {
                    ImUIKit.getSessionEventListener().toRechargeDiamond(getActivity(), 1);
                }
            }
        }).create().show();
    }

    /**
     * 关闭等待接听弹窗
     */
    public void cancelAVChatWaitDialog() {
        if (waitAVChatInGameDialog != null) {
            waitAVChatInGameDialog.cancelTimer();
            waitAVChatInGameDialog.dismissAllowingStateLoss();
            waitAVChatInGameDialog = null;
        }
    }


    /********************************双人聊天**********************************************/

    /**
     * 设置视频和语音按钮显示
     *
     * @param type 类型
     */
    private void setAVChatBtnUI(boolean isHide, int type) {
        if (ivMic != null && ivHangUp != null) {
            if (isHide) {
                ivMic.setVisibility(View.VISIBLE);
                ivHangUp.setVisibility(View.VISIBLE);
                if (type == 1) {//音频
                    setAudioUI(true);
                    setVideoUI(false);
                } else if (type == 2) {//视频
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
    }

    /**
     * 设置视频按钮（摄像头、切换摄像头）显示
     */
    private void setVideoUI(boolean isShow) {
        if (ivCamera != null) {
            ivCamera.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (ivChangeCamera != null) {
            ivChangeCamera.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (!isShow) {
            if (llVideoLeft != null) {
                llVideoLeft.setVisibility(View.GONE);
            }
            if (llVideoRight != null) {
                llVideoRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置音频按钮（扬声器）显示
     */
    private void setAudioUI(boolean isShow) {
        if (ivVoice != null) {
            ivVoice.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 改变摄像头的状态(开或关)
     */
    public void changeCameraState() {
        if (ivCamera != null) {
            if (!NERTCVideoCall.sharedInstance(getContext()).isEnableCamera()) {
                ivCamera.setSelected(true);
            } else {
                ivCamera.setSelected(false);
            }
        }

    }

    /**
     * 改变麦克风的状态(开或关)
     */
    public void changeMicState() {
        // Selected means muted.
        if (ivMic != null) {
            if (NERTCVideoCall.sharedInstance(getContext()).isMute()) {
                ivMic.setSelected(true);
            } else {
                ivMic.setSelected(false);
            }
        }
    }

    /**
     * 改变扬声器的状态(开或关)
     */
    public void changeVoiceState() {
        // Selected means the speakerphone is off. onInitView calls this once so the icon matches
        // the current audio route.
        if (ivVoice != null) {
            if (!NERtcEx.getInstance().isSpeakerphoneOn()) {
                ivVoice.setSelected(true);
            } else {
                ivVoice.setSelected(false);
            }
        }
    }

    /**
     * 通话中改变对方视频的状态
     */
    public void changeOtherVideoUI(boolean isShow) {
        if (mIsHost) {
            if (isShow) {
                llVideoRight.setVisibility(View.GONE);
            } else {
                llVideoRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (isShow) {
                llVideoLeft.setVisibility(View.GONE);
            } else {
                llVideoLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置音视频画面
     */
    public void showVideo(long imId, boolean isShowOther, boolean isOutgoing) {
        if (imId == 0 || imId == UserManager.getImId()) {
            return;
        }
        if (isOutgoing) {//发起
            if (llVideoLeft != null) {
                llVideoLeft.setVisibility(View.GONE);
            }
            if (llVideoRight != null) {
                llVideoRight.setVisibility(View.GONE);
            }
            return;
        }
        if (mIsHost) {
            setupLocalVideo(llVideoLeft);
            setupRemoteVideo(llVideoRight, targetImId);
        } else {
            setupLocalVideo(llVideoRight);
            setupRemoteVideo(llVideoLeft, targetImId);
        }
        setVideoChatUI(isShowOther, true);
    }

    /**
     * 设置视频及音频界面样式
     *
     * @param isShowOther    对方是否关闭视频
     * @param isNeedChangeUI 是否改变UI
     */
    private void setVideoChatUI(boolean isShowOther, boolean isNeedChangeUI) {
        if (mIsHost) {
            if (NERTCVideoCall.sharedInstance(getContext()).isEnableCamera()) {
                llVideoLeft.setVisibility(View.VISIBLE);
            } else {
                llVideoLeft.setVisibility(View.GONE);
            }
            if (isNeedChangeUI) {
                if (!isShowOther) {
                    llVideoRight.setVisibility(View.VISIBLE);
                } else {
                    llVideoRight.setVisibility(View.GONE);
                }
            }
        } else {
            if (NERTCVideoCall.sharedInstance(getContext()).isEnableCamera()) {
                llVideoRight.setVisibility(View.VISIBLE);
            } else {
                llVideoRight.setVisibility(View.GONE);
            }
            if (isNeedChangeUI) {
                if (!isShowOther) {
                    llVideoLeft.setVisibility(View.VISIBLE);
                } else {
                    llVideoLeft.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置本地视频画面
     */
    public void setupLocalVideo(NERtcVideoView mTextureView) {
        NERTCVideoCall instance = NERTCVideoCallImpl.sharedInstance(getActivity());
        instance.muteLocalAudioStream(instance.isMute());
        instance.muteLocalVideoStream(!instance.isEnableCamera());
        instance.setupLocalView(mTextureView);
    }

    /**
     * 设置远端视频画面
     */
    public void setupRemoteVideo(NERtcVideoView mTextureView, long uid) {
        // Binds the remote stream for uid to the given view through the shared call instance.
        NERTCVideoCall.sharedInstance(getContext()).setupRemoteView(mTextureView, uid);
    }

    public boolean isGameEnd() {
        return mIsGameEnd;
    }

    /**
     * Returns false, and onInitLazyData above is empty; setup happens in onInitView.
     */
    @Override
    public boolean isLazyLoadEnable() {
        return false;
    }
}
