/*
 * Runs the full-screen incoming audio or video call screen and can layer a gomoku game fragment
 * over the call. The static launchers clear needFinish and pass extras, and onCreate reads them in
 * parseIntent. It then builds either the call helpers (controller plus audio and video UI) or the
 * game fragment, binds views in showUI and registers the AV chat SDK and game-message observers.
 * Those observers route peer hang-ups, acks, timeouts and control commands into hangUpByOther or
 * manualHangUp. Shared flags such as state, isCallEstablished, isGameShow and
 * hasShowAVChatWaitDialog decide which branch each callback takes. onDestroy hangs up, unregisters
 * everything and sets needFinish back to true.
 */
package com.netease.nim.avchatkit.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.activity.UI;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.common.permission.MPermission;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nim.avchatkit.controll.AVChatIncomingCallController;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.ext.bean.InviteGomokuBean;
import com.netease.nim.avchatkit.ext.bean.ZhiLiaoSendGiftBean;
import com.netease.nim.avchatkit.ext.util.AnimUtils;
import com.netease.nim.avchatkit.ext.util.GameAvcahtUtils;
import com.netease.nim.avchatkit.fragment.NetGameFragment;
import com.netease.nim.avchatkit.module.AVChatTimeoutObserver;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nim.avchatkit.module.SimpleAVChatStateObserver;
import com.netease.nim.avchatkit.notification.AVChatNotification;
import com.netease.nim.avchatkit.receiver.PhoneCallStateObserver;
import com.netease.nim.avchatkit.ui.AVChatIncomingCallAudioUI;
import com.netease.nim.avchatkit.ui.AVChatIncomingCallVideoUI;
import com.netease.nim.avchatkit.ui.BeautySettingDialogFragment;
import com.netease.nim.avchatkit.ui.SenseEffect;
import com.netease.nim.avchatkit.widget.BattleGomokuDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yz.avchatbiz.msg.call.RespondCallTask;
import com.yz.avchatbiz.msg.game.GameInviteTask;
import com.yz.avchatbiz.msg.receiver.GameMsgReceiver;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.GameStartEvent;
import com.yz.baselib.event.ReceivePropEvent;
import com.yz.baselib.storage.MMKVUtil;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LevelUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.widget.ReceiveAVChatInGameDialog;
import com.elsania.gift.RewardLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pb_msg_call_scene.CallScene;

import pb_msg_game_scene.GameScene;

/**
 * 音视频通话界面
 */
public class AVChatIncomingCallActivity extends UI implements AVChatIncomingCallVideoUI.TouchZoneCallback, AVSwitchListener {
    /**
     * Request code passed to MPermission in checkAVPermissions and matched by the three permission
     * annotations below. The annotations read it, so it must keep a constant initializer.
     */
    public final int BASIC_PERMISSION_REQUEST_CODE = 110;

    // constant
    public static final String TAG = "AVChatActivity";
    /**
     * Source values that parseIntent compares with the KEY_SOURCE extra. FROM_UNKNOWN equals the
     * default that parseIntent passes to getIntExtra, so an intent with no source matches neither
     * branch and leaves the account, state and chat data unset.
     */
    public static final int FROM_BROADCASTRECEIVER = 0;//开始音视频的意图
    public static final int FROM_INTERNAL = 1;//开始音视频的意图
    public static final int FROM_UNKNOWN = -1;//开始音视频的意图

    // notification action
    public static final String INTENT_ACTION_AVCHAT = "INTENT_ACTION_AVCHAT";
    // extra
    public static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    /**
     * Extra keys read back in parseIntent. incomingCallGame does not put KEY_CALL_TYPE, so on a
     * game launch state becomes the default -1, and showUI handles that as its non-audio branch.
     */
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_IM_ID = "KEY_IM_ID";
    public static final String KEY_UID = "KEY_UID";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    public static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    public static final String KEY_IS_FROM_GAME = "KEY_IS_FROM_GAME";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_GAME_TYPE = "key_game_type";
    public static final String KEY_IS_GAME_HOST = "key_is_game_host";

    /**
     * Static gate between the launchers and onCreate. The launchers set it to false just before
     * starting the activity, and onCreate finishes at once while it is still true. onDestroy and
     * finishGame set it back to true, so only an instance started through a launcher survives.
     */
    public static boolean needFinish = true;
    public boolean mIsInComingCall = false;// is incoming call or outgoing call
    /**
     * Set by onCallEstablished and setCallEstablished. It decides whether finishGame only removes
     * the game or closes the screen, whether the accept countdown hangs up, and whether the
     * diamond hint may appear.
     */
    public boolean isCallEstablished = false;// call is established ,may be in dialing ,ringing or talking
    /**
     * When true, activeCallingNotifier skips posting the ongoing-call notification in onStop.
     */
    public boolean isUserFinish = false;
    /**
     * Makes onResume resume video only after a real pause, not on the first resume after onCreate.
     */
    public boolean hasOnPause = false;
    public boolean isFromGame;
    /**
     * True while the gomoku fragment is visible. It stops onPause from pausing video, stops onStop
     * from posting the calling notification, and is the precondition for requestVideoCallInGame.
     */
    public boolean isGameShow;
    public boolean isGameHost;
    /**
     * waitDialogAgreeClick is set once the user accepts the in-game call dialog and cleared on
     * establishment. hasShowAVChatWaitDialog is true while that dialog is pending. Both block
     * requestVideoCallInGame from opening a second dialog.
     */
    public boolean waitDialogAgreeClick;
    public boolean hasShowAVChatWaitDialog;
    public String displayName;

    // state
    public int state;

    // ui
    public View root;
    public View audioRoot;
    public View videoRoot;
    public View surfaceRoot;
    public ImageView ivMeiYan;
    public ImageView ivMsk;
    public ImageView ivGomokuGame;
    public ImageView ivGameBack;
    public LinearLayout ll_svga_content;
    public SVGAImageView svga_anim;
    public ConstraintLayout clReward;
    public RewardLayout rewardLayout;
    public View viewStatus;
    public View viewDiamondTop;
    public TextView tvDiamondHint;

    // data
    public AVChatData avChatData;
    public AVChatIncomingCallController avChatIncomingCallController;
    public AVChatIncomingCallAudioUI avChatIncomingCallAudioUI;
    public AVChatIncomingCallVideoUI avChatIncomingCallVideoUI;
    public AVChatNotification notifier;
    public CountDownTimer countDownTimer;
    public NetGameFragment gomokuFragment;
    public BattleGomokuDialog battleGomokuDialog;

    public String receiverId;
    public long receiverImId;
    public long uid;
    public String receiveAvatar;
    public String receiveName;
    public int gameType;
    /**
     * Chat ids remembered across callbacks. peerHangUpChatId lets agreeAVChat see that the peer
     * already cancelled. selfCancelChatId makes requestVideoCallInGame ignore a chat the user
     * refused. selfCancelOtherChatId stores a call from another account that was rejected during a
     * game.
     */
    public long peerHangUpChatId;
    public long selfCancelChatId;
    public long selfCancelOtherChatId;


    public SenseEffect mSenseEffect;
    /**
     * True while the accept countdown from startCountDownForAccept is running, and cleared by
     * cancelCountDownForAccept.
     */
    public boolean isConnecting = false;
    public boolean meiYanEnable;
    /**
     * Handler bound to the SenseEffectThread looper created in onCreate. quitHandler sets it to
     * null, after which postOnGLThread returns false.
     */
    public Handler mGLHandler;

    public boolean isConsumerBeautyOpen = true;
    public int mPreWidth;
    public int mPreHeight;
    public byte[] mARGBBuffer;
    /**
     * lock serialises onVideoFrameFilter calls. mGLThreadLock guards reads of mGLHandler in
     * postOnGLThread and the GL context methods.
     */
    public final Object lock = new Object();
    public final Object mGLThreadLock = new Object();
    public SVGAParser svgaParser;
    /**
     * Prop animation URLs waiting to play. Only one plays at a time, while isPropAnimating is
     * true, and animatePropReserve drains the queue one entry per finished animation.
     */
    public LinkedBlockingQueue<String> propReserveQueue = new LinkedBlockingQueue<>();
    public boolean isPropAnimating = false;
    public BeautySettingDialogFragment beautySettingDialogFragment;


