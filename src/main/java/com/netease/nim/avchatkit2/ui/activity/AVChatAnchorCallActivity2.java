/*
 * Runs the callee's screen for a one-to-one audio or video call with a single peer. It can also
 * host a board game (game type 1) with that peer and plays animations for gifts and props the peer
 * sends. There are two launchers: incomingCall passes a serialized InviteParam, and
 * incomingCallGame passes the peer's ids so the game opens first. onCreate parses the intent,
 * builds either the call UI helpers or the game fragment, and then wires the views. Call-engine
 * callbacks in nertcCallingDelegate drive onCallEstablished, hangUpByOther, manualHangUp and
 * afterHangup, and all of them read and write shared flags such as isCallEstablished, isGameShow,
 * hasShowAVChatWaitDialog and waitDialogAgreeClick. Game messages from GameMsgReceiver are moved
 * to the main thread, and EventBus events close dialogs, end the game or queue gift and prop
 * animations.
 */
package com.netease.nim.avchatkit2.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.ui.primsg.attachment.AvChatControlAttachment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.activity.UI;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.common.permission.MPermission;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nim.avchatkit.ext.bean.InviteGomokuBean;
import com.netease.nim.avchatkit.ext.bean.ZhiLiaoSendGiftBean;
import com.netease.nim.avchatkit.ext.util.AnimUtils;
import com.netease.nim.avchatkit.ext.util.GameAvcahtUtils;
import com.netease.nim.avchatkit.ui.AVChatIncomingCallVideoUI;
import com.netease.nim.avchatkit.widget.BattleGomokuDialog;
import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.netease.nim.avchatkit2.biz.AVChatProfile2;
import com.netease.nim.avchatkit2.controller.AVChatSoundPlayer2;
import com.netease.nim.avchatkit2.model.NERTCCallingDelegate;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nim.avchatkit2.model.bean.ControlBean;
import com.netease.nim.avchatkit2.notification.AVChatNotification2;
import com.netease.nim.avchatkit2.ui.fragment.NetGameFragment2;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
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
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.InviteParam;
import com.yz.avchatbiz.msg.game.GameInviteTask;
import com.yz.avchatbiz.msg.receiver.GameMsgReceiver;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UploadCallResultPresenterImpl;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.GameStartEvent;
import com.yz.baselib.event.ReceivePropEvent;
import com.yz.baselib.storage.MMKVUtil;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LevelUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.widget.ReceiveAVChatInGameDialog;
import com.elsania.gift.RewardLayout;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pb_msg_game_scene.GameScene;

/**
 * 音视频通话窗口
 */

