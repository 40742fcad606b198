/*
 * Runs a one-to-one audio or video call screen that covers outgoing calls, random matching calls,
 * incoming invitations with a preview video, and a gomoku game shown inside the call. Static
 * launchers pack the call parameters into an Intent and clear needFinish. onCreate reads them in
 * parseIntent, builds the audio and video sub-UIs, binds views and requests permissions; the
 * permission result then starts the call or shows the incoming screen. Call events reach
 * nertcCallingDelegate on the shared NERTCVideoCall and lead into onCallEstablished, hangUpByOther
 * and manualHangUp. State shared across these callbacks includes isCallEstablished, isGameShow,
 * receiverImId, price and the static isMatching.
 */
package com.netease.nim.avchatkit2.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import cn.brivovia.im.sdk.IMClient;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.impl.ImUIKit;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.activity.UI;
import com.netease.nim.avchatkit.common.permission.MPermission;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.netease.nim.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nim.avchatkit.ext.AVChatContract;
import com.netease.nim.avchatkit.ext.MatchingPresenterImpl;
import com.netease.nim.avchatkit.ext.bean.InviteGomokuBean;
import com.netease.nim.avchatkit.ext.bean.MatchingResponseBean;
import com.netease.nim.avchatkit.ext.bean.ZhiLiaoSendGiftBean;
import com.netease.nim.avchatkit.ext.bean.ZhiLingShowBean;
import com.netease.nim.avchatkit.ext.util.AnimUtils;
import com.netease.nim.avchatkit.ext.util.GameAvcahtUtils;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.ui.AVChatOutgoingCallVideoUI;
import com.netease.nim.avchatkit.widget.AnimCircleProgressView;
import com.netease.nim.avchatkit.widget.BattleGomokuDialog;
import com.netease.nim.avchatkit.widget.RechargeDiamondSheet;
import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.netease.nim.avchatkit2.biz.AVChatProfile2;
import com.netease.nim.avchatkit2.controller.AVChatSoundPlayer2;
import com.netease.nim.avchatkit2.model.NERTCCallingDelegate;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nim.avchatkit2.model.bean.ControlBean;
import com.netease.nim.avchatkit2.notification.AVChatNotification2;
import com.netease.nim.avchatkit2.ui.fragment.NetGameFragment2;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.InviteParam;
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
import com.yz.baselib.entity.StatisticsBean;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.entity.ZhiLiaoGiftBean;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.GameStartEvent;
import com.yz.baselib.event.RefreshDiamondAtyEvent;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LevelUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.StatisticsUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.LuckyGiftResultDialog;
import com.yz.baselib.widget.gift.GiftsPopDialog;
import com.yz.baselib.widget.instruction.InstructionDialog;
import com.yz.baselib.widget.pack.PackDialog;
import com.elsania.gift.RewardLayout;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pb_msg_game_scene.GameScene;

/**
 * 视频通话界面
 */
