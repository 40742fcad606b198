/*
 * Runs the screen for a one-to-one audio or video call that this side starts, along with a
 * random-match video mode and an in-call gomoku game. A static launcher sets shared flags and
 * intent extras. onCreate reads them and builds either the game fragment or the call controller
 * with its audio and video UIs, asks for camera and microphone permission, and then sends a call
 * request over the IM channel. Only a success reply to that request starts the SDK call, the
 * connecting tone and a 15-second countdown; SDK observers then handle joining, hang-up, timeout
 * and remote control commands. The static needFinish and isMatching flags carry across launches,
 * and onDestroy hangs up, unregisters its observers and sets needFinish again. Gifts, commands and
 * bag items sent during a call go out through the IM session listener, and their SVGA effects are
 * queued to play one after another.
 */
package com.netease.nim.avchatkit.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.util.Lg;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.impl.ImUIKit;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.activity.UI;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.common.permission.MPermission;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nim.avchatkit.controll.AVChatOutgoingCallController;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.ext.AVChatContract;
import com.netease.nim.avchatkit.ext.MatchingPresenterImpl;
import com.netease.nim.avchatkit.ext.bean.InviteGomokuBean;
import com.netease.nim.avchatkit.ext.bean.MatchingResponseBean;
import com.netease.nim.avchatkit.ext.bean.ZhiLiaoSendGiftBean;
import com.netease.nim.avchatkit.ext.bean.ZhiLingShowBean;
import com.netease.nim.avchatkit.ext.util.AnimUtils;
import com.netease.nim.avchatkit.ext.util.GameAvcahtUtils;
import com.netease.nim.avchatkit.fragment.NetGameFragment;
import com.netease.nim.avchatkit.module.AVChatTimeoutObserver;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nim.avchatkit.module.SimpleAVChatStateObserver;
import com.netease.nim.avchatkit.notification.AVChatNotification;
import com.netease.nim.avchatkit.receiver.PhoneCallStateObserver;
import com.netease.nim.avchatkit.ui.AVChatOutgoingCallAudioUI;
import com.netease.nim.avchatkit.ui.AVChatOutgoingCallVideoUI;
import com.netease.nim.avchatkit.widget.AnimCircleProgressView;
import com.netease.nim.avchatkit.widget.BattleGomokuDialog;
import com.netease.nim.avchatkit.widget.RechargeDiamondSheet;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.avchatbiz.msg.call.RequestCallTask;
import com.yz.avchatbiz.msg.entity.DialRespBean;
import com.yz.avchatbiz.msg.game.GameInviteTask;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.avchatbiz.msg.receiver.GameMsgReceiver;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.ConsumePackRequestBean;
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.entity.MyPackBean;
import com.yz.baselib.entity.PropConsumeRequestBean;
import com.yz.baselib.entity.PropConsumeResBean;
import com.yz.baselib.entity.ZhiLiaoGiftBean;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.GameStartEvent;
import com.yz.baselib.event.RefreshDiamondAtyEvent;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LevelUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.widget.LuckyGiftResultDialog;
import com.yz.baselib.widget.gift.GiftsPopDialog;
import com.yz.baselib.widget.instruction.InstructionDialog;
import com.yz.baselib.widget.pack.PackDialog;
import com.elsania.gift.RewardLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pb_msg_call_scene.CallScene;

import pb_msg_game_scene.GameScene;

/**
 * 音视频通话界面
 */
public class AVChatOutgoingCallActivity extends UI implements AVChatOutgoingCallVideoUI.TouchZoneCallback, AVSwitchListener, AVChatContract.MatchingView {
    // constant
    public static final String TAG = "AVChatActivity";
    /**
     * Request code shared by the permission request and the three annotated result handlers; the
     * annotations read it, so it has to stay a constant expression.
     */
    public final int BASIC_PERMISSION_REQUEST_CODE = 110;

    // configs
    public static final String KEY_IM_ID = "KEY_IM_ID";
    /**
     * Intent extra keys; parseIntent reads them back, and which ones it reads depends on the value
     * stored under KEY_SOURCE.
     */
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_UID = "KEY_UID";
    public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SELF_CALL_TYPE = "key_self_call_type";
    public static final String KEY_PRICE = "key_price";
    public static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    public static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    public static final String KEY_IS_FROM_GAME = "KEY_IS_FROM_GAME";
    public static final String KEY_GAME_TYPE = "key_game_type";
    public static final String KEY_IS_GAME_HOST = "key_is_game_host";
    public static final String INTENT_ACTION_AVCHAT = "INTENT_ACTION_AVCHAT";
    /**
     * Gate for onCreate: each launcher sets it to false and onDestroy sets it back to true. Any
     * instance created without a launcher call since the last destroy finishes at once, for
     * example a second instance or one recreated by the system.
     */
    public static boolean needFinish = true;
    /**
     * Static, so it outlives the activity and is read through isMatching() by other classes; each
     * launcher assigns it on every launch.
     */
    public static boolean isMatching = false;
    // state
    public boolean isFromGame;
    public boolean mIsInComingCall = false;
    /**
     * Holds an AVChatType value (audio or video), compared through getValue(); most branches
     * between the audio UI and the video UI are chosen on it.
     */
    public int state;
    public boolean isCallEstablished = false;
    /**
     * Set by finish(); activeCallingNotifier checks it so that no ongoing-call notification is
     * posted while the screen is closing.
     */
    public boolean isUserFinish = false;
    /**
     * Set in onPause and cleared in onResume, so video is resumed only after a real pause and not
     * on the first resume after onCreate.
     */
    public boolean hasOnPause = false;
    public String receiverId; // 对方的聊天id
    public String displayName; // 通话的显示名

    public long receiverImId; //对方的IMid
    public int gameType;//游戏类型 1：五子棋
    public boolean isGameHost;//是否游戏房主
    public long uid;//玩家ID
    public String receiveAvatar;//接收者头像
    public String receiveName;//接收者名称

    /**
     * Chooses which waiting layout is used: 1 builds and shows the outgoing layout, 2 the answer
     * layout, and any other value shows neither.
     */
    public int outgoingCallType;//拨打电话类型 1：去电 2：接电

    public boolean isGameShow;//游戏界面是否显示

    /**
     * Per-call price passed to the controller; checkDiamondUI compares it against the remaining
     * diamonds, and matching overwrites it for each candidate.
     */
    public int price = 0;//视频通话价格

    // data
    public AVChatData avChatData;
    /**
     * Created only on the non-game path, so every notifier helper checks it for null first.
     */
    public AVChatNotification notifier;

    // view
    public View root;
    public View audioRoot;
    public View videoRoot;
    public View surfaceRoot;

    // control module
    public AVChatOutgoingCallController avChatOutgoingCallController;
    public AVChatOutgoingCallAudioUI avChatOutgoingCallAudioUI;
    public AVChatOutgoingCallVideoUI avChatOutgoingCallVideoUI;


    /**
     * 去电界面 -- 开始
     */
    public View outgoingCallRoot;//去电请求布局
    public RoundedImageView rivAvatarOutgoingCall;//头像
    public AnimCircleProgressView cpvOutgoingCall;//进度条
    public TextView tvTimerOutgoingCall;//计时
    public ImageView ivTimerOutgoingCall;//计时
    public TextView tvHintOutgoingCall;//提示
    public TextView tvCancelOutgoingCall;//取消
    /**
     * 去电界面 -- 结束
     */

    /**
     * 接电界面 -- 开始
     */
    public View answerCallRoot;//接电布局
    public RoundedImageView rivSelf;//自己头像
    public RoundedImageView rivAnchor;//主播头像
    public TextView tvTimerAnswerCall;//计时
    public ImageView ivTimerAnswerCall;//计时
    public TextView tvHintAnswerCall;//提示
    public TextView tvCancelAnswerCall;//取消
    public LottieAnimationView lavAnswerCall;//接电动画
    /**
     * 接电界面 -- 结束
     */

    /**
     * 智聊剩余钻石布局
     */
    public LinearLayout ll_diamond_left;
    public TextView tv_diamond;
    public TextView tv_recharge_diamond;

    /**
     * svga 动画
     **/
    public LinearLayout ll_svga_content;
    public SVGAParser svgaParser;
    public SVGAImageView svga_anim;
    /**
     * 奖励礼物
     */
    public ConstraintLayout clReward;
    public RewardLayout rewardLayout;

    // modules
    public NetGameFragment gomokuFragment;

    public FrameLayout flContainer;

    public View viewStatus;

    public LuckyGiftResultDialog luckyGiftResultDialog;

    // source
    public static final int FROM_UNKNOWN = -1;
    public static final int FROM_BROADCASTRECEIVER = 0;
    public static final int FROM_INTERNAL = 1;
    /**
     * 约语相关
     */
    public MatchingPresenterImpl matchingPresenter;//约语
    public BattleGomokuDialog battleGomokuDialog;
    /**
     * Only used as a target for postDelayed in the matching flow; its handleMessage does nothing
     * with the messages it receives.
     */
    public CustomHandler customHandler;
    /**
     * Ids of candidates already tried during matching; the whole list goes to the presenter on
     * each request, and each success adds one id.
     */
    public List<Long> matchingIds;
    /**
     * Reset in onCreate and set in finish(); the delayed matching step checks it so that it does
     * nothing once the screen is closing.
     */
    public boolean cancelClick;//是否取消
    public String matchingAvatar;//匹配到的人头像地址
    // 呼叫等待倒计时
    public Disposable timerDisposable;
    /**
     * Countdown images in display order, indexed by the timer tick: tick 0 shows ic_time_10 and
     * tick 9 shows ic_time_1.
     */
    public int[] timerResId = new int[]{R.mipmap.ic_time_10, R.mipmap.ic_time_9, R.mipmap.ic_time_8, R.mipmap.ic_time_7, R.mipmap.ic_time_6,
            R.mipmap.ic_time_5, R.mipmap.ic_time_4, R.mipmap.ic_time_3, R.mipmap.ic_time_2, R.mipmap.ic_time_1};