public class AVChatAnchorCallActivity2 extends UI implements AVChatIncomingCallVideoUI.TouchZoneCallback, AVChatAnchorCallVideoUI2.TouchZoneCallback,
    CommonContact.UploadCallResultView {
    //游戏类型
    public static final String KEY_GAME_TYPE = "key_game_type";
    //是否对战的发起者
    public static final String KEY_IS_GAME_HOST = "key_is_game_host";
    /**
     * Log tag passed to LogUtil when the call becomes established.
     */
    public static final String TAG = "AVChatActivity";
    // constant
    public static final int FROM_INTERNAL = 1;
    public static final String INTENT_ACTION_AVCHAT = "INTENT_ACTION_AVCHAT";
    public static final int FROM_UNKNOWN = -1;
    //游戏
    public static final String KEY_IS_FROM_GAME = "KEY_IS_FROM_GAME";//是否来自游戏
    /**
     * Intent extras read by parseIntent. KEY_ACCOUNT, KEY_IM_ID and KEY_UID are written only by
     * incomingCallGame. KEY_CALL_TYPE is read with a default of 1 and is put by neither static
     * launcher here.
     */
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_IM_ID = "KEY_IM_ID";
    public static final String KEY_UID = "KEY_UID";
    public static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    /**
     * Source value used by incomingCallGame and usually by incomingCall. It is the only source for
     * which parseIntent reads the peer ids or the InviteParam.
     */
    public static final int FROM_BROADCASTRECEIVER = 0;
    public static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG"; // 来电参数
    public static final String KEY_SOURCE = "source";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    // data
    public boolean mIsInComingCall = false;// is incoming call or outgoing call
    /**
     * Becomes true only at the end of onCallEstablished and false again in afterHangup. It blocks
     * a second run of the establishment sequence, and it tells finishGame whether to drop only the
     * game or the whole screen.
     */
    public boolean isCallEstablished = false; //电话是否接通
    /**
     * Set from the intent and replaced by requestVideoCallInGame. Nearly every method uses it to
     * choose between the audio helper and the video helper. Any value other than AUDIO gets the
     * video layout in showUI.
     */
    public ChannelType channelType;  // 音视频通话的类型：视频或音频
    /**
     * Set in finish() before the activity stops, so the onStop that follows does not post an
     * ongoing-call notification for a screen that is closing.
     */
    public boolean isUserFinish = false;
    /**
     * Set on every onPause and consumed by the next onResume, so video is resumed only after a
     * real pause and not on the first resume after onCreate.
     */
    public boolean hasOnPause = false;
    // view
    public View root;                 // 主布局
    public View audioRoot;            // 语音接听主布局
    public View videoRoot;            // 视频接听主布局
    public View surfaceRoot;           // 通话布局
    /**
     * Created lazily by initData. In a game-first launch these helpers stay null until
     * onCallEstablished or an in-game invitation calls initData, which is why most callers
     * null-check them.
     */
    public AVChatAnchorCallAudioUI2 avChatIncomingCallAudioUI;
    public AVChatAnchorCallVideoUI2 avChatIncomingCallVideoUI;
    public ImageView ivMeiYan;//美颜
    public ImageView ivMsk;//隐藏遮盖
    public ImageView ivGomokuGame;//游戏按钮
    /**
     * Built once by showBeautySettingDialog and reused. lookNoBeauty drops it so that the next
     * open builds a fresh one.
     */
    public BeautySettingDialogFragment2 beautySettingDialogFragment;
    //五子棋
    public NetGameFragment2 gomokuFragment;//棋盘游戏
    public ImageView ivGameBack;
    //游戏
    public AVChatNotification2 notifier;
    /**
     * True from the moment requestVideoCallInGame shows the accept/decline dialog until the user
     * agrees or declines. While it is true, repeat invitations do not open a second dialog, and
     * only while it is true does agreeAVChat send an acceptance.
     */
    public boolean hasShowAVChatWaitDialog;//是否已经展示了音视频邀请弹窗
    /**
     * True while the game fragment is the visible layer. While it is true, onPause keeps the video
     * running and onStop posts no ongoing-call notification. requestVideoCallInGame accepts
     * invitations only in this state.
     */
    public boolean isGameShow;//游戏窗口是否显示
    /**
     * Set by agreeAVChat. It is cleared when the call is established and on every hang-up path.
     * While it is set, requestVideoCallInGame ignores further invitations from the peer.
     */
    public boolean waitDialogAgreeClick;
    public BattleGomokuDialog battleGomokuDialog;
    public View viewStatus;
    public SVGAImageView svga_anim;
    public LinearLayout ll_svga_content;
    public SVGAParser svgaParser;
    /**
     * Passed to the game fragment to tell it which side started the match.
     */
    public boolean isGameHost;// 对战是否是发起方
    public ConstraintLayout clReward;
    public RewardLayout rewardLayout;
    // state
    public NERTCVideoCall nertcVideoCall;

    //礼物
    public boolean isPropAnimating;
    /**
     * Prop animation URLs waiting to play. animatePropReserve takes one at a time and refills
     * nothing itself; each ReceivePropEvent adds to it.
     */
    public LinkedBlockingQueue<String> propReserveQueue = new LinkedBlockingQueue<>();


    /**
     * Comes from the intent on a normal call launch and is replaced by an in-game invitation. It
     * stays null in a game-first launch until such an invitation arrives, so sendYXCommend returns
     * early and setUserInfo reads it only when fromImId is zero.
     */
    public InviteParam inviteParam;
    public String fromId;//账号
    public long fromUid;
    /**
     * The peer's IM id. It is the uid for the large video surface, the target of game invites and
     * beauty commands, and the value that incoming prop events must match.
     */
    public long fromImId;//IM id
    public String fromAvatar;
    public String fromName;
    public boolean isFromGame = false;
    /**
     * Uploads the call outcome. Its view callbacks in this class are empty, so an upload that
     * fails has no effect on the screen.
     */
    public UploadCallResultPresenterImpl uploadCallResultPresenter;
    //游戏类型
    public int gameType;

    /**
     * Changed by lookBeauty and lookNoBeauty. When it is false, showBeautySettingDialog shows a
     * toast instead of opening the dialog.
     */
    public boolean isConsumerBeautyOpen = true;//被叫方美颜是否开启，默认是开启的

    /**
     * Must equal the literal 110 in the permission annotations below, otherwise MPermission will
     * not route the result to those handlers.
     */
    public final int BASIC_PERMISSION_REQUEST_CODE = 110;
    public final Object lock = new Object();
    public final Object mGLThreadLock = new Object();

    /**
     * Must run before any doSendCallResult, which is why onCreate calls it first. The presenter
     * holds this activity as its view.
     */
    private void initPresenter() {
        uploadCallResultPresenter = new UploadCallResultPresenterImpl();
        uploadCallResultPresenter.attachView(this);
    }

    //从游戏进入
    public static void incomingCallGame(Context context, long uId, String account, long imId, int gameType, boolean isHost) {
        // Game-first launch. The source is FROM_BROADCASTRECEIVER and KEY_IS_FROM_GAME is true, so
        // parseIntent takes the id-based branch and no InviteParam is attached.
        Intent intent = new Intent();
        intent.setClass(context, AVChatAnchorCallActivity2.class);
        // NEW_TASK lets a non-activity context start this screen. SINGLE_TOP reuses an instance
        // that is already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_SOURCE, FROM_BROADCASTRECEIVER);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IM_ID, imId);
        intent.putExtra(KEY_UID, uId);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_IS_GAME_HOST, isHost);
        intent.putExtra(KEY_GAME_TYPE, gameType);
        intent.putExtra(KEY_IS_FROM_GAME, true);
        context.startActivity(intent);
    }

    /**
     * Normal incoming-call launch. The InviteParam is read back only when source equals
     * FROM_BROADCASTRECEIVER; for FROM_INTERNAL the peer is taken from KEY_ACCOUNT instead.
     */
    public static void incomingCall(Context context, final InviteParam inviteParam, int source) {
        Intent intent = new Intent();
        intent.setClass(context, AVChatAnchorCallActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_CALL_CONFIG, inviteParam);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_IS_FROM_GAME, false);
        context.startActivity(intent);
    }

    /**
     * ***************************************** 生命周期 ****************************************
     */


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // Registration is paired with the unregister in onDestroy. The game-over, game-start and
        // prop events all come in through it.
        EventBus.getDefault().register(this);
        // The delegate is attached before the intent is parsed, so engine callbacks can arrive
        // while the fields are still being filled.
        nertcVideoCall = NERTCVideoCall.sharedInstance(this);
        nertcVideoCall.addDelegate(nertcCallingDelegate);
        AVChatProfile2.getInstance().activityLaunched();
        dismissKeyguard();
        // The layout is inflated without a parent because it becomes the content view itself. All
        // later findViewById calls go through root.
        root = LayoutInflater.from(this).inflate(R.layout.avchat_incoming_call_activity2, null);
        setContentView(root);
        // Must run before the init calls, which read isFromGame, gameType and inviteParam. It must
        // also run before showUI, which reads channelType and mIsInComingCall.
        parseIntent();
        if (isFromGame) {
            initGameFirst();
        } else {
            initAVChatFirst();
        }
        // Runs after initAVChatFirst, because for a non-game incoming call showUI calls
        // showIncomingCall on the helpers that initData creates.
        showUI();
        registerObserves(true);
        // Mirrored by setAVChatting(false) in onDestroy, so the global chatting flag covers this
        // screen's whole life.
        AVChatProfile2.getInstance().setAVChatting(true);
    }

    @Override
    public void onDestroy() {
        // Tears down in the reverse order of onCreate. It stops the accept countdown so that
        // hangup(23) cannot fire after the screen is gone, and it clears any ongoing-call
        // notification.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (avChatIncomingCallAudioUI != null) {
            avChatIncomingCallAudioUI.onDestroy();
        }
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.onDestroy();
        }
        if (nertcVideoCall != null) {
            nertcVideoCall.removeDelegate(nertcCallingDelegate);
        }
        registerObserves(false);
        cancelCountDownForAccept();
        AVChatProfile2.getInstance().setAVChatting(false);
        cancelCallingNotifier();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ongoing-call notification makes no sense while the screen is in front, so it is
        // removed on every resume.
        cancelCallingNotifier();
        if (!isFromGame) {
            //未接通且通话已空闲，按取消处理
            if (nertcVideoCall != null && !isCallEstablished && nertcVideoCall.getStatus() == 0) {
                // The call is not connected yet and the engine reports status 0. This is handled
                // like a peer cancel: hangUpByOther(20) uploads a failed result with the incoming
                // duration, and a missed-call notification is shown. The return skips the video
                // resume.
                hangUpByOther(20);
                activeMissCallNotifier();
                return;
            }
        }
        // hasOnPause is true even when onPause skipped pauseVideo, so returning from the
        // background always resumes the helper and the engine video.
        if (hasOnPause) {
            if (avChatIncomingCallVideoUI != null) {
                avChatIncomingCallVideoUI.onResume();
            }
            if (nertcVideoCall != null) {
                nertcVideoCall.resumeVideo();
            }
            hasOnPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Local video is paused only when the game layer is hidden. While the game is shown, the
        // video keeps running.
        if (!isGameShow && nertcVideoCall != null) {
            nertcVideoCall.pauseVideo();
        }
        hasOnPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        //不在游戏界面时开启通话通知
        if (!isGameShow) {
            // activeCallingNotifier also does nothing until setUserInfo has created the notifier,
            // and after finish() has set isUserFinish.
            activeCallingNotifier();
        }
    }

    @Override
    public void finish() {
        // The flag must be set before super.finish(), because onStop runs later and checks it.
        isUserFinish = true;
        super.finish();
    }

    /**
     * Back presses are ignored, so the screen can only be left through a hang-up or finish path.
     */
    @Override
    public void onBackPressed() {
    }

    private void dismissKeyguard() {
        // These flags let the call appear over the lock screen, turn the display on and keep it on
        // for as long as the window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * ****************************** 来电参数解析及初始化 ***************************
     */

    private void initAVChatFirst() {
        // Called from onCreate and again from onCallEstablished. A second call updates the
        // existing helpers instead of creating new ones.
        initData();
    }

    private void initData() {
        // The first call builds each helper. Later calls push the current inviteParam and engine
        // into them, which matters after requestVideoCallInGame has replaced inviteParam.
        if (avChatIncomingCallAudioUI == null) {
            avChatIncomingCallAudioUI = new AVChatAnchorCallAudioUI2(AVChatAnchorCallActivity2.this, root, inviteParam, nertcVideoCall);
        } else {
            avChatIncomingCallAudioUI.setInvitedParam(inviteParam);
            avChatIncomingCallAudioUI.setNertcVideoCall(nertcVideoCall);
        }
        if (avChatIncomingCallVideoUI == null) {
            // The video helper also receives this activity as its touch-zone callback, whose
            // onTouch here does nothing.
            avChatIncomingCallVideoUI = new AVChatAnchorCallVideoUI2(AVChatAnchorCallActivity2.this, root, inviteParam, nertcVideoCall, AVChatAnchorCallActivity2.this);
        } else {
            avChatIncomingCallVideoUI.setInvitedParam(inviteParam);
            avChatIncomingCallVideoUI.setNertcVideoCall(nertcVideoCall);
        }
    }

    private void initFaceU() {
        showOrHideFaceULayout(false);
    }

    private void initGameFirst() {
        // Only game type 1 is handled. Any other value leaves gomokuFragment null and isGameShow
        // false, so the screen shows the call layout only.
        switch (gameType) {
            case 1:
                // The call type is passed as -1 because no call exists yet in a game-first launch.
                // toGame passes the real AVChatType value instead.
                gomokuFragment = NetGameFragment2.newInstance(true, fromUid, fromId, fromImId, -1, isGameHost);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fl_container, gomokuFragment, "gomoku_game");
                // commitAllowingStateLoss lets this run even if the state has already been saved.
                // The fragment may not be added yet when the method returns.
                transaction.commitAllowingStateLoss();
                isGameShow = true;
                break;
        }
    }

    private void parseIntent() {

        mIsInComingCall = getIntent().getBooleanExtra(KEY_IN_CALLING, false);
        isFromGame = getIntent().getBooleanExtra(KEY_IS_FROM_GAME, false);
        // A missing source gives -1 (FROM_UNKNOWN), and then none of the peer fields or
        // channelType are set.
        int source = getIntent().getIntExtra(KEY_SOURCE, -1);
        switch (source) {
            case FROM_BROADCASTRECEIVER:
                if (isFromGame) {
                    fromId = getIntent().getStringExtra(KEY_ACCOUNT);
                    fromImId = getIntent().getLongExtra(KEY_IM_ID, 0L);
                    // incomingCallGame does not put KEY_CALL_TYPE, so the default 1 is what
                    // retrieveType receives in a game-first launch.
                    channelType = ChannelType.retrieveType(getIntent().getIntExtra(KEY_CALL_TYPE, 1));
                    fromUid = getIntent().getLongExtra(KEY_UID, 0);
                    gameType = getIntent().getIntExtra(KEY_GAME_TYPE, 0);
                    isGameHost = getIntent().getBooleanExtra(KEY_IS_GAME_HOST, false);
                } else {
                    // The extra must hold an InviteParam whose account id is a decimal number.
                    // Long.valueOf throws NumberFormatException otherwise, and a missing extra
                    // fails with a NullPointerException.
                    inviteParam = (InviteParam) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
                    fromImId = Long.valueOf(inviteParam.getAccountId());
                    channelType = inviteParam.getChannelType();
                }
                break;
            case FROM_INTERNAL:
                // Only the account string and the channel type are set here. fromImId and fromUid
                // stay 0, which keeps the game button from creating a game.
                fromId = getIntent().getStringExtra(KEY_ACCOUNT);
                channelType = ChannelType.retrieveType(getIntent().getIntExtra(KEY_CALL_TYPE, 1));
                break;
            case FROM_UNKNOWN:
                break;
        }
    }

    private void showUI() {
        audioRoot = root.findViewById(R.id.avchat_audio_layout);
        videoRoot = root.findViewById(R.id.avchat_video_layout);
        surfaceRoot = root.findViewById(R.id.avchat_surface_layout);
        ivMeiYan = root.findViewById(R.id.iv_meiyan);
        ivMsk = root.findViewById(R.id.iv_msk);
        ivGomokuGame = root.findViewById(R.id.iv_game_gomoku);
        ivGameBack = root.findViewById(R.id.iv_game_back);

        ll_svga_content = (LinearLayout) root.findViewById(R.id.ll_svga_content);
        svga_anim = (SVGAImageView) root.findViewById(R.id.svga_anim);

        clReward = (ConstraintLayout) root.findViewById(R.id.cl_reward);
        rewardLayout = (RewardLayout) root.findViewById(R.id.reward_layout);
        initReward();

        // Beauty settings need API 18 (Android 4.3) or later. On older systems the dialog is never
        // opened.
        ivMeiYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    Toast.makeText(AVChatAnchorCallActivity2.this, "需要4.3以上的Android版本才能使用美颜功能", Toast.LENGTH_SHORT).show();
                    return;
                }
                showBeautySettingDialog();
            }
        });
        // Toggles the cover over the small video view and mirrors its state in the button's
        // selected flag, so the icon shows whether the cover is on.
        ivMsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avChatIncomingCallVideoUI != null) {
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
                // Debounces taps. The button is then disabled until createGomokuGame reports
                // success or failure.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                setIvGomokuGameEnable(false);
                if (fromUid != 0 && fromImId != 0) {
                    GameAvcahtUtils.createGomokuGame(
                        AVChatAnchorCallActivity2.this,
                        fromUid,
                        true,
                        new GameAvcahtUtils.CreateGameListener() {
                            @Override
                            public void onCreteGameFailure() {
                                setIvGomokuGameEnable(true);
                            }

                            @Override
                            public void onCreteGameSuccess(long inviteId) {
                                // The invite names the peer's IM id, our own IM id and game type
                                // 1. The peer's reply comes back through gameInviteRspback.
                                IMClient.getInstance().sendMsg(new GameInviteTask(fromImId, UserManager.getImId(), 1));
                                setIvGomokuGameEnable(true);
                            }
                        }
                    );
                }
            }
        });
        ivGameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // Brings the hidden game back without resetting the small camera view. afterHangup
                // passes true instead.
                backGomokuGame(false);
            }
        });
        // Ringing and the permission prompt happen only for a real incoming call that did not
        // start from a game. In a game-first launch the layouts are switched but stay idle.
        if (channelType == ChannelType.AUDIO) {
            audioRoot.setVisibility(View.VISIBLE);
            videoRoot.setVisibility(View.GONE);
            surfaceRoot.setVisibility(View.GONE);
            if (mIsInComingCall && !isFromGame) {
                checkAVPermissions();
                AVChatSoundPlayer2.instance().play(AVChatSoundPlayer2.RingerTypeEnum.RING);
                avChatIncomingCallAudioUI.showIncomingCall(inviteParam);
            }
        } else {
            audioRoot.setVisibility(View.GONE);
            videoRoot.setVisibility(View.VISIBLE);
            surfaceRoot.setVisibility(View.VISIBLE);
            if (mIsInComingCall && !isFromGame) {
                checkAVPermissions();
                AVChatSoundPlayer2.instance().play(AVChatSoundPlayer2.RingerTypeEnum.RING);
                avChatIncomingCallVideoUI.showIncomingCall(inviteParam);
            }
        }
        viewStatus = root.findViewById(R.id.view_status);
        tvDiamondHint = root.findViewById(R.id.tv_diamond_hint);
        viewDiamondTop = root.findViewById(R.id.view_diamond_top);
        // The diamond hint strip gets the status-bar height only on devices that report a
        // navigation bar. Its colour follows the channel, and any other channel keeps the layout's
        // default.
        if (ImmersionBar.hasNavigationBar(this)) {
            ((RelativeLayout.LayoutParams) viewDiamondTop.getLayoutParams()).height = ImmersionBar.getStatusBarHeight(this);
            if (channelType == ChannelType.VIDEO) {
                viewDiamondTop.setBackgroundColor(getResources().getColor(R.color.color_video_diamond_hint_bg));
            } else if (channelType == ChannelType.AUDIO) {
                viewDiamondTop.setBackgroundColor(getResources().getColor(R.color.color_audio_diamond_hint_bg));
            }
        }
        // Binds viewStatus as the status-bar placeholder. The keyboard adjustment is turned off.
        ImmersionBar.with(this)
            .statusBarView(viewStatus)
            .keyboardEnable(false, 19)
            .init();
    }

    /**
     * Same layout switch as showUI, but used for an invitation that arrives during a game. The
     * incoming UI is shown only while the game layer is visible, and nothing rings here.
     */
    private void showUIFromGame() {
        if (channelType == ChannelType.AUDIO) {
            audioRoot.setVisibility(View.VISIBLE);
            videoRoot.setVisibility(View.GONE);
            surfaceRoot.setVisibility(View.GONE);
            // Runs with the inviteParam that requestVideoCallInGame has just stored, so the
            // incoming UI shows the new invitation.
            if (mIsInComingCall && isGameShow) {
                avChatIncomingCallAudioUI.showIncomingCall(inviteParam);
            }
        } else {
            audioRoot.setVisibility(View.GONE);
            videoRoot.setVisibility(View.VISIBLE);
            surfaceRoot.setVisibility(View.VISIBLE);
            if (mIsInComingCall && isGameShow) {
                avChatIncomingCallVideoUI.showIncomingCall(inviteParam);
            }
        }
    }

    /**
     * Video asks for camera and microphone; audio asks for the microphone only. The result comes
     * back through onRequestPermissionsResult into MPermission, which calls the handlers annotated
     * with 110.
     */
    private void checkAVPermissions() {
        String[] permissions;
        if (channelType == ChannelType.VIDEO) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        }
        MPermission.with(this)
            .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
            .permissions(permissions)
            .request();

    }

    /**
     * Nothing needs to happen on grant, because the ringing and incoming UI were already started
     * by showUI.
     */
    @OnMPermissionGranted(110)
    public void onBasicPermissionSuccess() {
        //同意了权限可以继续操作
    }

    /**
     * A plain denial and a never-ask-again denial both end here with a toast. The call is not
     * rejected.
     */
    @OnMPermissionNeverAskAgain(110)
    @OnMPermissionDenied(110)
    public void onBasicPermissionFailed() {
        ToastUtils.showShort("您拒绝了部分权限，可能导致无法正常音视频通话");
        //告诉不同意系统权限的结果
    }

    /**
     * Shown after a permanent denial. The positive button opens this app's system settings page,
     * where the user can grant the permission by hand.
     */
    public static void showDeniedDialog(final Context context) {
        new AlertDialog.Builder(context)
            .setMessage(R.string.permission_setting_text)
            .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                dialog.dismiss();
            }).setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
            dialog.dismiss();
            // 这里用户点击确定了就直接跳转到应用设置页面，方便用户设置
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }).show();
    }

    /**
     * Lets the user choose whether the system permission prompt appears again. Sure resumes the
     * pending request through the executor, and cancel abandons it.
     */
    public static void showRationaleDialog(final Context context, final RequestExecutor executor) {
        new AlertDialog.Builder(context)
            .setMessage(R.string.permission_denied_text)
            .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                dialog.dismiss();
                // 这里继续执行用户的请求，继续弹出系统的弹窗
                executor.execute();
            }).setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
            dialog.dismiss();
            // 用户点击取消表示不执行了，所以取消本次请求
            executor.cancel();
        }).create().show();
    }


    private void showOrHideFaceULayout(boolean show) {

    }


    /**
     * ************************************ 通话过程中状态变化 *******************************
     */

    //电话接通时被叫方
    public void onCallEstablished(long uid) {
        // Returns at once when already connected, so the sequence below runs only once until
        // afterHangup clears the flag.
        if (isCallEstablished) {
            return;
        }
        LogUtil.d(TAG, "onCallEstablished");
        // Makes sure the helpers exist when the call connects after a game-first launch.
        initAVChatFirst();
        AVChatSoundPlayer2.instance().stop();
        // The time base is set only when it is still zero, so a base that is already set is kept.
        if (nertcVideoCall.getTimeBase() == 0) {
            nertcVideoCall.setTimeBase(SystemClock.elapsedRealtime());
        }
        if (channelType == ChannelType.AUDIO) {
            avChatIncomingCallAudioUI.showAudioInitLayout();
            ivMeiYan.setVisibility(View.GONE);
            ivMsk.setVisibility(View.GONE);
        } else {
            // The small surface shows our own stream, keyed by our own IM id. The large surface is
            // bound to the peer further down.
            avChatIncomingCallVideoUI.initSmallSurfaceView(UserManager.getImId());
            avChatIncomingCallVideoUI.showVideoInitLayout();
            if (nertcVideoCall.isMeiYanEnable()) {
                ivMeiYan.setVisibility(View.VISIBLE);
            }
            // Only video calls tell the peer the local beauty state. See sendYXCommend for which
            // command type is chosen.
            sendYXCommend();
            ivMsk.setVisibility(View.VISIBLE);
        }
        waitDialogAgreeClick = false;
        // The game entry is offered only when the peer's uid is known, that is, non-zero.
        setGameIconShow(fromUid != 0);
        // Uploads a success result that carries how long the call rang before it was answered.
        doSendCallResult(false, nertcVideoCall.getInCommingDurTime());
        //处理游戏请求
        if (channelType == ChannelType.VIDEO) {
            // If the game is on top, the fragment takes over the peer video and is told that the
            // call was agreed. The audio branch tells it the same thing without the video step.
            avChatIncomingCallVideoUI.initLargeSurfaceView(fromImId);
            if (isGameShow && gomokuFragment != null && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                gomokuFragment.showVideo(fromImId, false, false);
                // Inside this VIDEO branch the ternary always gives the VIDEO value, and in the
                // AUDIO branch below it gives the AUDIO value.
                int callType = channelType == ChannelType.AUDIO ? AVChatType.AUDIO.getValue() : AVChatType.VIDEO.getValue();
                gomokuFragment.callAgree(false, callType);

            }
        } else if (channelType == ChannelType.AUDIO) {
            if (isGameShow && gomokuFragment != null && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                int callType = channelType == ChannelType.AUDIO ? AVChatType.AUDIO.getValue() : AVChatType.VIDEO.getValue();
                gomokuFragment.callAgree(false, callType);

            }
        }

        // The local flag and the engine's flag are set only after all setup above, so the
        // early-return guard cannot skip a half-finished setup.
        isCallEstablished = true;
        nertcVideoCall.setIsCallEstablish(new AtomicBoolean(true));
    }


    private void doSendCallResult(boolean fail, long answer_durarion) {
        // Sends our own uid, not the peer's, and maps the channel to 1 for audio and 2 for
        // anything else.
        uploadCallResultPresenter.uploadCallResult(fail, answer_durarion, UserManager.getUid(), channelType == ChannelType.AUDIO ? 1 : 2);
    }

    private void initReward() {
        clReward.setVisibility(View.VISIBLE);
        // Gift rows from the same sender with the same gift id are merged into one combo row, and
        // the counts add up through onUpdate.
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<ZhiLiaoSendGiftBean>() {

            @Override
            public View onInit(View view, ZhiLiaoSendGiftBean item) {
                RoundedImageView ivAvatar = view.findViewById(R.id.riv_avatar);
                TextView tvGiftName = view.findViewById(R.id.tv_gift_name);
                ImageView ivGift = view.findViewById(R.id.iv_gift);
                ImageView ivCombo = view.findViewById(R.id.iv_combo);
                setImg(ivAvatar, item.getAvatar());
                setImg(ivGift, item.getGiftImg());
                tvGiftName.setText("送你 " + item.getGiftName());
                // A new row starts with a combo equal to the gift's send size, and that size is
                // stored as the running count.
                Bitmap bitmap = LevelUtils.createComboBitmap(item.getTheSendGiftSize());
                ivCombo.setImageBitmap(bitmap);
                item.setTheGiftCount(item.getTheSendGiftSize());


                return view;
            }

            @Override
            public View onUpdate(View view, ZhiLiaoSendGiftBean old, ZhiLiaoSendGiftBean newItem) {
                ImageView ivGift = view.findViewById(R.id.iv_gift);
                ImageView ivCombo = view.findViewById(R.id.iv_combo);
                // The combo grows by the stored item's send size. With a stored count of 3 and a
                // send size of 2, the bitmap shows 5 and the stored count becomes 5. newItem's
                // values are not read.
                int count = Integer.valueOf(old.getTheGiftCount()) + old.getTheSendGiftSize();
                Bitmap bitmap = LevelUtils.createComboBitmap(count);
                ivCombo.setImageBitmap(bitmap);
                AnimUtils.startGiftNumAnim(ivCombo);
                old.setTheGiftCount(count);
                return view;
            }

            @Override
            public boolean checkUnique(ZhiLiaoSendGiftBean old, ZhiLiaoSendGiftBean newItem) {
                // Gives true when gift id and sender id both match, which makes the layout update
                // the existing row instead of adding a new one.
                return old.getTheGiftId() == newItem.getTheGiftId() && old.getTheUserId() == newItem.getTheUserId();
            }

            @Override
            public void onComboEnd(ZhiLiaoSendGiftBean model) {

            }

            @Override
            public ZhiLiaoSendGiftBean generateBean(ZhiLiaoSendGiftBean old) {
                try {
                    // Gives null when cloning is not supported, after printing the stack trace.
                    return (ZhiLiaoSendGiftBean) old.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(AVChatAnchorCallActivity2.this);
            }

            @Override
            public void addAnim(View view) {
                LogUtils.debug("ccc0813", "addAnim");
                // The whole row slides in first. The gift image runs a second in-animation, and
                // when that one ends the combo and gift pulse animations start.
                ImageView iv_gift = view.findViewById(R.id.iv_gift);
                ImageView iv_combo = view.findViewById(R.id.iv_combo);
                Animation inAnimation = AnimUtils.getInAnimation(AVChatAnchorCallActivity2.this);
                Animation inAnimation2 = AnimUtils.getInAnimation(AVChatAnchorCallActivity2.this);
                // The second animation gets a start time of 500, and its end listener starts the
                // pulse animations.
                inAnimation2.setStartTime(500);
                inAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        AnimUtils.startGiftNumAnim(iv_combo);
                        AnimUtils.startGiftImgAnim(iv_gift);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(inAnimation);
                iv_gift.startAnimation(inAnimation2);
            }

            @Override
            public void onKickEnd(ZhiLiaoSendGiftBean model) {

            }
        });
    }

    private void setImg(ImageView imageView, String url) {
        // A grey placeholder is shown while loading and also when the URL fails, so the slot is
        // never left blank.
        GlideApp.with(imageView).load(url).placeholder(R.color.gray7).error(R.color.gray7).into(imageView);
    }


    private void animateReward(ReceivePropEvent event) {
        // The event's timestamp is turned into text and parsed as an int, and its URL field must
        // also be a decimal int string. A non-numeric URL, or a timestamp outside the int range,
        // throws NumberFormatException. The avatar is always the peer's.
        ZhiLiaoSendGiftBean sendGiftBean = new ZhiLiaoSendGiftBean(Integer.parseInt(event.getTimestamp() + ""), fromAvatar, Integer.parseInt(event.getUrl()), event.getId(), event.getName());
        rewardLayout.put(sendGiftBean);
    }

    private void animatePropReserve() {
        // Only one prop animation runs at a time. A call made while one is playing returns at
        // once, and onFinished starts the next one.
        if (propReserveQueue == null || propReserveQueue.size() <= 0 || isPropAnimating) {
            return;
        }
        // poll removes the head, so each icon plays at most once.
        String icon = propReserveQueue.poll();
        ll_svga_content.setVisibility(View.VISIBLE);
        // A new parser is built for every animation.
        svgaParser = new SVGAParser(this);
        isPropAnimating = true;

        try {
            URL url = new URL(icon);
            svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    // Decoding finishes asynchronously, so the activity may already be finishing.
                    // In that case nothing is drawn, and the busy flag stays set.
                    if (isFinishing()) return;
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga_anim.setImageDrawable(drawable);
                    svga_anim.startAnimation();
                    svga_anim.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished() {
                            // Hides the container, clears the busy flag and recurses, so the queue
                            // drains one icon after another.
                            if (isFinishing()) return;
                            ll_svga_content.setVisibility(View.GONE);
                            isPropAnimating = false;
                            animatePropReserve();
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                }

                @Override
                public void onError() {
                    // The flag is cleared before the finishing check. A failed icon does not start
                    // the next one; the next event does.
                    isPropAnimating = false;
                    if (isFinishing()) return;
                    ll_svga_content.setVisibility(View.GONE);
                }
            });
        } catch (MalformedURLException e) {
            // A bad URL only clears the busy flag. The queue continues on the next prop event.
            e.printStackTrace();
            isPropAnimating = false;
        }
    }

    /**
     * ************************************ 对外接口 *******************************
     */

    private void agreeAVChat() {
        // Sends the acceptance only for an invitation whose dialog is still pending.
        // doSendRespondCallMsg(false) means accept; rejectAVChat passes true.
        if (hasShowAVChatWaitDialog) {
            if (channelType == ChannelType.AUDIO) {
                if (avChatIncomingCallAudioUI != null) {
                    avChatIncomingCallAudioUI.doSendRespondCallMsg(false);// 发送通话应答指令
                }
            } else if (channelType == ChannelType.VIDEO) {
                if (avChatIncomingCallVideoUI != null) {
                    avChatIncomingCallVideoUI.doSendRespondCallMsg(false);// 发送通话应答指令
                }
            }
        }
        // Set even when no response was sent. It blocks further in-game invitations until the call
        // connects or a hang-up clears it.
        waitDialogAgreeClick = true;
        hasShowAVChatWaitDialog = false;
    }

    /**
     * These public toggles forward to the helper that owns the control and do nothing when that
     * helper has not been created.
     */
    public void changeCamera() {
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.changeCamera();
        }
    }

    /**
     * Always goes to the audio helper, whatever the channel type.
     */
    public void toggleVoice() {
        if (avChatIncomingCallAudioUI != null) {
            avChatIncomingCallAudioUI.toggleVoice();
        }
    }

    public void toggleMic() {
        // Microphone control belongs to whichever helper matches the current channel. Any other
        // channel type does nothing.
        if (channelType == ChannelType.VIDEO) {
            if (avChatIncomingCallVideoUI != null) {
                avChatIncomingCallVideoUI.toggleMic();
            }
        } else if (channelType == ChannelType.AUDIO) {
            if (avChatIncomingCallAudioUI != null) {
                avChatIncomingCallAudioUI.toggleMic();
            }
        }
    }

    public void toggleCamera() {
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.toggleCamera();
        }
    }

    /**
     * These keep the game fragment's own call buttons in step with the call controls. They do
     * nothing until the fragment is added.
     */
    public void changeGameVoiceUI() {
        if (gomokuFragment != null && gomokuFragment.isAdded()) {
            gomokuFragment.changeVoiceState();
        }
    }

    public void changeGameMicUI() {
        if (gomokuFragment != null && gomokuFragment.isAdded()) {
            gomokuFragment.changeMicState();
        }
    }

    public void changeGameCameraUI() {
        if (gomokuFragment != null && gomokuFragment.isAdded()) {
            gomokuFragment.changeCameraState();
        }
    }


    /**
     * Declines the pending in-game invitation through the helper for the current channel.
     */
    private void rejectAVChat() {
        if (channelType == ChannelType.AUDIO) {
            if (avChatIncomingCallAudioUI != null) {
                avChatIncomingCallAudioUI.doSendRespondCallMsg(true);// 发送通话应答指令
            }
        } else if (channelType == ChannelType.VIDEO) {
            if (avChatIncomingCallVideoUI != null) {
                avChatIncomingCallVideoUI.doSendRespondCallMsg(true);// 发送通话应答指令
            }
        }
        // Clears the dialog flag but not waitDialogAgreeClick, so a later invitation can open a
        // new dialog.
        hasShowAVChatWaitDialog = false;
    }

    /**
     * Local hang-up: releases the current channel's media, passes exitCode to the engine and
     * uploads a zero-duration success result only if the call was connected. The delegate uses 2
     * for logout and call-over, 98 for engine errors and 20 for the server timeout.
     */
    public void manualHangUp(int exitCode) {
        releaseVideo();
        releaseAudio();
        waitDialogAgreeClick = false;
        nertcVideoCall.hangup(exitCode);
        // An unconnected call uploads nothing here, unlike hangUpByOther, which always uploads
        // unless the code is 6.
        if (isCallEstablished) {
            doSendCallResult(false, 0);
        }
    }

    /**
     * Hang-up caused by the peer or by the engine. Code 6, sent by onUserBusy, only hangs up. Code
     * 20, from a peer cancel or an idle resume, uploads a failed result with the incoming
     * duration. Codes 0 and 5 upload a zero-duration success result.
     */
    private void hangUpByOther(int exitCode) {
        //对方忙线时只挂断
        if (exitCode == 6) {
            nertcVideoCall.hangup(exitCode);
        } else {
            releaseVideo();
            releaseAudio();
            nertcVideoCall.hangup(exitCode);
            // Code 20 is the path taken while the call was still ringing, so the ringing duration
            // is reported as a failure.
            if (exitCode == 20) {
                doSendCallResult(true, nertcVideoCall.getInCommingDurTime());
            } else {
                doSendCallResult(false, 0);
            }
        }
        waitDialogAgreeClick = false;
    }

    /**
     * Declines an invitation from someone other than the current peer. The current call is left
     * alone.
     */
    private void rejectAnthorAVChat(InviteParam inviteParam) {
        nertcVideoCall.reject(inviteParam);
    }

    /**
     * Each release runs only for its own channel type, so calling both one after the other, as the
     * hang-up paths do, releases exactly one helper.
     */
    private void releaseAudio() {
        if (channelType == ChannelType.AUDIO && avChatIncomingCallAudioUI != null) {
            avChatIncomingCallAudioUI.releaseAudio();
        }
    }

    private void releaseVideo() {
        if (channelType == ChannelType.VIDEO && avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.releaseVideo();
        }
    }

    /**
     * ***************************** CallingDelegate ***************************************
     */
    public NERTCCallingDelegate nertcCallingDelegate = new NERTCCallingDelegate() {
        @Override
        public void onLogout(int i) {
            // Stops the ringtone, runs the app's logout hook with this activity and hangs up with
            // code 2.
            AVChatSoundPlayer2.instance().stop();
            AVChatKit2.getAvChatOptions().logout(AVChatAnchorCallActivity2.this);
            manualHangUp(2);
        }

        @Override
        public void onInvitedByUser(InviteParam config) {
        }

        @Override
        public void onAudioAvailable(final long uid, final boolean available) {

        }

        //对方摄像头开启或关闭
        @Override
        public void onCameraAvailable(final long uid, final boolean available) {
            // The engine reports our own camera changes too, and those are skipped. For the peer,
            // the video helper and a visible game fragment both update.
            if (UserManager.getImId() == uid) {
                return;
            }
            if (available) {
                if (channelType == ChannelType.VIDEO) {
                    avChatIncomingCallVideoUI.peerVideoOn();
                    if (gomokuFragment != null && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                        gomokuFragment.changeOtherVideoUI(false);
                    }
                }
            } else {
                if (channelType == ChannelType.VIDEO) {
                    avChatIncomingCallVideoUI.peerVideoOff();
                    if (gomokuFragment != null && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                        gomokuFragment.changeOtherVideoUI(true);
                    }
                }
            }
        }

        @Override
        public void onCancelByUserId(long uid) {
            // Most callbacks return early once the activity is destroyed, because the shared
            // engine may still deliver events until the delegate is removed. A peer cancel is
            // handled like the idle case in onResume.
            if (isDestroyed()) {
                return;
            }
            hangUpByOther(20);
            activeMissCallNotifier();
        }

        @Override
        public void onControlCommand(ControlBean controlBean) {
            if (isDestroyed()) {
                return;
            }
            if (controlBean == null) {
                return;
            }
            // Only video calls react. Any other command type is ignored.
            switch (controlBean.getType()) {
                case 16:
                    //观看美颜
                    if (channelType == ChannelType.VIDEO) {
                        avChatIncomingCallVideoUI.lookBeauty();
                    }
                    break;
                case 15:
                    //取消观看美颜
                    if (channelType == ChannelType.VIDEO) {
                        avChatIncomingCallVideoUI.lookNoBeauty();
                    }
                    break;
            }

        }

        @Override
        public void onJoinChannel(int i, long l, long l1) {

        }

        @Override
        public void onRejectByUserId(long uid) {
            if (isDestroyed()) {
                return;
            }
            // Our own reject is echoed back and is skipped. A peer reject goes through code 5,
            // which uploads a zero-duration success result.
            if (UserManager.getImId() == uid) {
                return;
            }
            hangUpByOther(5);
        }

        @Override
        public void onLeaveChannel(int i) {

        }

        @Override
        public void onError(int i, String s) {
            // Any engine error ends the call locally with code 98, whatever the error details are.
            manualHangUp(98);
        }

        //用户已忙
        @Override
        public void onUserBusy(long uid) {
            if (isDestroyed()) {
                return;
            }
            // Code 6 skips the media release and the upload in hangUpByOther.
            hangUpByOther(6);
        }

        @Override
        public void onUserNoAnswer(long uid) {

        }

        //对方接听并进入频道
        @Override
        public void onUserEnter(long uid) {
            // Our own join is skipped. The peer entering the channel is the moment this callee
            // screen treats the call as connected.
            if (UserManager.getImId() == uid) {
                return;
            }
            onCallEstablished(uid);
        }


        //对方挂断
        @Override
        public void onUserHangup(long uid) {
            if (isDestroyed()) {
                return;
            }
            if (UserManager.getImId() == uid) {
                return;
            }
            // A peer hang-up uploads a zero-duration success result through code 0, and then the
            // ongoing-call notification is removed.
            hangUpByOther(0);
            cancelCallingNotifier();
        }

        //服务器推送的结束时间
        @Override
        public void timeOut(int reporType) {
            if (isDestroyed()) {
                return;
            }
            // A server-side end of the call is handled as a local hang-up with code 20, so it
            // uploads only if the call was connected.
            manualHangUp(20);
        }

        @Override
        public void onCallOverNotify(CallOverBean bean) {
            if (isDestroyed()) {
                return;
            }
            // Stops any ringing, then ends the call locally with code 2.
            AVChatSoundPlayer2.instance().stop();
            bean.getCallOverResion();
            manualHangUp(2);

        }

        @Override
        public void afterHangup(int code) {
            if (isDestroyed()) {
                return;
            }
            AVChatSoundPlayer2.instance().stop();
            // The final callback after any hang-up resets the connected flag, so a later
            // establishment runs the full sequence again.
            setCallEstablished(false);
            //如果对战结束了，则结束音视频通话
            if (isGameEnd()) {
                // With no running game, that is no fragment, a fragment not added, or a finished
                // game, the whole screen closes. Otherwise the call ends but the game stays.
                finish();
            } else {
                // The game's call buttons are reset and the diamond hint is hidden. If the game
                // was hidden behind the call, it is brought back with the small camera reset.
                resetGameAVChatBtn();
                if (!isGameShow()) {
                    backGomokuGame(true);
                }
            }

        }
    };

    //用户接听音视频通话,超时处理
    public boolean isConnecting = false;
    /**
     * Timer for the accept window. It is null whenever no window is running.
     */
    public CountDownTimer countDownTimer;

    public void startCountDownForAccept() {
        // A 10-second window with 1-second ticks. Each tick stops the timer once the call is
        // connected. If the window ends unconnected, the engine hangs up with code 23.
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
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
                    nertcVideoCall.hangup(23);
                }
            }
        };
        countDownTimer.start();
        isConnecting = true;
    }

    /**
     * Can be called any number of times: it nulls the timer after cancelling it and always clears
     * isConnecting.
     */
    public void cancelCountDownForAccept() {
        isConnecting = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * ***************************************** Activity ****************************************
     */

    public boolean isCallEstablished() {
        return isCallEstablished;
    }

    public void setCallEstablished(boolean callEstablished) {
        isCallEstablished = callEstablished;
    }

    /**
     * Posts the ongoing-call notification only after setUserInfo has created the notifier, and not
     * while the screen is finishing.
     */
    private void activeCallingNotifier() {
        if (notifier != null && !isUserFinish) {
            notifier.activeCallingNotification(true);
        }
    }


    private void cancelCallingNotifier() {
        if (notifier != null) {
            notifier.activeCallingNotification(false);
        }
    }

    /**
     * Missed-call notifications need the notifier too. Without setUserInfo, a cancelled call
     * leaves no notification.
     */
    private void activeMissCallNotifier() {
        if (notifier != null) {
            notifier.activeMissCallNotification(true);
        }
    }

    /**
     * ****************************** 通话过程中的消息通知 ********************************
     */

    // 注册/注销游戏消息回调
    private void registerObserves(boolean register) {
        // The same listener instances must be passed to register and unregister. onCreate
        // registers them and onDestroy drops them.
        if (register) {
            GameMsgReceiver.register(gameInviteRspback);
            GameMsgReceiver.register(gameAnswerReqback);
        } else {
            GameMsgReceiver.unregister(gameInviteRspback);
            GameMsgReceiver.unregister(gameAnswerReqback);
        }
    }

    /**
     * Forwards engine control events into handleCallControl, which shares the beauty handling with
     * the delegate's onControlCommand.
     */
    public Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent event) {
            handleCallControl(event);
        }
    };

    //处理当前通话的控制指令
    private void handleCallControl(AVChatControlEvent event) {
        // Events from any chat other than the engine's current one are dropped.
        if (AVChatManager.getInstance().getCurrentChatId() != event.getChatId()) {
            return;
        }
        switch (event.getControlCommand()) {
            case 3:
                //对方开启视频
                if (channelType == ChannelType.VIDEO) {
                    avChatIncomingCallVideoUI.peerVideoOn();
                    if (gomokuFragment != null && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                        gomokuFragment.changeOtherVideoUI(false);
                    }
                }
                break;
            case 4:
                //对方关闭视频
                if (channelType == ChannelType.VIDEO) {
                    avChatIncomingCallVideoUI.peerVideoOff();
                    if (gomokuFragment != null && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                        gomokuFragment.changeOtherVideoUI(true);
                    }
                }
                break;
            case 15:
                //取消观看美颜
                if (channelType == ChannelType.VIDEO) {
                    avChatIncomingCallVideoUI.lookNoBeauty();
                }
                break;
            case 16:
                //观看美颜
                if (channelType == ChannelType.VIDEO) {
                    avChatIncomingCallVideoUI.lookBeauty();
                }
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result so that MPermission can call the methods annotated with
        // request code 110.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //设置小窗口是否可见
    private void setSmallRenderVisible(boolean isVisable) {
        // Hides or shows the small self-view. The game entry hides it because the game fragment
        // shows its own video.
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.setSmallVisible(isVisable);
        }
    }

    //关闭五子棋提示弹窗
    public void dismissGomokuHintDialog() {
        if (gomokuFragment != null && gomokuFragment.isAdded()) {
            gomokuFragment.dismissGameHintDialog();
        }
    }

    //重置音视频按钮
    public void resetGameAVChatBtn() {
        // Returns the game's call buttons to their normal state and hides the diamond hint, since
        // select is false.
        if (gomokuFragment != null && gomokuFragment.isAdded()) {
            gomokuFragment.setBtnNormalUI(true, -1);
        }
        setDiamondHintUI(AVChatType.VIDEO, false);
    }

    public boolean isGameEnd() {
        // A missing fragment, or one not yet added, counts as an ended game, so afterHangup
        // finishes the screen in that case.
        if (gomokuFragment == null || !gomokuFragment.isAdded()) {
            return true;
        }
        return gomokuFragment.isGameEnd();
    }

    public void backGomokuGame(boolean resetSmallCamera) {
        // Acts only while the game is hidden. isGameShow becomes true even when there is no
        // fragment to show.
        if (!isGameShow) {
            if (gomokuFragment != null) {
                getSupportFragmentManager().beginTransaction().show(gomokuFragment).commitAllowingStateLoss();
                // The fragment is told whether the peer's video is off, so it can render the right
                // placeholder.
                gomokuFragment.showVideo(fromImId, isPeerVideoOff(), resetSmallCamera);
            }
            setSmallRenderVisible(false);
            isGameShow = true;
        }
    }

    /**
     * With destroy true the game is removed and the game icon comes back so a new match can start.
     * With destroy false the game is only hidden and the back icon is shown instead.
     */
    public void hideGomokuGame(boolean destroy) {
        if (isGameShow) {
            if (destroy) {
                setGameIconShow(true);
                setGameBackIconShow(false);
            } else {
                setGameIconShow(false);
                setGameBackIconShow(true);
            }

            if (gomokuFragment != null) {
                if (destroy) {
                    getSupportFragmentManager().beginTransaction().remove(gomokuFragment).commitAllowingStateLoss();
                    gomokuFragment = null;
                } else {
                    getSupportFragmentManager().beginTransaction().hide(gomokuFragment).commitAllowingStateLoss();
                }
            }
            // For anything other than audio, both call surfaces are rebound to the accounts they
            // showed before, because the game layer had been showing the video.
            if (channelType != ChannelType.AUDIO) {
                if (avChatIncomingCallVideoUI != null) {
                    avChatIncomingCallVideoUI.resumeSmallSurfaceView(avChatIncomingCallVideoUI.getSmallAccount());
                    avChatIncomingCallVideoUI.resumeLargeSurfaceView(avChatIncomingCallVideoUI.getLargeAccount());
                }

            }
            isGameShow = false;
        } else if (destroy) {
            if (gomokuFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(gomokuFragment).commitAllowingStateLoss();
                gomokuFragment = null;
            }
            setGameBackIconShow(false);
            setGameIconShow(true);

        }
    }

    public GameMsgReceiver.GameInviteRspback gameInviteRspback = new GameMsgReceiver.GameInviteRspback() {
        @Override
        public void onGameInviteRsp(int code) {
            // The receiver may call back off the main thread. Wrapping the code in a Single
            // observed on the main thread moves the UI work there. The code value itself is not
            // read.
            Single.just(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer code) {
                        // The invite dialog is shown only while this activity is on top.
                        if (BaseAppManager.getInstance().getTopActivity() != AVChatAnchorCallActivity2.this) {
                            return;
                        }
                        InviteGomokuBean inviteGomokuBean = new InviteGomokuBean();
                        inviteGomokuBean.setLeftAvatar(UserManager.getAvatar());
                        inviteGomokuBean.setLeftNickname(UserManager.getUserName());
                        inviteGomokuBean.setRightAvatar(fromAvatar);
                        inviteGomokuBean.setRightNickname(fromName);
                        inviteGomokuBean.setInviteeId(fromImId);
                        // The dialog shows us on the left and the peer on the right. Cancelling it
                        // closes any game hint and ends the game through finishGame.
                        battleGomokuDialog = BattleGomokuDialog.newInstance(1, inviteGomokuBean);
                        battleGomokuDialog.setCancelListener(new BattleGomokuDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                dismissGomokuHintDialog();
                                finishGame();
                            }
                        });
                        battleGomokuDialog.show(getSupportFragmentManager(), "BattleGomokuDialog");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        }
    };

    public void finishGame() {
        // When connected, only the game goes and the call continues. When not connected, as in a
        // game-only session, the whole screen closes.
        if (isCallEstablished) {
            hideGomokuGame(true);
        } else {
            finish();
        }
    }

    public GameMsgReceiver.GameAnswerReqback gameAnswerReqback = new GameMsgReceiver.GameAnswerReqback() {
        @Override
        public void onGameAnswerReq(GameScene.GAME_ANSWER_TYPE gameAnswerType) {
            // Moved to the main thread in the same way as the invite response.
            Single.just(gameAnswerType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GameScene.GAME_ANSWER_TYPE>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GameScene.GAME_ANSWER_TYPE gameAnswerType) {
                        if (BaseAppManager.getInstance().getTopActivity() != AVChatAnchorCallActivity2.this) {
                            return;
                        }
                        // Only a refusal is handled: it shows a toast, closes the game hint, ends
                        // the game and dismisses the invite dialog. Every other answer type is
                        // ignored.
                        if (gameAnswerType == GameScene.GAME_ANSWER_TYPE.REFUSE) {
                            ToastUtils.showShort("对方已拒绝");
                            dismissGomokuHintDialog();
                            finishGame();
                            if (battleGomokuDialog != null) {
                                battleGomokuDialog.dismissAllowingStateLoss();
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
     * Reports false when there is no video helper, as in an audio call before initData.
     */
    public boolean isPeerVideoOff() {
        if (avChatIncomingCallVideoUI != null) {
            return avChatIncomingCallVideoUI.isPeerVideoOff();
        }
        return false;
    }

    public void setUserInfo(String account, long uid, long inviteId, String avatar, String nickName) {
        // The update applies only if the account matches the known one or the invite id matches
        // fromImId. For example, with fromImId 1234 an inviteId of 1234 matches even when account
        // is null.
        if ((account != null && account.equals(fromId)) || fromImId == inviteId) {
            this.fromUid = uid;
            this.fromId = account;
            this.fromImId = inviteId;
            this.fromAvatar = avatar;
            this.fromName = nickName;
            // Rebuilt on every matching update. It uses the numeric IM id, or inviteParam's
            // account id when the IM id is 0.
            notifier = new AVChatNotification2(this);
            notifier.init(fromImId != 0 ? fromImId + "" : inviteParam.getAccountId(), fromName);
        }
        // The icons are updated whether or not the ids matched: the game icon follows the
        // connected state and the back icon is hidden.
        setGameIconShow(isCallEstablished);
        setGameBackIconShow(false);
    }

    //游戏中收到音视频邀请
    public void requestVideoCallInGame(ChannelType channelType, InviteParam inviteParam) {
        // Invitations are handled only while the game is in front. A different peer is rejected at
        // once. For our own peer, a dialog appears only if none is pending, the call is not
        // connected and no acceptance is waiting.
        if (!isGameShow) {
            return;
        }
        // The peer check compares strings. With fromImId 1234, only an account id of exactly
        // "1234" counts as the current peer.
        String hint = "";
        //不是当前对方的邀请直接拒绝
        if (!inviteParam.getAccountId().equals("" + fromImId)) {
            rejectAnthorAVChat(inviteParam);
            return;
        }
        if (!hasShowAVChatWaitDialog && !isCallEstablished && !waitDialogAgreeClick) {
            hasShowAVChatWaitDialog = true;
            this.channelType = channelType;
            this.inviteParam = inviteParam;
            // channelType and inviteParam are replaced first, so initData passes the new
            // invitation to the helpers and showUIFromGame picks the matching layout.
            initData();
            // The peer video starts out marked as on.
            setVideoOff(false);
            showUIFromGame();
            if (channelType == ChannelType.AUDIO) {
                hint = "对方邀请你开启音频";
            } else if (channelType == ChannelType.VIDEO) {
                hint = "对方邀请你开启视频";
            }
            // The hint is empty only when the channel is neither audio nor video. Then no dialog
            // opens and the pending flag is reset.
            if (!TextUtils.isEmpty(hint)) {
                showAVChatCallDialog(hint);
            } else {
                hasShowAVChatWaitDialog = false;
            }
        }
    }

    public void setDiamondHintUI(AVChatType chatType, boolean select) {
        // These views are null before showUI runs, so early calls have no effect.
        if (viewDiamondTop == null || tvDiamondHint == null) {
            return;
        }
        // The strip and text are shown only when requested and the call is connected. Any other
        // case hides both.
        if (select && isCallEstablished) {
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


    public void setVideoOff(boolean off) {
        if (avChatIncomingCallVideoUI != null) {
            avChatIncomingCallVideoUI.setPeerVideoOff(off);
        }
    }

    /**
     * Only message type 1 is handled. Without a fragment, a new one is created with the real call
     * type and the small view is hidden. An ended game is shown again if hidden and then reset. A
     * game still running is left as it is.
     */
    public void toGame(boolean isHost, int messageType) {
        switch (messageType) {
            case 1:
                if (gomokuFragment == null) {
                    setSmallRenderVisible(false);
                    int callType = channelType == ChannelType.AUDIO ? AVChatType.AUDIO.getValue() : AVChatType.VIDEO.getValue();
                    gomokuFragment = NetGameFragment2.newInstance(true, fromUid, fromId, fromImId, callType, isHost);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.fl_container, gomokuFragment, "gomoku_game");
                    transaction.commitAllowingStateLoss();
                    isGameShow = true;
                } else if (gomokuFragment.isGameEnd()) {
                    if (!gomokuFragment.isVisible()) {
                        getSupportFragmentManager().beginTransaction().show(gomokuFragment).commitAllowingStateLoss();
                        isGameShow = true;
                    }
                    gomokuFragment.reset(isHost);
                }
                break;
        }
    }

    public void setGameIconShow(boolean show) {
        if (ivGomokuGame != null) {
            ivGomokuGame.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isGameShow() {
        return isGameShow;
    }

    public long getFromImId() {
        return fromImId;
    }

    public void setGameBackIconShow(boolean show) {
        if (ivGameBack != null) {
            ivGameBack.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The battle dialog always closes. A charge-failure reason also ends the game, which either
     * removes it or closes the screen, depending on isCallEstablished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOverNotifyEvent(GameOverEvent gameOverEvent) {
        if (battleGomokuDialog != null) {
            battleGomokuDialog.dismissAllowingStateLoss();
        }
        if (gameOverEvent.getCode() == GameScene.GAME_OVER_REASON.CHARGE_FAILURE.getNumber()) {
            dismissGomokuHintDialog();
            finishGame();
        }
    }

    /**
     * The invite dialog is no longer needed once a match starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStartNotifyEvent(GameStartEvent gameStartEvent) {
        if (battleGomokuDialog != null) {
            battleGomokuDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * This subscriber has no thread mode, so it runs on the posting thread. Only events whose
     * timestamp equals fromImId are handled: an icon queues an SVGA animation, and type 1 also
     * adds a gift row.
     */
    @Subscribe
    public void onReceivePropEvent(ReceivePropEvent event) {
        if (isFinishing()) return;
        if (event.getTimestamp() == fromImId) {
            if (!TextUtils.isEmpty(event.getIcon())) {
                propReserveQueue.add(event.getIcon());
                animatePropReserve();
            }
            if (event.getType() == 1) {
                animateReward(event);
            }
        }

    }

    /**
     * Disables the game button while a game is being created, and enables it again once the result
     * comes back.
     */
    private void setIvGomokuGameEnable(boolean enable) {
        if (ivGomokuGame != null) {
            ivGomokuGame.setEnabled(enable);
        }
    }

    /**
     * Looked up in showUI and read by setDiamondHintUI.
     */
    public TextView tvDiamondHint;
    public View viewDiamondTop;


    /**
     * Blocked while the peer is viewing us without beauty. Otherwise a single dialog instance for
     * this peer is built once and shown again; its change listener does nothing.
     */
    private void showBeautySettingDialog() {
        if (!isConsumerBeautyOpen) {//对方不允许观看我方素颜
            ToastUtils.showLong("对方正在查看您的素颜,该功能不可用");
            return;
        }
        if (beautySettingDialogFragment == null) {
            beautySettingDialogFragment = BeautySettingDialogFragment2.newInstance(fromImId);

            beautySettingDialogFragment.setBeautyChangeListener(new BeautySettingDialogFragment2.BeautyChangeListener() {
                @Override
                public void onBeautyChange(int beauty, int value) {
                }
            });
        }
        beautySettingDialogFragment.show(getSupportFragmentManager(), "beauty_setting");
    }

    @Override
    public void onTouch() {
    }

    @Override
    public void onUploadCallResultSuccess() {

    }

    @Override
    public void onUploadCallResultFailure(int code, String msg) {

    }

    /**
     * Reads four stored beauty levels with defaults 30, 40, 70 and 20. The result is true if any
     * level is non-zero, so a device with nothing stored counts as open.
     */
    private boolean isMeiYanOpen() {
        int meibai = MMKVUtil.getMMKV().decodeInt("key_meibai", 30);
        int mopi = MMKVUtil.getMMKV().decodeInt("key_mopi", 40);
        int shoulian = MMKVUtil.getMMKV().decodeInt("key_shoulian", 70);
        int dayan = MMKVUtil.getMMKV().decodeInt("key_dayan", 20);
        return meibai != 0 || mopi != 0 || shoulian != 0 || dayan != 0;

    }


    //发送YX命令
    private void sendYXCommend() {
        // inviteParam is null in a game-first launch, so no command is sent there. Type 18 is sent
        // only when the engine has beauty enabled and at least one stored level is non-zero; every
        // other case sends type 17.
        if (inviteParam == null) {
            return;
        }
        //跟对方发送YX命令
        if (nertcVideoCall.isMeiYanEnable()) {
            if (isMeiYanOpen()) {
                AvChatControlAttachment attachment = new AvChatControlAttachment();
                attachment.setType(18);
                ChatHelper.wrapAndSend(ChatHelper.createCustomBean(attachment.toJson(false), fromImId));
            } else {
                AvChatControlAttachment attachment = new AvChatControlAttachment();
                attachment.setType(17);
                ChatHelper.wrapAndSend(ChatHelper.createCustomBean(attachment.toJson(false), fromImId));
            }
        } else {
            AvChatControlAttachment attachment = new AvChatControlAttachment();
            attachment.setType(17);
            ChatHelper.wrapAndSend(ChatHelper.createCustomBean(attachment.toJson(false), fromImId));
        }
    }

    /**
     * Only takes effect when the engine has a beauty effect object. It re-enables the beauty
     * dialog.
     */
    public void lookBeauty() {
        if (nertcVideoCall != null && nertcVideoCall.getmSenseEffect() != null) {
            isConsumerBeautyOpen = true;
            ToastUtils.showLong("对方已结束素颜查看");
        }
    }

    /**
     * Also closes an open beauty dialog and drops it, so the next open builds a new one. Both
     * changes need the engine's effect object.
     */
    public void lookNoBeauty() {
        if (nertcVideoCall != null && nertcVideoCall.getmSenseEffect() != null) {
            isConsumerBeautyOpen = false;
            if (beautySettingDialogFragment != null) {
                if (beautySettingDialogFragment.isAdded()) {
                    beautySettingDialogFragment.dismissAllowingStateLoss();
                    beautySettingDialogFragment = null;
                }
            }
            ToastUtils.showLong("对方正在查看您的素颜");
        }
    }

    /**
     * Confirm asks for runtime permissions for the current channel. A grant accepts the
     * invitation, and a denial rejects it, after first offering the settings page if the
     * permission is permanently denied. Cancel rejects directly.
     */
    private void showAVChatCallDialog(String str) {
        ReceiveAVChatInGameDialog avChatInGameDialog = ReceiveAVChatInGameDialog.newInstance2(str);
        avChatInGameDialog.setConfirmListener(new ReceiveAVChatInGameDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                PermissionRequest permissionRequest = null;
                if (channelType == ChannelType.VIDEO) {
                    permissionRequest = AndPermission.with(AVChatAnchorCallActivity2.this)
                        .runtime()
                        .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                } else if (channelType == ChannelType.AUDIO) {
                    permissionRequest = AndPermission.with(AVChatAnchorCallActivity2.this)
                        .runtime()
                        .permission(Manifest.permission.RECORD_AUDIO);
                }
                // No permission set applies to a channel that is neither audio nor video, and then
                // confirming does nothing.
                if (permissionRequest == null) {
                    return;
                }
                permissionRequest
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            agreeAVChat();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            if (AndPermission.hasAlwaysDeniedPermission(AVChatAnchorCallActivity2.this, data)) {
                                // 如果用户不仅仅点击拒绝，还选中了“不再提示”，那么就在回调到这里时，弹窗让用户去设置页面自己打开。
                                showDeniedDialog(AVChatAnchorCallActivity2.this);
                            }
                            rejectAVChat();
                        }
                    })
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            // 这里使用一个Dialog询问用户是否继续授予权限。
                            showRationaleDialog(context, executor);
                        }
                    }).start();

            }
        });
        avChatInGameDialog.setCancelListener(new ReceiveAVChatInGameDialog.CommonCancelClickListener() {
            @Override
            public void onCancelClick() {
                rejectAVChat();
            }
        });
        avChatInGameDialog.show(getSupportFragmentManager(), ReceiveAVChatInGameDialog.TAG);
        // After our dialog is shown, the game fragment's own waiting dialog is cancelled so that
        // only one prompt is visible.
        if (gomokuFragment != null && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
            gomokuFragment.cancelAVChatWaitDialog();
        }
    }
}
