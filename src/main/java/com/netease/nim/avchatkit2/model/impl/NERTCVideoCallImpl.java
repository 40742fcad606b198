/*
 * Runs one-to-one audio and video calls by pairing IM signalling messages with an NERtc media
 * channel. A caller sends a call request, waits for the dial receipt, fetches a channel token from
 * the backend and joins the channel. A callee records an invite, surfaces it to delegates when the
 * call-scene state reaches 1, answers, and joins after its own receipt. The `status` field and
 * per-call identifiers are shared by both paths; `resetData` clears them at the start of `call`
 * and `accept` and at the end of `hangup`. While in a channel, heartbeats keep the call alive, and
 * a missed heartbeat ends the call.
 */
package com.netease.nim.avchatkit2.model.impl;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.msg.receiver.ChatMsgReceiver;
import com.dalmelia.ui.primsg.attachment.AVChatStateAttachment;
import com.dalmelia.ui.primsg.attachment.AvChatControlAttachment;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.ui.SenseEffect;
import com.netease.nim.avchatkit2.controller.AVChatSoundPlayer2;
import com.netease.nim.avchatkit2.model.NERTCCallingDelegate;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nim.avchatkit2.model.bean.ControlBean;
import com.netease.nim.avchatkit2.utils.CheckUtils;
import com.netease.nim.avchatkit2.utils.IMSignllingUtils;
import com.yz.avchatbiz.msg.call.AvChatHeartBeatTask;
import com.yz.avchatbiz.msg.call.EndCallTask;
import com.yz.avchatbiz.msg.call.RequestCallTask;
import com.yz.avchatbiz.msg.call.RespondCallTask;
import com.yz.avchatbiz.msg.call.StartCallTask;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.avchatbiz.msg.entity.AnswerRspBean;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.CallSceneStateBean;
import com.yz.avchatbiz.msg.entity.DialRespBean;
import com.yz.avchatbiz.msg.entity.HandUpRspBean;
import com.yz.avchatbiz.msg.entity.InviteParam;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.UploadCallResultPresenterImpl;
import com.yz.baselib.entity.AvChatTokenResponseBean;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.RemoteTransformer;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import pb_msg_call_scene.CallScene;

import sollelio.ServiceOuterClass;

/**
 * mainly for NERTCVideoCall implement
 */
public class NERTCVideoCallImpl extends NERTCVideoCall {


    /**
     * Set true by a successful `onJoinChannel` and false by `onLeaveChannel`. `hangup` only turns
     * off the camera, leaves the channel and sends the end message while this is true, so a call
     * that never joined skips those steps.
     */
    public boolean haveJoinNertcChannel = false;//自己是否加入了航鉴
    /**
     * Set by `call`, or taken from the invite in `accept`. On joining, AUDIO disables local video
     * and stops the preview. VIDEO, together with a user who is not male, enables the
     * beauty-filter path. `sendStateMsg` maps AUDIO to call type 0 and anything else, including
     * null, to 1.
     */
    public ChannelType channelType;
    public boolean isCamOff;

    /**
     * Mirrors the last value passed to `enableCamera`. `setEnableCamera` changes only this flag
     * and leaves the SDK as it is.
     */
    public boolean enableCamera =  true;
    /**
     * Last value handed to `openFilter` or `setMeiYanEnable`. When a token arrives for a video
     * call, `openFilter(meiYanEnable)` reapplies it.
     */
    public boolean meiYanEnable = false;
    public boolean isConsumerBeautyOpen = true;
    /**
     * Built lazily once by `startCallCount` and reused by later calls. `destroy` cancels it and
     * drops it.
     */
    public CountDownTimer timer;

    public static final String LOG_TAG = "NERTCVideoCallImpl";

    public static final String BEAUTY_OPEN = "look_open_beauty";

    public static final String BEAUTY_CLOSE = "look_close_beauty";

    public static final String BUSY_LINE = "i_am_busy";

    /**
     * `status` moves through these values. `call` sets CALL_OUT, a stored invite sets INVITED, and
     * any other user joining the channel sets DIALOG. `hangup`, `reject`, `busy`, `noAnswer`,
     * call-scene state 3 and failed joins or token requests set it back to IDLE.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_INVITED = 1; // 被叫 来电窗口

    public static final int STATE_CALL_OUT = 2; // 正在呼出

    public static final int STATE_DIALOG = 3;

    /**
     * 45 000 ms. This is both the default dial timeout and an exclusive upper bound, because
     * `setTimeOut` only accepts smaller values.
     */
    public static final int TIME_OUT_LIMITED = 45 * 1000;

    public Context context;
    /**
     * Set just before `joinChannel` in both token handlers, and cleared by a successful join and
     * by `resetData`. A second token response that arrives while a join is pending therefore does
     * not join twice.
     */
    public boolean isJoinChannel = false;//是否已经发起哈航鉴频道请求，发送过了就为ture,以防多次请求
    public InviteParam invitedParam;
    public NERTCInternalDelegateManager delegateManager;
    public boolean isMute;
    /**
     * `resetData` clears this flag, so each call can post at most one state message.
     */
    public boolean hasSendState;//是否已经发送过结束状态消息了，这个标志位防止多次发送
    /**
     * Filled from the `channelId` that `onJoinChannel` reports, and exposed by `getChannelId`.
     */
    public long chatChannelId;//航鉴频道id
    /**
     * On the caller side this is the callee's id. On the callee side it is the user's own id, set
     * in `accept` and when an invite is stored. `isCaller` relies on that difference, and the
     * heartbeat and end messages are keyed by it.
     */
    public long receiverImId;//接收者的id
    public String imChannelName;
    public long callerImid;//呼叫者id
    /**
     * Base for `getDurationTime` on the `SystemClock.elapsedRealtime` scale. It is set only
     * through `setCreateTime`, and 0 means "no duration", which yields 0 seconds.
     */
    public long createTime;

    public int price;//视频聊天花钱多少

    /**
     * Length of the outgoing-call countdown. It is read only when `startCallCount` first builds
     * the timer.
     */
    public int timeOut = TIME_OUT_LIMITED;
    /**
     * `resetData` replaces this with a fresh instance rather than clearing it. A reference
     * obtained earlier from `getIsCallEstablish` does not see values set during later calls.
     */
    public AtomicBoolean isCallEstablish = new AtomicBoolean(false);//是否接听了电话
    public int status; // 主叫被叫通用标记 同一时间只会持有一种状态

    /**
     * `pauseVideo` sets these two flags and `resumeVideo` consumes them. Repeated pauses therefore
     * do not overwrite the saved state, and a resume without a pause changes nothing.
     */
    public boolean needRestoreLocalVideo = false;//记录Activity onPause需不需要暂停视频操作
    public boolean needRestoreLocalAudio = false;//记录Activity onPause需不需要暂停音频操作

    /**
     * The one shared instance. It is created and destroyed only inside the synchronized static
     * methods below.
     */
    public static NERTCVideoCallImpl instance;

    /**
     * These receipt receivers are created lazily by their `register*` methods. `hangup`
     * unregisters each one and nulls it, so the next call registers fresh ones.
     */
    public AvChatMsgReceiver.CallOverback callOverback;
    public AvChatMsgReceiver.AnswerRspback answerRspback;
    public AvChatMsgReceiver.DialRspback dialRspback;
    /**
     * Answer kind reported to the answer receipt through `getState`: 1 for `accept`, 0 for
     * `reject` and `busy`, 2 for `noAnswer`. The receipt reads it live, so it sees the latest
     * value.
     */
    public int answerType;//接话的回话

    public SenseEffect mSenseEffect;

    public UploadCallResultPresenterImpl uploadCallResultPresenter;

    public final Object lock = new Object();