    /**
     * Reply to this side's gomoku invite. When this activity is topmost it opens
     * BattleGomokuDialog in mode 1, with the local user on the left and the peer on the right.
     * Cancelling the dialog closes the fragment's hint dialog and ends the game through
     * finishGame.
     */
    public GameMsgReceiver.GameInviteRspback gameInviteRspback = new GameMsgReceiver.GameInviteRspback() {
        @Override
        public void onGameInviteRsp(int reason) {
            // The top-activity check keeps a background instance from showing the dialog.
            if (BaseAppManager.getInstance().getTopActivity() == AVChatIncomingCallActivity.this) {
                InviteGomokuBean bean = new InviteGomokuBean();
                bean.setLeftAvatar(UserManager.getAvatar());
                bean.setLeftNickname(UserManager.getUserName());
                bean.setRightAvatar(receiveAvatar);
                bean.setRightNickname(receiveName);
                bean.setInviteeId(receiverImId);
                battleGomokuDialog = BattleGomokuDialog.newInstance(1, bean);
                battleGomokuDialog.setCancelListener(new BattleGomokuDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dismissGomokuHintDialog();
                        finishGame();
                    }
                });
                battleGomokuDialog.show(getSupportFragmentManager(), "BattleGomokuDialog");
            }
        }
    };

    /**
     * The peer's answer to a game invite. Only REFUSE is handled: it shows a toast, closes the
     * hint and battle dialogs and ends the game. Other answer types do nothing here.
     */
    public GameMsgReceiver.GameAnswerReqback gameAnswerReqback = new GameMsgReceiver.GameAnswerReqback() {
        @Override
        public void onGameAnswerReq(GameScene.GAME_ANSWER_TYPE reason) {
            if (BaseAppManager.getInstance().getTopActivity() == AVChatIncomingCallActivity.this) {
                if (reason == GameScene.GAME_ANSWER_TYPE.REFUSE) {
                    ToastUtils.showShort("对方已拒绝");
                    dismissGomokuHintDialog();
                    finishGame();
                    if (battleGomokuDialog != null) {
                        battleGomokuDialog.dismissAllowingStateLoss();
                    }
                }
            }
        }
    };

    /**
     * AV chat SDK state callbacks for the call session. Most of them choose the audio or the video
     * UI helper by comparing state.
     */
    public SimpleAVChatStateObserver avchatStateObserver = new SimpleAVChatStateObserver() {
        @Override
        public void onAVRecordingCompletion(String account, String filePath) {
            // 音视频
            if (state == AVChatType.VIDEO.getValue()) {
                avChatIncomingCallVideoUI.resetRecordTip();
            } else {
                avChatIncomingCallAudioUI.resetRecordTip();
            }
        }

        @Override
        public void onAudioRecordingCompletion(String filePath) {

            if (state == AVChatType.AUDIO.getValue()) {
                avChatIncomingCallAudioUI.resetRecordTip();
            } else {
                avChatIncomingCallVideoUI.resetRecordTip();
            }
        }

        @Override
        public void onCallEstablished() {
            LogUtil.d(TAG, "onCallEstablished");
            // 连接成功，开始计时
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall);
            // The time base is set only when it is still 0, so a second establishment keeps the
            // first start time for the call timer.
            if (avChatIncomingCallController.getTimeBase() == 0) {
                avChatIncomingCallController.setTimeBase(SystemClock.elapsedRealtime());
            }

            // 显示界面
            if (state == AVChatType.AUDIO.getValue()) {
                avChatIncomingCallAudioUI.showAudioInitLayout();
                ivMeiYan.setVisibility(View.GONE);
                ivMsk.setVisibility(View.GONE);
            } else {
                avChatIncomingCallVideoUI.initSmallSurfaceView(AVChatKit.getAccount());
                avChatIncomingCallVideoUI.showVideoInitLayout();
                if (meiYanEnable) {
                    ivMeiYan.setVisibility(View.VISIBLE);
                }
                // Sends the peer a control command that reflects the local beauty setting. See
                // sendYXCommend.
                sendYXCommend();
                ivMsk.setVisibility(View.VISIBLE);
            }

            // 设置状态
            isCallEstablished = true;
            waitDialogAgreeClick = false;
            // The game icon appears only once the peer uid is known (non-zero), which comes from
            // the game intent or from setUserInfo.
            setGameIconShow(uid != 0);
        }


        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {
            LogUtil.d(TAG, "audioFile -> " + audioFile + " videoFile -> " + videoFile);
            handleWithConnectServerResult(code);
        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {
            if (state == AVChatType.VIDEO.getValue()) {
                avChatIncomingCallVideoUI.showRecordWarning();
            } else {
                avChatIncomingCallAudioUI.showRecordWarning();
            }
        }

        @Override
        public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {
            super.onNetworkQuality(account, quality, stats);
        }

        @Override
        public void onUserJoined(String account) {
            LogUtil.d(TAG, "onUserJoin -> " + account);
            // For video, the joining account is drawn in the large surface. If the game is
            // showing, the fragment also gets the peer video and a callAgree notice. For audio,
            // only the callAgree notice is sent.
            if (state == AVChatType.VIDEO.getValue()) {
                avChatIncomingCallVideoUI.initLargeSurfaceView(account);
                if (isGameShow) {
                    if (gomokuFragment != null) {
                        gomokuFragment.showVideo(account, false, false);
                        gomokuFragment.callAgree(false, state);
                    }
                }
            } else {
                if (state == AVChatType.AUDIO.getValue() && isGameShow) {
                    if (gomokuFragment != null) {
                        gomokuFragment.callAgree(false, state);
                    }
                }
            }
        }

        /**
         * 对方离开通话
         * @param account
         * @param event
         */
        @Override
        public void onUserLeave(String account, int event) {
            LogUtil.d(TAG, "onUserLeave -> " + account);
            // Hangs up with code 2. It closes the screen only if no game is running (isGameEnd is
            // also true when there is no fragment). Otherwise the activity stays for the game and
            // its call buttons are reset.
            manualHangUp(2);
            if (isGameEnd()) {
                finish();
            } else {
                resetGameAVChatBtn();
            }
        }

        /**
         * @return 是否有修改数据，true代表修改了数据，false代表没有修改数据。
         */
        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybe) {
            // Blocks the SDK frame thread until a task posted to the GL thread has run, using a
            // one-count latch. If the GL handler is already gone, the post returns false and the
            // thread does not wait. awaitUninterruptibly keeps waiting through interrupts. The
            // frame is always reported as changed.
            synchronized (lock) {
                final CountDownLatch barrier = new CountDownLatch(1);
                if (postOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        createGLContext();
                        barrier.countDown();
                    }
                })) {
                    ThreadUtils.awaitUninterruptibly(barrier);
                }
            }
            return true;
        }

        /**
         * @return 是否有修改数据，true代表修改了数据，false代表没有修改数据。
         */
        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            return true;
        }
    };

    private void senseEffect() {

    }

    /**
     * 对方挂断的通知
     */
    public Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            // Ignores hang-ups that arrive before the controller exists or that carry another chat
            // id. It first refreshes avChatData from the controller so the id comparison uses
            // current data.
            if (avChatIncomingCallController == null) {
                return;
            }

            avChatData = avChatIncomingCallController.getAvChatData();
            if (avChatData == null || avChatData.getChatId() != avChatHangUpInfo.getChatId()) {
                return;
            }

            // Recorded so that a later tap on accept in the in-game dialog shows "对方已取消" instead
            // of answering.
            peerHangUpChatId = avChatHangUpInfo.getChatId();
            hangUpByOther(0);
            cancelCallingNotifier();
            // A missed-call notification is raised only for an incoming call that never connected.
            if (mIsInComingCall && !isCallEstablished) {
                activeMissCallNotifier();
            }
        }
    };

    /**
     * 通话过程中状态回调监听，主要关注对方接听，拒绝，忙情况
     */
    public Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            // Ignores acks for other chats. Busy and reject go through hangUpByOther with codes 6
            // and 5; only code 6 also finishes the activity. Agree stops the ringer and sets the
            // controller's isCallEstablish flag.
            AVChatData data = avChatIncomingCallController == null ? null : avChatIncomingCallController.getAvChatData();
            if (data == null || data.getChatId() != ackInfo.getChatId()) {
                return;
            }

            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                hangUpByOther(6);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                hangUpByOther(5);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                AVChatSoundPlayer.instance().stop();
                avChatIncomingCallController.isCallEstablish.set(true);
            }
        }
    };

    public Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // Fires only when the observer was registered, meaning not a game launch and not yet
            // established. It hangs up with 20, raises a missed-call notice for incoming calls and
            // closes the screen.
            manualHangUp(20);
            if (mIsInComingCall) {
                activeMissCallNotifier();
            }
            finish();
        }
    };

    /**
     * 通话过程中，收到对方发来的控制指令通知
     */
    public Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent netCallControlNotification) {
            // Control commands are filtered and handled in handleCallControl.
            handleCallControl(netCallControlNotification);
        }
    };

    /**
     * 通话已在其他端被接听或拒绝的通知
     */
    public Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {
        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {
            // Audio calls take the chat data from the controller and other states take it from the
            // video UI. A null video UI makes the event ignored.
            if (state == AVChatType.AUDIO.getValue()) {
                avChatData = avChatIncomingCallController.getAvChatData();
            } else {
                avChatData = avChatIncomingCallVideoUI == null ? null : avChatIncomingCallVideoUI.getAvChatData();
            }
            if (avChatData == null || avChatData.getChatId() != ackInfo.getChatId()) {
                return;
            }

            AVChatSoundPlayer.instance().stop();

            String client = null;
            // 按客户端类型取名称
            switch (ackInfo.getClientType()) {
                // Maps the answering client type to a name. For example, type 2 with an agree
                // event produces the toast "通话已在iOS端被接听！". An unknown type shows no toast, but the
                // screen still finishes.
                case 1:
                    client = "Android";
                    break;
                case 2:
                    client = "iOS";
                    break;
                case 4:
                    client = "Windows";
                    break;
                case 16:
                    client = "Web";
                    break;
                case 64:
                    client = "Mac";
                default:
                    break;
            }

            if (client != null) {
                String option = ackInfo.getEvent() == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ? "接听！" : "拒绝！";
                Toast.makeText(AVChatIncomingCallActivity.this, "通话已在" + client + "端被" + option, Toast.LENGTH_SHORT).show();
            }

            AVChatIncomingCallActivity.this.finish();
        }
    };

    public Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // A local phone call ends the chat with code 6, the same path as a busy ack, which
            // hangs up and finishes.
            if (avChatIncomingCallController == null) {
                return;
            }
            hangUpByOther(6);
        }
    };

    public Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // When the SDK reports that it will not log in again by itself, the ringer stops, the
            // kit's logout option runs and the screen closes.
            if (code.wontAutoLogin()) {
                AVChatSoundPlayer.instance().stop();
                AVChatKit.getAvChatOptions().logout(AVChatIncomingCallActivity.this);
                AVChatIncomingCallActivity.this.finish();
            }
        }
    };

    /**
     * Launcher for an ordinary incoming call carrying AVChatData. needFinish is cleared before
     * startActivity so onCreate keeps the new instance. NEW_TASK allows starting from a
     * non-activity context, and SINGLE_TOP reuses an instance already on top.
     */
    public static void incomingCall(Context context, AVChatData data, String displayName, int source) {
        needFinish = false;
        Intent intent = new Intent();
        intent.setClass(context, AVChatIncomingCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_CALL_CONFIG, data);
        intent.putExtra(KEY_DISPLAY_NAME, displayName);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_IS_FROM_GAME, false);
        context.startActivity(intent);
    }

    /**
     * Launcher for a call screen opened from a game. It uses source FROM_BROADCASTRECEIVER with
     * isFromGame true, so parseIntent reads the account, ids, game type and host flag instead of
     * AVChatData. The display name is empty.
     */
    public static void incomingCallGame(Context context, long uId, String account, long imId, int gameType, boolean isGameHost) {
        needFinish = false;
        Intent intent = new Intent();
        intent.setClass(context, AVChatIncomingCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_SOURCE, FROM_BROADCASTRECEIVER);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IM_ID, imId);
        intent.putExtra(KEY_UID, uId);
        intent.putExtra(KEY_DISPLAY_NAME, "");
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_IS_GAME_HOST, isGameHost);
        intent.putExtra(KEY_GAME_TYPE, gameType);
        intent.putExtra(KEY_IS_FROM_GAME, true);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Anything not started through a launcher is closed before any setup happens.
        if (needFinish) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        createGLHandler();
        AVChatProfile.getInstance().activityLaunched();
        dismissKeyguard();
        root = LayoutInflater.from(this).inflate(R.layout.avchat_incoming_call_activity, null);
        setContentView(root);
        // parseIntent must run first: the init branch, showUI and the notifier all read the state,
        // ids and avChatData it fills.
        parseIntent();
        if (isFromGame) {
            initGameFirst();
        } else {
            initAVChatFirst();
        }
        // showUI calls showIncomingCall on the audio or video UI helper, which exists only after
        // initAVChatFirst. The game path skips those calls because isFromGame is true.
        showUI();
        registerObserves(true);
        notifier = new AVChatNotification(this);
        // The notifier is keyed by receiverId when parseIntent set it, otherwise by the account in
        // avChatData.
        notifier.init(receiverId == null ? avChatData.getAccount() : receiverId, displayName);

        AVChatProfile.getInstance().setAVChatting(true);
    }

    private void dismissKeyguard() {
        // in-call UI must be brought up over the lockscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPause() {
        super.onPause();
        if (!isGameShow) {
            if (avChatIncomingCallController != null) {
                avChatIncomingCallController.pauseVideo();
            }
        }

        hasOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any calling notification posted by onStop is removed once the screen is visible again.
        cancelCallingNotifier();
        if (hasOnPause) {
            if (avChatIncomingCallVideoUI != null) {
                avChatIncomingCallVideoUI.onResume();
            }
            if (avChatIncomingCallController != null) {
                avChatIncomingCallController.resumeVideo();
            }
            hasOnPause = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isGameShow) {
            activeCallingNotifier();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // On a game launch without an accepted call, the controller is still null and manualHangUp
        // dereferences it. The empty catch lets teardown continue past that.
        try {
            manualHangUp(2);
        } catch (Exception e) {
        }
        if (avChatIncomingCallAudioUI != null) {
            avChatIncomingCallAudioUI.onDestroy();
        }
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.onDestroy();
        }
        registerObserves(false);
        // Teardown order: stop the countdown, release the GL work on its thread, clear the
        // chatting flag, remove the notification, then re-arm needFinish.
        cancelCountDownForAccept();
        destoryFilter();
        AVChatProfile.getInstance().setAVChatting(false);
        cancelCallingNotifier();

        needFinish = true;
    }

    /**
     * Returns false when the handler is gone or the post is refused. Callers use that to skip
     * waiting on their latch.
     */
    private boolean postOnGLThread(final Runnable r) {
        synchronized (mGLThreadLock) {
            return mGLHandler != null && mGLHandler.post(r);
        }
    }

    private void createGLHandler() {
        // Each activity instance starts its own looper thread. destoryFilter stops it through
        // quitHandler.
        HandlerThread mGLThread = new HandlerThread("SenseEffectThread");
        mGLThread.start();
        mGLHandler = new Handler(mGLThread.getLooper());
    }

    private void destoryFilter() {
        // Posts the release work to the GL thread and blocks the calling thread until it has run.
        // Only then does it quit the looper, so the release is not dropped as a pending message.
        final CountDownLatch barrier = new CountDownLatch(1);

        if (postOnGLThread(new Runnable() {
            @Override
            public void run() {
                releaseSenseEffect();
                destroyGLContext();
                barrier.countDown();
            }
        })) {
            ThreadUtils.awaitUninterruptibly(barrier);
        }

        quitHandler();
    }

    private void quitHandler() {
        if (mGLHandler != null) {
            // quit discards any messages still queued. Setting the handler to null makes later
            // postOnGLThread calls return false.
            mGLHandler.getLooper().quit();
            mGLHandler = null;
        }
    }

    private void releaseSenseEffect() {
        if (mSenseEffect != null) {
            mSenseEffect = null;
        }
    }

    public int mFrameBuffer = -1;
    public int mFrameBufferTexture = -1;

    private void createGLContext() {
        synchronized (mGLThreadLock) {
        }
    }

    private void destroyGLContext() {
        synchronized (mGLThreadLock) {
        }
    }

    /**
     * The back key is ignored, so the screen is left only through hang-up, timeout or game-end
     * paths.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 来电接听或拨打电话后初始化
     */
    private void initAVChatFirst() {
        initData();
    }

    /**
     * 初始化音视频ui和controller
     */
    private void initData() {
        // All three objects share one controller and one AVChatData. requestVideoCallInGame calls
        // this again for each accepted in-game call, replacing the previous instances.
        avChatIncomingCallController = new AVChatIncomingCallController(this, avChatData);
        avChatIncomingCallAudioUI = new AVChatIncomingCallAudioUI(this, root, avChatData, displayName, avChatIncomingCallController, this);
        avChatIncomingCallVideoUI = new AVChatIncomingCallVideoUI(this, root, avChatData, displayName, avChatIncomingCallController, this, this);
    }

    /**
     * 从游戏进入时初始化游戏界面
     */
    private void initGameFirst() {
        // Only game type 1 creates the gomoku fragment. It gets call type -1 because no call
        // exists yet. Other types leave isGameShow false and attach no fragment.
        if (gameType == 1) {
            gomokuFragment = NetGameFragment.newInstance(true, uid, receiverId, receiverImId, -1, isGameHost);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_container, gomokuFragment, "gomoku_game");
            ft.commitAllowingStateLoss();
            isGameShow = true;
        }
    }

    private void initFaceU() {
        showOrHideFaceULayout(false);
    }

    private void parseIntent() {
        mIsInComingCall = getIntent().getBooleanExtra(KEY_IN_CALLING, false);
        isFromGame = getIntent().getBooleanExtra(KEY_IS_FROM_GAME, false);
        displayName = getIntent().getStringExtra(KEY_DISPLAY_NAME);

        // Example: an intent from incomingCall has source 0 and isFromGame false, so account and
        // state come from the serialized AVChatData. An intent from incomingCallGame has source 0
        // and isFromGame true, so they come from the separate extras.
        if (getIntent().getIntExtra(KEY_SOURCE, -1) == FROM_BROADCASTRECEIVER) {
            if (isFromGame) {
                receiverId = getIntent().getStringExtra(KEY_ACCOUNT);
                receiverImId = getIntent().getLongExtra(KEY_IM_ID, 0);
                state = getIntent().getIntExtra(KEY_CALL_TYPE, -1);
                uid = getIntent().getLongExtra(KEY_UID, 0);
                gameType = getIntent().getIntExtra(KEY_GAME_TYPE, 0);
                isGameHost = getIntent().getBooleanExtra(KEY_IS_GAME_HOST, false);
            } else {
                // This branch requires the KEY_CALL_CONFIG extra; getAccount is called on it
                // directly.
                avChatData = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
                receiverId = avChatData.getAccount();
                state = avChatData.getChatType().getValue();
            }
        } else if (getIntent().getIntExtra(KEY_SOURCE, -1) == FROM_INTERNAL) {
            // An internal start supplies only the account and call type. avChatData stays null.
            receiverId = getIntent().getStringExtra(KEY_ACCOUNT);
            state = getIntent().getIntExtra(KEY_CALL_TYPE, -1);
        }
    }

    /**
     * 注册/注销音视频通话及游戏消息的监听
     */
    private void registerObserves(boolean register) {
        // The same calls register or unregister depending on the flag, so onCreate and onDestroy
        // cover the same set of observers.
        AVChatManager.getInstance().observeAVChatState(avchatStateObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);
        // The no-answer timeout is armed only for non-game launches. onCallEstablished removes it
        // again.
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, register && !isFromGame, mIsInComingCall);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register);
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);

        if (register) {
            GameMsgReceiver.register(gameInviteRspback);
            GameMsgReceiver.register(gameAnswerReqback);
        } else {
            GameMsgReceiver.unregister(gameInviteRspback);
            GameMsgReceiver.unregister(gameAnswerReqback);
        }
    }

    /**
     * 设置对方userInfo，并刷新UI
     */
    public void setUserInfo(String account, long uid, long receiverId, String avatar, String name) {
        // Applies the data only when either the account or the im id matches the current peer. A
        // match on one key also overwrites the other, and the controller receives the new im id
        // and avatar. The icon updates below run whether or not anything matched.
        if (this.receiverId.equals(account) || this.receiverImId == receiverId) {
            this.uid = uid;
            this.receiverId = account;
            this.receiverImId = receiverId;
            this.receiveAvatar = avatar;
            this.receiveName = name;
            if (avChatIncomingCallController != null) {
                avChatIncomingCallController.imId = receiverId;
                avChatIncomingCallController.setAvatar(avatar);
            }
        }
        // The game icon is shown only once the call is established, and the back-to-game icon is
        // hidden.
        setGameIconShow(isCallEstablished);
        setGameBackIconShow(false);
    }

    /**
     * 显示音视频ViewUI
     */
    private void showUI() {
        audioRoot = root.findViewById(R.id.avchat_audio_layout);
        videoRoot = root.findViewById(R.id.avchat_video_layout);
        surfaceRoot = root.findViewById(R.id.avchat_surface_layout);
        ivMeiYan = (ImageView) root.findViewById(R.id.iv_meiyan);
        ivMsk = root.findViewById(R.id.iv_msk);
        ivGomokuGame = root.findViewById(R.id.iv_game_gomoku);
        ivGameBack = root.findViewById(R.id.iv_game_back);
        ll_svga_content = root.findViewById(R.id.ll_svga_content);
        svga_anim = root.findViewById(R.id.svga_anim);
        clReward = root.findViewById(R.id.cl_reward);
        rewardLayout = root.findViewById(R.id.reward_layout);
        initReward();

        ivMeiYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Beauty settings require API 18 or newer; older devices only get a toast.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    Toast.makeText(AVChatIncomingCallActivity.this, "需要4.3以上的Android版本才能使用美颜功能", Toast.LENGTH_SHORT).show();
                    return;
                }
                showBeautySettingDialog();
            }
        });

        ivMsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avChatIncomingCallVideoUI != null) {
                    // Flips the cover on the small preview and keeps the button's selected state
                    // in step with it.
                    if (avChatIncomingCallVideoUI.getSmallCoverVisible()) {
                        avChatIncomingCallVideoUI.setSmallCoverVisible(false);
                        ivMsk.setSelected(false);
                    } else {
                        avChatIncomingCallVideoUI.setSmallCoverVisible(true);
                        ivMsk.setSelected(true);
                    }
                }
            }
        });
        ivGomokuGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastTap discards rapid repeat taps.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // Needs both the peer uid and im id. The button is disabled while the game is
                // created and re-enabled on either outcome, which stops duplicate creations. On
                // success a GameInviteTask with type 1 goes to the peer, and the reply arrives
                // through gameInviteRspback.
                if (uid != 0 && receiverImId != 0) {
                    setIvGomokuGameEnable(false);
                    GameAvcahtUtils.createGomokuGame(AVChatIncomingCallActivity.this, uid, true, new GameAvcahtUtils.CreateGameListener() {
                        @Override
                        public void onCreteGameFailure() {
                            setIvGomokuGameEnable(true);
                        }

                        @Override
                        public void onCreteGameSuccess(long gameId) {
                            IMClient.getInstance().sendMsg(new GameInviteTask(receiverImId, UserManager.getImId(), 1));
                            setIvGomokuGameEnable(true);
                        }
                    });
                }
            }
        });
        ivGameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                backGomokuGame(false);
            }
        });

        // 来电接听或者拨打电话初始化
        if (state == AVChatType.AUDIO.getValue()) {
            audioRoot.setVisibility(View.VISIBLE);
            videoRoot.setVisibility(View.GONE);
            surfaceRoot.setVisibility(View.GONE);
            // Only ordinary incoming calls ask for permissions, ring and show the incoming layout.
            // Game launches skip this because they carry no call yet.
            if (mIsInComingCall && !isFromGame) {
                checkAVPermissions();
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
                avChatIncomingCallAudioUI.showIncomingCall(avChatData);
            }
        } else {
            audioRoot.setVisibility(View.GONE);
            videoRoot.setVisibility(View.VISIBLE);
            surfaceRoot.setVisibility(View.VISIBLE);
            if (mIsInComingCall && !isFromGame) {
                checkAVPermissions();
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
                avChatIncomingCallVideoUI.showIncomingCall(avChatData);
            }
        }

        viewStatus = root.findViewById(R.id.view_status);
        tvDiamondHint = root.findViewById(R.id.tv_diamond_hint);
        viewDiamondTop = root.findViewById(R.id.view_diamond_top);


        // With a navigation bar present, the spacer above the diamond hint is sized to the status
        // bar height and tinted by call type. A state that is neither audio nor video keeps its
        // default colour.
        if (ImmersionBar.hasNavigationBar(this)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewDiamondTop.getLayoutParams();
            layoutParams.height = ImmersionBar.getStatusBarHeight(this);
            if (state == AVChatType.VIDEO.getValue()) {
                viewDiamondTop.setBackgroundColor(getResources().getColor(R.color.color_video_diamond_hint_bg));
            } else if (state == AVChatType.AUDIO.getValue()) {
                viewDiamondTop.setBackgroundColor(getResources().getColor(R.color.color_audio_diamond_hint_bg));
            }
        }
        ImmersionBar.with(this).statusBarView(viewStatus).keyboardEnable(false, 19).init();
    }

    private void animateReward(ReceivePropEvent event) {
        // The event's timestamp field carries the sender's im id, which is checked in
        // onReceivePropEvent. Both it and the URL string are parsed as int, so a value above the
        // int range or a non-numeric URL throws NumberFormatException.
        ZhiLiaoSendGiftBean bean = new ZhiLiaoSendGiftBean(Integer.parseInt(event.getTimestamp() + ""), receiveAvatar,
                Integer.parseInt(event.getUrl()), event.getId(), event.getName());
        rewardLayout.put(bean);
    }

    /**
     * 监听道具赠送的回调
     *
     * @param receivePropEvent
     */
    @Subscribe
    public void onReceivePropEvent(ReceivePropEvent receivePropEvent) {
        //如果界面finishing了,就不处理了
        if (isFinishing()) {
            return;
        }
        // Only props from the current peer are handled. A non-empty icon URL joins the animation
        // queue, and type 1 also adds a gift banner.
        if (receivePropEvent.getTimestamp() == receiverImId) {//发送赠送消息的ImID
            if(!TextUtils.isEmpty(receivePropEvent.getIcon())){
                propReserveQueue.add(receivePropEvent.getIcon());//道具动画进入队列
                animatePropReserve();
            }
            if (receivePropEvent.getType() == 1) {
                animateReward(receivePropEvent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOverNotifyEvent(GameOverEvent event) {
        if (battleGomokuDialog != null) {
            battleGomokuDialog.dismissAllowingStateLoss();
        }
        // Any game-over event closes the battle dialog. Only CHARGE_FAILURE also ends the game
        // screen.
        if (event.getCode() == GameScene.GAME_OVER_REASON.CHARGE_FAILURE.getNumber()) {
            dismissGomokuHintDialog();
            finishGame();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStartNotifyEvent(GameStartEvent event) {
        if (battleGomokuDialog != null) {
            battleGomokuDialog.dismissAllowingStateLoss();
        }
    }

    private void animatePropReserve() {
        // Returns when the queue is empty or an animation is playing. A new entry therefore waits
        // until the current onFinished calls this again.
        if (propReserveQueue == null || propReserveQueue.size() <= 0 || isPropAnimating) {
            return;
        }

        final String resource = propReserveQueue.poll();
        ll_svga_content.setVisibility(View.VISIBLE);
        // A new parser is created for every entry, and the flag is raised before decoding starts,
        // so overlapping calls return early.
        svgaParser = new SVGAParser(AVChatIncomingCallActivity.this);
        isPropAnimating = true;
        try {
            svgaParser.decodeFromURL(new URL(resource), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    // Finishing checks keep callbacks from touching views after the activity
                    // closes.
                    if (isFinishing()) {
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga_anim.setImageDrawable(drawable);
                    svga_anim.startAnimation();
                    svga_anim.setCallback(new SVGACallback() {
                        @Override
                        public void onStep(int i, double v) {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onFinished() {
                            if (isFinishing()) {
                                return;
                            }
                            // Hides the container and recurses to play the next queued URL.
                            // Example: two props arrive together; the first plays, and the second
                            // starts from this call.
                            ll_svga_content.setVisibility(View.GONE);
                            isPropAnimating = false;
                            animatePropReserve();
                        }

                        @Override
                        public void onPause() {

                        }
                    });
                }

                @Override
                public void onError() {
                    // On a decode error the flag is cleared but the queue is not drained further;
                    // remaining entries play after the next prop event.
                    isPropAnimating = false;
                    if (isFinishing()) {
                        return;
                    }
                    ll_svga_content.setVisibility(View.GONE);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL drops that entry and clears the flag so later entries can still
            // play.
            isPropAnimating = false;
        }

    }

    private void setImg(ImageView img, String avatarUrl) {
        // Gray is used both while loading and when loading fails.
        GlideApp.with(img).load(avatarUrl).error(R.color.gray7).placeholder(R.color.gray7).into(img);
    }

    private void initReward() {
        clReward.setVisibility(View.VISIBLE);
        // Adapter for RewardLayout gift banners. Beans that checkUnique treats as equal merge into
        // one banner through onUpdate; other beans get a new banner built by onInit.
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<ZhiLiaoSendGiftBean>() {
            @Override
            public void addAnim(View view) {
                LogUtils.debug("ccc0813", "addAnim");
                ImageView img = (ImageView) view.findViewById(R.id.iv_gift);
                ImageView ivCombo = (ImageView) view.findViewById(R.id.iv_combo);
                Animation in = AnimUtils.getInAnimation(AVChatIncomingCallActivity.this);
                // The gift image gets its own second in-animation. When it ends, the combo number
                // and the image start their scale animations.
                Animation in2 = AnimUtils.getInAnimation(AVChatIncomingCallActivity.this);
                in2.setStartTime(500);
                in2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //num 缩放动画
                        AnimUtils.startGiftNumAnim(ivCombo);
                        //礼物图片 缩放动画
                        AnimUtils.startGiftImgAnim(img);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(in);
                img.startAnimation(in2);
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(AVChatIncomingCallActivity.this);
            }

            @Override
            public boolean checkUnique(ZhiLiaoSendGiftBean liaoSendGiftBean, ZhiLiaoSendGiftBean old) {
                //判断送礼物人ID，和所送的礼物ID一样，则进行礼物数量叠加
                return liaoSendGiftBean.getTheGiftId() == old.getTheGiftId() && liaoSendGiftBean.getTheUserId() == old.getTheUserId();
            }

            @Override
            public ZhiLiaoSendGiftBean generateBean(ZhiLiaoSendGiftBean object) {
                ZhiLiaoSendGiftBean bean = null;
                try {
                    // Works on a clone so the layout owns its own copy. If cloning is not
                    // supported, null is returned.
                    bean = (ZhiLiaoSendGiftBean) object.clone();
                    return bean;
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                return bean;
            }

            @Override
            public View onInit(View view, ZhiLiaoSendGiftBean bean) {
                RoundedImageView avatar = (RoundedImageView) view.findViewById(R.id.riv_avatar);
                TextView tvGiftName = (TextView) view.findViewById(R.id.tv_gift_name);
                ImageView ivGift = (ImageView) view.findViewById(R.id.iv_gift);
                ImageView ivCombo = (ImageView) view.findViewById(R.id.iv_combo);
                //设置头像
                setImg(avatar, bean.getAvatar());
                //设置礼物图片
                setImg(ivGift, bean.getGiftImg());
                //设置送礼物名称
                tvGiftName.setText("送你 " + bean.getGiftName());
                //设置礼物数量
                ivCombo.setImageBitmap(LevelUtils.createComboBitmap(bean.getTheSendGiftSize()));
                //记录送礼物数量
                bean.setTheGiftCount(bean.getTheSendGiftSize());
                return view;
            }

            @Override
            public View onUpdate(View view, ZhiLiaoSendGiftBean oldBean, ZhiLiaoSendGiftBean newBean) {
                ImageView ivGift = (ImageView) view.findViewById(R.id.iv_gift);
                ImageView ivCombo = (ImageView) view.findViewById(R.id.iv_combo);
                //设置新数字
                int count = Integer.valueOf(oldBean.getTheGiftCount()) + oldBean.getTheSendGiftSize();
                ivCombo.setImageBitmap(LevelUtils.createComboBitmap(count));
                //num 缩放动画
                AnimUtils.startGiftNumAnim(ivCombo);
                oldBean.setTheGiftCount(count);
                return view;
            }

            @Override
            public void onComboEnd(ZhiLiaoSendGiftBean object) {

            }

            @Override
            public void onKickEnd(ZhiLiaoSendGiftBean object) {

            }
        });
    }

    /**
     * 申请音视频通话所需权限
     */
    private void checkAVPermissions() {
        String[] permissions;
        // Video asks for camera and microphone, any other state asks only for the microphone. The
        // result comes back through onRequestPermissionsResult to the annotated methods.
        if (AVChatType.typeOfValue(state) == AVChatType.VIDEO) {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.RECORD_AUDIO
            };
        }
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(permissions)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding is required for MPermission to dispatch the annotated granted and denied
        // methods.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Denial only shows a toast; the call screen stays open.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        ToastUtils.showShort("您拒绝了部分权限，可能导致无法正常音视频通话");
    }

    /**
     * 处理音视频呼叫的一些事件回调，如果有新事件增加，在此处理
     *
     * @param netCallControlNotification
     */
    private void handleCallControl(AVChatControlEvent netCallControlNotification) {
        // Commands for a chat other than the SDK's current one are dropped. Every handled case
        // acts only in video state, so audio calls ignore all of them, as they do commands outside
        // 3, 4, 15 and 16.
        if (AVChatManager.getInstance().getCurrentChatId() != netCallControlNotification.getChatId()) {
            return;
        }
        byte type = netCallControlNotification.getControlCommand();
        switch (type) {

            // 对方打开视频
            case 3:
                if (state == AVChatType.VIDEO.getValue()) {
                    avChatIncomingCallVideoUI.peerVideoOn();
                    if (gomokuFragment != null) {
                        // The game fragment mirrors the peer's video on/off change.
                        gomokuFragment.changeOtherVideoUI(false);
                    }
                }
                break;

            // 对方关闭视频
            case 4:
                if (state == AVChatType.VIDEO.getValue()) {
                    avChatIncomingCallVideoUI.peerVideoOff();
                    if (gomokuFragment != null) {
                        gomokuFragment.changeOtherVideoUI(true);
                    }
                }
                break;
            case 15:
                if (state == AVChatType.VIDEO.getValue()) {
                    avChatIncomingCallVideoUI.lookNoBeauty();
                }
                break;
            case 16:
                if (state == AVChatType.VIDEO.getValue()) {
                    avChatIncomingCallVideoUI.lookBeauty();
                }
                break;
            default:
                break;
        }
    }

    public long getSelfCancelOtherChatId() {
        return selfCancelOtherChatId;
    }


    /**
     * *********************** 来电/去电 提示 ***********************
     */
    private void activeCallingNotifier() {
        // The ongoing-call notification is skipped once isUserFinish is set.
        if (notifier != null && !isUserFinish) {
            notifier.activeCallingNotification(true);
        }
    }

    private void cancelCallingNotifier() {
        if (notifier != null) {
            notifier.activeCallingNotification(false);
        }
    }

    private void activeMissCallNotifier() {
        if (notifier != null) {
            notifier.activeMissCallNotification(true);
        }
    }

    /**
     * *************************** AVChatListener ***************************
     */
    public void handleWithConnectServerResult(int result) {
        LogUtil.i(TAG, "result code->" + result);
        // Only 200 counts as success and is just logged. 101, 401 and 417 map to quit toasts 19,
        // 10 and 14, and any other code also uses 10. Example: code 500 shows the same toast as
        // 401.
        if (result == 200) {
            LogUtil.d(TAG, "onConnectServer success");
        } else if (result == 101) {
            avChatIncomingCallController.showQuitToast(19);
        } else if (result == 401) {
            avChatIncomingCallController.showQuitToast(10);
        } else if (result == 417) {
            avChatIncomingCallController.showQuitToast(14);
        } else {
            avChatIncomingCallController.showQuitToast(10);
        }
    }

    /**
     * *************************** others ***************************
     */

    private void hangUpByOther(int exitCode) {
        // Code 6 (busy ack or local phone call) hangs up and closes the screen here. Other codes
        // release the video and leave the outcome to the controller's onHangUp. Game buttons are
        // reset in both cases.
        if (exitCode == 6) {
            avChatIncomingCallController.hangUp(6);
            finish();
        } else {
            releaseVideo();
            avChatIncomingCallController.onHangUp(exitCode);
        }
        resetGameAVChatBtn();
    }

    /**
     * 挂断电话
     *
     * @param exitCode
     */
    public void manualHangUp(int exitCode) {
        // Video is released before the controller hangs up. The controller must already exist.
        releaseVideo();
        avChatIncomingCallController.hangUp(exitCode);
    }

    private void releaseVideo() {
        // Only video calls hold video resources to release.
        if (state == AVChatType.VIDEO.getValue()) {
            avChatIncomingCallVideoUI.releaseVideo();
        }
    }

    public void releaseAVChatUI() {
        if (avChatIncomingCallAudioUI != null) {
            avChatIncomingCallAudioUI.onDestroy();
        }
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.onDestroy();
        }
    }


    /**
     * 通知对方本端美颜的开关状态
     */
    private void sendYXCommend() {
        // Needs chat data for the chat id. It sends command 18 when beauty is enabled and any
        // stored level is non-zero, otherwise 17. Results are ignored. Example: meiYanEnable false
        // always sends 17.
        if (avChatData == null) {
            return;
        }
        if (meiYanEnable && isMeiYanOpen()) {
            AVChatManager.getInstance().sendControlCommand(avChatData.getChatId(),
                    (byte) 18, new AVChatCallback<Void>() {
                        @Override
                        public void onSuccess(Void v) {

                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        } else {
            AVChatManager.getInstance().sendControlCommand(avChatData.getChatId(),
                    (byte) 17, new AVChatCallback<Void>() {
                        @Override
                        public void onSuccess(Void v) {

                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        }

    }

    private boolean isMeiYanOpen() {
        // Defaults of 30, 40, 70 and 20 apply when a key is missing, so with nothing stored this
        // returns true. It returns false only when all four stored values are 0.
        int meibaiValue = MMKVUtil.getMMKV().decodeInt("key_meibai", 30);
        int mopiValue = MMKVUtil.getMMKV().decodeInt("key_mopi", 40);
        int shouLianValue = MMKVUtil.getMMKV().decodeInt("key_shoulian", 70);
        int dayanValue = MMKVUtil.getMMKV().decodeInt("key_dayan", 20);
        if (meibaiValue == 0 && mopiValue == 0 && shouLianValue == 0 && dayanValue == 0) {
            return false;
        }
        return true;
    }


    public void changeCamera() {
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.changeCamera();
        }
    }

    @Override
    public void onTouch() {
    }





    public void toggleCamera() {
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.toggleCamera();
        }
    }

    public void toggleMic() {
        // Routes to the helper matching state; a state of -1 toggles nothing.
        if (state == AVChatType.VIDEO.getValue()) {
            if (avChatIncomingCallVideoUI != null) {
                avChatIncomingCallVideoUI.toggleMic();
            }
        } else if (state == AVChatType.AUDIO.getValue()) {
            if (avChatIncomingCallAudioUI != null) {
                avChatIncomingCallAudioUI.toggleMic();
            }
        }
    }

    public void changeGameCameraUI() {
        if (gomokuFragment != null) {
            gomokuFragment.changeCameraState();
        }
    }

    public void changeGameMicUI() {
        if (gomokuFragment != null) {
            gomokuFragment.changeMicState();
        }
    }

    public void changeGameVoiceUI() {
        if (gomokuFragment != null) {
            gomokuFragment.changeVoiceState();
        }
    }

    public void toggleVoice() {
        if (avChatIncomingCallAudioUI != null) {
            avChatIncomingCallAudioUI.toggleVoice();
        }
    }

    public void backGomokuGame(boolean isRequestAVChat) {
        // Restores a hidden fragment, passes it the peer's video-off state, hides the small local
        // preview and marks the game as shown. Does nothing if the game is already shown.
        if (!isGameShow) {
            if (gomokuFragment != null) {
                getSupportFragmentManager().beginTransaction().show(gomokuFragment).commitAllowingStateLoss();
                gomokuFragment.showVideo(receiverId, isPeerVideoOff(), isRequestAVChat);
            }
            setSmallRenderVisible(false);
            isGameShow = true;
        }
    }

    public void hideGomokuGame(boolean isFinish) {
        // isFinish true removes the fragment, drops the reference and shows the game icon so a new
        // game can start. False only hides it and shows the back icon for backGomokuGame. The
        // video branch first resumes both surfaces and changes icons only when the video UI
        // exists.
        if (isGameShow) {
            if (state == AVChatType.AUDIO.getValue()) {
                //音频显示游戏按钮即可
                if (isFinish) {
                    setGameIconShow(true);
                    setGameBackIconShow(false);
                } else {
                    setGameIconShow(false);
                    setGameBackIconShow(true);
                }
                if (gomokuFragment != null) {
                    if (isFinish) {
                        getSupportFragmentManager().beginTransaction().remove(gomokuFragment).commitAllowingStateLoss();
                        gomokuFragment = null;

                    } else {
                        getSupportFragmentManager().beginTransaction().hide(gomokuFragment).commitAllowingStateLoss();
                    }
                }
            } else {
                //视频显示游戏 视频按钮和对方视频按钮
                if (avChatIncomingCallVideoUI != null) {
                    avChatIncomingCallVideoUI.resumeSmallSurfaceView(avChatIncomingCallVideoUI.getSmallAccount());
                    avChatIncomingCallVideoUI.resumeLargeSurfaceView(avChatIncomingCallVideoUI.getLargeAccount());
                    if (isFinish) {
                        setGameIconShow(true);
                        setGameBackIconShow(false);
                    } else {
                        setGameIconShow(false);
                        setGameBackIconShow(true);
                    }
                }
                if (gomokuFragment != null) {
                    if (isFinish) {
                        getSupportFragmentManager().beginTransaction().remove(gomokuFragment).commitAllowingStateLoss();
                        gomokuFragment = null;
                    } else {
                        getSupportFragmentManager().beginTransaction().hide(gomokuFragment).commitAllowingStateLoss();
                    }
                }
            }
            isGameShow = false;
        }
    }

    public void dismissGomokuHintDialog() {
        if (gomokuFragment != null) {
            gomokuFragment.dismissGameHintDialog();
        }
    }


    public void toGame(boolean isHost, int gameType) {
        // Only game type 1 is supported. With no fragment one is created. An ended game is reset
        // with the new host flag, and a running game is left untouched.
        if (gameType == 1) {
            if (gomokuFragment == null) {
                setSmallRenderVisible(false);
                gomokuFragment = NetGameFragment.newInstance(true, uid, receiverId, receiverImId, state, isHost);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.fl_container, gomokuFragment, "gomoku_game");
                ft.commitAllowingStateLoss();
                isGameShow = true;
            } else if (gomokuFragment.isGameEnd()) {
                gomokuFragment.reset(isHost);
            }
        }
    }

    public void setCallEstablished(boolean establish) {
        isCallEstablished = establish;
    }

    public boolean isCallEstablished() {
        return isCallEstablished;
    }

    public boolean isGameShow() {
        return isGameShow;
    }

    public long getReceiverImId() {
        return receiverImId;
    }


    public boolean isGameEnd() {
        // No fragment counts as ended, so callers such as onUserLeave treat the game as over.
        if (gomokuFragment != null) {
            return gomokuFragment.isGameEnd();
        }
        return true;
    }

    public void finishGame() {
        // With a live call only the game is removed. Otherwise needFinish is re-armed and the
        // whole screen closes.
        if (isCallEstablished) {
            hideGomokuGame(true);
        } else {
            needFinish = true;
            finish();
        }
    }


    public void startCountDownForAccept() {
        // Ten-second window with one-second ticks. Each tick cancels the timer once the call is
        // established. Example: establishment at 4.2 s cancels at the next tick. If it never
        // connects, onFinish hangs up with 23 and ends the chat with "连接超时".
        countDownTimer = new CountDownTimer(10000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isCallEstablished) {
                    cancelCountDownForAccept();
                } else {
                    isConnecting = true;
                }
            }

            @Override
            public void onFinish() {
                if (isCallEstablished) {
                    cancelCountDownForAccept();
                } else {
                    cancelCountDownForAccept();
                    if (avChatIncomingCallController != null) {
                        avChatIncomingCallController.onHangUp(23);
                        avChatIncomingCallController.finishChat("连接超时");
                    }
                }
            }
        };
        countDownTimer.start();
        isConnecting = true;
    }

    public void cancelCountDownForAccept() {
        isConnecting = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public boolean isPeerVideoOff() {
        // With no video UI the peer video is reported as on.
        if (avChatIncomingCallVideoUI != null) {
            return avChatIncomingCallVideoUI.isPeerVideoOff();
        }
        return false;
    }

    /**
     * The parameter shadows the state field; it is the off flag. It is stored on the video UI and
     * passed to the SDK to mute or unmute local video.
     */
    public void setVideoOff(boolean state) {
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.setPeerVideoOff(state);
        }
        AVChatManager.getInstance().muteLocalVideo(state);
    }

    private void setSmallRenderVisible(boolean visible) {
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.setSmallVisible(visible);
        }
    }

    public void requestVideoCallInGame(AVChatType avChatType, AVChatData chatData) {
        // Guards, in order: the game must be visible; a call from another account is rejected
        // outright; no dialog may be pending; there must be no live call; no accept may be in
        // flight; and the chat must not be one the user already refused. Only then are the call
        // helpers rebuilt for the new chat type and the dialog shown.
        if (!isGameShow) {
            return;
        }
        if (!chatData.getAccount().equals(receiverId)) {
            rejectAnthorAVChat(avChatType, chatData);
            return;
        }
        if (hasShowAVChatWaitDialog) {
            return;
        }
        if (isCallEstablished) {
            return;
        }
        if (waitDialogAgreeClick) {
            return;
        }
        if (selfCancelChatId == chatData.getChatId()) {
            return;
        }

        hasShowAVChatWaitDialog = true;
        state = avChatType.getValue();
        avChatData = chatData;
        initData();
        setVideoOff(false);
        showUIFromGame();
        String tip = "";
        if (avChatType == AVChatType.AUDIO) {
            tip = "对方邀请你开启音频";
        } else if (avChatType == AVChatType.VIDEO) {
            tip = "对方邀请你开启视频";
        }
        if (!TextUtils.isEmpty(tip)) {
            showAVChatCallDialog(tip);
        } else {
            // With a type that is neither audio nor video no dialog opens, so the pending flag is
            // cleared again.
            hasShowAVChatWaitDialog = false;
        }
    }

    private void rejectAnthorAVChat(AVChatType avChatType, AVChatData chatData) {
        // The id is kept for getSelfCancelOtherChatId. A refuse message goes over the IM channel
        // and the SDK hangs up that chat; its result is ignored.
        selfCancelOtherChatId = chatData.getChatId();
        IMClient.getInstance().sendMsg(new RespondCallTask(CallScene.ANSWER_OF_CALL.REFUSE ,chatData.getChatId()));
        AVChatManager.getInstance().hangUp2(chatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private void showUIFromGame() {
        // 来电接听或者拨打电话初始化
        if (state == AVChatType.AUDIO.getValue()) {
            audioRoot.setVisibility(View.VISIBLE);
            videoRoot.setVisibility(View.GONE);
            surfaceRoot.setVisibility(View.GONE);
            // The incoming layout is shown only while the game is visible.
            if (mIsInComingCall && isGameShow) {
                avChatIncomingCallAudioUI.showIncomingCall(avChatData);
            }
        } else {
            audioRoot.setVisibility(View.GONE);
            videoRoot.setVisibility(View.VISIBLE);
            surfaceRoot.setVisibility(View.VISIBLE);
            if (mIsInComingCall && isGameShow) {
                avChatIncomingCallVideoUI.showIncomingCall(avChatData);
            }
        }
    }

    private void agreeAVChat() {
        // Runs only while the dialog is pending. If the peer already hung up this chat, only a
        // toast appears. Otherwise an accept is sent through the UI helper for the current type.
        // Both flags change either way, which blocks further dialogs until establishment clears
        // waitDialogAgreeClick.
        if (hasShowAVChatWaitDialog) {
            if (peerHangUpChatId == avChatData.getChatId()) {
                ToastUtils.showShort("对方已取消");
            } else {
                if (state == AVChatType.AUDIO.getValue()) {
                    if (avChatIncomingCallAudioUI != null) {
                        avChatIncomingCallAudioUI.doSendRespondCallMsg(false);
                    }
                } else if (state == AVChatType.VIDEO.getValue()) {
                    if (avChatIncomingCallVideoUI != null) {
                        avChatIncomingCallVideoUI.doSendRespondCallMsg(false);
                    }
                }
            }

            waitDialogAgreeClick = true;
            hasShowAVChatWaitDialog = false;
        }
    }

    private void rejectAVChat() {
        if (avChatData != null) {
            // Remembering the refused chat id makes requestVideoCallInGame ignore the same chat if
            // it is delivered again.
            selfCancelChatId = avChatData.getChatId();
        }
        if (state == AVChatType.AUDIO.getValue()) {
            if (avChatIncomingCallAudioUI != null) {
                avChatIncomingCallAudioUI.doSendRespondCallMsg(true);
            }
        } else if (state == AVChatType.VIDEO.getValue()) {
            if (avChatIncomingCallVideoUI != null) {
                avChatIncomingCallVideoUI.doSendRespondCallMsg(true);
            }
        }
        hasShowAVChatWaitDialog = false;
    }

    public void setGameIconShow(boolean show) {
        if (ivGomokuGame != null) {
            ivGomokuGame.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }


    public void setGameBackIconShow(boolean show) {
        if (ivGameBack != null) {
            ivGameBack.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void setIvGomokuGameEnable(boolean state) {
        if (ivGomokuGame != null) {
            ivGomokuGame.setEnabled(state);
        }
    }

    public void resetGameAVChatBtn() {
        if (gomokuFragment != null) {
            // Returns the fragment's call buttons to normal and hides the diamond hint.
            gomokuFragment.setBtnNormalUI(true, -1);
        }
        setDiamondHintUI(AVChatType.VIDEO, false);
    }

    private void showAVChatCallDialog(String msg) {
        ReceiveAVChatInGameDialog dialog = ReceiveAVChatInGameDialog.newInstance2(msg);
        dialog.setConfirmListener(new ReceiveAVChatInGameDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {

                PermissionRequest permissionRequest = null;
                // Confirm requests runtime permissions for the current type: granted accepts,
                // denied rejects and opens the settings prompt if a permission is always denied.
                // With any other state no request is made and confirm does nothing.
                if (state == AVChatType.VIDEO.getValue()) {
                    permissionRequest = AndPermission.with(AVChatIncomingCallActivity.this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                } else if (state == AVChatType.AUDIO.getValue()) {
                    permissionRequest = AndPermission.with(AVChatIncomingCallActivity.this).runtime().permission(Manifest.permission.RECORD_AUDIO);
                }

                if (permissionRequest != null) {
                    permissionRequest
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    agreeAVChat();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    if (AndPermission.hasAlwaysDeniedPermission(AVChatIncomingCallActivity.this, permissions)) {
                                        showDeniedDialog(AVChatIncomingCallActivity.this);
                                    }
                                    rejectAVChat();
                                }
                            })
                            .rationale(new Rationale<List<String>>() {
                                @Override
                                public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                    showRationaleDialog(context, executor);
                                }
                            })
                            .start();
                }

            }
        });
        dialog.setCancelListener(new ReceiveAVChatInGameDialog.CommonCancelClickListener() {
            @Override
            public void onCancelClick() {
                rejectAVChat();
            }
        });
        dialog.show(getSupportFragmentManager(), ReceiveAVChatInGameDialog.TAG);

        if (gomokuFragment != null) {
            // The fragment's own waiting dialog is closed so only this prompt remains.
            gomokuFragment.cancelAVChatWaitDialog();
        }
    }

    public static void showDeniedDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_setting_text)
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    // Opens this app's details page in system settings so the user can grant the
                    // permission there.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);

                })
                .show();
    }

    public static void showRationaleDialog(final Context context, final RequestExecutor executor) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_denied_text)
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    // execute resumes the paused permission request and cancel abandons it.
                    executor.execute();
                })
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    executor.cancel();
                })
                .create()
                .show();
    }

    @Override
    public void onAudioToVideo() {

    }

    private void rejectAudioToVideo() {
        // Switches the layout back to audio and shows the audio call screen.
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);
        audioRoot.setVisibility(View.VISIBLE);
        avChatIncomingCallAudioUI.showAudioInitLayout();
    }

    @Override
    public void onVideoToAudio() {

    }

    @Override
    public void onReceiveAudioToVideoAgree() {

    }

    public void setDiamondHintUI(AVChatType chatType, boolean isLucky) {
        if (viewDiamondTop != null && tvDiamondHint != null) {
            // Shown only when the call is lucky and established. Example: a lucky audio call
            // before establishment stays hidden. An established lucky call of another type leaves
            // visibility unchanged.
            if (isLucky && isCallEstablished) {
                if (chatType == AVChatType.VIDEO) {
                    tvDiamondHint.setBackgroundResource(R.drawable.shape_video_diamond_hint);
                    tvDiamondHint.setVisibility(View.VISIBLE);
                    viewDiamondTop.setVisibility(View.VISIBLE);
                } else if (chatType == AVChatType.AUDIO) {
                    tvDiamondHint.setBackgroundResource(R.drawable.shape_audio_diamond_hint);
                    tvDiamondHint.setVisibility(View.VISIBLE);
                    viewDiamondTop.setVisibility(View.VISIBLE);
                }
            } else {
                tvDiamondHint.setVisibility(View.GONE);
                viewDiamondTop.setVisibility(View.GONE);
            }
        }

    }

    public void lookBeauty() {
        // Acts only when a beauty effect exists; it re-allows the beauty dialog.
        if (mSenseEffect != null) {
            isConsumerBeautyOpen = true;
            ToastUtils.showLong("对方已结束素颜查看");

        }
    }

    public void lookNoBeauty() {
        if (mSenseEffect != null) {
            // Blocks the beauty dialog and closes one that is open, so the peer sees the
            // unfiltered view.
            isConsumerBeautyOpen = false;
            if (beautySettingDialogFragment != null && beautySettingDialogFragment.isAdded()) {
                beautySettingDialogFragment.dismissAllowingStateLoss();
                beautySettingDialogFragment = null;
            }
            ToastUtils.showLong("对方正在查看您的素颜");
        }
    }

    private void showOrHideFaceULayout(boolean isRequestAVChat) {
    }

    private void showBeautySettingDialog() {
        // Refused while the peer is viewing without beauty.
        if (!isConsumerBeautyOpen) {
            ToastUtils.showLong("对方正在查看您的素颜,该功能不可用");
            return;
        }

        // The fragment is created once, with the avChatData current at first use, and reused by
        // later taps.
        if (beautySettingDialogFragment == null) {
            beautySettingDialogFragment = BeautySettingDialogFragment.newInstance(avChatData);
            beautySettingDialogFragment.setBeautyChangeListener(new BeautySettingDialogFragment.BeautyChangeListener() {
                @Override
                public void onBeautyChange(int meibai, int mopi) {

                }
            });
        }

        beautySettingDialogFragment.show(getSupportFragmentManager(), "beauty_setting");
    }

}