    /**
     * Remembers a command-icon request that arrived before the call connected; onCallEstablished
     * applies it to the video UI.
     */
    public boolean needShowZhiLingIcon;//是否显示指令图标

    /**
     * Handler bound to the thread that constructs it, which is the main thread because onCreate
     * creates it.
     */
    public class CustomHandler extends Handler {
        private CustomHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message code is read but nothing branches on it.
            int what = msg.what;
        }
    }

    /**
     * 拉起去电接口
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source, long imId, int outgoingCallType, int price) {
        // Launches a normal call to one account. Extras are routed through FROM_INTERNAL only when
        // the caller passes that source, and FLAG_ACTIVITY_SINGLE_TOP keeps an existing top
        // instance instead of stacking a new one.
        needFinish = false;
        isMatching = false;

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatOutgoingCallActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IM_ID, imId);
        intent.putExtra(KEY_DISPLAY_NAME, displayName);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_SELF_CALL_TYPE, outgoingCallType);
        intent.putExtra(KEY_PRICE, price);
        intent.putExtra(KEY_IS_FROM_GAME, false);
        context.startActivity(intent);
    }

    /**
     * 约语开启视频通话
     */
    public static void outgoingCallMatching(Context context) {
        // Launches random-match video. No IM id is set, so the real receiver comes later from
        // onGetMatchingDataSuccess once permission has been handled.
        needFinish = false;
        isMatching = true;
        String account = "account";
        String displayName = "displayName";
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatOutgoingCallActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_DISPLAY_NAME, displayName);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, AVChatType.VIDEO.getValue());
        intent.putExtra(KEY_SOURCE, FROM_INTERNAL);
        intent.putExtra(KEY_IS_FROM_GAME, false);
        context.startActivity(intent);
    }

    /**
     * 拉起五子棋游戏去电接口
     */
    public static void outgoingCallGame(Context context, long uid, String account, long imId, int gameType, boolean isHost) {
        // Like the other two launchers, this one assigns isMatching, so no value from a previous
        // launch carries over.
        needFinish = false;
        // Game launches always go through FROM_INTERNAL, and KEY_CALL_TYPE is left unset, so state
        // becomes -1 and showUI treats it as the video branch.
        isMatching = false;

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatOutgoingCallActivity.class);
        intent.putExtra(KEY_SOURCE, FROM_INTERNAL);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IM_ID, imId);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_DISPLAY_NAME, "");
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_IS_GAME_HOST, isHost);
        intent.putExtra(KEY_GAME_TYPE, gameType);
        intent.putExtra(KEY_IS_FROM_GAME, true);
        context.startActivity(intent);
    }

    /**
     * 用于道具动画队列
     **/
    public boolean isPropAnimating = false;
    /**
     * Pending SVGA effect URLs; together with isPropAnimating this makes animatePropReserve play
     * at most one effect at a time.
     */
    public LinkedBlockingQueue<String> propReserveQueue = new LinkedBlockingQueue<>();

    /**
     * Startup order matters: parseIntent must run before the init branch and showUI, because both
     * read isFromGame, state and outgoingCallType, and the controller must exist before
     * registerObserves so that the observers can reach it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch that did not go through one of the static launchers stops here, before any
        // state, view or observer is set up.
        if (needFinish) {
            finish();
            return;
        }

        cancelClick = false;
        matchingIds = new ArrayList<>();
        customHandler = new CustomHandler();

        // 应用运行时，保持不锁屏
        AVChatProfile.getInstance().activityLaunched();
        // Window flags let the call show and stay lit over the lock screen.
        dismissKeyguard();
        root = LayoutInflater.from(this).inflate(R.layout.avchat_outgoing_call_activity, null);
        setContentView(root);

        // Fills the per-call fields from the intent; nothing read from the intent is used before
        // this point.
        parseIntent();

        // The game path adds the gomoku fragment and creates no controller, presenter or call UI;
        // those appear only when requestVideoCallInGame runs later.
        if (isFromGame) {
            initGameFirst();
        } else {
            initAVChatFirst();
        }

        // Binds the shared views and, on a non-incoming, non-game launch, starts the permission
        // check that drives the rest of the call setup.
        showUI();
        // Registers the SDK, phone-state, online-status and game-message observers; onDestroy
        // undoes this with registerObserves(false).
        registerObserves(true);
        AVChatProfile.getInstance().setAVChatting(true);

        // Subscribes to game start/over and diamond refresh events; matched by the unregister at
        // the end of onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Only gameType 1 (gomoku) is handled; any other type leaves the container empty and
     * isGameShow false.
     */
    private void initGameFirst() {
        if (gameType == 1)//游戏类型1：五子棋
        {
            // Passes -1 as the call type here, while toGame passes the current state.
            gomokuFragment = NetGameFragment.newInstance(true, uid, receiverId, receiverImId, -1, isGameHost);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, gomokuFragment, "gomoku_game");
            // commitAllowingStateLoss lets the transaction go through even if state has already
            // been saved, at the cost of possibly losing it on restore.
            transaction.commitAllowingStateLoss();
            isGameShow = true;
        }
    }

    /**
     * Builds the presenter first, then picks a waiting layout only for non-matching calls, since
     * matching uses the video UI's own progress view.
     */
    private void initAVChatFirst() {
        initPresenter();

        if (!isMatching) {
            if (outgoingCallType == 2) {
                initAnswerUi();
            } else if (outgoingCallType == 1) {
                initOutgoingCallUi();
            }
        }

        // Builds the controller and both UIs; initOutgoingCallUi and initAnswerUi only install
        // listeners that use the controller when clicked, so it can still be created after them.
        initData();
        notifier = new AVChatNotification(this);
        notifier.init(receiverId, displayName);
    }

    /**
     * 初始化接电界面
     */
    private void initAnswerUi() {
        // Binds the answer layout's views; the cancel button and the two avatars are used here,
        // and the rest are driven by the show/hide and timer helpers.
        answerCallRoot = root.findViewById(R.id.layout_answer_call);
        rivSelf = answerCallRoot.findViewById(R.id.riv_self);
        rivAnchor = answerCallRoot.findViewById(R.id.riv_anchor);
        tvTimerAnswerCall = answerCallRoot.findViewById(R.id.tv_timer_answer_call);
        ivTimerAnswerCall = answerCallRoot.findViewById(R.id.iv_timer_answer_call);
        tvHintAnswerCall = answerCallRoot.findViewById(R.id.tv_hint_answer_call);
        tvCancelAnswerCall = answerCallRoot.findViewById(R.id.tv_cancel_answer_call);
        lavAnswerCall = answerCallRoot.findViewById(R.id.lav_answer_call);

        tvCancelAnswerCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounces rapid taps so that one press cannot send two hang-ups.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                stopTimer();
                // The countdown is stopped before hanging up so that no later tick updates a
                // layout that is going away.
                avChatOutgoingCallController.hangUp(2);
            }
        });

        // Own avatar comes straight from the stored URL (empty id); the other side's avatar is
        // looked up by receiverId through the user info provider.
        setAvatar("", UserManager.getAvatar(), rivSelf);
        setAvatar(receiverId, "", rivAnchor);
    }

    /**
     * 初始化去电界面
     */
    private void initOutgoingCallUi() {

        // Same pattern as the answer layout: bind views, wire cancel to stop the timer and hang
        // up, then load the receiver's avatar.
        outgoingCallRoot = root.findViewById(R.id.layout_outgoing_call);
        rivAvatarOutgoingCall = outgoingCallRoot.findViewById(R.id.riv_avatar_outgoing_call);
        cpvOutgoingCall = outgoingCallRoot.findViewById(R.id.cpv_outgoing_call);
        tvTimerOutgoingCall = outgoingCallRoot.findViewById(R.id.tv_timer_outgoing_call);
        ivTimerOutgoingCall = outgoingCallRoot.findViewById(R.id.iv_timer_outgoing_call);
        tvHintOutgoingCall = outgoingCallRoot.findViewById(R.id.tv_hint_outgoing_call);
        tvCancelOutgoingCall = outgoingCallRoot.findViewById(R.id.tv_cancel_outgoing_call);

        tvCancelOutgoingCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                stopTimer();
                avChatOutgoingCallController.hangUp(2);
            }
        });

        // Empty URL with a non-empty id makes setAvatar resolve the picture from user info.
        setAvatar(receiverId, "", rivAvatarOutgoingCall);
    }

    private void parseIntent() {

        isFromGame = getIntent().getBooleanExtra(KEY_IS_FROM_GAME, false);
        mIsInComingCall = getIntent().getBooleanExtra(KEY_IN_CALLING, false);
        displayName = getIntent().getStringExtra(KEY_DISPLAY_NAME);
        outgoingCallType = getIntent().getIntExtra(KEY_SELF_CALL_TYPE, 1);//拨打电话类型(1:去电,2:接电)，默认是1
        price = getIntent().getIntExtra(KEY_PRICE, 0);
        // Missing source falls to default, leaving receiverId, receiverImId and avChatData unset
        // and state at 0.
        int source = getIntent().getIntExtra(KEY_SOURCE, FROM_UNKNOWN);
        switch (source) {
            case FROM_BROADCASTRECEIVER:
                // The broadcast path expects a serialized call config; state then comes from its
                // chat type and receiverId is not filled.
                avChatData = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
                state = avChatData.getChatType().getValue();
                break;
            case FROM_INTERNAL:
                // Internal launches carry the receiver directly. Example: outgoingCallGame stores
                // uid, game type and host flag, while outgoingCall leaves uid 0 and gameType 0.
                receiverId = getIntent().getStringExtra(KEY_ACCOUNT);
                receiverImId = getIntent().getLongExtra(KEY_IM_ID, 0L);
                state = getIntent().getIntExtra(KEY_CALL_TYPE, -1);
                uid = getIntent().getLongExtra(KEY_UID, 0);
                gameType = getIntent().getIntExtra(KEY_GAME_TYPE, 0);
                isGameHost = getIntent().getBooleanExtra(KEY_IS_GAME_HOST, false);
                break;
            default:
                break;
        }
    }

    /**
     * Every view bound here is looked up on the root layout, so it exists on both the game and the
     * call paths.
     */
    private void showUI() {
        flContainer = root.findViewById(R.id.fl_container);
        audioRoot = root.findViewById(R.id.avchat_audio_layout);
        videoRoot = root.findViewById(R.id.avchat_video_layout);
        surfaceRoot = root.findViewById(R.id.avchat_surface_layout);
        ll_diamond_left = root.findViewById(R.id.ll_diamond_left);
        tv_diamond = root.findViewById(R.id.tv_diamond);
        tv_recharge_diamond = root.findViewById(R.id.tv_recharge_diamond);
        ll_svga_content = root.findViewById(R.id.ll_svga_content);
        svga_anim = root.findViewById(R.id.svga_anim);
        clReward = root.findViewById(R.id.cl_reward);
        rewardLayout = root.findViewById(R.id.reward_layout);
        // The reward layout is made visible and given its adapter before any gift can be put into
        // it.
        initReward();
        // Audio shows only the audio layout; every other state value, including -1 from a game
        // launch, shows the video and surface layouts.
        if (state == AVChatType.AUDIO.getValue()) {//语音通话
            audioRoot.setVisibility(View.VISIBLE);
            videoRoot.setVisibility(View.GONE);
            surfaceRoot.setVisibility(View.GONE);
            // Permission, and through it the call request, starts only for calls this side places
            // outside a game; games request calls later through requestVideoCallInGame.
            if (!mIsInComingCall && !isFromGame) {
                checkAVPermissions();
            }
        } else {//视频通话
            audioRoot.setVisibility(View.GONE);
            videoRoot.setVisibility(View.VISIBLE);
            surfaceRoot.setVisibility(View.VISIBLE);
            if (!mIsInComingCall && !isFromGame) {
                checkAVPermissions();
            }
        }

        // Pads the status bar area with view_status; keyboardEnable(false, …) leaves soft-keyboard
        // adjustment off.
        viewStatus = root.findViewById(R.id.view_status);
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .keyboardEnable(false, 19)
                .init();
    }

    /**
     * Same visibility switch as showUI, used when a call starts from inside a game, with no
     * permission request and no view binding.
     */
    private void showUIFromGame() {
        if (state == AVChatType.AUDIO.getValue()) {
            audioRoot.setVisibility(View.VISIBLE);
            videoRoot.setVisibility(View.GONE);
            surfaceRoot.setVisibility(View.GONE);
        } else {
            audioRoot.setVisibility(View.GONE);
            videoRoot.setVisibility(View.VISIBLE);
            surfaceRoot.setVisibility(View.VISIBLE);
        }
    }

    private void dismissKeyguard() {
        getWindow().addFlags(
                // 锁屏时显示
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        // 解除键盘锁
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        // 屏幕常亮
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        // 点亮屏幕
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
    }

    /**
     * Video needs both the camera and the microphone, audio only the microphone; the result comes
     * back through onRequestPermissionsResult.
     */
    private void checkAVPermissions() {
        String[] permissions;
        if (AVChatType.typeOfValue(state) == AVChatType.VIDEO) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        }
        MPermission.with(AVChatOutgoingCallActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(permissions)
                .request();
    }

    /**
     * Hands the system result to the permission helper, which calls the method annotated for this
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(AVChatOutgoingCallActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * Matching video goes to the presenter for a candidate; everything else sends the IM call
     * request for the current type.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        if (!mIsInComingCall) {
            if (AVChatType.typeOfValue(state) == AVChatType.VIDEO && isMatching) {
                loadMatchingData();
            } else {
                checkImCallRequest(AVChatType.typeOfValue(state));
            }
        }
    }

    /**
     * A denied or never-ask result continues exactly like a grant and only adds a toast, so the
     * call still proceeds without the permission.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        if (!mIsInComingCall) {
            if (AVChatType.typeOfValue(state) == AVChatType.VIDEO && isMatching) {
                loadMatchingData();
            } else {
                checkImCallRequest(AVChatType.typeOfValue(state));
            }
        }
        ToastUtils.showShort("您拒绝了部分权限，可能导致无法正常音视频通话");
    }

    /**
     * Each call creates a fresh controller and UI pair; requestVideoCallInGame relies on this to
     * replace any earlier instances.
     */
    private void initData() {
        avChatOutgoingCallController = new AVChatOutgoingCallController(this, avChatData, price);
        avChatOutgoingCallAudioUI = new AVChatOutgoingCallAudioUI(this, root, displayName, avChatOutgoingCallController, this);
        // The video UI is told whether this is a matching session, which it reads from the static
        // flag.
        avChatOutgoingCallVideoUI = new AVChatOutgoingCallVideoUI(this, root, avChatData, displayName, avChatOutgoingCallController, this, this, isMatching());
    }

    /**
     * The presenter reports back through onGetMatchingDataSuccess and onGetMatchingDataFailure on
     * this activity.
     */
    private void initPresenter() {
        matchingPresenter = new MatchingPresenterImpl();
        matchingPresenter.attachView(this);
    }

    public static boolean isMatching() {
        return isMatching;
    }

    /**
     * Sends the list of ids already tried, so the presenter can return a different candidate.
     */
    private void loadMatchingData() {
        matchingPresenter.getMatchingData(matchingIds);
    }

    /**
     * One method for both directions so that register and unregister always cover the same
     * observers.
     */
    private void registerObserves(boolean register) {
        AVChatManager.getInstance().observeAVChatState(avchatStateObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);
        // Call timeouts are watched only for plain calls: matching and game launches pass false
        // even when registering.
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, register && !isMatching && !isFromGame, mIsInComingCall);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register);
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register);

        // 监听在线状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);

        // Game receivers take separate register and unregister calls instead of a boolean.
        if (register) {
            GameMsgReceiver.register(gameInviteRspback);//监听游戏邀请的回执
            GameMsgReceiver.register(gameAnswerReqback);//监听对手回复接受挑战的请求
        } else {
            GameMsgReceiver.unregister(gameInviteRspback);
            GameMsgReceiver.unregister(gameAnswerReqback);
        }
    }

    /**
     * While the game fragment is on screen the video is left running, because the game view shows
     * it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isGameShow) {
            if (avChatOutgoingCallController != null) {
                avChatOutgoingCallController.pauseVideo();
            }
        }
        // Lets onResume know a pause really happened before it resumes video.
        hasOnPause = true;
        if (rewardLayout != null) {
            rewardLayout.onPause();
        }
    }

    /**
     * Coming back to the screen removes the ongoing-call notification posted in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        cancelCallingNotifier();
        // On the first resume after onCreate hasOnPause is still false, so video is not resumed
        // there.
        if (hasOnPause) {
            if (avChatOutgoingCallVideoUI != null) {
                avChatOutgoingCallVideoUI.onResume();
            }
            if (avChatOutgoingCallController != null) {
                avChatOutgoingCallController.resumeVideo();
            }
        }
        hasOnPause = false;
        if (rewardLayout != null) {
            rewardLayout.onResume();
        }
    }

    /**
     * Leaving the call screen without finishing posts an ongoing-call notification, unless the
     * game is showing.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!isGameShow) {
            activeCallingNotifier();
        }
    }

    /**
     * Both flags are set before the real finish so that a later onStop posts no notification and a
     * pending matching step does nothing.
     */
    @Override
    public void finish() {
        isUserFinish = true;
        cancelClick = true;
        super.finish();
    }

    /**
     * Cleanup order: hang up and release video, drop the dial receiver, destroy both UIs, stop the
     * countdown, unregister observers, clear the chatting flag and notification, and re-arm
     * needFinish for the next launch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // On the game path with no call started the controller is null, so the hang-up throws; the
        // catch lets the rest of the cleanup still run.
        try {
            manualHangUp(2);
        } catch (Exception e) {
        }

        // The dial receiver exists only if a call request was sent.
        if (dialRspback != null) {
            AvChatMsgReceiver.unregister(dialRspback);
        }

        if (avChatOutgoingCallAudioUI != null) {
            avChatOutgoingCallAudioUI.onDestroy();
        }

        if (avChatOutgoingCallVideoUI != null) {
            avChatOutgoingCallVideoUI.onDestroy();
        }

        stopTimer();
        registerObserves(false);
        AVChatProfile.getInstance().setAVChatting(false);
        cancelCallingNotifier();
        // Re-arms the gate so that only the next launcher call can start a new instance.
        needFinish = true;
        if (rewardLayout != null) {
            rewardLayout.onDestroy();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty on purpose, so the system back gesture does not close the call; leaving goes through
     * the cancel buttons, hang-up paths or finish calls.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onTouch() {
    }

    @Override
    public void onAudioToVideo() {
    }

    @Override
    public void onVideoToAudio() {
    }

    /**
     * Forwards a remote rejection to the game fragment if one exists; otherwise nothing happens.
     */
    public void avchatRejectByOther() {
        if (gomokuFragment != null) {
            gomokuFragment.avchatRejectByOther();
        }
    }

    private void incomingAudioToVideo() {
    }

    private void rejectAudioToVideo() {
    }

    @Override
    public void onReceiveAudioToVideoAgree() {
    }

    /**
     * 获取当前远端对端视频关闭状态
     */
    public boolean isPeerVideoOff() {
        // Reports false when no video UI has been built yet, such as on a game launch before any
        // call.
        if (avChatOutgoingCallVideoUI != null) {
            return avChatOutgoingCallVideoUI.isPeerVideoOff();
        } else {
            return false;
        }
    }

    /**
     * 设置视频关闭状态
     */
    public void setVideoOff(boolean isOff) {

        // Updates the UI's video-off flag and mutes or unmutes the local camera stream;
        // requestVideoCallInGame passes false so a new call starts with video on.
        if (avChatOutgoingCallVideoUI != null) {
            avChatOutgoingCallVideoUI.setPeerVideoOff(isOff);
        }

        AVChatManager.getInstance().muteLocalVideo(isOff);
    }


    /**
     * 显示/隐藏美颜
     * @param on true-显示
     */
    private void setAnchorOpenBeauty(boolean on) {
        if (avChatOutgoingCallVideoUI != null) {
            avChatOutgoingCallVideoUI.setAnchorOpenBeauty(on);
        }
    }

    /**
     * Hang-up type depends on whether the call connected: 2 once established, 20 before; the
     * second argument is true outside matching.
     */
    public void cancelAVChatCall() {
        if (avChatOutgoingCallController != null) {
            avChatOutgoingCallController.hangUp(isCallEstablished ? 2 : 20, !isMatching);
        }
    }

    /**
     * 约语 （视频通话匹配） start
     **/
    private void outgoingCallingMatchVideo() { // 等待对方接听
        // Waits 2000 ms after a successful dial reply before showing the matched avatar and
        // starting the SDK video call.
        customHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed step checks again because the screen may have closed or been
                // cancelled during the wait.
                if (!isFinishing()) {
                    if (!cancelClick) {
                        avChatOutgoingCallVideoUI.showCircleProgressBar(matchingAvatar);
                        avChatOutgoingCallVideoUI.doOutgoingCall(receiverId);
                    }
                }
            }
        }, 2000L);
    }

    /**
     * 约语 （视频通话匹配） end
     **/


    public void manualHangUp(int type) {
        // Video is released before the hang-up; for audio releaseVideo does nothing.
        releaseVideo();
        avChatOutgoingCallController.hangUp(type);
    }

    public void hangUpByOther(int reason) {
        // Reasons 6 and 5 are the busy and reject cases sent by callAckObserver (6 also comes from
        // the local-phone observer). Both close the game's wait dialog; every other reason
        // releases video and goes to onHangUp.
        if (reason == 6) {
            avChatOutgoingCallController.hangUp(2, !isMatching);
            rejectGameCall();
        } else if (reason == 5) {
            if (isMatching) {
                // In matching the video UI is disposed before hanging up on a reject.
                avChatOutgoingCallVideoUI.dispose();
            }
            avChatOutgoingCallController.hangUp(5, !isMatching);
            rejectGameCall();
        } else {
            // Default path, used for example by callHangupObserver with reason 2.
            releaseVideo();
            avChatOutgoingCallController.onHangUp(reason);
        }

        // All branches end by restoring the game's call button and hiding the diamond bar.
        resetGameAVChatBtn();
    }

    /**
     * 释放视频相关资源
     */
    private void releaseVideo() {
        // Only video calls have render resources to release.
        if (state == AVChatType.VIDEO.getValue()) { // video
            avChatOutgoingCallVideoUI.releaseVideo();
        }
    }

    /**
     * Missed-call notification; used when an incoming call ends before it connects or times out.
     */
    private void activeMissCallNotifier() {
        if (notifier != null) {
            notifier.activeMissCallNotification(true);
        }
    }

    private void activeCallingNotifier() {
        // Skips posting when finish() has already run, so a closing screen leaves no ongoing-call
        // notification behind.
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
     * Monitor and process for audio and video call
     */
    public SimpleAVChatStateObserver avchatStateObserver = new SimpleAVChatStateObserver() {
        // Called when the remote user joins the channel; for video the large view shows the remote
        // account, and a visible game is told the call was accepted.
        @Override
        public void onUserJoined(String account) {
            LogUtil.d(TAG, "onUserJoin -> " + account);

            // Audio and video each notify the game fragment with the current state; only video
            // also draws the remote view in the game.
            if (state == AVChatType.VIDEO.getValue()) {
                avChatOutgoingCallVideoUI.initLargeSurfaceView(account);

                if (isGameShow) {//游戏状态下视频通话状态处理
                    if (gomokuFragment != null) {
                        gomokuFragment.showVideo(account, false, false);
                        gomokuFragment.callAgree(false, state);
                    }
                }
            } else if (state == AVChatType.AUDIO.getValue()) {//语音通话
                if (isGameShow) {//游戏状态下语音通话状态处理
                    if (gomokuFragment != null) {
                        gomokuFragment.callAgree(false, state);
                    }
                }
            }
        }

        // The other side leaving ends the call here; the screen closes only if no game is running,
        // otherwise the game stays and its call button is reset.
        @Override
        public void onUserLeave(String account, int event) {
            LogUtil.d(TAG, "onUserLeave -> " + account);
            manualHangUp(2);//挂断现在通话
            // isGameEnd is true when no game fragment exists, so a call without a game always
            // finishes.
            if (isGameEnd()) {
                finish();
            } else {
                resetGameAVChatBtn();
            }
        }

        // Returns true for every frame.
        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            return true;
        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean isKeyFrame) {
            return true;
        }

        // The join result code decides whether a quit toast is shown.
        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int i2) {
            LogUtil.d(TAG, "audioFile -> " + audioFile + " videoFile -> " + videoFile);
            handleWithConnectServerResult(code);
        }

        // Low storage during recording shows a warning on whichever UI matches the current call
        // type.
        @Override
        public void onLowStorageSpaceWarning(long availableSize) {
            if (state == AVChatType.VIDEO.getValue()) {
                avChatOutgoingCallVideoUI.showRecordWarning();
            } else {
                avChatOutgoingCallAudioUI.showRecordWarning();
            }
        }

        // Announces the saved file path when there is one, then clears the recording tip on the
        // matching UI.
        @Override
        public void onAudioRecordingCompletion(String filePath) {
            if (filePath != null && filePath.length() > 0) {
                String toastMsg = "音频录制已结束, 录制文件已保存至：" + filePath;
                Toast.makeText(AVChatOutgoingCallActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AVChatOutgoingCallActivity.this, "录制已结束.", Toast.LENGTH_SHORT).show();
            }
            if (state == AVChatType.AUDIO.getValue()) {
                avChatOutgoingCallAudioUI.resetRecordTip();
            } else {
                avChatOutgoingCallVideoUI.resetRecordTip();
            }
        }

        // Same as audio completion, but the full message needs both an account and a non-empty
        // path.
        @Override
        public void onAVRecordingCompletion(String account, String filePath) {
            if (account != null && filePath != null && filePath.length() > 0) {
                String toastMsg = "音视频录制已结束, 账号：" + account + " 录制文件已保存至：" + filePath;
                Toast.makeText(AVChatOutgoingCallActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AVChatOutgoingCallActivity.this, "录制已结束.", Toast.LENGTH_SHORT).show();
            }
            if (state == AVChatType.VIDEO.getValue()) {
                avChatOutgoingCallVideoUI.resetRecordTip();
            } else {
                avChatOutgoingCallAudioUI.resetRecordTip();
            }
        }

        // Runs when media is connected. It hides the waiting UI, fixes the call's start time once,
        // switches the video UI from waiting to in-call layout, and only then marks the call as
        // established.
        @Override
        public void onCallEstablished() {
            LogUtil.d(TAG, "onCallEstablished");

            // Matching has no timeout observer and no outgoing or answer layout to hide.
            if (!isMatching) {
                // 停止超时监听，隐藏去电/接电界面
                AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall);
                // Also stops the countdown, so no later tick changes the hidden layout.
                hiddenOutgoingOrAnswerCallUI();
            }

            // The argument is not read; the gift icon is shown on the audio or video UI according
            // to state.
            setGiftIcon(true);
            //尽早保证发送方和接收方都正确设置了timeBase
            if (avChatOutgoingCallController.getTimeBase() == 0) {
                // Only the first establish sets the base; a later callback keeps the original
                // start time.
                avChatOutgoingCallController.setTimeBase(SystemClock.elapsedRealtime());
            }

            if (state == AVChatType.AUDIO.getValue()) {
                avChatOutgoingCallAudioUI.showAudioInitLayout();
            } else {
                // In video the matching animation and progress ring are removed before the local
                // preview is attached to the small view.
                avChatOutgoingCallVideoUI.dispose();
                avChatOutgoingCallVideoUI.hiddenCircleProgressBar();
                avChatOutgoingCallVideoUI.setMatchingViewVisible(false);
                avChatOutgoingCallVideoUI.initSmallSurfaceView(AVChatKit.getAccount());
                avChatOutgoingCallVideoUI.showVideoInitLayout();

                // Applies a command-icon request that setZhiLingShow stored while the call was
                // still connecting.
                if (needShowZhiLingIcon) {
                    if (avChatOutgoingCallVideoUI != null) {
                        avChatOutgoingCallVideoUI.setZhiLingVisibility(true);
                    }
                }
            }

            // Set last, so code run earlier in this callback still sees the call as not
            // established.
            isCallEstablished = true;
        }
    };


    /**
     * Hang up from remote
     */
    public Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        // Remote hang-up. Events whose chat id differs from the controller's current call are
        // ignored, as is any event when no call data exists yet.
        @Override
        public void onEvent(AVChatCommonEvent hangUpInfo) {
            // Refreshes the activity's copy from the controller, which owns the current call data.
            avChatData = avChatOutgoingCallController.getAvChatData();

            if (avChatData == null || avChatData.getChatId() != hangUpInfo.getChatId()) {
                return;
            }

            // Reason 2 takes the default branch of hangUpByOther: release video, then onHangUp.
            hangUpByOther(2);

            // The calling notification is removed first; a missed-call one follows only for an
            // unanswered incoming call.
            cancelCallingNotifier();
            // 来电未接通时对方挂断，提示未接来电
            if (mIsInComingCall && !isCallEstablished) {
                activeMissCallNotifier();
            }
        }
    };


    /**
     * 游戏遇到对方拒绝，取消等待对话框
     */
    private void rejectGameCall() {
        // Only the game fragment has a wait dialog to cancel.
        if (gomokuFragment != null) {
            gomokuFragment.cancelAVChatWaitDialog();
        }
    }

    /**
     * 被叫方回应
     */
    public Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        // Callee reply for the current chat: busy and reject end the call with reasons 6 and 5,
        // while agree only stops the tone and marks the controller as established; the media side
        // then arrives through onCallEstablished.
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            // Local variable that shadows the field; this observer does not change the activity's
            // stored call data.
            AVChatData avChatData = avChatOutgoingCallController.getAvChatData();

            if (avChatData != null && avChatData.getChatId() == ackInfo.getChatId()) {
                if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                    hangUpByOther(6);
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                    hangUpByOther(5);
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                    AVChatSoundPlayer.instance().stop();
                    // Atomic flag on the controller, set as soon as the callee accepts.
                    avChatOutgoingCallController.isCallEstablish.set(true);
                }
            }
        }
    };


    /**
     * Device status changed observer（断开监听）
     */
    public Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        // When the login state will not recover by itself, the tone stops, the app logs out and
        // the call screen closes.
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                AVChatSoundPlayer.instance().stop();
                AVChatKit.getAvChatOptions().logout(AVChatOutgoingCallActivity.this);
                AVChatOutgoingCallActivity.this.finish();
            }
        }
    };

    /**
     * 呼叫超时
     */
    public Observer<Integer> timeoutObserver = new Observer<Integer>() {
        // No answer in time: stop the countdown, hang up with type 20, mark a missed call if this
        // side was being called, and close.
        @Override
        public void onEvent(Integer integer) {
            //把计时取消掉
            stopTimer();

            manualHangUp(20);
            if (mIsInComingCall) {
                activeMissCallNotifier();
            }
            finish();
        }
    };

    /**
     * control
     */
    public Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        // Passes every control event to handleCallControl, which filters by chat id.
        @Override
        public void onEvent(AVChatControlEvent netCallControlNotification) {
            handleCallControl(netCallControlNotification);
        }
    };

    /**
     * 处理来自对方的指令
     */
    private void handleCallControl(AVChatControlEvent event) {
        // Commands from any chat other than the SDK's current one are dropped.
        if (AVChatManager.getInstance().getCurrentChatId() != event.getChatId()) {
            return;
        }

        // Codes 3 and 4 switch the remote video on or off in the video UI and, if present, in the
        // game; 17 and 18 hide or show the beauty control; other codes are ignored.
        byte control = event.getControlCommand();
        switch (control) {
            case 3: // 对方打开视频
                if (state == AVChatType.VIDEO.getValue()) {//视频通话
                    avChatOutgoingCallVideoUI.peerVideoOn();
                    if (gomokuFragment != null) {
                        gomokuFragment.changeOtherVideoUI(false);
                    }
                }
                break;
            case 4: // 对方关闭视频
                if (state == AVChatType.VIDEO.getValue()) {//视频通话
                    avChatOutgoingCallVideoUI.peerVideoOff();
                    if (gomokuFragment != null) {
                        gomokuFragment.changeOtherVideoUI(true);
                    }
                }
                break;
            // The two beauty codes flip the same setter with opposite values.
            case 17:
                setAnchorOpenBeauty(false);
                break;
            case 18:
                setAnchorOpenBeauty(true);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the channel join code to a quit toast: 200 only logs, 101 gives 19, 417 gives 14, and
     * 401 or any other code gives 10.
     */
    public void handleWithConnectServerResult(int result) {
        LogUtil.i(TAG, "result code->" + result);
        if (result == 200) {
            LogUtil.d(TAG, "onConnectServer success");
        } else if (result == 101) {
            avChatOutgoingCallController.showQuitToast(19, isMatching);
        } else if (result == 401) {
            avChatOutgoingCallController.showQuitToast(10, isMatching);
        } else if (result == 417) {
            avChatOutgoingCallController.showQuitToast(14, isMatching);
        } else {
            avChatOutgoingCallController.showQuitToast(10, isMatching);
        }
    }

    /**
     * 通话在其他端被接听或拒绝
     */
    public Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {
        // Another device of the callee answered or rejected; after the chat-id check the tone
        // stops and the screen always closes.
        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {
            // Call data is read from the controller for audio and from the video UI for video,
            // because each holds its own copy.
            if (state == AVChatType.AUDIO.getValue()) {
                avChatData = avChatOutgoingCallController.getAvChatData();
            } else {
                avChatData = avChatOutgoingCallVideoUI.getAvChatData();
            }

            if (avChatData == null || avChatData.getChatId() != ackInfo.getChatId()) {
                return;
            }
            AVChatSoundPlayer.instance().stop();
            String client = null;
            // Client type codes map to platform names; unknown codes leave client null, so no
            // toast is shown but the screen still closes.
            switch (ackInfo.getClientType()) {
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
                    break;
                default:
                    break;
            }
            // Any event other than online-agree is reported as a rejection.
            if (client != null) {
                String option = ackInfo.getEvent() == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ?
                        "接听！" : "拒绝！";
                Toast.makeText(AVChatOutgoingCallActivity.this, "通话已在" + client + "端被" + option, Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    };

    /**
     * A local phone call during the call ends it like a busy reply, reason 6.
     */
    public Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer callId) {
            hangUpByOther(6);
        }
    };


    /**
     * 关闭摄像头
     */
    public void toggleCamera() {
        // Each camera and mic toggle forwards to the UI that owns the control; toggleMic picks
        // audio or video by state and does nothing for any other value.
        if (avChatOutgoingCallVideoUI != null) {
            avChatOutgoingCallVideoUI.toggleCamera();
        }
    }

    /**
     * 切换摄像头
     */
    public void changeCamera() {
        if (avChatOutgoingCallVideoUI != null) {
            avChatOutgoingCallVideoUI.changeCamera();
        }
    }

    /**
     * 关闭/打开麦克风
     */
    public void toggleMic() {
        if (state == AVChatType.VIDEO.getValue()) {//视频
            if (avChatOutgoingCallVideoUI != null) {
                avChatOutgoingCallVideoUI.toggleMic();
            }
        } else if (state == AVChatType.AUDIO.getValue()) {//语音
            if (avChatOutgoingCallAudioUI != null) {
                avChatOutgoingCallAudioUI.toggleMic();
            }
        }
    }

    public void toggleVoice() {
        if (avChatOutgoingCallAudioUI != null) {
            avChatOutgoingCallAudioUI.toggleVoice();
        }
    }


    /**
     * These three only refresh the game's camera, mic and speaker buttons and are no-ops without a
     * game.
     */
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


    /**
     * Needs both the player uid and the receiver's IM id; if either is 0 nothing happens. The game
     * button stays disabled until creation finishes either way.
     */
    public void createGomokuGame(boolean fromCall) {
        if (uid != 0 && receiverImId != 0) {
            setIvGomokuGameEnable(false);
            // 使用im信道发送游戏邀请信息
            GameAvcahtUtils.createGomokuGame(this, uid, true, new GameAvcahtUtils.CreateGameListener() {
                @Override
                public void onCreteGameSuccess(long rmId) {
                    // The invite goes to the receiver's IM id with this user's IM id and game type
                    // 1.
                    IMClient.getInstance().sendMsg(new GameInviteTask(receiverImId, UserManager.getImId(), 1));
                    setIvGomokuGameEnable(true);
                }

                @Override
                public void onCreteGameFailure() {
                    setIvGomokuGameEnable(true);
                }
            });
        }
    }

    private void setIvGomokuGameEnable(boolean enable) {
        if (avChatOutgoingCallAudioUI != null) {
            avChatOutgoingCallAudioUI.setIvGomokuGameEnable(enable);
        }
        if (avChatOutgoingCallVideoUI != null) {
            avChatOutgoingCallVideoUI.setIvGomokuGameEnable(enable);
        }
    }

    /**
     * Shows the invite dialog only while this activity is at the top; otherwise the reply is
     * ignored.
     */
    public GameMsgReceiver.GameInviteRspback gameInviteRspback = new GameMsgReceiver.GameInviteRspback() {
        @Override
        public void onGameInviteRsp(int state) {
            if (BaseAppManager.getInstance().getTopActivity() == AVChatOutgoingCallActivity.this) {
                InviteGomokuBean bean = new InviteGomokuBean();
                bean.setLeftAvatar(UserManager.getAvatar());
                bean.setLeftNickname(UserManager.getUserName());
                bean.setRightAvatar(receiveAvatar);
                bean.setRightNickname(receiveName);
                bean.setInviteeId(receiverImId);
                // The dialog pairs this user on the left with the receiver on the right, using the
                // receiver avatar and name stored by setUserInfo.
                battleGomokuDialog = BattleGomokuDialog.newInstance(1, bean);
                battleGomokuDialog.setCancelListener(new BattleGomokuDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling the invite closes the game hint and either hides the game
                        // (connected call) or closes the screen.
                        dismissGomokuHintDialog();
                        finishGame();
                    }
                });
                battleGomokuDialog.show(getSupportFragmentManager(), "BattleGomokuDialog");
            }
        }
    };


    /**
     * 对手回复游戏邀请
     */
    public GameMsgReceiver.GameAnswerReqback gameAnswerReqback = new GameMsgReceiver.GameAnswerReqback() {
        // Only a refusal is handled: toast, close the hint, end the game and dismiss the invite
        // dialog.
        @Override
        public void onGameAnswerReq(GameScene.GAME_ANSWER_TYPE type) {
            // Same top-activity check as the invite reply, so replies for a screen in the
            // background are dropped.
            if (BaseAppManager.getInstance().getTopActivity() == AVChatOutgoingCallActivity.this) {//界面是否可见
                if (type == GameScene.GAME_ANSWER_TYPE.REFUSE) {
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

    public void dismissGomokuHintDialog() {
        if (gomokuFragment != null) {
            gomokuFragment.dismissGameHintDialog();
        }
    }

    public boolean isGameShow() {
        return isGameShow;
    }

    /**
     * No fragment counts as an ended game, which lets callers treat no game and a finished game
     * the same way.
     */
    public boolean isGameEnd() {
        if (gomokuFragment != null) {
            return gomokuFragment.isGameEnd();
        }
        return true;
    }

    public void finishGame() {

        // With a live call the game is removed and the call stays; without one the whole screen
        // closes.
        if (isCallEstablished) {
            hideGomokuGame(true);
        } else {
            finish();
        }
    }

    /**
     * true removes the fragment and shows the game-launch icon; false only hides it and shows a
     * back-to-game icon, so backGomokuGame can show it again.
     */
    public void hideGomokuGame(boolean needfinish) {
        // Does nothing when the game is already hidden.
        if (isGameShow) {
            if (state == AVChatType.AUDIO.getValue()) {
                if (needfinish) {
                    avChatOutgoingCallAudioUI.setGameIconShow(true);
                } else {
                    avChatOutgoingCallAudioUI.setGameIconShow(false);
                }
                if (gomokuFragment != null) {
                    if (needfinish) {
                        // After removal the reference is cleared, so toGame builds a new fragment
                        // next time.
                        getSupportFragmentManager().beginTransaction().remove(gomokuFragment).commitAllowingStateLoss();
                        gomokuFragment = null;
                    } else {
                        getSupportFragmentManager().beginTransaction().hide(gomokuFragment).commitAllowingStateLoss();
                    }
                }
            } else {
                // The video views are reattached because the game had been rendering the same
                // accounts.
                if (avChatOutgoingCallVideoUI != null) {
                    //游戏回来需要重新attach渲染窗口
                    avChatOutgoingCallVideoUI.resumeSmallSurfaceView(avChatOutgoingCallVideoUI.getSmallAccount());
                    avChatOutgoingCallVideoUI.resumeLargeSurfaceView(avChatOutgoingCallVideoUI.getLargeAccount());
                    if (needfinish) {
                        avChatOutgoingCallVideoUI.setGameIconShow(true);
                        avChatOutgoingCallVideoUI.setGameBackIconShow(false);
                    } else {
                        avChatOutgoingCallVideoUI.setGameIconShow(false);
                        avChatOutgoingCallVideoUI.setGameBackIconShow(true);
                    }
                }
                if (gomokuFragment != null) {
                    if (needfinish) {
                        getSupportFragmentManager().beginTransaction().remove(gomokuFragment).commitAllowingStateLoss();
                        gomokuFragment = null;
                    } else {
                        getSupportFragmentManager().beginTransaction().hide(gomokuFragment).commitAllowingStateLoss();
                    }
                }
            }
            // Cleared for both call types, so onPause pauses video and onStop posts notifications
            // again.
            isGameShow = false;
        }
    }

    /**
     * For gomoku this adds a fragment when none exists or resets one whose game has ended; a game
     * still running is left as is.
     */
    public void toGame(boolean isHost, int gameType) {
        if (gameType == 1) {//游戏类型1：五子棋
            if (gomokuFragment == null) {
                if (avChatOutgoingCallVideoUI != null) {
                    // The small preview is hidden while the game covers the call.
                    avChatOutgoingCallVideoUI.setSmallRenderVisible(false);
                }
                // Here the fragment gets the current call type, unlike the -1 used when a game
                // launches the screen.
                gomokuFragment = NetGameFragment.newInstance(true, uid, receiverId, receiverImId, state, isHost);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fl_container, gomokuFragment, "gomoku_game");
                transaction.commitAllowingStateLoss();
                isGameShow = true;
            } else if (gomokuFragment.isGameEnd()) {
                gomokuFragment.reset(isHost);
            }
        }
    }

    /**
     * Starts a call from inside a running game: copies the receiver and price, builds a new
     * controller and UIs, unmutes local video, switches layouts, then sends the IM call request.
     */
    public void requestVideoCallInGame(AVChatType type, String receiverId, long receiverImId, long uid, int price) {
        state = type.getValue();
        this.receiverId = receiverId;
        this.receiverImId = receiverImId;
        this.uid = uid;
        this.price = price;
        // Each in-game call gets new controller and UI objects; the previous ones are not reused.
        initData();
        setVideoOff(false);
        showUIFromGame();
        checkImCallRequest(AVChatType.typeOfValue(state));
    }

    public void resetGameAVChatBtn() {
        if (gomokuFragment != null) {
            gomokuFragment.setBtnNormalUI(true, -1);
        }
        // Hides the diamond bar while resetting the game's call button.
        updateDiamondUI(false);
    }

    public boolean isCallEstablished() {
        return isCallEstablished;
    }

    public void setCallEstablished(boolean isCallEstablished) {
        this.isCallEstablished = isCallEstablished;
    }

    public void releaseAVChatUI() {

        if (avChatOutgoingCallAudioUI != null) {
            avChatOutgoingCallAudioUI.onDestroy();
        }

        if (avChatOutgoingCallVideoUI != null) {
            avChatOutgoingCallVideoUI.onDestroy();
        }
    }

    public void setUserInfo(String vid, long uid, long imId, String receiveAvatar, String receiveName) {
        // Updates only when the id or the IM id matches the current receiver, so info for another
        // user is ignored.
        if (this.receiverId.equals(vid) || this.receiverImId == imId) {
            this.uid = uid;
            this.receiverId = vid;
            this.receiverImId = imId;
            this.receiveAvatar = receiveAvatar;
            this.receiveName = receiveName;
        }
    }

    public long getReceiverImId() {
        return receiverImId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void backGomokuGame(boolean reset) {
        // Does nothing if the game is already visible; otherwise shows the hidden fragment and
        // redraws its video with the current remote video state.
        if (!isGameShow) {
            isGameShow = true;
            if (gomokuFragment != null) {
                getSupportFragmentManager().beginTransaction().show(gomokuFragment).commitAllowingStateLoss();
                gomokuFragment.showVideo(receiverId, isPeerVideoOff(), reset);
            }
        }
    }

    private void setGiftIcon(boolean isShow) {//显示送礼物图标
        // Shows the gift icon on whichever UI matches the call type; the parameter is not read.
        if(state == AVChatType.AUDIO.getValue()){
            if (avChatOutgoingCallAudioUI != null) {
                avChatOutgoingCallAudioUI.showGiftIcon();
            }
        }else{
            if (avChatOutgoingCallVideoUI != null) {
                avChatOutgoingCallVideoUI.showGiftIcon();
            }
        }
    }

    private void setPackIcon(){
        if(avChatOutgoingCallVideoUI != null){
            avChatOutgoingCallVideoUI.showPackIcon();
        }
    }

    /**
     * After a gift is bought, it is sent and animated, and a lucky-draw result is shown when the
     * purchase returned one.
     */
    public void showGiftPop() {
        GiftsPopDialog giftsPopDialog = GiftsPopDialog.newInstance(uid);
        giftsPopDialog.setShoppingGiftCallback(new GiftsPopDialog.ShoppingGiftCallback() {
            @Override
            public void doSendGift(String prodId, ZhiLiaoGiftBean result, PropConsumeResBean propResult) {
                sendGift(result);
                showLuckyDialog(propResult);
            }
        });
        giftsPopDialog.setChargeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recharge sheet opens only for the dialog's recharge button.
                if (view.getId() == R.id.tv_go_charge) {
                    showRechargeSheet();
                }
            }
        });
        giftsPopDialog.show(getSupportFragmentManager(), GiftsPopDialog.TAG);
    }

    public void showZhiLingPop() {

        // Needs a known uid, since the dialog loads commands for it.
        if (uid == 0) return;

        InstructionDialog instructionDialog = InstructionDialog.newInstance(uid);
        instructionDialog.setSendInstructionListener(new InstructionDialog.SendInstructionListener() {
            @Override
            public void onSendInstructionSuccess(PropConsumeRequestBean propResult, InstructionBean instructionBean) {
                sendInstructionMsg(instructionBean);
            }
        });
        instructionDialog.setChargeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_go_charge) {
                    showRechargeSheet();
                }
            }
        });
        instructionDialog.show(getSupportFragmentManager(), TAG);

    }

    public void showBagPop() {
        PackDialog packDialog = PackDialog.newInstance(uid);
        packDialog.setSendPackInstructionListener(new PackDialog.SendPackInstructionListener() {
            @Override
            public void onSendPackInstructionSuccess(ConsumePackRequestBean result, MyPackBean resultBean) {
                // Turns a bag item into a command bean so it goes down the same send and animation
                // path as a bought command.
                InstructionBean instructionBean = new InstructionBean();
                instructionBean.setName(resultBean.getName());
                // Amount is set to 0 because bag items are not priced.
                instructionBean.setAmount(0);//传道具的时候该值不用
                instructionBean.setIconUrl(resultBean.getIconUrl());
                instructionBean.setIconUrlReserve(resultBean.getIconUrlReserve());
                instructionBean.setId(resultBean.getPropId() + "");
                sendInstructionMsg(instructionBean);
            }
        });
        packDialog.show(getSupportFragmentManager(), PackDialog.TAG);
    }

    /**
     * Sends through the session listener only if one is registered, but the effect and the diamond
     * check run in any case.
     */
    private void sendInstructionMsg(InstructionBean bean) {
        if (ImUIKit.getSessionEventListener() != null) {
            ImUIKit.getSessionEventListener().sendCommandMsg(receiverImId, bean);
        }

        // Only items with a reserve URL are queued for an SVGA effect.
        if (!TextUtils.isEmpty(bean.getIconUrlReserve())) {
            propReserveQueue.add(bean.getIconUrlReserve());
        }

        animatePropReserve();//播放道具预留参数动画

        // Recomputes the diamond bar after spending.
        checkDiamondUI();
    }

    private void showLuckyDialog(PropConsumeResBean result) {
        if (result == null) return;
        // Only prop type 2 produces the lucky result dialog; null or other types return early.
        if (result.getPropType() != 2) return;
        // An earlier result dialog still attached is closed so that only one shows.
        if (luckyGiftResultDialog != null && luckyGiftResultDialog.isAdded()) {
            luckyGiftResultDialog.dismissAllowingStateLoss();
        }
        luckyGiftResultDialog = LuckyGiftResultDialog.newInstance(result.getPropGive());
        luckyGiftResultDialog.show(getSupportFragmentManager(), LuckyGiftResultDialog.TAG);
    }


    /**
     * Created once by registerCallResponse and unregistered in onDestroy; it stays registered
     * across matching candidates.
     */
    public AvChatMsgReceiver.DialRspback dialRspback;

    private void registerCallResponse() {
        // Later requests reuse the first receiver, so replies are never delivered twice.
        if (dialRspback == null) {
            dialRspback = new AvChatMsgReceiver.DialRspback() {
                @Override
                public void onDialRspState(DialRespBean dialRespBean) {

                }

                @Override
                public void onDialRsp(DialRespBean dialRespBean) {
                    Lg.d("zyf", "拨打回执消息状态码:" + dialRespBean.getResult());
                    // The reply is handled on the main thread because it changes views and starts
                    // the call.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Result 0 starts the SDK call: matching video takes the delayed path,
                            // other video the direct path, and anything else audio.
                            if (dialRespBean.getResult() == 0) {
                                if (AVChatType.typeOfValue(state) == AVChatType.VIDEO) {
                                    if (isMatching) {
                                        outgoingCallingMatchVideo();
                                    } else {
                                        outgoingCallingVideo();
                                    }
                                } else {
                                    outgoingCallingAudio();
                                }
                            } else { // 失败
                                // Codes 1, 2 and 3 each show a toast; any other failure code shows
                                // none.
                                switch (dialRespBean.getResult()) {
                                    case 1:
                                        ToastUtils.showShort("系统错误");
                                        break;
                                    case 2:
                                        ToastUtils.showShort("主播不存在");
                                        break;
                                    case 3:
                                        showTipDialog();
                                        break;
                                }
                                // On failure matching moves on to the next candidate, while a
                                // normal call closes the screen.
                                if (isMatching) {
                                    loadMatchData();
                                } else {
                                    finish();
                                }
                            }
                        }
                    });
                }

                @Override
                public String getChannelName() {
                    return "";
                }
            };
            AvChatMsgReceiver.register(dialRspback);
        }
    }

    /**
     * Starts the SDK call by type without sending the IM request first.
     */
    private void testCall() {
        if (AVChatType.typeOfValue(state) == AVChatType.VIDEO) {
            outgoingCallingVideo();
        } else {
            outgoingCallingAudio();
        }
    }


    /**
     * Plays the connecting tone, starts the SDK call and shows the waiting layout with its
     * countdown.
     */
    private void outgoingCallingAudio() {
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
        avChatOutgoingCallAudioUI.doOutGoingCall(receiverId);
        showOutgoingOrAnswerCallUI();
    }

    private void outgoingCallingVideo() {
        // 先播放提示音
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
        avChatOutgoingCallVideoUI.doOutgoingCall(receiverId);
        showOutgoingOrAnswerCallUI();
    }

    /**
     * Starts the countdown first so that the layout appears with the first image already set.
     */
    private void showOutgoingOrAnswerCallUI() {
        startTimer();
        if (outgoingCallType == 1) {
            setOutgoingCallUiVisible(true);
        } else if (outgoingCallType == 2) {
            setAnswerCallUiVisible(true);
        }
    }

    /**
     * Counterpart of the method above: stops the countdown and hides whichever layout
     * outgoingCallType chose.
     */
    private void hiddenOutgoingOrAnswerCallUI() {
        stopTimer();
        if (outgoingCallType == 1) {
            setOutgoingCallUiVisible(false);
        } else if (outgoingCallType == 2) {
            setAnswerCallUiVisible(false);
        }
    }

    private void setOutgoingCallUiVisible(boolean isVisible) {
        if (outgoingCallRoot != null) {
            outgoingCallRoot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (cpvOutgoingCall != null) {
            if (isVisible) {
                // The ring runs from 100 to 0 over 15000 ms, the same 15 s that the countdown
                // takes.
                cpvOutgoingCall.showAnimation(100.0F, 0.0F, 15000);
            } else {
                cpvOutgoingCall.stopAnimAndClearListener();
            }
        }
    }

    private void setAnswerCallUiVisible(boolean isVisible) {
        if (answerCallRoot != null) {
            answerCallRoot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (lavAnswerCall != null) {
            if (isVisible) {
                // The answer animation loops until hidden.
                lavAnswerCall.playAnimation();
                lavAnswerCall.loop(true);
            } else {
                lavAnswerCall.cancelAnimation();
                lavAnswerCall.cancelAnimation();
            }
        }
    }

    /**
     * Emits ticks 0 through 10 at 1500 ms intervals, the first at once; for example tick 3 arrives
     * at 4500 ms and tick 10 at 15000 ms.
     */
    private void startTimer() {
        Observable.interval(0L, 1500L, TimeUnit.MILLISECONDS)
                .take(11L)
                .compose(new SchedulerTransformer<>())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription so that stopTimer and the cancel buttons can end
                        // it early.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks 0–9 pick an image from the ten-entry table; tick 10 fails the
                        // length check and only completion follows.
                        if (ivTimerOutgoingCall != null && aLong < timerResId.length) {
                            ivTimerOutgoingCall.setImageResource(timerResId[Integer.parseInt(aLong + "")]);
                        }
                        if (ivTimerAnswerCall != null && aLong < timerResId.length) {
                            ivTimerAnswerCall.setImageResource(timerResId[Integer.parseInt(aLong + "")]);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Once all ticks are done the countdown images are hidden and the handle
                        // is cleared.
                        setTvTimerVisible(false);
                        timerDisposable = null;
                    }
                });
    }

    //倒计时结束，需要隐藏计时器
    private void setTvTimerVisible(boolean isVisible) {
        if (ivTimerAnswerCall != null) {
            ivTimerAnswerCall.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (ivTimerOutgoingCall != null) {
            ivTimerOutgoingCall.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Safe to call repeatedly; the handle is cleared so a second call does nothing.
     */
    private void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }


    public void loadMatchData() {
        // Only matching video moves to the next candidate; any other call ignores this.
        if (isMatching && state == AVChatType.VIDEO.getValue()) {
            ToastUtils.showShort(getString(R.string.matching_next));
            avChatOutgoingCallVideoUI.hiddenCircleProgressBar();
            loadMatchingData();
        }
    }

    private void showTipDialog() {
        ToastUtils.showShort("对方不在线");
    }

    private void showRechargeSheet() {
        RechargeDiamondSheet diamondSheet = RechargeDiamondSheet.newInstance();
        diamondSheet.show(getSupportFragmentManager(), RechargeDiamondSheet.TAG);
    }

    /**
     * A candidate arrived: clear the send state, record its id to skip it next time, copy its
     * details, clear the old call data on controller and UI, set the new price, and dial.
     */
    @Override
    public void onGetMatchingDataSuccess(MatchingResponseBean bean) {
        // No candidate at all ends matching and closes the screen.
        if (bean == null) {
            ToastUtils.showShort("暂无匹配数据");
            finish();
        } else {
            if (avChatOutgoingCallController != null) {
                avChatOutgoingCallController.setHasSendState(false);
            }

            // Added before dialing, so a failed dial does not return the same candidate.
            matchingIds.add(bean.getUid());
            receiverId = bean.getYxId();
            receiverImId = bean.getImId();
            uid = bean.getUid();
            price = bean.getVideoPrice();
            displayName = bean.getNickname();
            //先清空，后根据再根据需求填充
            avChatOutgoingCallController.setAvChatData(null);
            // Both copies are cleared, because audio-mode and video-mode code read call data from
            // different owners.
            avChatOutgoingCallVideoUI.setAvChatData(null);
            // The controller's price is set directly, because it was created with the first
            // candidate's price.
            avChatOutgoingCallController.price = price;
            this.matchingAvatar = bean.getAvatar();
            checkImCallRequest(AVChatType.typeOfValue(state));
        }
    }

    /**
     * Any matching error stops the animation and closes the screen.
     */
    @Override
    public void onGetMatchingDataFailure(int code, String error) {
        if (avChatOutgoingCallVideoUI != null) {
            avChatOutgoingCallVideoUI.stopMatchingAnim();
        }
        finish();
    }


    /**
     * Sends the call request over IM; the SDK call starts only once the dial reply reports
     * success.
     */
    private void checkImCallRequest(AVChatType type) {
        // A zero IM id cannot be dialed, so the screen closes with a toast.
        if (receiverImId != 0) {
            // Controller and both UIs keep their own copy of the receiver's IM id.
            avChatOutgoingCallController.receiverImId = receiverImId;
            avChatOutgoingCallAudioUI.receiverImId = receiverImId;
            avChatOutgoingCallVideoUI.receiverImId = receiverImId;
            // Registered before sending so that the reply cannot arrive with no listener.
            registerCallResponse();

            CallScene.CALL_TYPE callType;
            if (type == AVChatType.VIDEO) {
                callType = CallScene.CALL_TYPE.CALL_TYPE_VIDEO;
            } else {
                callType = CallScene.CALL_TYPE.CALL_TYPE_VOICE;
            }
            // Video maps to the video call type and every other type to voice.
            IMClient.getInstance().sendMsg(new RequestCallTask(receiverImId, callType, 1));
            LogUtils.debug("ccc0814", "im request call");
        } else {
            ToastUtils.showShort("IMID为0");
            finish();
        }
    }

    /**
     * Once a game starts, the invite dialog is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStartNotifyEvent(GameStartEvent gameStartEvent) {//游戏开始后关闭邀请对话框

        if (battleGomokuDialog != null) {
            battleGomokuDialog.dismissAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOverNotifyEvent(GameOverEvent gameOverEvent) {//游戏结束，取消邀请

        if (battleGomokuDialog != null) {
            battleGomokuDialog.dismissAllowingStateLoss();
        }

        // Only a charge-failure game over also closes the hint and ends the game; other reasons
        // just close the dialog.
        if (gameOverEvent.getCode() == GameScene.GAME_OVER_REASON.CHARGE_FAILURE.getNumber()) {
            dismissGomokuHintDialog();
            finishGame();
        }
    }

    /**
     * Shows or hides the command icon right away once connected; before that it only stores the
     * flag for onCallEstablished.
     */
    public void setZhiLingShow(ZhiLingShowBean showBean) {
        if (avChatOutgoingCallVideoUI != null) {
            if (isCallEstablished) {
                avChatOutgoingCallVideoUI.setZhiLingVisibility(showBean.isShow());
            } else {
                //未接通时先记录标志，接通后再判断是否显示
                needShowZhiLingIcon = showBean.isShow();
            }
        }
    }

    public void showAvatar(String avatar) {

        // Puts an avatar URL on whichever waiting layout is in use; the lookup is skipped because
        // the id is empty.
        if (outgoingCallType == 2) {
            if (rivAnchor != null) {
                setAvatar("", avatar, rivAnchor);
            }
        } else if (outgoingCallType == 1) {
            if (rivAvatarOutgoingCall != null) {
                setAvatar("", avatar, rivAvatarOutgoingCall);
            }
        }
    }

    private void setAvatar(String id, String urlString, ImageView imageView) {
        // With an id, the URL argument is replaced by the provider's avatar, or by an empty string
        // if the user is unknown, which then shows the default head.
        if (!TextUtils.isEmpty(id)){
            UserInfo userInfo = AVChatKit.getUserInfoProvider().getUserInfo(id);
            if (userInfo != null) {
                urlString = userInfo.getAvatar();
            } else {
                urlString = "";
            }
        }
        GlideApp.with(this)
                .load(urlString)
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .into(imageView);
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    public void onRefreshDiamondAtyEvent(RefreshDiamondAtyEvent event) {
        checkDiamondUI();
    }

    /**
     * Shows the low-diamond bar only when asked and when the call has connected; otherwise it is
     * hidden.
     */
    public void updateDiamondUI(boolean isShow) {
        if (ll_diamond_left == null || tv_recharge_diamond == null) {
            return;
        }
        if (!isShow || !isCallEstablished) {
            ll_diamond_left.setVisibility(View.GONE);
            return;
        }
        ll_diamond_left.setVisibility(View.VISIBLE);
        // The recharge listener is set again on each show, replacing the previous one.
        tv_recharge_diamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeSheet();
            }
        });
        //显示钻石
        tv_diamond.setText("剩余" + (UserManager.getDiamond() - UserManager.getChatedDiamond() - AppCache.getGiftsDiamond()) + "钻石");
    }

    /**
     * Remaining = diamonds − chatted − gift spend. With price 50, 120 remaining is above 100 and
     * hides the bar; 100 or less shows it.
     */
    private void checkDiamondUI() {
        if (UserManager.getDiamond() - AppCache.getGiftsDiamond() - UserManager.getChatedDiamond() > price * 2) {
            updateDiamondUI(false);
        } else {
            updateDiamondUI(true);
        }
    }

    /**
     * 礼物奖励-------------------------------------
     */

    private void initReward() {
        // Gifts are shown through the reward layout, whose adapter below builds and merges gift
        // rows.
        clReward.setVisibility(View.VISIBLE);
        // Adapter for the gift rows: checkUnique decides which sends merge into one row, onInit
        // draws a new row, and onUpdate adds to its combo count.
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<ZhiLiaoSendGiftBean>() {
            @Override
            public void addAnim(View view) {
                LogUtils.debug("ccc0813", "addAnim");
                ImageView img = view.findViewById(R.id.iv_gift);
                ImageView ivCombo = view.findViewById(R.id.iv_combo);

                Animation anim = AnimUtils.getInAnimation(AVChatOutgoingCallActivity.this);
                Animation imgAnim = AnimUtils.getInAnimation(AVChatOutgoingCallActivity.this);
                imgAnim.setStartTime(500L);
                // When the gift image's entry animation ends, the combo number and the image start
                // their own animations.
                imgAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        AnimUtils.startGiftNumAnim(ivCombo);
                        AnimUtils.startGiftImgAnim(img);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(anim);
                img.startAnimation(imgAnim);
            }

            // Two sends merge into one combo row when gift id and sender id both match.
            @Override
            public boolean checkUnique(ZhiLiaoSendGiftBean bean1, ZhiLiaoSendGiftBean bean2) {
                return bean1.getTheGiftId() == bean2.getTheGiftId() && bean1.getTheUserId() == bean2.getTheUserId();
            }

            @Override
            public ZhiLiaoSendGiftBean generateBean(ZhiLiaoSendGiftBean bean) {
                ZhiLiaoSendGiftBean giftBean = null;
                try {
                    // Each row gets a clone, so later counting does not change the caller's bean;
                    // if cloning fails null is returned.
                    giftBean = (ZhiLiaoSendGiftBean) bean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return giftBean;
            }

            @Override
            public View onInit(View view, ZhiLiaoSendGiftBean bean) {
                RoundedImageView rivAvatar = view.findViewById(R.id.riv_avatar);
                TextView tvGiftName = view.findViewById(R.id.tv_gift_name);
                ImageView ivGift = view.findViewById(R.id.iv_gift);
                ImageView ivCombo = view.findViewById(R.id.iv_combo);

                setImg(rivAvatar, bean.getAvatar());
                setImg(ivGift, bean.getGiftImg());
                tvGiftName.setText("送你 " + bean.getGiftName());
                // A new row starts its count at the size of this send.
                ivCombo.setImageBitmap(LevelUtils.createComboBitmap(bean.getTheSendGiftSize()));
                bean.setTheGiftCount(bean.getTheSendGiftSize());
                return view;
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(AVChatOutgoingCallActivity.this);
            }

            @Override
            public View onUpdate(View view, ZhiLiaoSendGiftBean from, ZhiLiaoSendGiftBean to) {
                ImageView ivGift = view.findViewById(R.id.iv_gift);
                ImageView ivCombo = view.findViewById(R.id.iv_combo);
                // Adds this send to the running count, for example 3 shown plus 1 sent becomes 4,
                // and stores the total for the next update.
                int size = Integer.valueOf(from.getTheGiftCount()) + from.getTheSendGiftSize();
                ivCombo.setImageBitmap(LevelUtils.createComboBitmap(size));
                AnimUtils.startGiftNumAnim(ivCombo);
                from.setTheGiftCount(size);
                return view;
            }

            @Override
            public void onKickEnd(ZhiLiaoSendGiftBean item) {

            }

            @Override
            public void onComboEnd(ZhiLiaoSendGiftBean item) {

            }
        });
    }

    /**
     * Gray placeholder while loading and on error.
     */
    private void setImg(ImageView view, String imgUrl) {
        GlideApp.with(view).load(imgUrl).error(R.color.gray7).placeholder(R.color.gray7).into(view);
    }

    /**
     * Same steps as sending a command, plus the reward row for the gift.
     */
    private void sendGift(ZhiLiaoGiftBean result) {

        if (ImUIKit.getSessionEventListener() != null) {
            ImUIKit.getSessionEventListener().sendGiftMsg(receiverImId, result);
        }

        // Only gifts with a reserve URL get an SVGA effect.
        if (!TextUtils.isEmpty(result.getIconUrlReserve())) {//添加至动画播放队列中
            propReserveQueue.add(result.getIconUrlReserve());
        }

        animateReward(result);//播放奖励显示动画

        animatePropReserve();//播放道具预留参数动画

        checkDiamondUI();
    }

    private void animateReward(ZhiLiaoGiftBean item) {
        LogUtils.debug("ccc0813", "animateReward " + item.getId());
        // Built with this user's uid and avatar, so repeated sends of the same gift merge into one
        // combo row.
        ZhiLiaoSendGiftBean sendGiftBean = new ZhiLiaoSendGiftBean(Integer.parseInt("" + UserManager.getUid()), UserManager.getAvatar(),
                Integer.parseInt(item.getId()), item.getName(), item.getIconUrl());
        rewardLayout.put(sendGiftBean);
    }


    /**
     * 礼物或道具预留参数动画
     */
    private void animatePropReserve() {
        // Plays the next queued effect unless the queue is empty or an effect is still running;
        // after each finish it calls itself again to go on.
        if (propReserveQueue == null) return;
        if (propReserveQueue.size() <= 0) return;
        if (isPropAnimating) return;
        // poll takes the oldest URL, so effects play in the order they were sent.
        String url = propReserveQueue.poll();
        ll_svga_content.setVisibility(View.VISIBLE);
        svgaParser = new SVGAParser(this);
        // Set before decoding starts, so a call made while decoding returns early instead of
        // starting a second effect.
        isPropAnimating = true;
        try {
            URL svgaUrl = new URL(url);
            svgaParser.decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
                // A decode error clears the flag and hides the area; remaining URLs wait for the
                // next call to this method.
                @Override
                public void onError() {
                    isPropAnimating = false;
                    if (isFinishing()) return;
                    ll_svga_content.setVisibility(View.GONE);
                }

                @Override
                public void onComplete(@NotNull SVGAVideoEntity item) {
                    // Nothing is drawn once the screen is finishing.
                    if (isFinishing()) return;
                    SVGADrawable drawable = new SVGADrawable(item);
                    svga_anim.setImageDrawable(drawable);
                    svga_anim.startAnimation();
                    svga_anim.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            if (isFinishing()) return;
                            ll_svga_content.setVisibility(View.GONE);
                            isPropAnimating = false;
                            // Each finished effect starts the next one in the queue.
                            animatePropReserve();
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A URL that cannot be parsed clears the flag so that later effects can still play.
            isPropAnimating = false;
        }

    }

}