public class AVChatLambCallActivity2 extends UI implements AVChatOutgoingCallVideoUI.TouchZoneCallback,
    AVChatContract.MatchingView, AVChatLambCallVideoUI2.TouchZoneCallback, TextureView.SurfaceTextureListener {
    public class CustomHandler extends Handler {
        private CustomHandler() {
            // empty
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int what = msg.what;
        }
    }

    /**
     * Inflated content view. Every findViewById in this class searches from it, so onCreate must
     * set it before showUI or any init*Ui method runs.
     */
    public View             root;
    /**
     * Values carried under KEY_SOURCE. parseIntent reads an InviteParam for FROM_BROADCASTRECEIVER
     * and plain extras for FROM_INTERNAL. It reads nothing for FROM_UNKNOWN, which is also the
     * default when the extra is missing.
     */
    public static final int FROM_BROADCASTRECEIVER = 0;
    public static final int FROM_INTERNAL = 1;
    public static final int FROM_UNKNOWN = -1;
    public static final String INTENT_ACTION_AVCHAT = "INTENT_ACTION_AVCHAT";
    //布局界面
    public FrameLayout flContainer;
    public View audioRoot;
    public View videoRoot;
    public View lambReceiveRoot;
    public View surfaceRoot;
    public View answerCallRoot;
    public View outgoingCallRoot;
    public BattleGomokuDialog battleGomokuDialog;
    /**
     * Shared call engine from NERTCVideoCall.sharedInstance. Hang-up, cancel, accept, reject,
     * pricing and the call time base all go through it, and onDestroy removes this activity's
     * delegate from it.
     */
    public NERTCVideoCall nertcVideoCall;
    public AvChatMsgReceiver.DialRspback dialRspback;

    public static final String TAG = "AVChatActivity";
    public static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_UID = "KEY_UID";
    public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    public static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    public static final String KEY_IM_ID = "KEY_IM_ID";
    public AVChatData avChatData;
    // notification
    public AVChatNotification2 notifier;
    public      InviteParam inviteParam;
    public      boolean     mIsInComingCall    = false;// 是去电还是来电 false:去电 true:来电
    public      String      displayName;
    // state
    public      boolean     isCallEstablished  = false;
    // 基本
    public ChannelType channelType;// 音频 还是 视频
    /**
     * Both sub-UIs are created once in initData and then reused. Most callers null-check them
     * because the game launch path does not run initData until requestVideoCallInGame.
     */
    public AVChatLambCallAudioUI2 avChatOutgoingCallAudioUI;// 音频页面
    public AVChatLambCallVideoUI2 avChatOutgoingCallVideoUI;// 视频页面
    /**
     * Set by finish(). It keeps activeCallingNotifier from posting the in-call notification when
     * onStop follows a deliberate finish.
     */
    public boolean                isUserFinish       = false;
    public CustomHandler customHandler;
    public static final String     KEY_SOURCE = "source";
    public static final String KEY_SELF_CALL_TYPE = "key_self_call_type";
    public static final String KEY_IS_FROM_GAME = "KEY_IS_FROM_GAME";
    public static final String KEY_IS_GAME_HOST = "key_is_game_host";
    public static final String KEY_GAME_TYPE = "key_game_type";
    public static final String KEY_PRICE = "key_price";
    // extra
    public int                 outgoingCallType;
    /**
     * Records that onPause ran, so onResume resumes video only after a real pause and not on the
     * first resume after creation.
     */
    public boolean hasOnPause = false;
    //内容布局
    public RoundedImageView    rivSelf;
    public RoundedImageView    rivAnchor;
    public TextView            tvTimerAnswerCall;
    public ImageView           ivTimerAnswerCall;
    public TextView            tvHintAnswerCall;
    public TextView            tvCancelAnswerCall;
    public LottieAnimationView lavAnswerCall;
    public RoundedImageView    rivAvatarOutgoingCall;
    public AnimCircleProgressView cpvOutgoingCall;
    public TextView            tvTimerOutgoingCall;
    public ImageView           ivTimerOutgoingCall;
    public TextView            tvHintOutgoingCall;
    public TextView            tvCancelOutgoingCall;
    //权限请求码
    public final int BASIC_PERMISSION_REQUEST_CODE = 110;
    //倒计时
    public int[] timerResId = {
        R.mipmap.ic_time_10, R.mipmap.ic_time_9, R.mipmap.ic_time_8, R.mipmap.ic_time_7, R.mipmap.ic_time_6,
        R.mipmap.ic_time_5, R.mipmap.ic_time_4, R.mipmap.ic_time_3, R.mipmap.ic_time_2, R.mipmap.ic_time_1
    };
    /**
     * Subscription of the countdown started in startTimer. stopTimer disposes and clears it, and
     * onComplete clears it after the last tick.
     */
    public Disposable timerDisposable;
    /**
     * Static gate checked in onCreate. Every launcher sets it to false before starting the
     * activity and onDestroy sets it back to true, so an instance created without a launcher
     * finishes at once.
     */
    public static boolean    needFinish = true;
    public MatchingPresenterImpl matchingPresenter;
    public boolean needShowZhiLingIcon;
    /**
     * Static, so one value is shared by all instances and by the static isMatching(). Only
     * outgoingCallMatching sets it to true; the other launchers and onCallEstablished reset it.
     */
    public static boolean          isMatching;
    /**
     * Set by finish(). It stops outgoingCallingMatchVideo from dialling a matched user once the
     * screen is closing.
     */
    public  boolean                 cancelClick;
    /**
     * User ids of every matched candidate so far. onGetMatchingDataSuccess appends to it, and the
     * whole list goes with each getMatchingData request.
     */
    public List<Long>              matchingIds;
    public String              matchingAvatar;
    /**
     * True while the gomoku fragment is on screen. It decides whether onPause pauses video and
     * onStop posts the notification, and whether a hang-up returns to the game.
     */
    public boolean isGameShow;
    public int            gameType;
    public boolean        isGameHost;
    public NetGameFragment2 gomokuFragment;
    public LuckyGiftResultDialog    luckyGiftResultDialog;
    public boolean                  isFromGame;
    public String                   receiverId;//对方网易云信id
    public long                     receiverImId;//对方im id
    public long                     receiverUserId;//对方 用户id
    /**
     * Call price in diamonds. It comes from the launcher extra, a matched user's video price, a
     * game call request or the receiver's audio or video price, and initData or setPrice copies it
     * into nertcVideoCall.
     */
    public int                      price       = 0;//价格
    /**
     * Guards for the incoming preview buttons. setReceiverInfo resets both, and once either is set
     * the other button only shows a wait toast.
     */
    public boolean                  isAccept;
    public boolean                  isReject;
    public TextView                 tv_recharge_diamond;
    public TextView                 tv_diamond;
    public LinearLayout             ll_diamond_left;
    /**
     * True while one queued SVGA effect is decoding or playing. animatePropReserve starts another
     * only when this is false.
     */
    public boolean                  isPropAnimating;
    public SVGAParser               svgaParser;
    public LinearLayout             ll_svga_content;
    public SVGAImageView            svga_anim;
    public ConstraintLayout         clReward;
    public RewardLayout             rewardLayout;
    /**
     * FIFO of effect URLs waiting to play. sendGift and sendInstructionMsg add to it, and
     * animatePropReserve takes one URL at a time.
     */
    public LinkedBlockingQueue<String> propReserveQueue       = new LinkedBlockingQueue<>();
    public MediaPlayer                 mMediaPlayer;
    /**
     * Surface wrapping the preview TextureView's SurfaceTexture. It is created when the texture is
     * available and released in onSurfaceTextureDestroyed.
     */
    public Surface                     surface;
    /**
     * Set in onPrepared from the video size. For example, a video 1280 high and 720 wide gives
     * about 1.78.
     */
    public float                          videoRatio         = 1.0f;//高/宽 比
    public String                         videoUrl;
    public String receiveName;
    public String receiveAvatar;
    public TextureView receive_texture_view;
    public ImageView receive_iv_cover;
    public View     receive_view_status;
    public View     viewStatus;
    public RoundedImageView receive_riv_avatar;
    public TextView         receive_tv_nickname;
    public TextView         receive_tv_age_height_job;
    public TextView         receive_tv_distance;
    public ImageView        lamb_refuse;
    public ImageView lamb_receive;
    /**
     * Set while the 10-second connect countdown after accepting is running. It is cleared when the
     * countdown is cancelled.
     */
    public boolean   isConnecting;
    public CountDownTimer countDownTimer;

    /**
     * Uses EventBus's default mode, so it runs on the thread that posted the event. It
     * re-evaluates whether the low-balance strip should show.
     */
    @Subscribe
    public void onRefreshDiamondAtyEvent(RefreshDiamondAtyEvent refreshDiamondAtyEvent) {
        checkDiamondUI();
    }

    public long getReceiverImId() {
        return receiverImId;
    }

    /**
     * 状态监听
     */

    public NERTCCallingDelegate nertcCallingDelegate = new NERTCCallingDelegate() {
        @Override
        public void onInvitedByUser(InviteParam inviteParam) {

        }

        // The caller cancelled before the call connected. The local side ends with reason 20
        // through hangUpByOther's general branch, which also releases the sub-UI.
        @Override
        public void onCancelByUserId(long accountId) {
            if (isDestroyed()) {
                return;
            }
            hangUpByOther(20);
        }

        // Runs after the engine hangs up for any reason. It stops the ringtone, clears the
        // established flag and may show a rejection toast, then either finishes or returns to the
        // game.
        @Override
        public void afterHangup(int state) {
            if (isDestroyed()) {
                return;
            }
            AVChatSoundPlayer2.instance().stop();
            setCallEstablished(false);
            // A toast is shown only for state 5 outside matching. If the game fragment is showing,
            // the rejection goes to the game instead of a toast.
            if (5 == state && !AVChatLambCallActivity2.isMatching) {
                if (isGameShow()) {
                    avchatRejectByOther();
                } else {
                    if (mIsInComingCall) {
                        ToastUtils.showShort(R.string.avchat_has_reject);
                    } else {
                        ToastUtils.showShort(R.string.avchat_call_reject);
                    }
                }
            }
            // isGameEnd is true when no game fragment is attached, so a plain call finishes here.
            // While matching, the activity stays open.
            if (isGameEnd()) {
                if (!AVChatLambCallActivity2.isMatching) {
                    finish();
                }
            } else {
                // A game still in progress keeps the activity. The game buttons reset, the diamond
                // strip hides and the fragment is shown again if it was hidden.
                resetGameAVChatBtn();
                if (!isGameShow()) {
                    backGomokuGame(true);
                }
            }
        }

        @Override
        public void onUserEnter(long uid) {
            // Entries by the local user are ignored, so only the peer joining marks the call as
            // established.
            if (uid != UserManager.getImId()) {
                onCallEstablished(uid);
            }
        }

        @Override
        public void onUserHangup(long uid) {
            if (isDestroyed()) {
                return;
            }
            // A hang-up by the peer ends the call with reason 0 and removes the ongoing-call
            // notification. The local user's own hang-up is ignored here.
            if (UserManager.getImId() != uid) {
                hangUpByOther(0);
                cancelCallingNotifier();
            }
        }

        @Override
        public void onUserNoAnswer(long uid) {
            if (isDestroyed()) {
                return;
            }
            // No answer from the peer ends the call with reason 27 through hangUpByOther's general
            // branch.
            hangUpByOther(27);
        }

        @Override
        public void onRejectByUserId(long accountId) {
            if (isDestroyed()) {
                return;
            }
            // Only a rejection by someone else counts. Reason 5 takes hangUpByOther's reject
            // branch, which skips releaseVideo and releaseAudio and closes the game's wait dialog.
            if (UserManager.getImId() != accountId) {
                hangUpByOther(5);
            }
        }

        @Override
        public void onCallOverNotify(CallOverBean callOverBean) {
            if (isDestroyed()) {
                return;
            }
            AVChatSoundPlayer2.instance().stop();
            // Both branches hang up with reason 2. Reason 7 from the server is the one that also
            // tells the user the diamond balance has run out.
            if (callOverBean.getCallOverResion() != 7) {
                LogUtils.debug("zyf0201", "收到callover:" + callOverBean.getCallOverResion());
                manualHangUp(2);
            } else {
                ToastUtils.showShort("钻石余额不足，请充值后继续");
                manualHangUp(2);
            }
        }

        @Override
        public void onCameraAvailable(long uid, boolean isVideoAvailable) {
            // Camera events for the local user are ignored. For the peer in a video call, this
            // switches the peer-video placeholder and copies the state to the game's video view
            // when that fragment is visible.
            if (UserManager.getImId() == uid) {
                return;
            }
            if (isVideoAvailable) {
                if (channelType == ChannelType.VIDEO) {
                    avChatOutgoingCallVideoUI.peerVideoOn();
                    if (null != gomokuFragment && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                        gomokuFragment.changeOtherVideoUI(false);
                    }
                }
            } else {
                if (channelType == ChannelType.VIDEO) {
                    avChatOutgoingCallVideoUI.peerVideoOff();
                    if (null != gomokuFragment && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                        gomokuFragment.changeOtherVideoUI(true);
                    }
                }
            }
        }

        @Override
        public void onAudioAvailable(long accountId, boolean isAudioAvailable) {
        }

        @Override
        public void onLeaveChannel(int res) {

        }

        @Override
        public void onJoinChannel(int reslutCode, long res, long elapsed) {
        }

        @Override
        public void onUserBusy(long uid) {
            if (isDestroyed()) {
                return;
            }
            hangUpByOther(6);
        }

        @Override
        public void onError(int errorType, final String error) {
            // Error type 3 hangs up with reason 26, and every other type hangs up with reason 98.
            if (errorType == 3) {
                manualHangUp(26);
            } else {
                manualHangUp(98);
            }
        }

        @Override
        public void timeOut(int timeType) {
            // Timeout type 0 hangs up with reason 20. Type 1 and every other type hang up with
            // reason 2.
            if (timeType == 0) {
                manualHangUp(20);
            } else if (timeType == 1) {
                manualHangUp(2);
            } else {
                manualHangUp(2);
            }
        }

        @Override
        public void onLogout(int errorCode) {
            AVChatSoundPlayer2.instance().stop();
            // Logs out through the kit options first, then releases the sub-UI and hangs up with
            // reason 2.
            AVChatKit2.getAvChatOptions().logout(AVChatLambCallActivity2.this);
            manualHangUp(2);
        }

        @Override
        public void onControlCommand(ControlBean controlBean) {
            // Commands can arrive after teardown has started, so destroyed screens are skipped.
            // Types other than 17 and 18 are ignored.
            if (isDestroyed()) {
                return;
            }
            if (controlBean != null) {
                int command = controlBean.getType();
                // 18: 主播开启美颜，17: 主播关闭美颜
                switch (command) {
                    case 18:
                        setAnchorOpenBeauty(true);
                        break;
                    case 17:
                        setAnchorOpenBeauty(false);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public static void outgoingCall(Context context, String account, String displayName, int callType, int source,
        long imid, int outgoingCallType, int price) {
        // Starts a priced outgoing call to a known user. needFinish and isMatching are cleared
        // first because onCreate and the call flow read them. FLAG_ACTIVITY_NEW_TASK lets a
        // non-activity Context start the screen.
        needFinish = false;
        isMatching = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatLambCallActivity2.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IM_ID, imid);
        intent.putExtra(KEY_DISPLAY_NAME, displayName);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_SELF_CALL_TYPE, outgoingCallType);
        intent.putExtra(KEY_PRICE, price);
        intent.putExtra(KEY_IS_FROM_GAME, false);
        context.startActivity(intent);
    }

    public static void outgoingCallGame(Context context, long im_user_to, String account, long imid, int gameType,
        boolean isGameHost) {
        // Opens the activity straight into the gomoku game. No call type or self call type is put,
        // so parseIntent uses its defaults, and showUI skips the permission request for this
        // non-incoming game launch.
        needFinish = false;
        isMatching = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatLambCallActivity2.class);
        intent.putExtra(KEY_SOURCE, FROM_INTERNAL);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IM_ID, imid);
        intent.putExtra(KEY_UID, im_user_to);
        intent.putExtra(KEY_DISPLAY_NAME, "");
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_IS_GAME_HOST, isGameHost);
        intent.putExtra(KEY_GAME_TYPE, gameType);
        intent.putExtra(KEY_IS_FROM_GAME, true);
        context.startActivity(intent);
    }

    public static void incomingCall(Context context, InviteParam inviteParam, int source) {
        // Shows an incoming invitation. The InviteParam travels as a Serializable extra, and self
        // call type 3 selects the preview screen. parseIntent reads the InviteParam only when
        // source is FROM_BROADCASTRECEIVER.
        needFinish = false;
        isMatching = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatLambCallActivity2.class);
        intent.putExtra(KEY_CALL_CONFIG, inviteParam);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_SELF_CALL_TYPE, 3);
        intent.putExtra(KEY_IS_FROM_GAME, false);
        context.startActivity(intent);
    }

    // 匹配呼叫
    public static void outgoingCallMatching(Context context) {
        // This is the only launcher that sets isMatching to true. No KEY_IM_ID is put, so
        // receiverImId starts at 0 and the first matching result fills it in.
        needFinish = false;
        isMatching = true;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatLambCallActivity2.class);
        intent.putExtra(KEY_ACCOUNT, "account");
        intent.putExtra(KEY_DISPLAY_NAME, "displayName");
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, ChannelType.VIDEO.getValue());
        intent.putExtra(KEY_SOURCE, FROM_INTERNAL);
        intent.putExtra(KEY_IS_FROM_GAME, false);
        context.startActivity(intent);
    }

    private void parseIntent() {
        // Reads the launcher extras into fields. It must run before the init paths because they
        // use receiverImId, channelType and outgoingCallType. An unknown source leaves channelType
        // null, and the AUDIO checks then take the video branch.
        isFromGame = getIntent().getBooleanExtra(KEY_IS_FROM_GAME, false);
        mIsInComingCall = getIntent().getBooleanExtra(KEY_IN_CALLING, false);
        displayName = getIntent().getStringExtra(KEY_DISPLAY_NAME);
        outgoingCallType = getIntent().getIntExtra(KEY_SELF_CALL_TYPE, 1);
        price = getIntent().getIntExtra(KEY_PRICE, 0);
        int source = getIntent().getIntExtra(KEY_SOURCE, FROM_UNKNOWN);
        switch (source) {
            case FROM_BROADCASTRECEIVER:
                inviteParam = (InviteParam)getIntent().getSerializableExtra(KEY_CALL_CONFIG);
                // Long.valueOf converts the invite's account id. A missing InviteParam would throw
                // here, so this branch depends on the launcher passing one.
                receiverImId = Long.valueOf(inviteParam.getAccountId());
                channelType = inviteParam.getChannelType();
                break;
            case FROM_INTERNAL:
                receiverId = getIntent().getStringExtra(KEY_ACCOUNT);
                receiverImId = getIntent().getLongExtra(KEY_IM_ID, 0);
                channelType = ChannelType.retrieveType(getIntent().getIntExtra(KEY_CALL_TYPE, 1));
                receiverUserId = getIntent().getLongExtra(KEY_UID, 0);
                gameType = getIntent().getIntExtra(KEY_GAME_TYPE, 0);
                isGameHost = getIntent().getBooleanExtra(KEY_IS_GAME_HOST, false);
                break;
            default:
                break;
        }
    }

    private void registerObserves(boolean register) {
        // The same listener objects are registered in onCreate and unregistered in onDestroy, so
        // the receiver does not keep references to a destroyed activity.
        if (register) {
            GameMsgReceiver.register(gameInviteRspback);
            GameMsgReceiver.register(gameAnswerReqback);
        } else {
            GameMsgReceiver.unregister(gameInviteRspback);
            GameMsgReceiver.unregister(gameAnswerReqback);
        }
    }

    private void rejectGameCall() {
        // Closes the game's waiting-for-call dialog when a call started from the game is rejected
        // or the peer is busy.
        if (null != gomokuFragment && gomokuFragment.isAdded()) {
            gomokuFragment.cancelAVChatWaitDialog();
        }
    }

    private void dismissKeyguard() {
        // These window flags let an incoming call appear over the lock screen, wake the display
        // and keep the screen on while the activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void activeCallingNotifier() {
        // Skipped when the user has finished the screen. Game launches never create a notifier, so
        // they post nothing.
        if (null != notifier && !isUserFinish) {
            notifier.activeCallingNotification(true);
        }
    }

    private void activeMissCallNotifier() {
        if (null != notifier) {
            notifier.activeMissCallNotification(true);
        }
    }

    private void cancelCallingNotifier() {
        if (null != notifier) {
            notifier.activeCallingNotification(false);
        }
    }

    public void manualHangUp(int callOverResion) {
        // Local hang-up. It releases the sub-UI that matches channelType, then asks the engine to
        // hang up with the given reason code.
        releaseVideo();
        releaseAudio();
        nertcVideoCall.hangup(callOverResion);
    }

    private void releaseVideo() {
        if (channelType == ChannelType.VIDEO) {
            avChatOutgoingCallVideoUI.releaseVideo();
        }
    }

    private void releaseAudio() {
        if (channelType == ChannelType.AUDIO) {
            avChatOutgoingCallAudioUI.releaseAudio();
        }
    }

    public void hangUpByOther(int physicalState) {
        // Reasons 6 and 5 only hang up and close the game's wait dialog. For reason 5 during
        // matching, the video UI is disposed first. Any other reason releases the sub-UI before
        // hanging up, as manualHangUp does.
        if(physicalState == 6){
            nertcVideoCall.hangup(6);
            rejectGameCall();
        }else if(physicalState == 5){
            if (isMatching) {
                avChatOutgoingCallVideoUI.dispose();
            }
            nertcVideoCall.hangup(5);
            rejectGameCall();
        } else {
            releaseVideo();
            releaseAudio();
            nertcVideoCall.hangup(physicalState);
        }
    }

    private void animatePropReserve() {
        // Plays queued SVGA effects one after another. It takes one URL only when none is playing
        // and decodes it. When playback finishes it hides the container, clears the flag and calls
        // itself for the next URL.
        if (null == propReserveQueue) {
            return;
        }
        if (propReserveQueue.size() > 0 && !isPropAnimating) {
            String url = propReserveQueue.poll();
            ll_svga_content.setVisibility(View.VISIBLE);
            svgaParser = new SVGAParser(this);
            isPropAnimating = true;
            try {
                URL svgaUrl = new URL(url);
                svgaParser.decodeFromURL(svgaUrl,
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            // Decoding finishes asynchronously, so a finishing activity is checked
                            // before any view is touched.
                            if (AVChatLambCallActivity2.this.isFinishing()) {
                                return;
                            }
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            svga_anim.setImageDrawable(drawable);
                            svga_anim.startAnimation();
                            svga_anim.setCallback(
                                new SVGACallback() {
                                    @Override
                                    public void onPause() {

                                    }

                                    @Override
                                    public void onFinished() {
                                        if (AVChatLambCallActivity2.this.isFinishing()) {
                                            return;
                                        }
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
                            // The flag is cleared before the finishing check, so a later call to
                            // this method can start the next queued effect.
                            isPropAnimating = false;
                            if (AVChatLambCallActivity2.this.isFinishing()) {
                                return;
                            }
                            ll_svga_content.setVisibility(View.GONE);
                        }
                    });
            } catch (MalformedURLException e) {
                // A malformed URL is dropped, and clearing the flag keeps the queue from staying
                // blocked.
                e.printStackTrace();
                isPropAnimating = false;
            }
        }
    }

    public boolean isPeerVideoOff() {
        // Returns false while the video UI does not exist, as on a game launch before any call.
        if (null != avChatOutgoingCallVideoUI) {
            return avChatOutgoingCallVideoUI.isPeerVideoOff();
        }
        return false;
    }

    private void setGiftIcon(boolean enable) {
        // Shows the gift icon on whichever sub-UI matches channelType. A null channelType shows it
        // on the video UI.
        if (channelType == ChannelType.AUDIO) {
            if (null != avChatOutgoingCallAudioUI) {
                avChatOutgoingCallAudioUI.showGiftIcon();
            }
        } else {
            if (null != avChatOutgoingCallVideoUI) {
                avChatOutgoingCallVideoUI.showGiftIcon();
            }
        }
    }

    private void setIvGomokuGameEnable(boolean enable) {
        // Applied to both sub-UIs because either one may be on screen.
        if (null != avChatOutgoingCallAudioUI) {
            avChatOutgoingCallAudioUI.setIvGomokuGameEnable(enable);
        }
        if (null != avChatOutgoingCallVideoUI) {
            avChatOutgoingCallVideoUI.setIvGomokuGameEnable(enable);
        }
    }

    private void setPackIcon() {
        if (null != avChatOutgoingCallVideoUI) {
            avChatOutgoingCallVideoUI.showPackIcon();
        }
    }

    private void sendInstructionMsg(InstructionBean beanBack) {
        // Sends the prop instruction to the peer as a command message and queues its reserve
        // effect URL when one exists. It then starts the effect queue and re-checks the balance
        // strip.
        if (null != ImUIKit.getSessionEventListener()) {
            ImUIKit.getSessionEventListener().sendCommandMsg(receiverImId, beanBack);
        }
        //显示特效
        if (!TextUtils.isEmpty(beanBack.getIconUrlReserve())) {
            propReserveQueue.add(beanBack.getIconUrlReserve());
        }
        animatePropReserve();
        checkDiamondUI();
    }

    private void sendGift(ZhiLiaoGiftBean beanBack) {
        // Sends the gift message to the peer, queues any full-screen effect and adds a combo
        // banner. It then plays the next effect and re-checks the balance strip.
        if (null != ImUIKit.getSessionEventListener()) {
            ImUIKit.getSessionEventListener().sendGiftMsg(receiverImId, beanBack);
        }
        //显示特效
        if (!TextUtils.isEmpty(beanBack.getIconUrlReserve())) {
            propReserveQueue.add(beanBack.getIconUrlReserve());
        }
        animateReward(beanBack);
        animatePropReserve();
        checkDiamondUI();
    }

    private void animateReward(ZhiLiaoGiftBean bean) {
        LogUtils.debug("ccc0813", "animateReward " + bean.getId());
        // Integer.parseInt needs the current uid and the gift id to be numeric strings within int
        // range; otherwise a NumberFormatException is thrown.
        ZhiLiaoSendGiftBean zhiLiaoSendGiftBean = new ZhiLiaoSendGiftBean(
            Integer.parseInt("" + UserManager.getUid()), UserManager.getAvatar(), Integer.parseInt(bean.getId()),
            bean.getName(), bean.getIconUrl());
        rewardLayout.put(zhiLiaoSendGiftBean);
    }

    private void checkDiamondUI() {
        // Remaining balance is the diamonds minus gift and chat spending. For example, with price
        // 50, 200 − 30 − 40 = 130 is more than 100, so the strip hides. With 80 chatted, 80 is not
        // more than 100, so it shows.
        if (UserManager.getDiamond() - AppCache.getGiftsDiamond() - UserManager.getChatedDiamond() > price * 2) {
            updateDiamondUI(false);
        } else {
            updateDiamondUI(true);
        }
    }

    private void initData() {
        // Creates each sub-UI only if it is absent, so repeated calls from onCallEstablished or
        // requestVideoCallInGame keep the existing instances. It also pushes the current price
        // into the engine.
        if (null != nertcVideoCall) {
            nertcVideoCall.setPrice(price);
        }
        if (null == avChatOutgoingCallAudioUI) {
            avChatOutgoingCallAudioUI = new AVChatLambCallAudioUI2(this, root, nertcVideoCall);
        }
        if (null == avChatOutgoingCallVideoUI) {
            avChatOutgoingCallVideoUI = new AVChatLambCallVideoUI2(this, root, nertcVideoCall, this, isMatching());
        }
    }

    private void startTimer() {
        // Emits 0 to 10 at 1.5-second steps, starting immediately, so the last tick arrives at 15
        // s. SchedulerTransformer places the work on schedulers, and the listener updates both
        // countdown images.
        Observable.interval(0L, 1500L, TimeUnit.MILLISECONDS).take(11L)
            .compose(new SchedulerTransformer<>()).subscribe(
            new io.reactivex.Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    timerDisposable = d;
                }

                @Override
                public void onNext(Long value) {
                    if (null != ivTimerOutgoingCall) {
                        // Only values 0 to 9 have an image: 0 shows ic_time_10 and 9 shows
                        // ic_time_1 at 13.5 s. Tick 10 changes nothing, and onComplete then hides
                        // the timer.
                        if (value < timerResId.length) {
                            ivTimerOutgoingCall.setImageResource(timerResId[Integer.parseInt("" + value)]);
                        }
                    }
                    if (null != ivTimerAnswerCall) {
                        if (value < timerResId.length) {
                            ivTimerAnswerCall.setImageResource(timerResId[Integer.parseInt("" + value)]);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    setTvTimerVisible(false);
                    timerDisposable = null;
                }
            });
    }

    private void stopTimer() {
        // Disposing cancels the remaining ticks, so onComplete never runs and the timer image
        // keeps its current visibility.
        if (null != timerDisposable) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    private void showOutgoingOrAnswerCallUI() {
        // The countdown starts for every type, but only types 1 and 2 have a waiting layout. Type
        // 3 uses the preview screen instead.
        startTimer();
        switch (outgoingCallType) {
            case 1:
                setOutgoingCallUiVisible(true);
                break;
            case 2:
                setAnswerCallUiVisible(true);
                break;
        }
    }

    private void setTvTimerVisible(boolean isVisible) {
        if (null != ivTimerAnswerCall) {
            ivTimerAnswerCall.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (null != ivTimerOutgoingCall) {
            ivTimerOutgoingCall.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void hiddenOutgoingOrAnswerCallUI() {
        stopTimer();
        switch (outgoingCallType) {
            case 1:
                setOutgoingCallUiVisible(false);
                break;
            case 2:
                setAnswerCallUiVisible(false);
                break;
        }
    }

    private void setOutgoingCallUiVisible(boolean isVisible) {
        // Showing restarts the circular progress animation. Hiding stops it and clears its
        // listener.
        if (null != outgoingCallRoot) {
            outgoingCallRoot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (null != cpvOutgoingCall) {
            if (isVisible) {
                cpvOutgoingCall.showAnimation(100, 0, 15000);
            } else {
                cpvOutgoingCall.stopAnimAndClearListener();
            }
        }
    }

    private void setAnswerCallUiVisible(boolean isVisible) {
        // The Lottie animation loops while the answer layout is visible and is cancelled when the
        // layout hides.
        if (null != answerCallRoot) {
            answerCallRoot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (null != lavAnswerCall) {
            if (isVisible) {
                lavAnswerCall.playAnimation();
                lavAnswerCall.loop(true);
            } else {
                lavAnswerCall.cancelAnimation();
                lavAnswerCall.cancelAnimation();
            }
        }
    }

    public boolean isCallEstablished() {
        return isCallEstablished;
    }

    private void onCallEstablished(long uniqueUid) {
        // Switches every waiting screen to the in-call layout the first time the peer is seen. The
        // guard turns repeated onUserEnter callbacks into no-ops.
        if (isCallEstablished) {
            return;
        }
        // 已接听：隐藏呼出/接听布局与来电布局，只显示通话布局
        AVChatSoundPlayer2.instance().stop();
        hiddenOutgoingOrAnswerCallUI();
        hiddenLambIncomingCallUI();

        isMatching = false;
        setGiftIcon(true);
        // The time base is set only while it is still 0, so the call duration keeps its first
        // start time.
        if (nertcVideoCall.getTimeBase() == 0) {
            nertcVideoCall.setTimeBase(SystemClock.elapsedRealtime());
        }
        // Makes sure both sub-UIs exist before the calls below use them.
        initData();

        if (channelType == ChannelType.AUDIO) {
            avChatOutgoingCallAudioUI.showAudioInitLayout();
        } else {
            avChatOutgoingCallVideoUI.dispose();
            //隐藏匹配动画layout
            avChatOutgoingCallVideoUI.hiddenCircleProgressBar();
            avChatOutgoingCallVideoUI.setMatchingViewVisible(false);
            //显示小窗口
            avChatOutgoingCallVideoUI.initSmallSurfaceView(UserManager.getImId());
            avChatOutgoingCallVideoUI.showVideoInitLayout();
            // needShowZhiLingIcon holds a setZhiLingShow request that arrived before the call
            // connected.
            if (needShowZhiLingIcon) {
                if (null != avChatOutgoingCallVideoUI) {
                    avChatOutgoingCallVideoUI.setZhiLingVisibility(true);
                }
            }
        }
        if (channelType == ChannelType.VIDEO) {
            avChatOutgoingCallVideoUI.initLargeSurfaceView(receiverImId);
            if (isGameShow) {
                if (null != gomokuFragment && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                    gomokuFragment.showVideo(uniqueUid, false, false);
                    // This runs inside the VIDEO branch, so it always yields the video type value.
                    int call_type = channelType == ChannelType.AUDIO ? AVChatType.AUDIO.getValue() : AVChatType.VIDEO
                        .getValue();
                    gomokuFragment.callAgree(false, call_type);
                }
            }
        } else if (channelType == ChannelType.AUDIO) {
            if (isGameShow) {
                if (null != gomokuFragment && gomokuFragment.isAdded() && gomokuFragment.isVisible()) {
                    int call_type = channelType == ChannelType.AUDIO ? AVChatType.AUDIO.getValue() : AVChatType.VIDEO
                        .getValue();
                    gomokuFragment.callAgree(false, call_type);
                }
            }
        }


        // The flag is set last, so the steps above still see the call as not established. The
        // engine receives its own AtomicBoolean built from the flag.
        isCallEstablished = true;
        nertcVideoCall.setIsCallEstablish(new AtomicBoolean(isCallEstablished));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // needFinish is still true when the activity was not started through a launcher, for
        // example when it is recreated after a previous instance's onDestroy, so it closes before
        // any setup.
        if (needFinish) {
            finish();
            return;
        }
        cancelClick = false;
        matchingIds = new ArrayList<>();
        customHandler = new CustomHandler();

        AVChatProfile2.getInstance().activityLaunched();
        nertcVideoCall = NERTCVideoCall.sharedInstance(this);
        // Added before the views exist and removed in onDestroy. Most callbacks return early once
        // the activity is destroyed.
        nertcVideoCall.addDelegate(nertcCallingDelegate);
        dismissKeyguard();

        setContentView(root = LayoutInflater.from(this).inflate(R.layout.avchat_outgoing_call_activity2, null));

        // Must come before both init paths, which depend on the parsed ids, channel type and call
        // mode.
        parseIntent();

        // 游戏邀请
        if (isFromGame) {
            initGameFirst();
        } else {
            //DO UI AND DATA INIT
            initAVChatFirst();
        }
        //显示基本UI
        showUI();

        // Game invite and answer listeners stay registered for the activity's lifetime.
        registerObserves(true);

        AVChatProfile2.getInstance().setAVChatting(true);
        EventBus.getDefault().register(this);
    }

    private void initGameFirst() {
        // Only game type 1 adds the gomoku fragment, with -1 in the call-type position because no
        // call exists yet. isGameShow marks the game as on screen.
        if (gameType == 1) {
            gomokuFragment = NetGameFragment2.newInstance(true, receiverUserId, receiverId, receiverImId, -1, isGameHost);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_container, gomokuFragment, "gomoku_game");
            fragmentTransaction.commitAllowingStateLoss();
            isGameShow = true;
        }
    }

    private void initAVChatFirst() {
        //bindView
        initPresenter();
        // Matching launches skip the waiting layouts. Type 2 binds the answer layout, 1 the
        // outgoing layout and 3 the incoming preview.
        if (!isMatching) {
            switch (outgoingCallType) {
                case 2:
                    initAnswerUi();
                    break;
                case 1:
                    initOutgoingCallUi();
                    break;
                case 3:
                    initLambReceiveUi();
                    break;
            }
        }
        // data
        initData();
        // The notifier is created only on this path, so game launches never post a calling
        // notification.
        notifier = new AVChatNotification2(AVChatLambCallActivity2.this);
        notifier.init(receiverId, displayName);
    }

    private void showUIFromGame() {
        // Switches only the three root layouts for a call started from the game. The views were
        // already bound by showUI.
        if (channelType == ChannelType.AUDIO) {
            audioRoot.setVisibility(View.VISIBLE);
            videoRoot.setVisibility(View.GONE);
            surfaceRoot.setVisibility(View.GONE);
        } else {
            audioRoot.setVisibility(View.GONE);
            videoRoot.setVisibility(View.VISIBLE);
            surfaceRoot.setVisibility(View.VISIBLE);
        }
    }

    private void showUI() {
        // Binds the shared views first because initReward needs clReward and rewardLayout. The
        // roots are then shown for the channel type.
        flContainer = (FrameLayout)root.findViewById(R.id.fl_container);
        audioRoot = (View)root.findViewById(R.id.avchat_audio_layout);
        videoRoot = (View)root.findViewById(R.id.avchat_video_layout);
        surfaceRoot = (View)root.findViewById(R.id.avchat_surface_layout);
        ll_diamond_left = (LinearLayout)root.findViewById(R.id.ll_diamond_left);
        tv_diamond = (TextView)root.findViewById(R.id.tv_diamond);
        tv_recharge_diamond = (TextView)root.findViewById(R.id.tv_recharge_diamond);
        ll_svga_content = (LinearLayout)root.findViewById(R.id.ll_svga_content);
        svga_anim = (SVGAImageView)root.findViewById(R.id.svga_anim);
        clReward = (ConstraintLayout)root.findViewById(R.id.cl_reward);
        rewardLayout = (RewardLayout)root.findViewById(R.id.reward_layout);
        initReward();
        if (channelType == ChannelType.AUDIO) {
            audioRoot.setVisibility(View.VISIBLE);
            videoRoot.setVisibility(View.GONE);
            surfaceRoot.setVisibility(View.GONE);
            // Both branches request permissions for incoming calls and for outgoing calls not
            // started from the game. A game launch skips the request until requestVideoCallInGame
            // dials.
            if (mIsInComingCall) {
                checkAVPermissions();
            } else if (!isFromGame) {
                checkAVPermissions();
            }
        } else {
            audioRoot.setVisibility(View.GONE);
            videoRoot.setVisibility(View.VISIBLE);
            surfaceRoot.setVisibility(View.VISIBLE);
            if (mIsInComingCall) {
                checkAVPermissions();
            } else if (!isFromGame) {
                checkAVPermissions();
            }
        }
        viewStatus = (View)root.findViewById(R.id.view_status);

        // Makes viewStatus the status-bar placeholder. setReceiverInfo later copies its height.
        ImmersionBar.with(this).statusBarView(viewStatus).keyboardEnable(false, 19)
            .init();
    }

    private void initPresenter() {
        matchingPresenter = new MatchingPresenterImpl();
        matchingPresenter.attachView(this);
    }

    private void checkAVPermissions() {
        // Audio needs only RECORD_AUDIO, and video adds CAMERA. The result comes back through
        // onRequestPermissionsResult to the annotated handlers for request code 110.
        String[] permission = {Manifest.permission.RECORD_AUDIO};
        if (channelType == ChannelType.VIDEO) {
            permission = new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        }
        MPermission.with(this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE).permissions(permission).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // The permission result drives the next step. An incoming type-3 call shows the incoming
        // UI for the caller, an outgoing matching video call fetches a candidate, and any other
        // outgoing call dials.
        if (mIsInComingCall) {
            if (outgoingCallType == 3) {//恢复来电
                if (channelType == ChannelType.VIDEO) {
                    if (null != avChatOutgoingCallVideoUI) {
                        avChatOutgoingCallVideoUI.showIncomingUI(receiverImId);
                    }
                } else {
                    if (null != avChatOutgoingCallAudioUI) {
                        avChatOutgoingCallAudioUI.showIncomingUI(receiverImId);
                    }
                }
            }
        } else {
            if (channelType == ChannelType.VIDEO && isMatching) {
                loadMatchingData();
            } else {
                checkImCallRequest(channelType);
            }
        }

    }

    private void checkImCallRequest(ChannelType channelType) {
        // Dials only with a non-zero peer IM id; otherwise it shows a toast and finishes. The id
        // is copied into both sub-UIs first, so initData must already have created them.
        if (receiverImId != 0) {
            avChatOutgoingCallAudioUI.receiverImId = receiverImId;
            avChatOutgoingCallVideoUI.receiverImId = receiverImId;
            if (channelType == ChannelType.VIDEO) {
                if (isMatching) {
                    outgoingCallingMatchVideo();
                } else {
                    outgoingCallingVideo();
                }
            } else {
                outgoingCallingAudio();
            }
        } else {
            ToastUtils.showShort("IMID为0");
            finish();
        }
    }

    private void outgoingCallingAudio() {
        // Plays the connecting tone, dials, then shows the waiting layout with its countdown.
        AVChatSoundPlayer2.instance().play(AVChatSoundPlayer2.RingerTypeEnum.CONNECTING);
        avChatOutgoingCallAudioUI.doOutGoingCall(receiverImId);
        showOutgoingOrAnswerCallUI();
    }

    private void outgoingCallingMatchVideo() {
        // Matching calls skip the tone and the countdown; the matching progress ring shows the
        // candidate's avatar instead. cancelClick stops dialling once the screen is closing.
        if (!isFinishing() && !cancelClick) {
            avChatOutgoingCallVideoUI.showCircleProgressBar(matchingAvatar);
            avChatOutgoingCallVideoUI.doOutgoingCall(receiverImId);
        }
    }

    private void outgoingCallingVideo() {
        AVChatSoundPlayer2.instance().play(AVChatSoundPlayer2.RingerTypeEnum.CONNECTING);
        avChatOutgoingCallVideoUI.doOutgoingCall(receiverImId);
        showOutgoingOrAnswerCallUI();
    }

    private void loadMatchingData() {
        matchingPresenter.getMatchingData(matchingIds);
    }

    public void loadMatchData() {
        // Requests the next candidate only while still matching on video, and hides the progress
        // ring before reloading.
        if (isMatching && channelType == ChannelType.VIDEO) {
            ToastUtils.showShort(getString(R.string.matching_next));
            avChatOutgoingCallVideoUI.hiddenCircleProgressBar();
            loadMatchingData();
        }
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        // Denial does not stop the flow. The same steps as on success run, and then a toast warns
        // that the call may not work.
        if (mIsInComingCall) {
            if (outgoingCallType == 3) {//恢复来电
                if (channelType == ChannelType.VIDEO) {
                    if (null != avChatOutgoingCallVideoUI) {
                        avChatOutgoingCallVideoUI.showIncomingUI(receiverImId);
                    }
                } else {
                    if (null != avChatOutgoingCallAudioUI) {
                        avChatOutgoingCallAudioUI.showIncomingUI(receiverImId);
                    }
                }
            }
        } else {
            if (channelType == ChannelType.VIDEO && isMatching) {
                loadMatchingData();
            } else {
                checkImCallRequest(channelType);
            }
        }

        ToastUtils.showShort("您拒绝了部分权限，可能导致无法正常音视频通话");
    }

    private void initOutgoingCallUi() {
        // Binds the outgoing waiting layout. Cancel stops the countdown, cancels through the
        // engine and finishes, and a fast-tap check ignores repeated taps.
        outgoingCallRoot = root.findViewById(R.id.layout_outgoing_call);
        rivAvatarOutgoingCall = outgoingCallRoot.findViewById(R.id.riv_avatar_outgoing_call);
        cpvOutgoingCall = outgoingCallRoot.findViewById(R.id.cpv_outgoing_call);
        tvTimerOutgoingCall = outgoingCallRoot.findViewById(R.id.tv_timer_outgoing_call);
        ivTimerOutgoingCall = outgoingCallRoot.findViewById(R.id.iv_timer_outgoing_call);
        tvHintOutgoingCall = outgoingCallRoot.findViewById(R.id.tv_hint_outgoing_call);
        tvCancelOutgoingCall = outgoingCallRoot.findViewById(R.id.tv_cancel_outgoing_call);
        tvCancelOutgoingCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                stopTimer();
                nertcVideoCall.cancel();
                finish();
            }
        });
        setAvatar(receiverImId, "", rivAvatarOutgoingCall);
    }

    private void initAnswerUi() {
        // Binds the answer waiting layout. Unlike the outgoing layout, its cancel only stops the
        // countdown and cancels through the engine without finishing the activity.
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
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                stopTimer();
                nertcVideoCall.cancel();
            }
        });

        // The self avatar comes directly from the stored URL, with accountId 0. The anchor avatar
        // is looked up by the peer's IM id.
        setAvatar(0, UserManager.getAvatar(), rivSelf);
        setAvatar(receiverImId, "", rivAnchor);
    }

    private void initLambReceiveUi() {
        lambReceiveRoot = root.findViewById(R.id.layout_lamb_receive);
        // An empty click listener on the preview root consumes taps, so they do not reach the
        // views beneath it.
        lambReceiveRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        receive_view_status = lambReceiveRoot.findViewById(R.id.receive_view_status);
        receive_texture_view = lambReceiveRoot.findViewById(R.id.receive_texture_view);
        receive_iv_cover = lambReceiveRoot.findViewById(R.id.receive_iv_cover);
        receive_riv_avatar = lambReceiveRoot.findViewById(R.id.receive_riv_avatar);
        receive_tv_nickname = lambReceiveRoot.findViewById(R.id.receive_tv_nickname);
        receive_tv_age_height_job = lambReceiveRoot.findViewById(R.id.receive_tv_age_height_job);
        receive_tv_distance = lambReceiveRoot.findViewById(R.id.receive_tv_distance);
        lamb_refuse = lambReceiveRoot.findViewById(R.id.lamb_refuse);
        lamb_receive = lambReceiveRoot.findViewById(R.id.lamb_receive);
    }

    private void closeSession() {
        // Same end-of-call rule as afterHangup. With no game in progress the activity finishes;
        // otherwise the game buttons reset and the game returns to view.
        if (isGameEnd()) {
            finish();
        } else {
            resetGameAVChatBtn();
            if (!isGameShow()) {
                backGomokuGame(true);
            }
        }
    }

    private void doStatistics(int eventType) {
        // Reports an event of the given type, tagged with the peer's user id.
        StatisticsBean bean = new StatisticsBean();
        bean.setEventType(eventType);
        bean.setWuid(receiverUserId);
        StatisticsUtils.getInstance().reportStatistics(bean);
    }

    private void setAvatar(long accountId, String avatarUrlValue, ImageView imageView) {
        // A non-zero accountId makes the URL come from the kit's user info provider, replacing the
        // passed URL. When no info is found, the URL is cleared. Glide shows head_default while
        // loading and on error.
        String avatarUrl = avatarUrlValue;
        if (0 != accountId) {
            ImUserInfoBean imUserInfoBean = AVChatKit2.getUserInfoProvider().getUserInfo(accountId);
            if (null != imUserInfoBean) {
                avatarUrl = imUserInfoBean.getUserAvatar();
            } else {
                avatarUrl = "";
            }
        }
        GlideApp.with(this).load(avatarUrl)
            .placeholder(R.mipmap.head_default).error(R.mipmap.head_default).into(imageView);
    }


    @Override
    public void onDestroy() {
        // Teardown stops the preview media and accept countdown, detaches receivers and the
        // delegate, and destroys the sub-UIs. It then clears the chatting state and notification,
        // and sets needFinish again so a later instance created without a launcher finishes at
        // once.
        super.onDestroy();
        releaseLambMedia();
        cancelCountDownForAccept();
       if (null != dialRspback) {
           AvChatMsgReceiver.unregister(dialRspback);
       }
        if (null != avChatOutgoingCallAudioUI) {
            avChatOutgoingCallAudioUI.onDestroy();
        }
        if (null != avChatOutgoingCallVideoUI) {
            avChatOutgoingCallVideoUI.onDestroy();
        }
        if (null != nertcVideoCall) {
            nertcVideoCall.removeDelegate(nertcCallingDelegate);
        }
        registerObserves(false);
        AVChatProfile2.getInstance().setAVChatting(false);
        cancelCallingNotifier();
        needFinish = true;

        if (null != rewardLayout) {
            rewardLayout.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOverNotifyEvent(GameOverEvent event) {
        // Runs on the main thread. Any game-over closes the battle dialog, and a CHARGE_FAILURE
        // reason also closes the game hint and ends the game, or the activity if no call is
        // established.
        if (null != battleGomokuDialog) {
            battleGomokuDialog.dismissAllowingStateLoss();
        }
        if (event.getCode() == GameScene.GAME_OVER_REASON.CHARGE_FAILURE.getNumber()) {
            dismissGomokuHintDialog();
            finishGame();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStartNotifyEvent(GameStartEvent event) {
        // Runs on the main thread. A game start closes the battle invitation dialog.
        if (null != battleGomokuDialog) {
            battleGomokuDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Local video is paused unless the game fragment is on screen.
        if (!isGameShow) {
            if (null != nertcVideoCall) {
                nertcVideoCall.pauseVideo();
            }
        }
        hasOnPause = true;
        if (null != rewardLayout) {
            rewardLayout.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes the in-call notification posted in onStop. Video resumes only after a real
        // pause, and the reward banner resumes every time.
        cancelCallingNotifier();
        if (hasOnPause) {
            if (null != avChatOutgoingCallVideoUI) {
                avChatOutgoingCallVideoUI.onResume();
            }
            if (null != nertcVideoCall) {
                nertcVideoCall.resumeVideo();
            }
        }
        hasOnPause = false;
        if (null != rewardLayout) {
            rewardLayout.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the screen leaves the foreground without the game showing, this posts the in-call
        // notification. activeCallingNotifier skips it once finish() has run.
        if (!isGameShow) {
            activeCallingNotifier();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Covers the case where the texture was not yet available when setReceiverInfo ran.
        // initMediaPlayer returns early if no video URL has been set yet.
        surface = new Surface(surfaceTexture);
        initMediaPlayer(videoUrl);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The field is cleared before release so later code cannot reuse a released Surface.
        // Returning true tells TextureView to release the SurfaceTexture itself.
        Surface oldSurface = surface;
        surface = null;
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private void releaseLambMedia() {
        // Clearing the completion listener first means a completion arriving afterwards cannot
        // report no-answer for a released player. Any Throwable is caught so teardown in onDestroy
        // continues.
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.setOnCompletionListener(null);
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
            }
            mMediaPlayer = null;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    //放音
    private void initMediaPlayer(String url) {
        // Plays the ringtone together with the caller's muted preview video on the TextureView
        // surface. An empty URL skips both.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AVChatSoundPlayer2.instance().play(AVChatSoundPlayer2.RingerTypeEnum.RING);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.reset();
                    Uri uri = Uri.parse(url);
                    mMediaPlayer.setDataSource(AVChatLambCallActivity2.this, uri);
                    mMediaPlayer.setSurface(surface);
                    // Volume 0 mutes the video, so only the ringtone is heard.
                    mMediaPlayer.setVolume(0, 0);
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setLooping(false);
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (null != receive_texture_view) {
                                // maxWidth holds the screen height and maxHeight the screen width.
                                // The layout set below ends up at the full screen width and
                                // height.
                                int maxWidth = ScreenUtils.getScreenHeight();
                                int maxHeight = ScreenUtils.getScreenWidth();
                                int videoWidth = mp.getVideoWidth();
                                int videoHeight = mp.getVideoHeight();
                                float screenRatio = 1.0f * ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth();//屏幕比例
                                videoRatio = (1.0f * mp.getVideoHeight()) / mp.getVideoWidth(); //视频比例
                                ConstraintLayout.LayoutParams viewGroup = (ConstraintLayout.LayoutParams)receive_texture_view.getLayoutParams();
                                if (videoRatio < screenRatio) {
                                    viewGroup.height = ((int)(videoRatio * maxHeight));
                                    viewGroup.width = (maxHeight);
                                } else {
                                    viewGroup.width = (int)(maxWidth / videoRatio);
                                    viewGroup.height = (int)(maxWidth);
                                }
                                // Centre-crops the video. For a 1080×2340 screen and a 720×1280
                                // video, sx = 1.5 and sy ≈ 1.83. The translate of (180, 530) with
                                // the pre-scale puts the video at native size in the centre.
                                // postScale by 1.83 about (540, 1170) enlarges it to about
                                // 1316×2340, cropping about 118 px on each side.
                                float sx = (float)maxHeight / videoWidth;
                                float sy = (float)maxWidth / videoHeight;
                                Matrix matrix = new Matrix();
                                float max = Math.max(sx, sy);
                                matrix.preTranslate((maxHeight - videoWidth) / 2, (maxWidth - videoHeight) / 2);
                                matrix.preScale((float)videoWidth / (float)maxHeight, (float)videoHeight / (float)maxWidth);
                                matrix.postScale(max, max, maxHeight / 2, maxWidth / 2);
                                viewGroup.width = maxHeight;
                                viewGroup.height = maxWidth;
                                receive_texture_view.setLayoutParams(viewGroup);
                                receive_texture_view.setTransform(matrix);
                                receive_texture_view.postInvalidate();
                                // Playback starts only after the transform is applied, and the
                                // avatar cover fades out over the first frames.
                                mp.start();
                                hideCover();
                            }
                        }
                    });

                    // When the preview video ends, the player is released, the view hidden and the
                    // invitation reported as unanswered. The video's length therefore limits how
                    // long the invite stays open.
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The field is null after releaseLambMedia or
                            // onSurfaceTextureDestroyed has already released the player.
                            if(null == mMediaPlayer){
                                return;
                            }
                            mMediaPlayer.stop();
                            mMediaPlayer.reset();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                            if(null != receive_texture_view){
                                receive_texture_view.setVisibility(View.GONE);
                            }
                            nertcVideoCall.noAnswer(inviteParam);
                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });

    }

    /**
     * setData
     */
    private void setReceiverInfo(final UserDetailBean userDetailBean) {
        // Fills the incoming preview from the caller's profile and wires the accept and refuse
        // buttons. The reset flags let a fresh invitation accept input again.
        isReject = false;
        isAccept = false;


        ((ConstraintLayout.LayoutParams)receive_view_status.getLayoutParams()).height = viewStatus.getHeight();
        // The status spacer copies viewStatus's height so the content starts below the status bar.
        setAvatar(0, userDetailBean.getAvatar(), receive_riv_avatar);
        showCover(userDetailBean.getAvatar());
        receive_tv_nickname.setText(userDetailBean.getNickname());
        // Joins age, height and profession with middle dots, for example 25·170cm·designer.
        receive_tv_age_height_job.setText(String.format("%1$s·%2$scm·%3$s", userDetailBean.getAge(),
            userDetailBean.getHeight(), userDetailBean.getProfession()));
        // Sex 2 gets the female icon and any other value the male icon. Bounds must be set for
        // setCompoundDrawables to draw the 10 dp square.
        Drawable drawable = getDrawable(userDetailBean.getSex() == 2 ? R.mipmap.ic_female : R.mipmap.ic_male);
        drawable.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        receive_tv_age_height_job.setCompoundDrawables(drawable, null, null, null);
        receive_tv_age_height_job.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(userDetailBean.getDistanceString())) {
            receive_tv_distance.setVisibility(View.GONE);
        } else {
            receive_tv_distance.setText(userDetailBean.getDistanceString());
            receive_tv_distance.setVisibility(View.VISIBLE);
        }
        videoUrl = userDetailBean.getPureInviteVideo();

        // If the texture is already available, playback starts now. Otherwise
        // onSurfaceTextureAvailable starts it once the listener below is attached.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (null != receive_texture_view) {
                receive_texture_view.setVisibility(View.VISIBLE);
                if (receive_texture_view.isAvailable()) {
                    if (null == surface) {
                        surface = new Surface(receive_texture_view.getSurfaceTexture());
                    }
                    initMediaPlayer(videoUrl);
                }
            }
        }
        if (null != receive_texture_view) {
            receive_texture_view.setSurfaceTextureListener(this);
        }

        lamb_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // Refusing is blocked while an accept is in progress, and only the first refuse
                // runs. The session closes locally before the reject goes to the engine.
                if (isAccept) {
                    ToastUtils.showShort("请耐心等待");
                } else {
                    if (!isReject) {
                        isReject = true;
                        closeSession();
                        nertcVideoCall.reject(inviteParam);
                    }
                }
            }
        });
        lamb_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }


                // A balance below the price logs statistics event 9 and offers a recharge instead
                // of accepting. For example, 30 diamonds against price 50 opens the dialog.
                if (UserManager.getDiamond() < price) {
                    doStatistics(9);
                    showDiamondDialog();
                } else {
                    if (isReject) {
                        ToastUtils.showShort("请耐心等待");
                    } else if (isAccept) {
                        ToastUtils.showShort("正在连接中请稍等");
                    } else {
                        isAccept = true;
                        // On success, the 10-second connect countdown starts and the video toggle
                        // is enabled. On failure, the established flag is cleared and the session
                        // closes or returns to the game.
                        nertcVideoCall.accept(inviteParam, new AVChatControllerCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                startCountDownForAccept();
                                if (null != avChatOutgoingCallVideoUI) {
                                    avChatOutgoingCallVideoUI.setShouldEnableToggle(true);
                                }
                            }

                            @Override
                            public void onFailed(int code, String errorMsg) {
                                setCallEstablished(false);
                                closeSession();
                            }
                        });
                    }
                }
            }
        });
        lambReceiveRoot.setVisibility(View.VISIBLE);
    }

    private void showCover(String cover) {
        // The avatar cover fades in now and stays until the preview video is prepared. hideCover
        // then fades it out over 600 ms.
        if (receive_iv_cover != null) {
            GlideApp.with(receive_iv_cover)
                .load(cover)
                .error(R.mipmap.head_default)
                .into(receive_iv_cover);
            try {
                receive_iv_cover.animate().alpha(1f).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideCover() {
        if (receive_iv_cover != null) {
            try {
                receive_iv_cover.animate().alpha(0f).setDuration(600).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showDiamondDialog() {
        // Confirming opens the host app's recharge flow through the session event listener, when
        // one is set.
        new CommonHintDialog.Builder(this).setContent("您的钻石余额不足，请充值").setConfirmText("充值").setCancelText("取消")
            .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    //to recharge diamond
                    if (null != ImUIKit.getSessionEventListener()) {
                        ImUIKit.getSessionEventListener().toRechargeDiamond(AVChatLambCallActivity2.this, 0);
                    }
                }
            }).create().show();
    }

    private void hiddenLambIncomingCallUI() {
        // Hides the preview and releases its player, so the ringtone video stops once the call
        // connects.
        if (null != lambReceiveRoot) {
            lambReceiveRoot.setVisibility(View.GONE);
        }
        releaseLambMedia();
    }

    public void updateDiamondUI(boolean showDiamondLeft) {
        // Shows the remaining balance only during an established call. For example, 500 − 120
        // chatted − 80 gifts shows "剩余300钻石".
        if (null != ll_diamond_left && null != tv_recharge_diamond) {
            if (showDiamondLeft && isCallEstablished) {
                ll_diamond_left.setVisibility(View.VISIBLE);
                tv_recharge_diamond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRechargeSheet();
                    }
                });
                tv_diamond.setText("剩余" + (UserManager.getDiamond() - UserManager.getChatedDiamond() - AppCache.getGiftsDiamond()) + "钻石");
            } else {
                ll_diamond_left.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private void initReward() {
        // Sets up the combo banner. Repeat gifts merge into one banner with a rising count, and
        // each banner gets its enter and exit animations.
        clReward.setVisibility(View.VISIBLE);
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<ZhiLiaoSendGiftBean>() {
            @Override
            public boolean checkUnique(ZhiLiaoSendGiftBean oldBean, ZhiLiaoSendGiftBean newBean) {
                // Gifts with the same gift id and sender are merged into one banner instead of
                // stacking.
                if (oldBean.getTheGiftId() == newBean.getTheGiftId() && oldBean.getTheUserId() == newBean
                    .getTheUserId()) {
                    return true;
                }
                return false;
            }

            @Override
            public ZhiLiaoSendGiftBean generateBean(ZhiLiaoSendGiftBean toBean) {
                // Returns a clone so the layout keeps its own copy. It returns null if cloning is
                // not supported.
                ZhiLiaoSendGiftBean bean = null;
                try {
                    bean = (ZhiLiaoSendGiftBean)toBean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public View onInit(View view, ZhiLiaoSendGiftBean model) {
                RoundedImageView riv_avatar = view.findViewById(R.id.riv_avatar);
                TextView tv_gift_name = view.findViewById(R.id.tv_gift_name);
                ImageView iv_gift = view.findViewById(R.id.iv_gift);
                ImageView iv_combo = view.findViewById(R.id.iv_combo);

                setImg(riv_avatar, model.getAvatar());
                setImg(iv_gift, model.getGiftImg());
                String str = model.getGiftName();
                tv_gift_name.setText("送你 " + str);
                iv_combo.setImageBitmap(LevelUtils.createComboBitmap(model.getTheSendGiftSize()));
                // The first banner's count starts at the batch size sent.
                model.setTheGiftCount(model.getTheSendGiftSize());
                return view;
            }

            @Override
            public View onUpdate(View view, ZhiLiaoSendGiftBean newModel, ZhiLiaoSendGiftBean oldModel) {
                ImageView iv_gift = view.findViewById(R.id.iv_gift);
                ImageView iv_combo = view.findViewById(R.id.iv_combo);

                // Adds this send to the stored count; for example, 3 already shown plus a batch of
                // 2 gives 5, which is drawn and stored back.
                int count = Integer.valueOf(newModel.getTheGiftCount()) + newModel.getTheSendGiftSize();
                iv_combo.setImageBitmap(LevelUtils.createComboBitmap(count));
                AnimUtils.startGiftNumAnim(iv_combo);
                newModel.setTheGiftCount(count);
                return view;
            }

            @Override
            public void onComboEnd(ZhiLiaoSendGiftBean model) {

            }

            @Override
            public void onKickEnd(ZhiLiaoSendGiftBean model) {

            }

            @Override
            public void addAnim(View animRootView) {
                final ImageView img = animRootView.findViewById(R.id.iv_gift);
                final ImageView ivCombo = animRootView.findViewById(R.id.iv_combo);
                AnimationSet animationSet = AnimUtils.getInAnimation(AVChatLambCallActivity2.this);
                AnimationSet animationSet1 = AnimUtils.getInAnimation(AVChatLambCallActivity2.this);
                animationSet1.setStartTime(500);
                animationSet1.setAnimationListener(new Animation.AnimationListener() {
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
                animRootView.startAnimation(animationSet);
                img.startAnimation(animationSet1);
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(AVChatLambCallActivity2.this);
            }
        });
    }

    private void setImg(ImageView imageView, String avatarUrl) {
        // Shows gray7 while loading and when the load fails.
        GlideApp.with(imageView)
            .load(avatarUrl)
            .error(R.color.gray7)
            .placeholder(R.color.gray7)
            .into(imageView);
    }

    private void showRechargeSheet() {
        // Opens the recharge bottom sheet. Used by the balance strip, the instruction dialog and
        // the gift dialog.
        RechargeDiamondSheet rechargeDiamondSheet = RechargeDiamondSheet.newInstance();
        rechargeDiamondSheet.show(getSupportFragmentManager(), RechargeDiamondSheet.TAG);
    }

    public void showZhiLingPop() {
        // Needs a known peer user id and returns silently while it is 0.
        if (receiverUserId == 0){
            return;
        }
        InstructionDialog instructionDialog = InstructionDialog.newInstance(receiverUserId);
        instructionDialog.setSendInstructionListener(new InstructionDialog.SendInstructionListener() {
            @Override
            public void onSendInstructionSuccess(PropConsumeRequestBean consumeRequestBeanBack, InstructionBean instructionBeanBack) {
                sendInstructionMsg(instructionBeanBack);
            }
        });
        instructionDialog.setChargeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_go_charge) {
                    showRechargeSheet();
                }
            }
        });
        instructionDialog.show(getSupportFragmentManager(), TAG);
    }

    public void showBagPop() {
        PackDialog packDialog = PackDialog.newInstance(receiverUserId);
        packDialog.setSendPackInstructionListener(new PackDialog.SendPackInstructionListener() {
            @Override
            public void onSendPackInstructionSuccess(ConsumePackRequestBean consumePackRequestBeanBack, MyPackBean myPackBean) {

                // Turns the used pack item into an InstructionBean with amount 0, so it follows
                // the same send-and-animate path as paid instructions.
                InstructionBean beanBack = new InstructionBean();
                beanBack.setName(myPackBean.getName());
                beanBack.setAmount(0);
                beanBack.setIconUrl(myPackBean.getIconUrl());
                beanBack.setIconUrlReserve(myPackBean.getIconUrlReserve());
                beanBack.setId("" + myPackBean.getPropId());
                //发送指令
                sendInstructionMsg(beanBack);
            }
        });
        packDialog.show(getSupportFragmentManager(), PackDialog.TAG);
    }

    public void showGiftPop() {
        GiftsPopDialog giftsPopDialog = GiftsPopDialog.newInstance(receiverUserId);
        giftsPopDialog.setShoppingGiftCallback(new GiftsPopDialog.ShoppingGiftCallback() {
            @Override
            public void doSendGift(String orderId, final ZhiLiaoGiftBean beanBack, final PropConsumeResBean giftBean) {
                // A successful purchase sends and animates the gift, then may show the lucky-gift
                // result.
                sendGift(beanBack);
                showLuckyDialog(giftBean);
            }
        });
        giftsPopDialog.setChargeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_go_charge) {
                    //去充值
                    showRechargeSheet();
                }
            }
        });
        giftsPopDialog.show(getSupportFragmentManager(), GiftsPopDialog.TAG);
    }

    private void showLuckyDialog(PropConsumeResBean giftBean) {
        // Only prop type 2 shows a result dialog. Any result dialog already showing is dismissed
        // before the new one opens.
        if (giftBean != null) {
            int type = giftBean.getPropType();
            if (type == 2) {
                if (null != luckyGiftResultDialog && luckyGiftResultDialog.isAdded()) {
                    luckyGiftResultDialog.dismissAllowingStateLoss();
                }
                luckyGiftResultDialog = LuckyGiftResultDialog.newInstance(giftBean.getPropGive());
                luckyGiftResultDialog.show(getSupportFragmentManager(), LuckyGiftResultDialog.TAG);
            }
        }
    }

    private void setAnchorOpenBeauty(boolean isOpen) {
        if (null != avChatOutgoingCallVideoUI) {
            avChatOutgoingCallVideoUI.setAnchorOpenBeauty(isOpen);
        }
    }

    public void setZhiLingShow(ZhiLingShowBean zhiLingShowBean) {
        // Applies at once when the call is established. Before that, the request is stored and
        // onCallEstablished applies it. Nothing happens while the video UI is absent.
        if (null != avChatOutgoingCallVideoUI) {
            if (isCallEstablished) {
                avChatOutgoingCallVideoUI.setZhiLingVisibility(zhiLingShowBean.isShow());
            } else {
                needShowZhiLingIcon = zhiLingShowBean.isShow();
            }
        }
    }

    @Override
    public void onGetMatchingDataSuccess(MatchingResponseBean bean) {
        // 获取信息
        if (null != bean) {
            matchingIds.add(bean.getUid());
            receiverId = bean.getYxId();
            receiverImId = bean.getImId();
            receiverUserId = bean.getUid();
            price = bean.getVideoPrice();
            displayName = bean.getNickname();
            nertcVideoCall.setPrice(price);
            matchingAvatar = bean.getAvatar();
            checkImCallRequest(channelType);
        } else {
            ToastUtils.showShort("暂无匹配数据");
            finish();
        }
    }

    @Override
    public void onGetMatchingDataFailure(int code, String errorMessage) {
        // Stops the matching animation and closes the screen.
        if (null != avChatOutgoingCallVideoUI) {
            avChatOutgoingCallVideoUI.stopMatchingAnim();
        }
        finish();
    }

    public static boolean isMatching() {
        return isMatching;
    }

    // 视频的touch
    @Override
    public void onTouch() {

    }

    // 接听后等待连接的倒计时
    public void startCountDownForAccept() {
        // Counts 10 seconds with 1-second ticks. Any tick after the call is established cancels
        // it. If the call still is not established at the end, the engine hangs up with reason 23.
        countDownTimer = new CountDownTimer(1000 * 10, 1000) {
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

    public void cancelCountDownForAccept() {
        // Safe to call repeatedly; it only cancels a live timer and always clears isConnecting.
        isConnecting = false;
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void cancelAVChatCall() {
        if (null != nertcVideoCall) {
            nertcVideoCall.cancel();
        }
    }

    @Override
    public void finish() {
        // Both flags are set before finishing. They suppress the calling notification in onStop
        // and stop a pending matching dial.
        isUserFinish = true;
        cancelClick = true;
        super.finish();
    }

    public void toggleMic() {
        // Routes to the sub-UI of the current channel type. A null channelType does nothing.
        if (channelType == ChannelType.VIDEO) {
            if (null != avChatOutgoingCallVideoUI) {
                avChatOutgoingCallVideoUI.toggleMic();
            }
        } else if (channelType == ChannelType.AUDIO) {
            if (null != avChatOutgoingCallAudioUI) {
                avChatOutgoingCallAudioUI.toggleMic();
            }

        }
    }

    public void changeGameMicUI() {
        if (null != gomokuFragment && gomokuFragment.isAdded()) {
            gomokuFragment.changeMicState();
        }
    }

    public void toggleVoice() {
        // Affects only the audio sub-UI.
        if (null != avChatOutgoingCallAudioUI) {
            avChatOutgoingCallAudioUI.toggleVoice();
        }
    }

    public void changeGameVoiceUI() {
        if (null != gomokuFragment && gomokuFragment.isAdded()) {
            gomokuFragment.changeVoiceState();
        }
    }

    public void changeCamera() {
        if (null != avChatOutgoingCallVideoUI) {
            avChatOutgoingCallVideoUI.changeCamera();
        }
    }

    public void setVideoOff(boolean isOff) {
        // Forwards the flag to the video UI's setPeerVideoOff. requestVideoCallInGame passes false
        // before dialling.
        if (null != avChatOutgoingCallVideoUI) {
            avChatOutgoingCallVideoUI.setPeerVideoOff(isOff);
        }
    }

    public void changeGameCameraUI() {
        if (null != gomokuFragment && gomokuFragment.isAdded()) {
            gomokuFragment.changeCameraState();
        }
    }

    public void toggleCamera() {
        if (null != avChatOutgoingCallVideoUI) {
            avChatOutgoingCallVideoUI.toggleCamera();
        }
    }

    public void createGomokuGame(boolean invite) {
        // Needs both peer ids. The game icon is disabled while creation is pending and enabled
        // again on either outcome. On success, a game-type-1 invite is sent to the peer over IM.
        if (receiverUserId != 0 && receiverImId != 0) {
            setIvGomokuGameEnable(false);
            GameAvcahtUtils.createGomokuGame(this, receiverUserId, true, new GameAvcahtUtils.CreateGameListener() {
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

    public void toGame(boolean invite, int game_id) {
        // 1 为五子棋
        if (game_id == 1) {
            if (null == gomokuFragment) {
                if (null != avChatOutgoingCallVideoUI) {
                    avChatOutgoingCallVideoUI.setSmallRenderVisible(false);
                }
                int call_type = channelType == ChannelType.AUDIO ? AVChatType.AUDIO.getValue() : AVChatType.VIDEO.getValue();
                gomokuFragment = NetGameFragment2.newInstance(true, receiverUserId, receiverId, receiverImId, call_type, invite);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.fl_container, gomokuFragment, "gomoku_game");
                fragmentTransaction.commitAllowingStateLoss();
                isGameShow = true;
            } else if (gomokuFragment.isGameEnd()) {
                if (!gomokuFragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().show(gomokuFragment).commitAllowingStateLoss();
                    isGameShow = true;
                }
                gomokuFragment.reset(invite);
            }
        }
    }

    public boolean isGameShow() {
        return isGameShow;
    }

    public void hideGomokuGame(boolean resetGame) {
        // With resetGame, the fragment is removed and the start-game icon shown. Without it, the
        // fragment is only hidden and a back-to-game icon appears. Video views are reattached to
        // their accounts when the game leaves the screen.
        if (isGameShow) {
            if (null != gomokuFragment) {
                if (resetGame) {
                    getSupportFragmentManager().beginTransaction().remove(gomokuFragment).commitAllowingStateLoss();
                    gomokuFragment = null;
                } else {
                    getSupportFragmentManager().beginTransaction().hide(gomokuFragment).commitAllowingStateLoss();
                }
            }
            if (channelType == ChannelType.AUDIO) {
                if (resetGame) {
                    avChatOutgoingCallAudioUI.setGameIconShow(true);
                } else {
                    avChatOutgoingCallAudioUI.setGameIconShow(false);
                }
            } else {
                if (null != avChatOutgoingCallVideoUI) {
                    avChatOutgoingCallVideoUI.resumeSmallSurfaceView(avChatOutgoingCallVideoUI.getSmallAccount());
                    avChatOutgoingCallVideoUI.resumeLargeSurfaceView(avChatOutgoingCallVideoUI.getLargeAccount());
                    if (resetGame) {
                        avChatOutgoingCallVideoUI.setGameIconShow(true);
                        avChatOutgoingCallVideoUI.setGameBackIconShow(false);
                    } else {
                        avChatOutgoingCallVideoUI.setGameIconShow(false);
                        avChatOutgoingCallVideoUI.setGameBackIconShow(true);
                    }
                }
            }
            isGameShow = false;
        } else {
            if (resetGame) {
                if (null != gomokuFragment) {
                    getSupportFragmentManager().beginTransaction().remove(gomokuFragment).commitAllowingStateLoss();
                    gomokuFragment = null;
                }
                if (channelType == ChannelType.AUDIO) {
                    if (null != avChatOutgoingCallAudioUI) {
                        avChatOutgoingCallAudioUI.setGameIconShow(true);
                    }
                } else {
                    if (null != avChatOutgoingCallVideoUI) {
                        avChatOutgoingCallVideoUI.setGameIconShow(true);
                        avChatOutgoingCallVideoUI.setGameBackIconShow(false);
                    }
                }
            }
        }
    }

    public boolean isGameEnd() {
        // Reports true when no game fragment is attached, which lets the hang-up paths finish the
        // activity.
        if (null != gomokuFragment && gomokuFragment.isAdded()) {
            return gomokuFragment.isGameEnd();
        } else {
            return true;
        }
    }

    public void avchatRejectByOther() {
        if (null != gomokuFragment && gomokuFragment.isAdded()) {
            gomokuFragment.avchatRejectByOther();
        }
    }

    public void requestVideoCallInGame(ChannelType channelType, String account, long im_id, long uniqueUid, int price) {
        // Turns a game session into an outgoing call. It stores the peer and price, forces
        // outgoing type 1, builds the sub-UIs, shows the call roots and dials.
        this.channelType = channelType;
        this.receiverId = account;
        this.receiverImId = im_id;
        this.receiverUserId = uniqueUid;
        this.price = price;
        mIsInComingCall = false;
        outgoingCallType = 1;
        initData();
        setVideoOff(false);
        showUIFromGame();
        checkImCallRequest(channelType);
    }

    public void dismissGomokuHintDialog() {
        if (null != gomokuFragment && gomokuFragment.isAdded()) {
            gomokuFragment.dismissGameHintDialog();
        }
    }

    public void backGomokuGame(boolean isVideo) {
        // Shows the game again only if it is hidden, passing the peer's current video state to the
        // fragment.
        if (!isGameShow) {
            isGameShow = true;
            if (null != gomokuFragment) {
                getSupportFragmentManager().beginTransaction().show(gomokuFragment).commitAllowingStateLoss();
                gomokuFragment.showVideo(receiverImId, isPeerVideoOff(), isVideo);
            }
        }
    }

    public void finishGame() {
        // During an established call, only the game is removed. Otherwise the whole activity
        // finishes.
        if (isCallEstablished) {
            hideGomokuGame(true);
        } else {
            finish();
        }
    }

    public void resetGameAVChatBtn() {
        // Returns the game's call buttons to normal and hides the diamond strip.
        if (null != gomokuFragment && gomokuFragment.isAdded()) {
            gomokuFragment.setBtnNormalUI(true, -1);
        }
        updateDiamondUI(false);
    }

    public void showAvatar(String avatarUrl) {
        // Picks the avatar view of the waiting layout for the current mode, type 2 or type 1.
        if (outgoingCallType == 2) {
            if (null != rivAnchor) {
                setAvatar(0, avatarUrl, rivAnchor);
            }
        } else if (outgoingCallType == 1) {
            if (null != rivAvatarOutgoingCall) {
                setAvatar(0, avatarUrl, rivAvatarOutgoingCall);
            }
        }
    }

    public void setCallEstablished(boolean isCallEstablished) {
        // Only sets the field. Unlike onCallEstablished, it does not update the engine's flag.
        this.isCallEstablished = isCallEstablished;
    }

    public void setReceiverUserId(long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public GameMsgReceiver.GameInviteRspback             gameInviteRspback             = new GameMsgReceiver
        .GameInviteRspback() {
        @Override
        public void onGameInviteRsp(int rsp) {
            // Acts only when this activity is the top one, so a background instance shows no
            // dialog.
            if (BaseAppManager.getInstance().getTopActivity() == AVChatLambCallActivity2.this) {
                // The receiver may call back off the main thread, so observeOn moves the dialog
                // work onto it. Cancelling the dialog ends the game.
                Single.just(rsp).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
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

                    @Override
                    public void onError(Throwable e) {

                    }
                });


            }
        }
    };
    public GameMsgReceiver.GameAnswerReqback             gameAnswerReqback             = new GameMsgReceiver
        .GameAnswerReqback() {
        @Override
        public void onGameAnswerReq(GameScene.GAME_ANSWER_TYPE rsp) {
            if (BaseAppManager.getInstance().getTopActivity() == AVChatLambCallActivity2.this) {
                // Only a REFUSE answer is handled. It shows a toast, closes the hint and battle
                // dialogs, and ends the game, or the activity if no call is established.
                if (rsp == GameScene.GAME_ANSWER_TYPE.REFUSE) {
                    Single.just(rsp).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GameScene.GAME_ANSWER_TYPE>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(GameScene.GAME_ANSWER_TYPE game_answer_type) {
                            ToastUtils.showShort("对方已拒绝");
                            dismissGomokuHintDialog();
                            finishGame();
                            if (null != battleGomokuDialog) {
                                battleGomokuDialog.dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

                }
            }
        }
    };
    public Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // On timeout, stops the countdown and hangs up with reason 2.
            stopTimer();
            manualHangUp(2);
        }
    };

    public void setUserInfo(UserDetailBean userDetailBean, boolean isNew) {
        String account = userDetailBean.getYxId();
        long uid = userDetailBean.getId();
        long im_user_to = userDetailBean.getImId();
        String avatar = userDetailBean.getAvatar();
        String displayName = userDetailBean.getNickname();
        // Applies only to the current peer, matched by account or IM id, and refreshes the stored
        // peer details. For a new type-3 incoming call, the audio or video price is chosen by
        // channel type before the preview is filled.
        if (account.equals(receiverId) || receiverImId == im_user_to) {
            receiverUserId = uid;
            receiverId = account;
            receiverImId = im_user_to;
            receiveAvatar = avatar;
            receiveName = displayName;
            if (isNew && 3 == outgoingCallType) {
                int price;
                if (channelType == ChannelType.AUDIO) {
                    price = userDetailBean.getAudioPrice();
                } else {
                    price = userDetailBean.getVideoPrice();
                }
                this.price = price;
                if (null != nertcVideoCall) {
                    nertcVideoCall.setPrice(price);
                }
                setReceiverInfo(userDetailBean);
            }
        }
    }

}