    /**
     * Creates the instance on the first call. It passes the application context, so the singleton
     * holds no reference to an Activity or other short-lived context.
     */
    public static synchronized NERTCVideoCall sharedInstance(Context context) {
        if (instance == null) {
            instance = new NERTCVideoCallImpl(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Releases the SDK and unregisters every receiver through `destroy`, then drops the instance.
     * The next `sharedInstance` builds and initialises a new one.
     */
    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
    }

    /**
     * Constructing the object initialises the SDK and registers the IM receivers. If `init`
     * throws, a toast is shown and the constructor returns early. In that case `delegateManager`
     * stays null and no receivers are registered, which is why so many paths below check
     * `delegateManager != null`.
     */
    public NERTCVideoCallImpl(Context context) {
        this.context = context;
        // Server-side recording of audio and video (mode 0, speaker off) is set before `init`, so
        // the settings are in place before any channel is joined.
        NERtcParameters parameters = new NERtcParameters();
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_AUDIO, Boolean.TRUE);
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_VIDEO, Boolean.TRUE);
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_MODE, 0);
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_SPEAKER, Boolean.FALSE);
        NERtc.getInstance().setParameters(parameters);

        try {
            NERtcOption option = new NERtcOption();
            // SDK logs go under `/imsdk/log/` on external storage, in a folder named after the app
            // package.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/imsdk/log/";
            option.logDir = path + AppUtils.getAppPackageName();
            NERtc.getInstance().init(context, "YOUR_NERTC_APP_KEY", rtcCallback, option);
        } catch (Exception e) {
            ToastUtils.showShort("SDK初始化失败");
            return;
        }

        // These are reached only after a successful `init`. The delegate manager and all four
        // receivers exist only when the SDK started.
        delegateManager = new NERTCInternalDelegateManager();
        ChatMsgReceiver.addReceiveControlMsgCallback(mOnReceiveControlMsgCallback);
        ChatMsgReceiver.addReceiveControlOfflineMsgCallback(mOnReceiveControlOfflineMsgCallback);

        // Registers both the invite receiver and the call-scene receiver. `destroy` unregisters
        // these same objects.
        AvChatMsgReceiver.register(mOnInviteReqCallback);
        AvChatMsgReceiver.register(mOnInviteReqCallback2);
    }

    /**
     * Clears per-call identifiers, flags, durations and frame-buffer fields. It leaves `status`,
     * `price`, `channelType`, `haveJoinNertcChannel` and the timer alone, so callers set `status`
     * themselves afterwards.
     */
    private void resetData() {
        isJoinChannel = false;

        invitedParam = null;
        chatChannelId = 0;
        receiverImId = 0;
        imChannelName = "";

        // A new object rather than `set(false)`; see the note on the field.
        isCallEstablish = new AtomicBoolean(false);

        callerImid = 0;
        timeBase = 0;
        createTime = 0;
        inCommingDurTime = 0;

        isMute = false;
        isCamOff = false;
        hasSendState = false;
        needRestoreLocalVideo = false;
        needRestoreLocalAudio = false;
        enableCamera = true;
        answerType = 0;
        meiYanEnable = false;
        isConsumerBeautyOpen = true;

        // The buffer ids return to -1 and the ARGB buffer is dropped, so the next call starts with
        // no preview size.
        mPreWidth = 0;
        mPreHeight = 0;
        mARGBBuffer = null;
        mFrameBuffer = -1;
        mFrameBufferTexture = -1;

    }

    /**
     * Unregisters every receiver before releasing the SDK, so no IM callback can arrive for a
     * released engine. It then stops the dial countdown.
     */
    private void destroy() {
        ChatMsgReceiver.removeReceiveControlMsgCallback(mOnReceiveControlMsgCallback);
        ChatMsgReceiver.removeReceiveControlOfflineMsgCallback(mOnReceiveControlOfflineMsgCallback);
        AvChatMsgReceiver.unregister(mOnInviteReqCallback);
        AvChatMsgReceiver.unregister(mOnInviteReqCallback2);
        NERtc.getInstance().release();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 主叫结束通话后刷新余额并清理通话状态
     */
    private void doCallerFinishChat() {
        // Reached from `showQuitToast` only on the caller side, after an established call or a
        // network error. It asks listeners to refresh the balance and marks the call state as 0 in
        // both user and app caches.
        EventBus.getDefault().post(new RefreshDiamondEvent());
        UserManager.setCallState(0);
        AppCache.setCallState(0);
    }

    /**
     * Handles an incoming invite on the main thread. In the foreground, an idle client stores the
     * invite and becomes INVITED. A client that is already busy answers "busy" instead. In the
     * background, the invite is dropped silently unless float permission is granted and the screen
     * is on.
     */
    public AvChatMsgReceiver.InviteReqback mOnInviteReqCallback =
            new AvChatMsgReceiver.InviteReqback() {
                @Override
                public void onInvite(final InviteParam param) {
                    Single.just(param).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<InviteParam>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(InviteParam param) {
                                    if (AppUtils.isAppForeground()) {
                                        Lg.d(LOG_TAG, "前台收到音视频邀请:" + param.toString());
                                        if (delegateManager != null) {
                                            if (status == STATE_IDLE) {
                                                status = STATE_INVITED;

                                                invitedParam = param;
                                                receiverImId = UserManager.getImId();
                                                imChannelName = param.getChannelName();
                                            } else {
                                                // `busy` forces `status` to IDLE, so the current
                                                // value is saved and put back. For example, in
                                                // DIALOG (3) a second invite replies busy, drops to
                                                // 0, then is restored to 3, and the ongoing call
                                                // keeps its state.
                                                int currentStatus = status;
                                                busy(param);
                                                status = currentStatus;
                                            }
                                        } else {
                                            // Without a delegate manager, only the status changes.
                                            // `invitedParam` stays unset, so the call-scene
                                            // handler will not pass this invite on.
                                            status = STATE_INVITED;
                                        }
                                    } else {
                                        Lg.d(LOG_TAG, "后台收到音视频邀请:" + param.toString());
                                        Lg.d(LOG_TAG, "后台弹起权限:"
                                                + CheckUtils.checkFloatPermission(context)
                                                + " 息屏状态:"
                                                + CheckUtils.isScreenOff(context));

                                        // The background path stops here when the app cannot draw
                                        // over other apps, or when the screen is off.
                                        if (!CheckUtils.checkFloatPermission(context)) {
                                            return;
                                        }

                                        if (CheckUtils.isScreenOff(context)) {
                                            return;
                                        }

                                        if (delegateManager != null) {
                                            if (status == STATE_IDLE) {
                                                status = STATE_INVITED;

                                                invitedParam = param;
                                                receiverImId = UserManager.getImId();
                                                imChannelName = param.getChannelName();
                                            } else {
                                                int currentStatus = status;
                                                busy(param);
                                                status = currentStatus;
                                            }
                                        } else {
                                            status = STATE_INVITED;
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
     * Handles call-scene state changes, but only when this side is the callee. State 1 with a
     * stored invite still in INVITED registers the call-over receipt and hands the invite to the
     * delegates. State 3 returns to IDLE.
     */
    public AvChatMsgReceiver.CallSceneStateChangeback mOnInviteReqCallback2 =
            new AvChatMsgReceiver.CallSceneStateChangeback() {
                @Override
                public void onCallSceneStateChange(final CallSceneStateBean bean) {
                    Single.just(bean).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<CallSceneStateBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(CallSceneStateBean bean) {
                                    Lg.d(LOG_TAG, "音视频场景状态变更:" + bean.toString()
                                            + " invitedParam:" + String.valueOf(invitedParam));
                                    // This check depends on `receiverImId`. When an invite is
                                    // stored, the field is set to the user's own id, so `isCaller`
                                    // is false here for that invite.
                                    if (!isCaller()) {
                                        if (bean.getNewState() == 1) {
                                            if (delegateManager != null) {
                                                if (invitedParam != null && status == STATE_INVITED) {
                                                    registerCallOverResponse();
                                                    delegateManager.onInvitedByUser(invitedParam);
                                                }
                                            } else {
                                                status = STATE_INVITED;
                                            }
                                        } else if (bean.getNewState() == 3) {
                                            // State 3 clears only `status`. `invitedParam` and the
                                            // other fields stay until the next `resetData`.
                                            status = STATE_IDLE;
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }

                @Override
                public void onCallSceneStateChangeState(CallSceneStateBean bean) {

                }
            };

    /**
     * The online and offline control callbacks below do the same thing: they move to the main
     * thread and call `handleControlEvent`.
     */
    public ChatMsgReceiver.OnReceiveControlMsgCallback mOnReceiveControlMsgCallback
            = new ChatMsgReceiver.OnReceiveControlMsgCallback() {

        @Override
        public void onReceiveMsg(final ImChatBean message) {
            Single.just(message).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ImChatBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(ImChatBean msg) {
                            handleControlEvent(msg);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

        }
    };

    public ChatMsgReceiver.OnReceiveControlOfflineMsgCallback mOnReceiveControlOfflineMsgCallback
            = new ChatMsgReceiver.OnReceiveControlOfflineMsgCallback() {

        @Override
        public void onReceiveMsg(final ImChatBean message) {
            Single.just(message).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ImChatBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(ImChatBean msg) {
                            handleControlEvent(msg);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

        }
    };


    /**
     * Turns a chat message into a control command for the delegates. Messages with an empty
     * attachment are ignored.
     */
    private void handleControlEvent(ImChatBean msg) {
        String s = msg.getAttach();
        //  onControlCommand
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // Only attachments of custom type 101 are parsed. The command keeps just `getType2()` from
        // the attachment, and every other message is skipped.
        if (PriMsgViewHolderFactory.getCustomType(msg.getAttach()) == 101) {
            AvChatControlAttachment attachment = new AvChatControlAttachment(s);
            int type = attachment.getType2();
            ControlBean controlBean = new ControlBean();
            controlBean.setType(type);
            if (delegateManager != null) {
                delegateManager.onControlCommand(controlBean);
            }
        }
    }


    /**
     * Engine callback passed to `init`. It ties channel and remote-user events to `status`, the
     * heartbeat, and the delegates.
     */
    public NERtcCallback rtcCallback = new NERtcCallback() {

        @Override
        public void onDisconnect(int reason) {
        }

        @Override
        public void onClientRoleChange(int oldRole, int newRole) {

        }

        // On success, this either leaves at once or sets the channel up. On failure, it reports to
        // the delegates and the call callbacks and resets to IDLE. Accept callbacks are not told
        // about the failure.
        @Override
        public void onJoinChannel(int result, final long channelId,
                                  final long elapsed) {
            Lg.d(LOG_TAG, "加入房间成功 result:" + result + " channelId:"
                    + channelId + " elapsed:" + elapsed + " callerImid:"
                    + callerImid + " receiverImId:" + receiverImId);

            // 加入房间成功且状态为空闲调用离开房间接口。
            if (result == 0) {
                // A join that finishes after the call has already been hung up, and so finds the
                // client back in IDLE, leaves the channel straight away instead of starting media
                // or heartbeats.
                if (status == STATE_IDLE) {
                    NERtcEx.getInstance().leaveChannel();
                } else {
                    // Clearing `isJoinChannel` here lets a later token response join again, for
                    // instance after leaving and reconnecting within the same call.
                    haveJoinNertcChannel = true;
                    isJoinChannel = false;
                    chatChannelId = channelId;
                    // Audio calls disable local capture and the preview, while video calls enable
                    // both.
                    if (channelType == ChannelType.AUDIO) {
                        enableLocalVideo(false);
                        NERtcEx.getInstance().stopVideoPreview();
                    } else {
                        enableLocalVideo(true);
                        NERtcEx.getInstance().startVideoPreview();
                    }
                    // Both local streams start muted after joining, whatever the channel type.
                    // They stay muted until `muteLocalVideoStream`, `setMicMute`, `toggleMicMute`,
                    // `enableCamera` or `resumeVideo` changes them.
                    muteLocalVideoStream(true);
                    muteLocalAudioStream(true);
                    // The heartbeat is keyed by `receiverImId`. That is the callee for a caller,
                    // and the user's own id for a callee.
                    addHeartBeat(receiverImId);
                    // Only the caller sends the start-call message, which carries the NERtc
                    // channel id to the callee.
                    if (isCaller()) {
                        Lg.d(LOG_TAG, "发送Wait消息成功 receiverImId:"
                                + receiverImId + " channelId:" + channelId);
                        final StartCallTask startCallTask = new StartCallTask(receiverImId,
                                channelId);
                        IMClient.getInstance().sendMsg(startCallTask);
                    }
                    if (delegateManager != null) {
                        delegateManager.onJoinChannel(result, channelId, elapsed);
                    }
                }
            } else {
                if (delegateManager != null) {
                    delegateManager.onError(-1, "加入房间失败 code = " + result);
                }
                // Iterating a `Collections.synchronizedList` needs a lock on the list itself.
                // Without it, a concurrent `add` or `clear` could throw
                // `ConcurrentModificationException`.
                synchronized(sOnCallbacks) {
                    for (AVChatControllerCallback callback : sOnCallbacks) {
                        callback.onFailed(-1, "加入房间失败 code = " + result);
                    }
                }
                status = STATE_IDLE;
            }
        }

        @Override
        public void onLeaveChannel(int result) {
            Lg.d(LOG_TAG, "离开房间 result:" + result + " callerImid:"
                    + callerImid + " receiverImId:" + receiverImId);
            // Cleared before notifying delegates, so a `hangup` triggered from `onLeaveChannel`
            // does not leave or send the end message a second time.
            haveJoinNertcChannel = false;

            if (delegateManager != null) {
                delegateManager.onLeaveChannel(result);
            }
        }


        @Override
        public void onUserJoined(long userId) {
            // Both sides join with their IM id as the RTC uid, so comparing with
            // `UserManager.getImId()` tells the peer apart from the user. The peer arriving is
            // what moves the call to DIALOG.
            if (UserManager.getImId() != userId) {
                status = STATE_DIALOG;
            }
            if (delegateManager != null) {
                delegateManager.onUserEnter(userId);
            }
        }

        // A remote leave is only forwarded to the delegates. Ending the call is left to them.
        @Override
        public void onUserLeave(long userId,
                                int reason) {
            if (delegateManager != null) {
                delegateManager.onUserHangup(userId);
            }
        }

        @Override
        public void onUserVideoStart(long userId, int maxProfile) {
            // Only remote users are subscribed, always at the high-quality stream.
            // `onUserVideoStop` unsubscribes the same stream.
            if (UserManager.getImId() != userId) {
                NERtcEx.getInstance().subscribeRemoteVideoStream(userId,
                        NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh,
                        true);
            }
            if (delegateManager != null) {
                delegateManager.onCameraAvailable(userId, true);
            }
        }

        @Override
        public void onUserVideoStop(long userId) {
            if (UserManager.getImId() != userId) {
                NERtcEx.getInstance().subscribeRemoteVideoStream(userId,
                        NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh,
                        false);
            }
            if (delegateManager != null) {
                delegateManager.onCameraAvailable(userId, false);
            }
        }

        // Remote audio is subscribed when it starts. On stop, only the delegates are told, and the
        // subscription stays in place.
        @Override
        public void onUserAudioStart(long userId) {
            if (UserManager.getImId() != userId) {
                NERtcEx.getInstance().subscribeRemoteAudioStream(userId, true);
            }
            if (delegateManager != null) {
                delegateManager.onAudioAvailable(userId, true);
            }
        }

        @Override
        public void onUserAudioStop(long userId) {
            if (delegateManager != null) {
                delegateManager.onAudioAvailable(userId, false);
            }
        }
    };

    private void destroyGLContext() {
        synchronized (mGLThreadLock) {

        }
    }

    private void createGLContext() {
        synchronized (mGLThreadLock) {

        }
    }


    /**
     * 呼叫逻辑：发起--->呼叫--->接听---->正常通话 ///////主动方调用方法////// 发起视频或者音频聊天
     */
    @Override
    public void call(long accountId, ChannelType channelType, AVChatControllerCallback<Void> callback) {
        // Starts an outgoing call. It resets per-call data, marks CALL_OUT, creates a fresh
        // channel name and records both ids. It starts the dial countdown and registers the dial
        // receipt before the request is sent, so the receipt has a receiver when it arrives.
        // Finally it sets the front camera as the local video config.
        resetData();
        status = STATE_CALL_OUT;
        this.imChannelName = IMSignllingUtils.createChannelName();
        this.channelType = channelType;
        this.receiverImId = accountId;
        this.callerImid = UserManager.getImId();

        // 注册呼叫回执事件
        startCallCount();
        registerCallResponse();
        CallScene.CALL_TYPE type = null;
        // Anything other than VIDEO is signalled as a voice call.
        if (channelType == ChannelType.VIDEO) {
            type = CallScene.CALL_TYPE.CALL_TYPE_VIDEO;
        } else {
            type = CallScene.CALL_TYPE.CALL_TYPE_VOICE;
        }
        int check = 1;
        final RequestCallTask requestCallTask
                = new RequestCallTask(receiverImId, type, check, imChannelName);
        IMClient.getInstance().sendMsg(requestCallTask);
        // The callback waits in `sOnCallbacks` until the dial receipt or token request reports
        // success or failure. `hangup` clears the list.
        addCallCallback(callback);
        //设置前置摄像头
        NERtcVideoConfig config = new NERtcVideoConfig();
        config.frontCamera = true;
        NERtc.getInstance().setLocalVideoConfig(config);
    }

    /**
     * 拨打计时，超时后取消呼叫
     */
    private void startCallCount() {
        // Builds the countdown once, using `timeOut` at that moment, and on later calls cancels
        // and restarts the same timer. Each tick (every 1 s) cancels it if `status` has left
        // CALL_OUT. For example, with the default 45 s, a peer joining at second 12 turns the
        // status to DIALOG and the next tick stops it. If it runs to the end, the delegates get
        // `timeOut(0)` and `cancel()` ends the call.
        if(timer!=null){
            timer.cancel();
        }else{
            timer = new CountDownTimer(timeOut, 1 * 1000) {
                @Override
                public void onTick(long l) {
                    if (status != STATE_CALL_OUT) {
                        timer.cancel();
                    }

                }

                @Override
                public void onFinish() {
                    if (delegateManager != null) {

                        Lg.d(LOG_TAG, "avchat room 拨打超时");
                        delegateManager.timeOut(0);
                        // Inside the anonymous timer, `this` would be the timer itself, so the
                        // outer instance is named explicitly to reach the call's `cancel`.
                        NERTCVideoCallImpl.this.cancel();
                    }
                }
            };
        }
        timer.start();
    }

    /**
     * ///////被叫调用方法////// 接听视频或者音频聊天
     */
    @Override
    public void accept(InviteParam param, AVChatControllerCallback<Void> callback) {
        // Answers an invite. It resets data, records the caller and the channel from the invite,
        // and registers the answer receipt before sending AGREE. `status` is not changed here; it
        // moves to DIALOG when the caller appears in the channel. The ringtone is stopped last.
        resetData();

        answerType = 1;
        channelType = param.getChannelType();
        invitedParam = param;
        receiverImId = UserManager.getImId();
        // The invite carries the account id as a string. `Long.valueOf` throws
        // `NumberFormatException` if it is not numeric.
        callerImid = Long.valueOf(param.getAccountId());
        imChannelName = param.getChannelName();
        //注册接听异步回执事件
        registerAnswerCallResponse();
        final RespondCallTask respondCallTask
                = new RespondCallTask(CallScene.ANSWER_OF_CALL.AGREE, callerImid);
        IMClient.getInstance().sendMsg(respondCallTask);
        addAcceptCallback(callback);
        AVChatSoundPlayer2.instance().stop();
    }

    /**
     * 取消呼叫
     */
    @Override
    public void cancel() {
        // Does nothing while `receiverImId` is 0, that is before any call or after `resetData`.
        // Otherwise it sends the end-call message and runs `hangup(20)`, which for a caller posts
        // state 2 and shows the cancel toast.
        Lg.d(LOG_TAG, "cancel call " + "receiverImId:" + receiverImId);
        if (receiverImId != 0) {
            final EndCallTask endCallTask = new EndCallTask(receiverImId);
            IMClient.getInstance().sendMsg(endCallTask);
            hangup(20);//取消拨打
        }
    }

    /**
     * 拒绝别人的音视频聊天
     */
    @Override
    public void reject(InviteParam param) {
        // Sends REFUSE and drops to IDLE without waiting. The receipt is still registered so the
        // server's answer is handled. Because `status` is already IDLE when that receipt leads to
        // `hangup`, the hang-up skips `showQuitToast`.
        answerType = 0;
        AVChatSoundPlayer2.instance().stop();
        registerAnswerCallResponse();
        final RespondCallTask respondCallTask
                = new RespondCallTask(CallScene.ANSWER_OF_CALL.REFUSE, Long.valueOf(param.getAccountId()));
        IMClient.getInstance().sendMsg(respondCallTask);

        status = STATE_IDLE;
    }

    /**
     * 忙线
     */
    @Override
    public void busy(InviteParam param) {
        // Same flow as `reject`, but answering BUZY. The invite receiver calls it when a second
        // invite arrives during a call.
        answerType = 0;
        AVChatSoundPlayer2.instance().stop();
        registerAnswerCallResponse();
        final RespondCallTask respondCallTask
                = new RespondCallTask(CallScene.ANSWER_OF_CALL.BUZY, Long.valueOf(param.getAccountId()));
        IMClient.getInstance().sendMsg(respondCallTask);
        status = STATE_IDLE;
    }

    /**
     * 无应答
     */
    @Override
    public void noAnswer(InviteParam param) {
        // Same flow as `reject`, but answering NOT_ANSWER, with `answerType` 2 reported to the
        // receipt.
        answerType = 2;
        AVChatSoundPlayer2.instance().stop();
        registerAnswerCallResponse();
        final RespondCallTask respondCallTask
                = new RespondCallTask(CallScene.ANSWER_OF_CALL.NOT_ANSWER, Long.valueOf(param.getAccountId()));
        IMClient.getInstance().sendMsg(respondCallTask);
        status = STATE_IDLE;
    }


    /**
     * 挂断并清理通话状态
     */
    @Override
    public void hangup(int code) {
        // Ends the call and tears down everything, in an order that matters. `showQuitToast` and
        // `removeHeartBeat` read `receiverImId`, `createTime` and `isCallEstablish`, so both run
        // before `resetData` clears those fields. Receipts are unregistered and callback lists
        // cleared so a late receipt cannot act on the next call. `destoryFilter` may block the
        // caller until the effect thread finishes.
        Lg.d(LOG_TAG, "hangup:" + code);
        if (haveJoinNertcChannel) {
            enableCamera(false);
            NERtc.getInstance().leaveChannel();
            sendHangUpMsg();
        }

        // When already IDLE, as after `reject`, `busy`, `noAnswer` or a failed join, no toast or
        // state message is produced and only the cleanup runs.
        if (status != STATE_IDLE) {
            showQuitToast(code);
        }

        if (callOverback != null) {
            AvChatMsgReceiver.unregister(callOverback);
            callOverback = null;
        }
        if (answerRspback != null) {
            AvChatMsgReceiver.unregister(answerRspback);
            answerRspback = null;
        }
        if (dialRspback != null) {
            AvChatMsgReceiver.unregister(dialRspback);
            dialRspback = null;
        }
        if(sOnAcceptbacks != null){
            sOnAcceptbacks.clear();
        }
        if(sOnCallbacks != null){
            sOnCallbacks.clear();
        }
        if (delegateManager != null) {

            delegateManager.afterHangup(code);
        }
        // This also cancels the heartbeat timeout, so a `hangup` triggered by that timeout does
        // not fire again.
        removeHeartBeat(receiverImId);
        AVChatSoundPlayer2.instance().stop();
        openFilter(false);
        destoryFilter();
        resetData();
        price = 0;
        // Set last, after `resetData`, because `resetData` leaves `status` untouched.
        status = STATE_IDLE;
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    // 设置麦克风是否可用
    @Override
    public void setMicMute(boolean mute) {
        // Updates the flag and mutes or unmutes the local audio stream. `setMute` below only
        // updates the flag.
        isMute = mute;
        NERtcEx.getInstance().muteLocalAudioStream(mute);
    }


    /**
     * Records the flag without touching the SDK. `resumeVideo` later applies it to the audio
     * stream.
     */
    @Override
    public void setMute(boolean mute) {
        isMute = mute;
    }

    // 切换摄像头
    @Override
    public void switchCamera() {
        NERtcEx.getInstance().switchCamera();
    }


    /**
     * 是否开启本地麦克风上行（针对当前音频数据有效）
     *
     * @param enable true:开启 false:不开启
     */
    @Override
    public void enableLocalAudio(boolean enable) {
        NERtcEx.getInstance().enableLocalAudio(enable);
    }

    /**
     * 是否开启本地采集上行（针对当前视频数据有效）
     *
     * @param enable true:开启 false:不开启
     */
    @Override
    public void enableLocalVideo(boolean enable) {
        NERtcEx.getInstance().enableLocalVideo(enable);
    }

    //点击切换
    @Override
    public void toggleMicMute() {
        // Flips the flag and applies the new value, so the flag and the SDK stay in step.
        isMute = !isMute;
        NERtcEx.getInstance().muteLocalAudioStream(isMute);

    }

    @Override
    public void toggleSpeaker() {
        // Reads the current route from the SDK instead of keeping a local flag, so outside changes
        // to the route are respected.
        boolean isSpeaker = NERtcEx.getInstance().isSpeakerphoneOn();
        NERtcEx.getInstance().setSpeakerphoneOn(!isSpeaker);
    }


    /**
     * 是否开启本地推流（视频）。
     *
     * @param mute true:关闭本地视频数据采集并发送，false：开启本地视频数据采集并发送
     */
    @Override
    public void muteLocalVideoStream(boolean mute) {
        NERtcEx.getInstance().muteLocalVideoStream(mute);
    }


    //点击切换
    @Override
    public void enableCamera(boolean enable) {
        // Enabling also unmutes the video stream, and disabling mutes it. Capture and sending
        // therefore switch together. `hangup` calls this with false before leaving.
        enableCamera = enable;
        NERtcEx.getInstance().enableLocalVideo(enable);
        NERtcEx.getInstance().muteLocalVideoStream(!enable);

    }

    @Override
    public boolean isEnableCamera() {
        return enableCamera;
    }

    @Override
    public void setEnableCamera(boolean isEnableCamera) {
        // Changes only the flag that `isEnableCamera` reports, not the camera.
        enableCamera = isEnableCamera;
    }

    /**
     * 是否开启本地音频发送
     *
     * @param mute true:关闭本地音频数据发送，false：开启本地音频数据发送
     */
    @Override
    public void muteLocalAudioStream(boolean mute) {
        NERtcEx.getInstance().muteLocalAudioStream(mute);
    }


    /**
     * 设置本地渲染视窗。
     */
    @Override
    public void setupLocalView(NERtcVideoView surfaceView) {
        // A null view is ignored. The local view is placed above other media surfaces, so it draws
        // over the remote view.
        if (null != surfaceView) {
            surfaceView.setZOrderMediaOverlay(true);
            surfaceView.setScalingType(2);
            NERtc.getInstance().setupLocalVideoCanvas(surfaceView);

        }
    }

    @Override
    public void setupRemoteView(NERtcVideoView surfaceView, long uid) {
        if (null != surfaceView) {
            surfaceView.setScalingType(2);
            NERtc.getInstance().setupRemoteVideoCanvas(surfaceView, uid);

        }
    }

    /**
     * 这两个布尔状态只用来记录暂停继续之前的状态
     */
    @Override
    public void pauseVideo() {
        // Mutes local video and audio once and remembers that it did. A second pause with the
        // flags already set does nothing more.
        if (!needRestoreLocalVideo) {
            NERtcEx.getInstance().muteLocalVideoStream(true);
            needRestoreLocalVideo = true;
        }

        if (!needRestoreLocalAudio) {
            NERtcEx.getInstance().muteLocalAudioStream(true);
            needRestoreLocalAudio = true;
        }
    }

    /**
     * Video is unmuted unconditionally. Audio goes back to `isMute`, so a user who had muted the
     * mic before the pause stays muted after resume.
     */
    @Override
    public void resumeVideo() {
        if (needRestoreLocalVideo) {
            NERtcEx.getInstance().muteLocalVideoStream(false);
            needRestoreLocalVideo = false;
        }

        if (needRestoreLocalAudio) {
            NERtcEx.getInstance().muteLocalAudioStream(isMute);
            needRestoreLocalAudio = false;
        }

    }


    /**
     * 注册拨打回执
     */
    private void registerCallResponse() {
        // Registered once per call, before the request is sent. It exposes the current
        // `imChannelName` through `getChannelName`. A receipt with result 0 fetches a token and
        // joins. A non-zero result reports "call failed" with that code to the delegates and call
        // callbacks, and leaves `status` unchanged.
        if (dialRspback == null) {
            dialRspback = new AvChatMsgReceiver.DialRspback() {

                @Override
                public void onDialRspState(DialRespBean rspbean) {

                }

                @Override
                public void onDialRsp(final DialRespBean rspbean) {
                    Lg.d(LOG_TAG, "拨打回执消息状态码:" + rspbean.getResult());
                    Single.just(rspbean).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<DialRespBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(DialRespBean dialRespBean) {

                                    // Only result 0 continues to the token request; every other
                                    // result takes the failure branch below.
                                    if (rspbean.getResult() == 0) {

                                        ServiceFactory.createCommonService(CommonApiService.class).getAvChat2Token()
                                                .compose(new RemoteTransformer<>(context))
                                                .subscribe(new ToastObserver<AvChatTokenResponseBean>(context) {

                                                    @Override
                                                    public void onError(ErrorException exception) {
                                                        super.onError(exception);

                                                        Lg.d(LOG_TAG, "dial获取avchat2 token异常:" + exception.toString());
                                                        if (delegateManager != null) {
                                                            delegateManager.onError(exception.errorCode, "获取Channel Token失败");
                                                        }

                                                        synchronized(sOnCallbacks) {
                                                            for (AVChatControllerCallback callback : sOnCallbacks) {
                                                                callback.onFailed(-1, "获取Channel Token失败");
                                                            }
                                                        }

                                                        // A failed token request drops the caller to IDLE,
                                                        // and the delegates and call callbacks are told
                                                        // about the failure.
                                                        status = STATE_IDLE;
                                                    }

                                                    @Override
                                                    public void onCatchNext(AvChatTokenResponseBean avChatTokenResponseBean) throws Exception {
                                                        Lg.d(LOG_TAG, "dail获取avchat2 token:" + (avChatTokenResponseBean == null ? "null" : "***")
                                                                + " isJoinChannel:" + isJoinChannel + " imChannelName:" + imChannelName);
                                                        // A null response and an empty token are treated the
                                                        // same way as a request error.
                                                        if (avChatTokenResponseBean == null || TextUtils.isEmpty(avChatTokenResponseBean.getYxToken())) {
                                                            //可能是欠费，或者连接不上频道（term:1200）等等异常

                                                            if (delegateManager != null) {
                                                                delegateManager.onError(-1, "获取Channel Token失败");
                                                            }

                                                            synchronized(sOnCallbacks) {
                                                                for (AVChatControllerCallback callback : sOnCallbacks) {
                                                                    callback.onFailed(-1, "获取Channel Token失败");
                                                                }
                                                            }

                                                            status = STATE_IDLE;
                                                        } else {
                                                            // Guards against duplicate receipts. Only the first
                                                            // token response joins, and only then are the
                                                            // call-over receipt, the beauty path and the success
                                                            // callbacks set up.
                                                            if (!isJoinChannel) {
                                                                isJoinChannel = true;
                                                                //注册通话结束消息回执
                                                                registerCallOverResponse();
                                                                long myAccountId = UserManager.getImId();
                                                                // The caller joins with its own IM id as the RTC
                                                                // uid. That is what lets the engine callbacks
                                                                // compare uids with `UserManager.getImId()`.
                                                                joinChannel(avChatTokenResponseBean.getYxToken(), imChannelName, myAccountId);

                                                                //视频通话且非男性用户时开启美颜处理
                                                                if (channelType == ChannelType.VIDEO && !UserManager.isMale()) {
                                                                    senseEffect();
                                                                    createGLHandler();
                                                                    openFilter(meiYanEnable);
                                                                }

                                                                synchronized(sOnCallbacks) {
                                                                    for (AVChatControllerCallback callback : sOnCallbacks) {
                                                                        callback.onSuccess(null);
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                });

                                    } else {
                                        if (delegateManager != null) {
                                            delegateManager.onError(rspbean.getResult(), "呼叫失败");
                                        }

                                        synchronized(sOnCallbacks) {
                                            for (AVChatControllerCallback callback : sOnCallbacks) {
                                                callback.onFailed(rspbean.getResult(), "呼叫失败");
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }

                @Override
                public String getChannelName() {
                    return imChannelName;
                }
            };
            AvChatMsgReceiver.register(dialRspback);

        }
    }


    /**
     * 接听 注册接听回执
     */
    private void registerAnswerCallResponse() {
        // Registered once per call, before an answer is sent. With result 0, call type 1 fetches a
        // token and joins, type 2 ends with `hangup(27)`, and any other type with `hangup(5)`.
        // With a non-zero result, only type 1 reports "answer failed" to the delegates and accept
        // callbacks.
        if (answerRspback == null) {
            answerRspback = new AvChatMsgReceiver.AnswerRspback() {

                @Override
                public int getState() {
                    // Returns the field's current value, so the receipt always reflects the most
                    // recent answer sent.
                    return answerType;
                }

                @Override
                public void onAnswerRspState(AnswerRspBean rspbean) {

                }

                @Override
                public void onAnswerRsp(final AnswerRspBean rspbean) {
                    Lg.d(LOG_TAG, "响应回执消息状态码:" + rspbean.getResult());
                    Single.just(rspbean).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<AnswerRspBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(AnswerRspBean answerRspBean) {

                                    if (rspbean.getResult() == 0) {
                                        if (rspbean.getCallType() == 1) {
                                            ServiceFactory.createCommonService(CommonApiService.class).getAvChat2Token()
                                                    .compose(new RemoteTransformer<>(context))
                                                    .subscribe(new ToastObserver<AvChatTokenResponseBean>(context) {

                                                        @Override
                                                        public void onError(ErrorException exception) {
                                                            super.onError(exception);

                                                            Lg.d(LOG_TAG, "answer获取avchat2 token异常:" + exception.toString());
                                                            if (delegateManager != null) {
                                                                // On the callee side, a token failure is reported
                                                                // but `status` is not reset. `hangup` or a state
                                                                // change clears it later.
                                                                delegateManager.onError(exception.errorCode, "获取Channel Token失败");
                                                            }

                                                            synchronized(sOnAcceptbacks) {
                                                                for (AVChatControllerCallback callback : sOnAcceptbacks) {
                                                                    callback.onFailed(exception.errorCode, "获取Channel Token失败");
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onCatchNext(AvChatTokenResponseBean avChatTokenResponseBean) throws Exception {
                                                            Lg.d(LOG_TAG, "answer获取avchat2 token:" + (avChatTokenResponseBean == null ? "null" : "***")
                                                                    + " isJoinChannel:" + isJoinChannel + " imChannelName:" + imChannelName + " receiverImId:"
                                                                    + receiverImId);
                                                            if (avChatTokenResponseBean == null || TextUtils.isEmpty(avChatTokenResponseBean.getYxToken())) {
                                                                //可能是欠费，或者连接不上频道（term:1200）等等异常
                                                                if (delegateManager != null) {
                                                                    delegateManager.onError(-1, "获取Channel Token失败");
                                                                }

                                                                synchronized(sOnAcceptbacks) {
                                                                    for (AVChatControllerCallback callback : sOnAcceptbacks) {
                                                                        callback.onFailed(-1, "获取Channel Token失败");
                                                                    }
                                                                }
                                                            } else {
                                                                if (!isJoinChannel) {
                                                                    isJoinChannel = true;
                                                                    // The callee joins with `receiverImId`, which on
                                                                    // this side is its own IM id. Both peers therefore
                                                                    // use their IM ids as RTC uids.
                                                                    joinChannel(avChatTokenResponseBean.getYxToken(), imChannelName, receiverImId);

                                                                    //视频通话且非男性用户时开启美颜处理
                                                                    if (channelType == ChannelType.VIDEO && !UserManager.isMale()) {
                                                                        senseEffect();
                                                                        createGLHandler();
                                                                        openFilter(meiYanEnable);
                                                                    }

                                                                    synchronized(sOnAcceptbacks) {
                                                                        for (AVChatControllerCallback callback : sOnAcceptbacks) {
                                                                            callback.onSuccess(null);
                                                                        }
                                                                    }
                                                                }

                                                            }

                                                        }
                                                    });

                                        } else if (rspbean.getCallType() == 2) {
                                            // Code 27 only produces a toast and a state message on
                                            // the caller side. On the callee side it only cleans
                                            // up.
                                            hangup(27); //27
                                        } else {
                                            hangup(5);
                                        }



                                    } else {
                                        if (rspbean.getCallType() == 1) {

                                            if (delegateManager != null) {
                                                delegateManager.onError(-1, "接听失败");
                                            }

                                            synchronized(sOnAcceptbacks) {
                                                for (AVChatControllerCallback callback : sOnAcceptbacks) {
                                                    callback.onFailed(rspbean.getResult(), "接听失败");
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                }
            };
            AvChatMsgReceiver.register(answerRspback);

        }
    }


    /**
     * 注册结束通话结果回调
     */
    private void registerCallOverResponse() {
        // Registered once per call: by the caller after its token arrives, and by the callee when
        // the call-scene state reaches 1. Reasons 2, 8, 9 and 10 map to reject, cancel, busy and
        // no-answer notices. Reasons 5 and 6 are ignored, and anything else is forwarded as-is
        // through `onCallOverNotify`.
        if (callOverback == null) {
            callOverback = new AvChatMsgReceiver.CallOverback() {

                @Override
                public void onCallOverState(CallOverBean overbean) {

                }

                @Override
                public void onCallOver(final CallOverBean overbean) {
                    Lg.d(LOG_TAG, "结束通话消息状态码:" + overbean.getCallOverResion());
                    Single.just(overbean).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<CallOverBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(CallOverBean callOverBean) {
                                    int reason = callOverBean.getCallOverResion();
                                    switch (reason) {
                                        case 2:
                                            if (delegateManager != null) {
                                                // Rejection, busy and no-answer name the callee.
                                                // Cancel, below, names the caller.
                                                delegateManager.onRejectByUserId(callOverBean.getCallee());
                                            }
                                            break;
                                        case 5:
                                        case 6:
                                            break;
                                        case 8:
                                            if (delegateManager != null) {
                                                delegateManager.onCancelByUserId(callOverBean.getCaller());
                                            }
                                            break;
                                        case 9:
                                            if (delegateManager != null) {
                                                delegateManager.onUserBusy(callOverBean.getCallee());
                                            }
                                            break;
                                        case 10:
                                            if (delegateManager != null) {
                                                delegateManager.onUserNoAnswer(callOverBean.getCallee());
                                            }
                                            break;
                                        default:
                                            if (delegateManager != null) {
                                                delegateManager.onCallOverNotify(callOverBean);
                                            }
                                            break;
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }
            };
            AvChatMsgReceiver.register(callOverback);

        }
    }

    @Override
    public void addDelegate(NERTCCallingDelegate Delegate) {
        // Delegates can only be added once the SDK has started. Before that, `delegateManager` is
        // null and this call does nothing.
        if (delegateManager != null) {
            delegateManager.addDelegate(Delegate);
        }
    }

    @Override
    public void removeDelegate(NERTCCallingDelegate Delegate) {
        if (delegateManager != null) {
            delegateManager.removeDelegate(Delegate);
        }
    }
    

    /**
     * `new Handler()` binds to the looper of the thread that constructs it. `removeHeartBeat`
     * nulls the handler, and the next `addHeartBeat` builds a new one on its own calling thread.
     */
    public Handler handler = new Handler();
    /**
     * Ids that receive heartbeats. A `TreeSet` ignores duplicates, so adding the same id twice
     * sends one heartbeat per round.
     */
    public Set<Long> heartBeatId = new TreeSet<Long>();

    /**
     * 添加心跳
     */
    public void addHeartBeat(Long imId) {

        // Starts heartbeats for `imId`. It first clears every pending message, so a repeated call
        // does not stack loops. It then registers an IM timeout listener, arms a 30 s timeout and
        // sends the first heartbeat at once. The heartbeat repeats every 10 s.
        if (handler == null) {
            handler = new Handler();
        } else {
            //多次添加需要先移出所有的监听消息
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * 添加超时监听
         * 每收到一条消息，移除上一个超时消息，重新增加超时消息
         */
        heartBeatId.add(imId);
        IMClient.getInstance().addTimeOutListener(ServiceOuterClass.Service.call_scene, "" + imId,
                new IMClient.TimeOutListener() {
                    @Override
                    public void keep(int type, String msg) {

                        // A non-zero `type` ends the call at once by running the timeout now. Type
                        // 0 pushes the timeout back to 30 s from now. For example, keep-alives at
                        // 0 s and 25 s move the deadline to 55 s.
                        if (type != 0) {

                            if (handler != null) {
                                handler.removeCallbacks(timeOutRunnable);
                                handler.post(timeOutRunnable);
                            }

                        } else {

                            if (handler != null) {

                                handler.removeCallbacks(timeOutRunnable);
                                handler.postDelayed(timeOutRunnable, 30 * 1000);
                            }

                        }
                    }
                });
        //心跳超时监控
        handler.removeCallbacks(heartBeatRunnable);
        // The first deadline, 30 s away. If no keep-alive arrives, `timeOutRunnable` ends the call
        // with code 23.
        handler.postDelayed(timeOutRunnable, 30 * 1000);
        //发送心跳
        handler.post(heartBeatRunnable);
    }

    /**
     * 向所有订阅的id发送心跳
     */
    public Runnable heartBeatRunnable = new Runnable() {
        // Sends one heartbeat task per id in `heartBeatId`, then reposts itself 10 s later. The
        // loop stops only when `removeHeartBeat` clears the handler's messages and nulls the
        // handler.
        @Override
        public void run() {

            for (Long id : heartBeatId) {
                AvChatHeartBeatTask task = new AvChatHeartBeatTask(IMKVUtil
                        .getInstance().getUserId(), ServiceOuterClass.Service.call_scene, id);
                IMClient.getInstance().sendMsg(task);
            }

            if (handler != null) {
                handler.postDelayed(this, 10 * 1000);
            }
        }
    };

    /**
     * 心跳超时挂断
     */
    public Runnable timeOutRunnable = new Runnable() {
        // Ends the call with code 23, which gives the "connection timed out" toast and, for a
        // caller, state 3 or 2 depending on whether the call was established. It then tells the
        // delegates `timeOut(1)`, which is distinct from the dial timeout's 0.
        @Override
        public void run() {
            Lg.d(LOG_TAG, "avchat room 心跳超时");
            hangup(23);
            if (delegateManager != null) {
                delegateManager.timeOut(1);
            }

        }
    };

    /**
     * 移除心跳
     */
    public void removeHeartBeat(Long id) {

        // Stops every heartbeat and pending timeout by clearing all handler messages, then removes
        // the id and its IM timeout listener. The removed listener uses the same service and
        // string key as the one `addHeartBeat` registered.
        if (handler != null) {
            //关闭所有心跳问题

            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        heartBeatId.remove(id);
        IMClient.getInstance().removeTimeOutListener(ServiceOuterClass.Service.call_scene, "" + id);

    }

    /**
     * 发送挂断消息
     */
    public void sendHangUpMsg() {
        // Sends the end-call message to `receiverImId`. `hangup` calls this only after leaving a
        // channel that was joined.
        EndCallTask task = new EndCallTask(receiverImId);
        IMClient.getInstance().sendMsg(task);

    }


    /**
     * 注册挂断消息的回执，只打印状态码
     */
    public AvChatMsgReceiver.HandUpRspback hangUpRspback;

    /**
     * Registers, once, a receiver that only logs the result code of hang-up receipts.
     */
    private void registerHandUpResponse() {
        if (hangUpRspback == null) {
            hangUpRspback = new AvChatMsgReceiver.HandUpRspback() {

                @Override
                public void onHandUpRspState(HandUpRspBean bean) {

                }

                @Override
                public void onHandUpRsp(HandUpRspBean bean) {
                    Lg.d(LOG_TAG, "挂断回执消息状态码:" + bean.getResult());
                }
            };

            AvChatMsgReceiver.register(hangUpRspback);

        }
    }

    public byte[] mARGBBuffer;

    public int mPreWidth;
    public int mPreHeight;

    public int mFrameBuffer = -1;

    public int mFrameBufferTexture = -1;

    public final Object mGLThreadLock = new Object();

    public Handler mGLHandler;

    /**
     * Writes the given bytes unchanged to `argb.jpeg` in the app's external files directory,
     * replacing any earlier file. Any exception, including a missing directory, is caught and
     * printed.
     */
    public void byte2image(byte[] data) {
        try {
            File file = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/argb.jpeg");
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data, 0, data.length);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call starts a new thread named "SenseEffectThread" and points `mGLHandler` at its
     * looper. `quitHandler` stops the thread that the handler currently refers to.
     */
    private void createGLHandler() {

        HandlerThread mGLThread = new HandlerThread("SenseEffectThread");
        mGLThread.start();
        mGLHandler = new Handler(mGLThread.getLooper());
    }


    @Override
    public void openFilter(final boolean open) {
        // Saves the flag and installs an SDK video-frame callback. The callback returns the `open`
        // value it captured when installed, so each call replaces the earlier callback along with
        // its setting.
        meiYanEnable = open;
        NERtcEx.getInstance().setVideoCallback(new NERtcVideoCallback() {
            @Override
            public boolean onVideoCallback(NERtcVideoFrame nertcVideoFrame) {
                if (open) {
                    SenseEffect effect = mSenseEffect;
                }

                return open;
            }
        }, true);
    }

    private void senseEffect() {
    }


    private void destoryFilter() {
        // Posts the effect release to the effect thread and waits on the latch only if the post
        // succeeded. With no effect thread, it does not wait. The looper is quit only after the
        // release has run, so the posted task is not dropped.
        final CountDownLatch finished = new CountDownLatch(1);
        if (postOnGLThread(new Runnable() {
            @Override
            public void run() {
                //停止美颜处理, 释放资源
                releaseSenseEffect();
                finished.countDown();
            }
        })) {
            ThreadUtils.awaitUninterruptibly(finished);
        }

        quitHandler();
    }

    @Override
    public boolean isMeiYanEnable() {
        return meiYanEnable;
    }

    @Override
    public void setMeiYanEnable(boolean meiYanEnable) {
        this.meiYanEnable = meiYanEnable;
    }

    /**
     * Quits the effect thread's looper and drops the handler, so `postOnGLThread` returns false
     * afterwards.
     */
    private void quitHandler() {
        if (mGLHandler != null) {
            mGLHandler.getLooper().quit();
            mGLHandler = null;
        }
    }

    private boolean postOnGLThread(Runnable runnable) {
        // Returns false when there is no effect thread, or when `post` refuses because the looper
        // is quitting. `destoryFilter` skips its wait in that case.
        synchronized(mGLThreadLock) {
            if (mGLHandler != null) {
                return mGLHandler.post(runnable);
            }
            return false;
        }
    }


    private void releaseSenseEffect() {
        // Only drops the reference; nothing else is released here.
        if (mSenseEffect != null) {
            mSenseEffect = null;
        }
    }

    /**
     * `inCommingDurTime` and `timeBase` are cleared by `resetData` and otherwise change only
     * through their setters.
     */
    public long inCommingDurTime;
    public long timeBase = 0;

    @Override
    public SenseEffect getmSenseEffect() {
        return mSenseEffect;
    }

    @Override
    public String getImChannelName() {
        return imChannelName;
    }

    @Override
    public void setImChannelName(String imChannelName) {
        this.imChannelName = imChannelName;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public AtomicBoolean getIsCallEstablish() {
        return isCallEstablish;
    }

    @Override
    public void setIsCallEstablish(AtomicBoolean isCallEstablish) {
        this.isCallEstablish = isCallEstablish;
    }

    @Override
    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public long getChannelId() {
        return chatChannelId;
    }

    @Override
    public void setChannelId(long channelId) {
        this.chatChannelId = channelId;
    }

    @Override
    public long getTimeBase() {
        return timeBase;
    }

    @Override
    public void setTimeBase(long timeBase) {
        this.timeBase = timeBase;
    }

    @Override
    public void setmSenseEffect(SenseEffect mSenseEffect) {
        this.mSenseEffect = mSenseEffect;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void setInCommingDurTime(long inCommingDurTime) {
        this.inCommingDurTime = inCommingDurTime;
    }

    @Override
    public long getInCommingDurTime() {
        return inCommingDurTime;
    }

    @Override
    public void setTimeOut(int timeOut) {
        // Only values below 45 000 ms are kept: 30 000 is stored, while 45 000 or 60 000 are
        // ignored. The new value takes effect only if `startCallCount` has not yet built the
        // timer.
        if (timeOut < TIME_OUT_LIMITED) {
            this.timeOut = timeOut;
        }

    }


    /**
     * Returns the SDK's immediate result code, which both callers ignore. Success or failure is
     * handled when `onJoinChannel` reports it.
     */
    private int joinChannel(String token, String channelName, long uid) {

        int code = NERtcEx.getInstance().joinChannel(token, channelName, uid);

        return code;
    }


    public void onResumeCheck() {
    }

    /**
     * Maps an end code to a toast and, where this side is the caller, at most one state message.
     * State 3 carries the elapsed duration of an established call. States 0, 1, 2 and 4 mark other
     * endings. For example, a caller with code 0 after 95 s of an established call posts state 3
     * with duration 95, while an unestablished code 0 posts state 0 and code 2 posts state 2.
     */
    public void showQuitToast(int code) {
        Lg.d(LOG_TAG, "showQuitToast_code:" + code);

        switch (code) {
            case 0:
            case 2:
                if (isCaller()) {
                    if (isCallEstablish.get()) {
                        Toast.makeText(context, R.string.avchat_call_finish, Toast.LENGTH_SHORT).show();
                        doCallerFinishChat();
                        sendStateMsg(3, getDurationTime());
                    } else if (code == 0) {
                        sendStateMsg(0, 0);
                    } else {
                        sendStateMsg(2, 0);
                    }
                } else if (isCallEstablish.get()) {
                    // On the callee side, only an established call shows a toast. Code 0 shows
                    // "the other side hung up" and code 2 shows "we hung up".
                    Toast.makeText(context, code == 0 ? "对方挂断" : "我方挂断", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
            case 8:
            case 10:
                // Codes 4, 8 and 10 always show the network-error toast. A caller also finishes
                // the chat bookkeeping and posts state 3 with the duration.
                Toast.makeText(context, R.string.avchat_net_error_then_quit, Toast.LENGTH_SHORT).show();
                if (isCaller()) {
                    doCallerFinishChat();
                    sendStateMsg(3, getDurationTime());
                }
                break;
            case 99:
                Toast.makeText(context, "发起失败", Toast.LENGTH_SHORT).show();
                if (isCaller()) {
                    sendStateMsg(2, 0);
                }
                break;
            case 5:
                if (isCaller()) {
                    sendStateMsg(1, 0);
                }
                break;
            case 6:
                Toast.makeText(context, R.string.avchat_peer_busy, Toast.LENGTH_SHORT).show();
                if (isCaller()) {
                    sendStateMsg(1, 0);
                }
                break;
            case 12:
                if (isCaller()) {
                    sendStateMsg(2, 0);
                }
                Toast.makeText(context, R.string.avchat_local_protocol_low_version, Toast.LENGTH_SHORT).show();
                break;
            case 13:
                if (isCaller()) {
                    sendStateMsg(2, 0);
                }
                Toast.makeText(context, R.string.avchat_peer_protocol_low_version, Toast.LENGTH_SHORT).show();
                break;
            case 14:
                if (isCaller()) {
                    sendStateMsg(1, getDurationTime());
                }
                Toast.makeText(context, R.string.avchat_invalid_channel_id, Toast.LENGTH_SHORT).show();
                break;
            case 20:
                if (isCaller()) {
                    sendStateMsg(2, 0);
                }
                Toast.makeText(context, R.string.avchat_cancel, Toast.LENGTH_SHORT).show();
                break;
            case 21:
                Toast.makeText(context, R.string.avchat_local_call_busy, Toast.LENGTH_SHORT).show();
                break;
            case 22:
                if (isCaller()) {
                    sendStateMsg(1, getDurationTime());
                }
                Toast.makeText(context, "用户离开频道", Toast.LENGTH_SHORT).show();
                break;
            case 23:
                if (isCaller()) {
                    if (isCallEstablish.get()) {
                        sendStateMsg(3, getDurationTime());
                    } else {
                        sendStateMsg(2, 0);
                    }
                }
                Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
                break;
            case 25:
                Toast.makeText(context, "下线挂断", Toast.LENGTH_SHORT).show();
                break;
            case 26:
                if (isCaller()) {
                    Toast.makeText(context, "用户已离线", Toast.LENGTH_SHORT).show();
                }
                break;
            case 27:
                if (isCaller()) {
                    Toast.makeText(context, "对方无应答", Toast.LENGTH_SHORT).show();
                    sendStateMsg(4, getDurationTime());
                }
                break;
            default:
                // Unlisted codes, such as 5 or 23, fall through to their own cases above. Any
                // other code shows "failed to start", and only on the caller side.
                if (isCaller()) {
                    ToastUtils.showShort("发起失败");
                }
                break;
        }

    }

    public long getDurationTime() {
        // Whole seconds since `createTime`, truncated: 95 900 ms of elapsed time gives 95. A
        // `createTime` of 0 gives 0.
        if (createTime == 0) {
            return 0;
        } else {
            return (SystemClock.elapsedRealtime() - createTime) / 1000;
        }
    }

    public void sendStateMsg(int state, long duration) {
        // Sends nothing once a message has been sent for this call, or while `receiverImId` is 0.
        // The message goes to `receiverImId` as a custom chat message holding the call type, state
        // and duration.
        if (!hasSendState && receiverImId != 0) {
            hasSendState = true;
            AVChatStateAttachment attachment = new AVChatStateAttachment();
            attachment.setCallType(channelType == ChannelType.AUDIO ? 0 : 1);
            attachment.setState(state);
            attachment.setDuration(duration);
            ImChatBean bean = ChatHelper.createCustomBean(attachment.toJson(false), receiverImId);
            ChatHelper.saveAndSend(bean);
        }
    }

    private boolean isCaller() {
        // The caller's `receiverImId` is the peer, while the callee's is itself. For example, user
        // 100 calling 200 has `receiverImId` 200, so this is true; user 200 answering has 200, so
        // it is false. With `receiverImId` at 0 after a reset, it is true for any non-zero user
        // id.
        return receiverImId != UserManager.getImId();
    }

    /**
     * Callbacks for the current answer and the current call. `hangup` clears them, and every
     * iteration above holds the list's own lock.
     */
    public List<AVChatControllerCallback<Void>> sOnAcceptbacks = Collections.synchronizedList(new ArrayList<AVChatControllerCallback<Void>>());
    public List<AVChatControllerCallback<Void>> sOnCallbacks = Collections.synchronizedList(new ArrayList<AVChatControllerCallback<Void>>());

    public void addAcceptCallback(AVChatControllerCallback callback) {
        sOnAcceptbacks.add(callback);
    }
    public void addCallCallback(AVChatControllerCallback callback) {
        sOnCallbacks.add(callback);
    }

    public void removeAcceptCallback(AVChatControllerCallback callback) {
        sOnAcceptbacks.remove(callback);
    }

    public void removeCallCallback(AVChatControllerCallback callback) {
        sOnCallbacks.remove(callback);
    }
}
