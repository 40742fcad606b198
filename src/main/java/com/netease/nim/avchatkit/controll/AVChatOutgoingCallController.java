/*
 * Runs one audio/video call on AVChatManager, mostly from the calling side, with receive()
 * covering the accept path. doCalling enables the engine and places the call. On success,
 * initiateChat registers IM receivers for call-over and hang-up replies and starts a heartbeat
 * keyed on receiverImId. hangUp, onHangUp, hangupBySelf and closeRtc share the destroyRTC flag, so
 * RTC teardown runs only once per call. showQuitToast then turns the end reason code into a toast,
 * a settlement through finishChat and one state chat message. Context must be an
 * AVChatOutgoingCallActivity, because many methods cast it to reach the call screen.
 */
package com.netease.nim.avchatkit.controll;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.ui.primsg.attachment.AVChatStateAttachment;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.activity.AVChatOutgoingCallActivity;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.common.widgets.MultiSelectDialog;
import com.netease.nim.avchatkit.config.AVChatConfigs;
import com.netease.nim.avchatkit.config.AVPrivatizationConfig;
import com.netease.nim.avchatkit.constant.CallStateEnum;
import com.netease.nim.avchatkit.ext.bean.AVchatExtraBean;
import com.netease.nim.avchatkit.ext.bean.FinishChatData;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.yz.avchatbiz.msg.call.AvChatHeartBeatTask;
import com.yz.avchatbiz.msg.call.EndCallTask;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.HandUpRspBean;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import sollelio.ServiceOuterClass;

/**
 * Keeps per-call state in public fields that the activity reads and writes directly. doCalling is
 * the only place that resets destroyRTC, so one instance can place a new call after the previous
 * one was torn down.
 */
public class AVChatOutgoingCallController {
    public static final String TAG = AVChatOutgoingCallController.class.getSimpleName();
    /**
     * Duration in whole seconds, stored by finishChat from getDurationTime just before settlement.
     */
    public long durationTime;
    /**
     * Both receivers are kept in fields so onDestroy can unregister exactly the instances that
     * registerCallOverResponse and registerHandUpResponse added.
     */
    public AvChatMsgReceiver.CallOverback callOverback;
    public AvChatMsgReceiver.HandUpRspback hangUpRspback;
    // context
    public Context context;
    /**
     * Built from the context in the constructor; doCalling and receive both apply its parameter
     * bundle right after enabling RTC.
     */
    public AVChatConfigs avChatConfigs;

    // state
    public long timeBase = 0; // 计时器基数
    /**
     * receive sets this true on accept success. showQuitToast reads it for codes 0, 2 and 23 to
     * choose between a talked-duration state message and a not-connected one.
     */
    public AtomicBoolean isCallEstablish = new AtomicBoolean(false); // 是否接通
    /**
     * Teardown guard. hangUp, onHangUp, hangupBySelf and closeRtc return at once when it is true,
     * so a second end signal (for example the timeout plus a server call-over message) does
     * nothing.
     */
    public boolean destroyRTC = false; // 是否销毁音视频模块
    public boolean isRecording = false; // 是否正处于录制状态

    // local audio/video mute/restored after zoom action
    public boolean needRestoreLocalVideo = false;
    /**
     * Set by pauseVideo only when pauseVideo itself muted the stream, so resumeVideo never unmutes
     * audio or video the user had muted beforehand.
     */
    public boolean needRestoreLocalAudio = false;

    // recode choose items record
    public List<Pair<String, Boolean>> recordList = new LinkedList<>();

    // data
    public AVChatData avChatData;

    /**
     * Created lazily by doCalling or receive and reused afterwards. switchCamera dereferences it,
     * so it must not be called before one of those two runs.
     */
    public AVChatCameraCapturer mVideoCapturer;
    /**
     * Must be a SystemClock.elapsedRealtime() value in milliseconds, because getDurationTime
     * subtracts it from that clock; 0 means the call never started timing.
     */
    public long createTime;
    /**
     * Set by initiateChat. hangUp uses it to decide whether to load the next match, and
     * sendStateMsg maps AUDIO to 0 and anything else to 1.
     */
    public AVChatType curAVChatType;

    public int price;

    /**
     * One-shot latch: sendStateMsg sends only while it is false and then sets it. The several end
     * paths can therefore produce at most one state message, unless setHasSendState clears it.
     */
    public boolean hasSendState;

    /**
     * heartBeatRunnable sends one heartbeat per entry on each tick. addHeartBeat appends without
     * checking for duplicates, and removeHeartBeat removes one matching occurrence.
     */
    public List<Long> heartBeatId = new ArrayList<>();
    /**
     * IM id of the peer; 0 means there is no IM peer. With 0, doCalling marks the extra bean with
     * 0 instead of 1, and sendHangUpMsg and sendStateMsg send nothing.
     */
    public long receiverImId;

    /**
     * avChatData may be null here for an outgoing call, because doCalling fills it from call2.
     * receive needs it non-null, since it reads the chat id straight away.
     */
    public AVChatOutgoingCallController(Context context, AVChatData avChatData, int price) {
        this.context = context;
        this.avChatData = avChatData;
        this.avChatConfigs = new AVChatConfigs(context);
        this.price = price;
    }

    /**
     * Used when call2 fails: local engine teardown only, with no remote hang-up, no state message
     * and no activity finish.
     */
    private void closeRtc(CallStateEnum state) {
        if (destroyRTC) {
            return;
        }
        // zoom
        if (state == CallStateEnum.OUTGOING_VIDEO_CALLING || state == CallStateEnum.VIDEO) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        }
        AVChatManager.getInstance().disableRtc();
        destroyRTC = true;
        AVChatSoundPlayer.instance().stop();
    }

    /**
     * Settles the call. It computes the duration, drops anything over 86400 s (one day), and hands
     * a FinishChatData holding the duration and the current amount from UserManager to
     * onFinishChatSuccess.
     */
    private void finishChat(String msg) {
        if (avChatData == null) {
            return;
        }
        this.durationTime = getDurationTime();
        // skip durations longer than a day
        if (durationTime > 86400) {
            return;
        }
        FinishChatData data = new FinishChatData();
        // The cast to int cannot overflow because durations above 86400 returned earlier.
        data.setContinueTime((int) durationTime);
        data.setLollyAmount(UserManager.getLollyAmount());
        onFinishChatSuccess(data);
    }

    /**
     * Type 20 is one of the codes for which hangUp sends hangUp2 to the peer, and showQuitToast
     * maps 20 to state message 0 with no toast.
     */
    private void handleAcceptFailed(CallStateEnum state) {
        if (state == CallStateEnum.VIDEO_CONNECTING) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        }
        // Goes through hangUp(type), so isFinish is true and the activity may finish through
        // finishWithGame.
        hangUp(20);
    }

    /**
     * Handles a call that has no AVChatData after call2 reported success. Unlike hangUp, it
     * finishes the activity directly instead of going through finishWithGame.
     */
    private void hangupBySelf(CallStateEnum state) {
        if (destroyRTC) {
            return;
        }
        // zoom
        if (state == CallStateEnum.OUTGOING_VIDEO_CALLING || state == CallStateEnum.VIDEO) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        }
        // A remote hang-up needs the chat id. The result is only logged, so local teardown below
        // goes ahead whether or not the server accepted it.
        if (avChatData != null) {
            AVChatManager.getInstance().hangUp2(avChatData.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void value) {
                    LogUtil.d(TAG, "hangup onSuccess->");
                }

                @Override
                public void onFailed(int code) {
                    LogUtil.d(TAG, "hangup onFailed->" + code);
                }

                @Override
                public void onException(Throwable exception) {
                    LogUtil.d(TAG, "hangup onException->" + exception);
                }
            });
        }
        AVChatManager.getInstance().disableRtc();
        destroyRTC = true;
        AVChatSoundPlayer.instance().stop();
        // Code 99 makes showQuitToast settle, show a launch-failed toast and send state 2.
        showQuitToast(99, AVChatOutgoingCallActivity.isMatching());
        removeHeartBeat(receiverImId);
        ((Activity) context).finish();
    }

    public long getTimeBase() {
        return timeBase;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    /**
     * Integer division truncates to whole seconds. Example: createTime 1000 and elapsedRealtime
     * 66500 give 65500 / 1000 = 65.
     */
    public long getDurationTime() {
        if (createTime == 0) {
            return 0;
        }
        return (SystemClock.elapsedRealtime() - createTime) / 1000;
    }

    public void setTimeBase(long timeBase) {
        this.timeBase = timeBase;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    /**
     * Stops every pending heartbeat and timeout by clearing the handler, unregisters both IM
     * receivers and drops the heartbeat listener. It releases the call UI only while the activity
     * is not finishing. hangUp and onHangUp both call it.
     */
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every queued callback and message, which includes
            // heartBeatRunnable and timeOutRunnable.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != callOverback) {
            AvChatMsgReceiver.unregister(callOverback);
        }
        if (null != hangUpRspback) {
            AvChatMsgReceiver.unregister(hangUpRspback);
        }
        removeHeartBeat(receiverImId);
        if (context != null && !((AVChatOutgoingCallActivity) context).isFinishing()) {
            ((AVChatOutgoingCallActivity) context).releaseAVChatUI();
        }
    }

    /**
     * The result argument is not read. The method posts RefreshDiamondEvent and resets the call
     * state to 0 in both UserManager and AppCache.
     */
    public void onFinishChatSuccess(FinishChatData result) {
        EventBus.getDefault().post(new RefreshDiamondEvent());
        UserManager.setCallState(0);
        AppCache.setCallState(0);
    }

    /**
     * End path for a hang-up reported with an SDK code. It does not call hangUp2; it disables RTC,
     * clears state, tells the peer over IM, and then shows the reason.
     */
    public void onHangUp(int code) {
        if (destroyRTC) {
            return;
        }
        // stop play
        AVChatSoundPlayer.instance().stop();
        AVChatManager.getInstance().disableRtc();
        destroyRTC = true;
        // onDestroy runs after destroyRTC is set and before sendHangUpMsg, so the heartbeat is
        // stopped before EndCallTask goes out.
        onDestroy();
        sendHangUpMsg();
        showQuitToast(code, AVChatOutgoingCallActivity.isMatching());
        removeHeartBeat(receiverImId);
        // While the activity is matching, finish is false: a finished game keeps the screen open,
        // and a running game returns to the game UI.
        finishWithGame(!AVChatOutgoingCallActivity.isMatching());
    }

    public void setHasSendState(boolean hasSendState) {
        this.hasSendState = hasSendState;
    }

    /**
     * Start an outgoing call.
     *
     * @param account
     * @param callType
     * @param callbackWrapper
     */
    public void doCalling(String account, final AVChatType callType, final AVChatControllerCallback<AVChatData> callbackWrapper) {
        // Reset so that the teardown methods work again for this new call after an earlier one set
        // the flag.
        destroyRTC = false;
        AVChatManager.getInstance().enableRtc();
        // Parameters are applied after enableRtc, in the same order receive uses.
        AVChatManager.getInstance().setParameters(avChatConfigs.getAvChatParameters());
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        }
        // The capturer is attached for audio calls too, but video is enabled and previewed only
        // for VIDEO calls.
        AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        // 启动视频预览
        if (callType == AVChatType.VIDEO) {
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }

        // The third value is 1 only when an IM peer id is known. The bean is serialised to JSON
        // into the notify option's extendMessage.
        AVchatExtraBean avchatExtraBean = new AVchatExtraBean(0, 0, receiverImId == 0 ? 0 : 1, IMKVUtil.getInstance().getUserId(), 1);

        AVChatNotifyOption option = new AVChatNotifyOption();
        option.extendMessage = new Gson().toJson(avchatExtraBean);
        // On success avChatData is stored first, because initiateChat checks it and later hang-ups
        // read its chat id.
        AVChatManager.getInstance().call2(account, callType, option, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                avChatData = data;
                initiateChat(String.valueOf(UserManager.getUid()), account, callType);
                callbackWrapper.onSuccess(data);
            }

            @Override
            public void onFailed(int code) {

                LogUtil.d(TAG, "avChat call failed code->" + code);
                // 403 gets the no-permission toast; every other code gets the generic call-failed
                // toast.
                if (code == 403) {
                    Toast.makeText(context, R.string.avchat_no_permission, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.avchat_call_failed, Toast.LENGTH_SHORT).show();
                }
                // The VIDEO state makes closeRtc also stop the preview that was started above;
                // AUDIO just disables RTC.
                closeRtc(callType == AVChatType.VIDEO ? CallStateEnum.VIDEO : CallStateEnum.AUDIO);
                callbackWrapper.onFailed(code, "");
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.d(TAG, "avChat call onException->" + exception);
                closeRtc(callType == AVChatType.VIDEO ? CallStateEnum.VIDEO : CallStateEnum.AUDIO);
                // Exceptions reach the caller as code -1 with the exception text as the message.
                callbackWrapper.onFailed(-1, exception.toString());
            }
        });
    }


    /**
     * Marks the activity's call as not established. If the game is over, the activity finishes
     * only when finish is true. Otherwise the game's call button is reset and the gomoku game is
     * shown again if hidden, and finish is ignored.
     */
    public void finishWithGame(boolean finish) {
        AVChatOutgoingCallActivity activity = (AVChatOutgoingCallActivity) context;
        activity.setCallEstablished(false);
        if (activity.isGameEnd()) {
            if (finish) {
                ((Activity) context).finish();
            }
        } else {
            activity.resetGameAVChatBtn();
            if (!activity.isGameShow()) {
                activity.backGomokuGame(true);
            }
        }
    }


    /**
     * toggle mute
     */
    public void toggleMute() {
        // Reads the mute state from the SDK rather than a cached flag, so it stays correct after
        // pauseVideo or resumeVideo changed it.
        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            // mute localAudio
            AVChatManager.getInstance().muteLocalAudio(true);
        } else {
            // unmute localAudio
            AVChatManager.getInstance().muteLocalAudio(false);
        }
    }

    /**
     * toggle recode
     */
    public void toggleRecord(int callType, String otherAccount, RecordCallback callback) {
        // Stopping relies on recordList from the last start. It must hold exactly three entries;
        // otherwise nothing is stopped, though isRecording still becomes false.
        if (isRecording) {
            // end recording
            isRecording = false;
            callback.onRecordUpdate(false);
            // Indexes follow the dialog's item order: 0 the conversation audio, 1 this user's
            // stream under AVChatKit.getAccount(), 2 the peer's stream under otherAccount.
            if (recordList.size() == 3) {
                if (recordList.get(0).second) {
                    AVChatManager.getInstance().stopAudioRecording();
                }
                if (recordList.get(1).second) {
                    AVChatManager.getInstance().stopAVRecording(AVChatKit.getAccount());
                }
                if (recordList.get(2).second) {
                    AVChatManager.getInstance().stopAVRecording(otherAccount);
                }
            }
        } else {
            // 显示多选菜单
            final MultiSelectDialog selectDialog = new MultiSelectDialog(context);
            selectDialog.setTitle("选择录制内容");
            selectDialog.setMessage("录制的内容会被单独保存");
            selectDialog.setMessageTextColor(context.getResources().getColor(R.color.color_grey_999999));
            selectDialog.addItem("语音对话", false);
            // callType is compared against CallStateEnum.AUDIO's value. Any other value gets the
            // video labels for items 1 and 2.
            if (callType == CallStateEnum.AUDIO.getValue()) {
                selectDialog.addItem("我的音频", false);
            } else {
                selectDialog.addItem("我的音视频", false);
            }
            if (callType == CallStateEnum.AUDIO.getValue()) {
                selectDialog.addItem("对方音频", false);
            } else {
                selectDialog.addItem("对方音视频", false);
            }
            selectDialog.addPositiveButton("开始录制", -99999999, -1.0e8f, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recording flag and the callback are updated before the selection is
                    // read, so the flag turns on even when no item was checked.
                    isRecording = true;
                    callback.onRecordUpdate(isRecording);

                    // start recording
                    List<Pair<String, Boolean>> selected = selectDialog.getItemTextList();
                    // Starts mirror the stop branch above by index, so each start here is matched
                    // by the stop for the same index.
                    if (selected.size() == 3) {
                        if (selected.get(0).second) {
                            AVChatManager.getInstance().startAudioRecording();
                        }
                        if (selected.get(1).second) {
                            AVChatManager.getInstance().startAVRecording(AVChatKit.getAccount());
                        }
                        if (selected.get(2).second) {
                            AVChatManager.getInstance().startAVRecording(otherAccount);
                        }
                    }

                    // remember the selection
                    recordList.clear();
                    recordList.addAll(selected);
                    selectDialog.dismiss();
                }
            });
            selectDialog.addNegativeButton(context.getString(R.string.cancel), -99999999, -1.0e8f, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDialog.dismiss();
                }
            });
            selectDialog.show();
        }
    }

    /**
     * toggle speaker
     */
    public void toggleSpeaker() {
        // Flips the speaker relative to the SDK's current state, not a stored flag.
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    /**
     * Default hang-up that ends the screen: isFinish true, so showQuitToast treats the call as not
     * matching.
     */
    public void hangUp(int type) {
        hangUp(type, true);
    }

    /**
     * With isFinish false the activity stays for matching. !isFinish is passed to showQuitToast as
     * isMatching, which silences the reject and busy toasts.
     */
    public void hangUp(int type, boolean isFinish) {
        if (destroyRTC) {
            return;
        }
        ((AVChatOutgoingCallActivity) context).setVideoOff(true);
        // send cancel
        if ((type == 2 || type == 19 || type == 6 || type == 20 || type == 5 || type == 23 || type == 100) && avChatData != null) {
            AVChatManager.getInstance().hangUp2(avChatData.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void value) {
                    // On a successful remote hang-up in matching mode, video calls load the next
                    // match. This callback may run after onDestroy and finishWithGame have already
                    // run below.
                    if (!isFinish) {
                        // load the next match for a video call
                        if (context != null && curAVChatType == AVChatType.VIDEO) {
                            ((AVChatOutgoingCallActivity) context).loadMatchData();
                        }
                    }
                }

                @Override
                public void onFailed(int code) {
                    LogUtil.d(TAG, "hangup onFailed->" + code);
                }

                @Override
                public void onException(Throwable exception) {
                    LogUtil.d(TAG, "hangup onException->" + exception);
                }
            });
        }
        // Disabling RTC and setting destroyRTC before the toast and callbacks means any nested end
        // path that re-enters hangUp returns at once.
        AVChatManager.getInstance().disableRtc();
        destroyRTC = true;
        AVChatSoundPlayer.instance().stop();
        showQuitToast(type, !isFinish);
        sendHangUpMsg();
        // Clears the handler, so a pending timeout cannot call manualHangUp(23) again after this
        // hang-up.
        onDestroy();
        //返回游戏UI
        finishWithGame(isFinish);
    }


    /**
     * Registers the IM receivers and starts the heartbeat once the call is set up.
     */
    public void initiateChat(String fromAccount, String account, AVChatType callType) {

        // Stored before the null check so the state message sent by hangupBySelf carries the right
        // audio or video type.
        this.curAVChatType = callType;

        // Without call data there is no chat to track. The call is ended with code 99, and any
        // throwable is printed instead of propagated, so call2's success callback still returns.
        if (avChatData == null) {
            try {
                hangupBySelf(callType == AVChatType.VIDEO ? CallStateEnum.VIDEO : CallStateEnum.AUDIO);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return;
        }
        // Receivers are registered before the heartbeat starts, so a call-over message arriving at
        // once is already handled.
        registerHandUpResponse();
        registerCallOverResponse();
        addHeartBeat(receiverImId);
    }

    /**
     * 接听电话
     *
     * @param callType 音频或视频
     */

    public void receive(AVChatType callType, AVChatControllerCallback<Void> callbackWrapper) {
        // Failures while enabling RTC with the private server addresses are only logged; capture
        // setup and accept2 still run.
        try {
            AVChatManager.getInstance().enableRtc(AVPrivatizationConfig.getServerAddresses(context));
            AVChatManager.getInstance().setParameters(avChatConfigs.getAvChatParameters());
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "set parameter error" + throwable);
        }
        // 如果是视频通话，则启动摄像头采集和预览
        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        }
        AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        if (callType == AVChatType.VIDEO) {
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }
        // 接受请求
        AVChatManager.getInstance().accept2(avChatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                //接听成功
                LogUtil.i(TAG, "accept success");
                isCallEstablish.set(true);
                callbackWrapper.onSuccess(v);
            }

            @Override
            public void onFailed(int code) {
                // -1 gets the local media start-failure toast; any other code gets the
                // connection-failed toast.
                if (code == -1) {
                    Toast.makeText(context, "本地音视频启动失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "建立连接失败", Toast.LENGTH_SHORT).show();
                }
                LogUtil.e(TAG, "accept onFailed->" + code);
                // VIDEO_CONNECTING makes handleAcceptFailed stop the preview started above before
                // hanging up with code 20.
                handleAcceptFailed(callType == AVChatType.VIDEO ? CallStateEnum.VIDEO_CONNECTING : CallStateEnum.AUDIO);
                callbackWrapper.onFailed(code, "");

            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.d(TAG, "accept exception->" + exception);
                handleAcceptFailed(callType == AVChatType.VIDEO ? CallStateEnum.VIDEO_CONNECTING : CallStateEnum.AUDIO);
                callbackWrapper.onFailed(-1, exception.toString());
            }
        });

        // 停止响铃
        AVChatSoundPlayer.instance().stop();
    }

    /**
     * switch audio to video
     */
    public void switchAudioToVideo(final AVSwitchListener avSwitchListener) {
        // apply for switching audio to video
        AVChatManager.getInstance().sendControlCommand(
                avChatData.getChatId(),
                (byte) 5,
                new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        LogUtil.d(TAG, "requestSwitchToVideo onSuccess");
                        // The listener is told only after the command is delivered. On failure or
                        // exception the code only logs, so the UI stays unchanged.
                        avSwitchListener.onAudioToVideo();
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.d(TAG, "requestSwitchToVideo onFailed" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.d(TAG, "requestSwitchToVideo onException" + exception);
                    }
                });
    }

    /**
     * recv audio to video
     */
    public void receiveAudioToVideo(final AVSwitchListener avSwitchListener) {
        // Answers the peer's request with a different control command. onReceiveAudioToVideoAgree
        // fires only when it is delivered.
        AVChatManager.getInstance().sendControlCommand(
                avChatData.getChatId(),
                (byte) 6,
                new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        LogUtil.d(TAG, "receiveAudioToVideo onSuccess");
                        avSwitchListener.onReceiveAudioToVideoAgree();
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.d(TAG, "receiveAudioToVideo onFailed");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.d(TAG, "receiveAudioToVideo onException");
                    }
                });

    }

    /**
     * switch video to audio
     */
    public void switchVideoToAudio(final AVSwitchListener avSwitchListener) {
        // Local video stops only inside onSuccess, so if the command fails the camera keeps
        // running and the listener is not called.
        AVChatManager.getInstance().sendControlCommand(
                avChatData.getChatId(),
                (byte) 8,
                new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        LogUtil.d(TAG, "videoSwitchAudio onSuccess");

                        AVChatManager.getInstance().stopVideoPreview();
                        AVChatManager.getInstance().disableVideo();
                        avSwitchListener.onVideoToAudio();
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.d(TAG, "videoSwitchAudio onFailed");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.d(TAG, "videoSwitchAudio onException");
                    }
                });
    }

    /**
     * pause video before zoom small
     */
    public void pauseVideo() {
        // mute local video
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            // Remembers that this method did the muting, so resumeVideo restores only this change.
            AVChatManager.getInstance().muteLocalVideo(true);
            needRestoreLocalVideo = true;
        }

        // mute local audio
        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            AVChatManager.getInstance().muteLocalAudio(true);
            needRestoreLocalAudio = true;
        }
    }

    /**
     * resume video after zoom large
     */
    public void resumeVideo() {
        // Each restore clears its flag, so calling resumeVideo twice does not unmute twice.
        if (needRestoreLocalVideo) {
            AVChatManager.getInstance().muteLocalVideo(false);
            needRestoreLocalVideo = false;
        }
        if (needRestoreLocalAudio) {
            AVChatManager.getInstance().muteLocalAudio(false);
            needRestoreLocalAudio = false;
        }
    }

    /**
     * switch camera
     */
    public void switchCamera() {
        // mVideoCapturer is set only by doCalling or receive; before either, this call has no
        // capturer to use.
        mVideoCapturer.switchCamera();
    }


    /**
     * Tell the receiver over IM that the call has ended.
     */
    public void sendHangUpMsg() {
        LogUtils.debug("ccc0814", "im end call");
        // EndCallTask is sent over IM only to a known peer; with receiverImId 0 nothing is sent.
        if (receiverImId != 0) {
            IMClient.getInstance().sendMsg(new EndCallTask(receiverImId));
        }
    }

    /**
     * Sends one custom chat message to the peer holding call type, state and duration, and saves
     * it locally. Later calls do nothing until hasSendState is cleared.
     */
    public void sendStateMsg(int state, long duration) {
        if (!hasSendState && receiverImId != 0) {
            hasSendState = true;
            AVChatStateAttachment model = new AVChatStateAttachment();
            model.setCallType(curAVChatType == AVChatType.AUDIO ? 0 : 1);
            model.setState(state);
            model.setDuration(duration);
            ChatHelper.saveAndSend(ChatHelper.createCustomBean(model.toJson(false), receiverImId));

        }
    }


    /**
     * 挂断状态提示
     */
    public void showQuitToast(int reasonCode, boolean isMatching) {

        // Example: hangUp(2) before the call connected reaches case 2 with isCallEstablish false
        // and sends state 2 with duration 0. After 95 s connected, code 23 settles, shows the
        // timeout toast and sends state 3 with 95.
        switch (reasonCode) {
            case 4:
            case 8:
            case 10:
                Toast.makeText(context, R.string.avchat_net_error_then_quit, Toast.LENGTH_SHORT).show();
                // The label passed to finishChat depends on which of the three codes arrived; all
                // three share the same toast and state.
                finishChat(reasonCode == 4 ? "网络切换" : (reasonCode == 8 ? "网络异常" : "服务器返回数据错误"));
                sendStateMsg(3, getDurationTime());
                break;
            case 0:
            case 2:

                // Only a connected call is settled and reports its duration. Before connecting,
                // code 0 sends state 0 and code 2 sends state 2, both with duration 0.
                if (isCallEstablish.get()) {
                    Toast.makeText(context, R.string.avchat_call_finish, Toast.LENGTH_SHORT).show();
                    finishChat(reasonCode == 0 ? "主播挂断" : "用户挂断");
                    sendStateMsg(3, getDurationTime());
                } else {
                    if (reasonCode == 0) {
                        sendStateMsg(0, 0);
                    } else {
                        sendStateMsg(2, 0);
                    }
                }
                break;
            case 5:
                // While matching, a rejection shows nothing, but state 1 is still sent.
                if (!isMatching) {
                    // When the game UI is visible the activity handles the rejection itself
                    // instead of showing a toast.
                    if (((AVChatOutgoingCallActivity) context).isGameShow()) {
                        ((AVChatOutgoingCallActivity) context).avchatRejectByOther();
                    } else {
                        Toast.makeText(context, R.string.avchat_call_reject, Toast.LENGTH_SHORT).show();
                    }
                }
                sendStateMsg(1, 0);
                break;
            case 6:
                // A busy peer is also silent while matching and likewise sends state 1.
                if (!isMatching) {
                    Toast.makeText(context, R.string.avchat_peer_busy, Toast.LENGTH_SHORT).show();
                }
                sendStateMsg(1, 0);
                break;
            case 12:
                Toast.makeText(context, R.string.avchat_local_protocol_low_version, Toast.LENGTH_SHORT).show();
                sendStateMsg(2, 0);
                break;
            case 13:
                Toast.makeText(context, R.string.avchat_peer_protocol_low_version, Toast.LENGTH_SHORT).show();
                sendStateMsg(2, 0);
                break;
            case 14:
                Toast.makeText(context, R.string.avchat_invalid_channel_id, Toast.LENGTH_SHORT).show();
                // Code 14 settles and reports the elapsed duration with state 1, unlike the other
                // rejection codes, which send 0.
                finishChat("对方已挂断");
                sendStateMsg(1, getDurationTime());
                break;
            case 20:
                // Code 20 shows no toast and does no settlement; it only sends state 0.
                sendStateMsg(0, 0);
                break;
            case 21:
                // Code 21 shows a toast only, so hasSendState stays false and a later end path can
                // still send a state message.
                Toast.makeText(context, R.string.avchat_local_call_busy, Toast.LENGTH_SHORT).show();
                break;
            case 22:
                finishChat("主播离开频道");
                Toast.makeText(context, "主播离开频道", Toast.LENGTH_SHORT).show();
                sendStateMsg(1, getDurationTime());
                break;
            case 23:
                // Settlement runs before the toast; the state then depends on whether the call had
                // connected.
                finishChat("连接超时");
                Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
                if (isCallEstablish.get()) {
                    sendStateMsg(3, getDurationTime());
                } else {
                    sendStateMsg(2, 0);
                }
                break;
            case 99:
                finishChat("用户init失败");
                Toast.makeText(context, "发起失败", Toast.LENGTH_SHORT).show();
                sendStateMsg(2, 0);
                break;
            default:
                // Every unlisted code, including ones from onHangUp, settles and reports state 2.
                finishChat("其他异常情况");
                sendStateMsg(2, 0);
                break;
        }
    }

    /**
     * Recreates the handler if an earlier removeHeartBeat or onDestroy nulled it. It registers a
     * timeout listener keyed by the id's string form. The timeout is armed for 30 s and the
     * heartbeat loop starts immediately.
     */
    public void addHeartBeat(Long id) {
        if (handler == null) {
            handler = new Handler();
        }
        heartBeatId.add(id);
        IMClient.getInstance().addTimeOutListener(ServiceOuterClass.Service.call_scene, "" + id, new IMClient.TimeOutListener() {
            @Override
            public void keep(int code, String msg) {
                // A non-zero keep code triggers the timeout hang-up at once. Code 0 pushes it 30 s
                // further. Example: keeps every 10 s with code 0 mean the timeout never fires; if
                // they stop, manualHangUp(23) runs 30 s after the last one.
                if (code != 0) {
                    handler.removeCallbacks(timeOutRunnable);
                    handler.post(timeOutRunnable);
                } else {
                    handler.removeCallbacks(timeOutRunnable);
                    handler.postDelayed(timeOutRunnable, 30000L);
                }

            }
        });
        // Removing any earlier loop first keeps repeated calls from running two heartbeat loops in
        // parallel.
        handler.removeCallbacks(heartBeatRunnable);
        handler.postDelayed(timeOutRunnable, 30000L);
        handler.post(heartBeatRunnable);
    }

    /**
     * The boxed Long parameter makes heartBeatId.remove match by value, not by index. Clearing the
     * handler stops both runnables for every id in the list, not just this one.
     */
    public void removeHeartBeat(Long id) {
        heartBeatId.remove(id);
        IMClient.getInstance().removeTimeOutListener(ServiceOuterClass.Service.call_scene, "" + id);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * new Handler() binds to the looper of the thread that builds the controller. onDestroy and
     * removeHeartBeat set it to null, and addHeartBeat creates a new one.
     */
    public Handler handler = new Handler();

    /**
     * Ends the call through the activity with code 23, which showQuitToast reports as a connection
     * timeout.
     */
    public Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            //超时自动挂断
            ((AVChatOutgoingCallActivity) context).manualHangUp(23);
        }
    };
    /**
     * Sends one heartbeat per id for the call scene and reposts itself every 10 s until the
     * handler's callbacks are cleared.
     */
    public Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            for (Long id : heartBeatId) {
                IMClient.getInstance().sendMsg(new AvChatHeartBeatTask(IMKVUtil.getInstance().getUserId(), ServiceOuterClass.Service.call_scene, id));
            }

            handler.postDelayed(this, 10000L);
        }
    };

    /**
     * Receives the new recording flag each time toggleRecord starts or stops recording.
     */
    public interface RecordCallback {
        void onRecordUpdate(boolean on);
    }

    /**
     * Reason codes are handled on the UI thread. Reason 2 goes to the activity's hangUpByOther(5),
     * which matches the rejection case in showQuitToast. Reason 7 shows a balance toast and then,
     * like any other reason, calls hangUp(2), which also hangs up on the server.
     */
    private void registerCallOverResponse() {
        AvChatMsgReceiver.register(callOverback = new AvChatMsgReceiver.CallOverback() {
            @Override
            public void onCallOver(CallOverBean bean) {
                Lg.d("zyf", "结束通话消息状态码:" + bean.getCallOverResion());
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int reasonCode = bean.getCallOverResion();

                        switch (reasonCode) {
                            case 2:
                                ((AVChatOutgoingCallActivity) context).hangUpByOther(5);
                                break;
                            case 7://钻石余额不足，请充值后继续
                                Log.e("zyf0221", "钻石余额不足，请充值后继续");
                                ToastUtils.showShort("钻石余额不足，请充值后继续");
                                hangUp(2);
                                break;
                            default:
                                hangUp(2);
                                break;
                        }

                    }
                });

            }

            @Override
            public void onCallOverState(CallOverBean bean) {

            }
        });
    }

    /**
     * The receiver is kept so onDestroy can unregister it; the hang-up reply's result code is
     * logged.
     */
    private void registerHandUpResponse() {
        AvChatMsgReceiver.register(hangUpRspback = new AvChatMsgReceiver.HandUpRspback() {
            @Override
            public void onHandUpRsp(HandUpRspBean bean) {
                Lg.d("zyf", "挂断回执消息状态码:" + bean.getResult());
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bean.getResult();
                    }
                });

            }

            @Override
            public void onHandUpRspState(HandUpRspBean bean) {

            }
        });
    }

}
