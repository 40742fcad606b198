/*
 * Answers an incoming audio or video call and manages it until it ends. receive() sets up RTC and
 * the camera, then accepts the call. On success it marks the call established, registers the IM
 * call-over and hang-up receivers, starts the heartbeat, uploads the call result and starts the
 * activity's countdown. The call ends through hangUp (local) or onHangUp. Both are guarded by
 * destroyRTC, so teardown runs once: it clears the handler, the receivers and the heartbeat,
 * disables RTC, sends an end-call IM message, shows a toast, and lets finishWithGame close or
 * restore the activity. The context is cast to AVChatIncomingCallActivity throughout, so it must
 * be that activity.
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

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.common.widgets.MultiSelectDialog;
import com.netease.nim.avchatkit.config.AVChatConfigs;
import com.netease.nim.avchatkit.config.AVPrivatizationConfig;
import com.netease.nim.avchatkit.constant.CallStateEnum;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.yz.avchatbiz.msg.call.AvChatHeartBeatTask;
import com.yz.avchatbiz.msg.call.EndCallTask;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.HandUpRspBean;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UploadCallResultPresenterImpl;
import com.yz.baselib.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import sollelio.ServiceOuterClass;

/**
 * Serves as the view of the upload presenter attached in the constructor; both of its result
 * callbacks ignore the outcome.
 */
public class AVChatIncomingCallController implements CommonContact.UploadCallResultView {
    public Context context;
    /**
     * finishChat subtracts this from SystemClock.elapsedRealtime(), so it must be a millisecond
     * value from that same clock.
     */
    public long createTime;
    public long imId;
    public long durationTime;
    public long timeBase = 0;
    /**
     * Set to true only in the accept success callback. It decides whether onHangUp uploads an
     * unanswered result and which showQuitToast branches call finishChat.
     */
    public AtomicBoolean isCallEstablish = new AtomicBoolean(false);
    /**
     * Once true, hangUp and onHangUp return at once, so RTC teardown, the end-call message and
     * finishWithGame happen at most once.
     */
    public boolean destroyRTC = false;
    public AVChatData avChatData;
    public String avatar;
    public AVChatConfigs avChatConfigs;
    // 录制状态
    public boolean isRecording = false;
    /**
     * These two flags remember which mutes pauseVideo applied itself, so resumeVideo undoes only
     * those and leaves a mute the user chose in place.
     */
    public boolean needRestoreLocalVideo = false;
    public boolean needRestoreLocalAudio = false;
    public static final String TAG = "AVChatIncomingCallController";
    public AVChatCameraCapturer mVideoCapturer;

    /**
     * Holds the three dialog selections from the last recording start, in dialog order:
     * conversation audio, own media, peer media. The stop branch of toggleRecord reads them by
     * index.
     */
    public List<Pair<String, Boolean>> recordList = new LinkedList<>();
    public List<Long> heartBeatId = new ArrayList<>();
    public AvChatMsgReceiver.HandUpRspback hangUpRspback;
    public AvChatMsgReceiver.CallOverback callOverback;

    /**
     * Posted 30 s ahead by addHeartBeat and rescheduled by the timeout listener. When it runs it
     * passes 23 to manualHangUp, the code showQuitToast treats as a connection timeout, then
     * finishes the activity.
     */
    public Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            ((AVChatIncomingCallActivity)context).manualHangUp(23);
            ((AVChatIncomingCallActivity)context).finish();
        }
    };
    /**
     * The no-argument Handler binds to the constructing thread's Looper. onDestroy and
     * removeHeartBeat set it to null after clearing it.
     */
    public Handler handler=new Handler();
    /**
     * Sends one heartbeat per registered id, then reposts itself every 10 s. The loop stops only
     * when the handler's callbacks are removed.
     */
    public Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            for (Long ids : heartBeatId) {
                IMClient.getInstance().sendMsg(new AvChatHeartBeatTask(IMKVUtil.getInstance().getUserId(), ServiceOuterClass.Service.call_scene, ids));
            }
            //10秒心跳
            handler.postDelayed(this, 10 * 1000);
        }
    };
    public UploadCallResultPresenterImpl uploadCallResultPresenter;
    /**
     * Sent as the duration both on the accept path and on the unanswered-hangup upload in
     * onHangUp.
     */
    public long inCommingDurTime;

    /**
     * Attaches this controller as the presenter's view, so upload results come back to the two
     * empty callbacks at the end of the class.
     */
    public AVChatIncomingCallController(Context context, AVChatData avChatData) {
        this.context = context;
        this.avChatData = avChatData;
        avChatConfigs = new AVChatConfigs(context);
        uploadCallResultPresenter = new UploadCallResultPresenterImpl();
        uploadCallResultPresenter.attachView(this);
    }


    /**
     * Call flow: configure RTC, create the capturer, enable video for video calls, then call
     * accept2 asynchronously. The callback routes success to handleChat and the upload, and routes
     * failure or exception to handleAcceptFailed and then the caller's callback.
     */
    public void receive(AVChatType avChatType, AVChatControllerCallback<Void> callback) {
        try {
            // 初始化rtc,传入音视频服务器地址
            AVChatManager.getInstance().enableRtc(AVPrivatizationConfig.getServerAddresses(context));

            AVChatManager.getInstance().setParameters(avChatConfigs.getAvChatParameters());
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        } catch (Throwable e) {
            LogUtil.e(TAG, "set parameter error" + e);
        }

        // 设置摄像头
        if (mVideoCapturer == null) {
            // The capturer is created once per controller and reused on a later receive.
            // switchCamera depends on it, so receive must run before switchCamera.
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        }
        // Audio calls skip enabling video and the preview; the capturer is still set up.
        if (avChatType == AVChatType.VIDEO) {
            // 启动视频
            AVChatManager.getInstance().enableVideo();
            // 视频预览
            AVChatManager.getInstance().startVideoPreview();
        }
        // 接受
        AVChatManager.getInstance().accept2(avChatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.i(TAG, "accept success");
                // Must be set before handleChat, whose guard requires an established call before
                // it registers receivers and starts the heartbeat.
                isCallEstablish.set(true);

                handleChat("接受成功");

                // false marks the call as answered, unlike the true sent from unanswered or
                // rejected paths.
                doSendCallResult(false, inCommingDurTime);
                if (context !=null &&context instanceof AVChatIncomingCallActivity){
                    ((AVChatIncomingCallActivity)context).startCountDownForAccept();
                }

                callback.onSuccess(aVoid);
            }

            @Override
            public void onFailed(int code) {
                // A code of -1 gets the "local media failed to start" toast; any other code gets
                // the generic "connection failed" toast.
                if (code == -1) {
                    Toast.makeText(context, "本地音视频启动失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "建立连接失败", Toast.LENGTH_SHORT).show();
                }
                LogUtil.e(TAG, "accept onFailed->" + code);
                // Video calls are passed as VIDEO_CONNECTING so the preview and video are stopped
                // before hangUp(20), which is one of the codes that also notifies the server.
                handleAcceptFailed(avChatType == AVChatType.VIDEO ? CallStateEnum.VIDEO_CONNECTING : CallStateEnum.AUDIO);
                callback.onFailed(code,"");

            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.d(TAG, "accept exception->" + throwable);
                handleAcceptFailed(avChatType == AVChatType.VIDEO ? CallStateEnum.VIDEO_CONNECTING : CallStateEnum.AUDIO);
                callback.onFailed(-1, throwable.toString());

            }
        });

        // Runs as soon as accept2 is issued, without waiting for its callback, so the ring stops
        // whether accept succeeds or fails.
        AVChatSoundPlayer.instance().stop();
    }

    private void doSendCallResult(boolean callBack, long time) {

        // Chat type maps to 1 for audio and 2 for anything else, for example video.
        uploadCallResultPresenter.uploadCallResult(callBack, time, UserManager.getUid(),
                avChatData.getChatType() == AVChatType.AUDIO ? 1 : 2);
    }

    private void handleAcceptFailed(CallStateEnum callStateEnum) {
        // 出错，主动关闭页面
        if (callStateEnum != null && callStateEnum == CallStateEnum.VIDEO_CONNECTING) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        }
        hangUp(20);
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    // 切换摄像头
    public void switchCamera() {
        mVideoCapturer.switchCamera();
    }

    // 切换语音输出
    public void toggleSpeaker() {
        // Reads the current speaker state and sets the opposite, so each call flips between
        // speaker and earpiece.
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    // 切换静音
    public void toggleMute() {
        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            AVChatManager.getInstance().muteLocalAudio(true);
        } else {
            AVChatManager.getInstance().muteLocalAudio(false);
        }
    }

    public void pauseVideo() {
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
            needRestoreLocalVideo = true;
        }

        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            AVChatManager.getInstance().muteLocalAudio(true);
            needRestoreLocalAudio = true;
        }
    }

    public void resumeVideo() {
        if (needRestoreLocalVideo) {
            AVChatManager.getInstance().muteLocalVideo(false);
            needRestoreLocalVideo = false;
        }

        if (needRestoreLocalAudio) {
            AVChatManager.getInstance().muteLocalAudio(false);
            needRestoreLocalAudio = false;
        }
    }

    public interface RecordCallback {
        void onRecordUpdate(boolean isRecord);
    }

    /**
     * Works as a toggle. While recording, it stops each stream selected at start. Otherwise it
     * shows a dialog whose positive button starts the selected streams. Cancelling leaves
     * isRecording false.
     */
    public void toggleRecord(int callType, String receiverId, RecordCallback callback) {
        // 结束录制
        if (isRecording) {
            // The state flips and the callback fires before the stops. Streams are stopped only if
            // exactly three selections were stored.
            isRecording = false;
            callback.onRecordUpdate(isRecording);

            if (recordList.size() == 3){

                if (recordList.get(0).second){
                    AVChatManager.getInstance().stopAudioRecording();
                }
                if (recordList.get(1).second){
                    AVChatManager.getInstance().stopAVRecording(AVChatKit.getAccount());
                }
                if (recordList.get(2).second){
                    AVChatManager.getInstance().stopAVRecording(receiverId);
                }
            }
        } else {

            final MultiSelectDialog selectDialog = new MultiSelectDialog(context);
            selectDialog.setTitle("选择录制内容");
            selectDialog.setMessage("录制的内容会被单独保存");
            selectDialog.setMessageTextColor(context.getResources().getColor(R.color.color_grey_999999));
            // Item order fixes the indices used below: 0 is conversation audio, 1 is own account,
            // 2 is the peer. Only the labels change between audio and video calls.
            selectDialog.addItem("语音对话",false);
            if (callType == CallStateEnum.AUDIO.getValue()){
                selectDialog.addItem("我的音频",false);
            }else {
                selectDialog.addItem("我的音视频",false);
            }

            if (callType == CallStateEnum.AUDIO.getValue()){
                selectDialog.addItem("对方音频",false);
            }else {
                selectDialog.addItem("对方音视频",false);
            }

            selectDialog.addPositiveButton("开始录制", -99999999,
                    -1E08F, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 开启录制
                            isRecording = true;
                            callback.onRecordUpdate(isRecording);

                            // Each Pair's second value says whether that item was ticked. For
                            // example, ticking only the last item starts only
                            // startAVRecording(receiverId).
                            List<Pair<String, Boolean>> pairs = selectDialog.getItemTextList();
                            if (pairs.size() == 3){

                                if ( pairs.get(0).second){
                                    AVChatManager.getInstance().startAudioRecording();
                                }
                                if (pairs.get(1).second){
                                    AVChatManager.getInstance().startAVRecording(AVChatKit.getAccount());
                                }
                                if (pairs.get(2).second ){
                                    AVChatManager.getInstance().startAVRecording(receiverId);
                                }
                            }

                            // Replaces the previous selections so the stop branch mirrors exactly
                            // what this start enabled.
                            recordList.clear();
                            recordList.addAll(pairs);

                            selectDialog.dismiss();
                        }
                    });

            selectDialog.addNegativeButton(
                    context.getString(R.string.cancel),
                    -99999999,
                    -1E08F, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            selectDialog.dismiss();
                        }
                    });

            selectDialog.show();
        }
    }



    /**
     * Teardown for an ending call. If never answered, it first uploads an unanswered result. It
     * then stops the ring, disables RTC, marks destroyRTC, clears callbacks and receivers, sends
     * the end-call message, shows the toast for the code and hands off to finishWithGame.
     */
    public void onHangUp(int code) {
        if (destroyRTC) {
            return;
        }
        // 未接通时上报通话结果
        if (!isCallEstablish.get()) {
            doSendCallResult(true, inCommingDurTime);
        }
        AVChatSoundPlayer.instance().stop();
        // 销毁rtc资源
        AVChatManager.getInstance().disableRtc();

        // Set before onDestroy and the later steps, so a hangUp or onHangUp triggered meanwhile
        // returns immediately.
        destroyRTC = true;
        onDestroy();

        sendHangUpMsg();

        showQuitToast(code);
        // onDestroy has already nulled the handler; removeHeartBeat checks for null, so this
        // second removal is harmless.
        removeHeartBeat(IMKVUtil.getInstance().getUserId());
        finishWithGame();

    }

    /**
     * Clears the activity's established flag. If the game has ended it finishes the activity.
     * Otherwise it resets the call button and, when the game view is hidden, calls
     * backGomokuGame(true).
     */
    public void finishWithGame(){
        AVChatIncomingCallActivity context = (AVChatIncomingCallActivity) this.context;
        context.setCallEstablished(false);
        if (context.isGameEnd()){
            context.finish();
        }else {
            context.resetGameAVChatBtn();
            if (!context.isGameShow()){
                context.backGomokuGame(true);
            }
        }
    }

    /**
     * For the listed codes with chat data present, it tells the server via hangUp2. The local
     * teardown below runs immediately and does not wait for that callback, so the callbacks may
     * run after destroyRTC is already true.
     */
    public void hangUp(int code) {
        if (destroyRTC) {
            return;
        }
        ((AVChatIncomingCallActivity) context).setVideoOff(true);
        // 通知服务器挂断
        if ((code == 2
                || code == 19
                || code == 6
                || code == 20
                || code == 5
                || code == 24
                || code == 25
                || code == 10)
                && null != avChatData) {
            AVChatManager.getInstance().hangUp2(avChatData.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void v) {

                    // On success, 5 uploads a rejected result with duration 0 and 2 uploads an
                    // answered result with duration 0. Code 24 goes to finishChat. Other codes do
                    // nothing here.
                    if (code == 5) {
                        handleChat("拒绝成功");
                        doSendCallResult(true, 0);
                    } else if (code == 24) {
                        finishChat("连接中挂断");
                    } else if (code == 2) {
                        doSendCallResult(false, 0);
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    LogUtil.d(TAG, "hangup onFailed->" + errorCode);
                    // On failure or exception, only codes 5 and 24 are handled, and no call result
                    // is uploaded.
                    if (code == 5) {
                        handleChat("拒绝失败");
                    } else if (code == 24) {
                        finishChat("连接中挂断");
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    LogUtil.d(TAG, "hangup onException->" + throwable);
                    if (code == 5) {
                        handleChat("拒绝异常");
                    } else if (code == 24) {
                        finishChat("连接中挂断");
                    }
                }
            });
        }

        if (destroyRTC) {
            return;
        }
        // The order differs from onHangUp: callbacks are cleared and the end-call message is sent
        // before RTC is disabled and destroyRTC is set.
        onDestroy();
        sendHangUpMsg();
        // 销毁rtc资源
        AVChatManager.getInstance().disableRtc();
        destroyRTC = true;
        AVChatSoundPlayer.instance().stop();
        showQuitToast(code);
        finishWithGame();

    }

    /**
     * Removes every pending handler callback, including the heartbeat loop and the timeout, and
     * nulls the handler. It then unregisters both receivers, drops the heartbeat listener, and
     * releases the call UI unless the activity is already finishing.
     */
    public void onDestroy() {

        if (handler !=null) {
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        if (callOverback != null) {
            AvChatMsgReceiver.unregister(callOverback);
        }

        if (hangUpRspback != null) {
            AvChatMsgReceiver.unregister(hangUpRspback);
        }
        removeHeartBeat(IMKVUtil.getInstance().getUserId());

        if (context != null && !((AVChatIncomingCallActivity) context).isFinishing()) {
            ((AVChatIncomingCallActivity) context).releaseAVChatUI();
        }
    }

    /**
     * Receives the chat id from finishChat and has no effect.
     */
    private void onFinishChatSuccess(String reason) {
    }

    /**
     * Computes whole seconds since createTime. For example, createTime 1,000,000 ms and now
     * 1,090,000 ms give 90 s. Anything above 86,400 s (24 h) returns without calling
     * onFinishChatSuccess.
     */
    public void finishChat(String reason) {
        if (avChatData == null) return;
        // 计算通话时长
        durationTime = (SystemClock.elapsedRealtime() - createTime) / 1000;
        if (durationTime > 24 * 60 * 60) {
            return;
        }
        onFinishChatSuccess(String.valueOf(avChatData.getChatId()));
    }

    public void chatStart(String type) {
    }

    /**
     * The type argument is ignored. Registration happens only when the data and account are
     * present, the call is established, and RTC is not torn down; otherwise the call does nothing.
     */
    public void handleChat(String type) {
        // 通话已建立时注册回调并开始心跳
        if (avChatData != null && avChatData.getAccount() != null && isCallEstablish.get() && !destroyRTC) {
            registerCallOverResponse();
            registerHandUpResponse();
            addHeartBeat(IMKVUtil.getInstance().getUserId());
        }

    }

    private void registerCallOverResponse() {
        // Runs on the IM thread, so the hangup moves to the UI thread. hangUp(2) notifies the
        // server and tears down. The activity is then finished or its call button reset, depending
        // on isGameEnd.
        callOverback = new AvChatMsgReceiver.CallOverback() {
            @Override
            public void onCallOver(final CallOverBean bean) {
                Lg.d("zyf", "结束通话消息状态码:" + bean.getCallOverResion());

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        bean.getCallOverResion();
                        Log.e("zyf0221", "getCallOverResion:" +bean.getCallOverResion());
                        hangUp(2);
                        if (((AVChatIncomingCallActivity)context).isGameEnd()){
                            ((Activity)context).finish();
                        }else {
                            ((AVChatIncomingCallActivity)context).resetGameAVChatBtn();
                        }

                    }
                });
            }

            @Override
            public void onCallOverState(CallOverBean bean) {

            }
        };
        AvChatMsgReceiver.register(callOverback);
    }

    /**
     * 挂断回执
     */
    private void registerHandUpResponse() {
        // Logs the hang-up receipt result; the UI-thread runnable only reads the result again.
        hangUpRspback = new AvChatMsgReceiver.HandUpRspback() {
            @Override
            public void onHandUpRsp(final HandUpRspBean bean) {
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
        };
        AvChatMsgReceiver.register(hangUpRspback);
    }

    public void sendHangUpMsg() {
        LogUtils.debug("ccc0814","im end call");
        // Notifies the IM server of the call end, identified only by the current user's id.
        IMClient.getInstance().sendMsg(new EndCallTask(IMKVUtil.getInstance().getUserId()));

    }

    public void sendHandleChatRequest(String type, int time) {
    }

    /**
     * Registers a timeout listener keyed by call scene and id. A nonzero keep status posts the
     * timeout at once, and zero pushes it back 30 s. It then arms an initial 30 s timeout and
     * starts the heartbeat loop immediately.
     */
    public void addHeartBeat(Long id) {
        heartBeatId.add(id);
        IMClient.getInstance().addTimeOutListener(ServiceOuterClass.Service.call_scene, "" + id, new IMClient.TimeOutListener() {
            @Override
            public void keep(int i, String s) {
                if (i != 0) {
                    handler.removeCallbacks(timeOutRunnable);
                    handler.post(timeOutRunnable);
                } else {
                    handler.removeCallbacks(timeOutRunnable);
                    handler.postDelayed(timeOutRunnable,30000);
                }
            }
        });
        // Removing any pending heartbeat first keeps a single 10 s loop running when this is
        // called again.
        handler.removeCallbacks(heartBeatRunnable);
        handler.postDelayed(timeOutRunnable,30000);
        handler.post(heartBeatRunnable);
    }

    /**
     * Clears every handler callback, timeout included, and nulls the handler. The Long argument
     * selects List.remove(Object), so the id is removed by value, not by index.
     */
    public void removeHeartBeat(Long id) {
        if (handler !=null) {
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        heartBeatId.remove(id);
        IMClient.getInstance().removeTimeOutListener(ServiceOuterClass.Service.call_scene, "" + id);
    }

    public long getTimeBase() {
        return timeBase;
    }

    public void setTimeBase(long timeBase) {
        this.timeBase = timeBase;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    /**
     * Maps an end code to a toast and then to finishChat or handleChat. Several codes toast or
     * finish only when the call was established.
     */
    public void showQuitToast(int code) {
        switch (code) {
            case 23: { // 连接超时
                Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
                if (isCallEstablish.get()) {
                    finishChat("连接超时");
                }
            }
            break;
            // 0 means the peer hung up and 2 means this side did. The toast shows only for an
            // established call, but finishChat runs either way.
            case 0:
            case 2: {
                boolean isEstablish = isCallEstablish.get();
                if (isEstablish) {
                    Toast.makeText(context, code == 0 ? "对方挂断" : "我方挂断", Toast.LENGTH_SHORT).show();
                }
                finishChat(code == 0 ? "对方挂断" : "自己挂断");
            }
            break;
            case 6: // 对方正在忙
                Toast.makeText(context, R.string.avchat_peer_busy, Toast.LENGTH_SHORT).show();
                boolean establish = isCallEstablish.get();
                if (establish) {
                    finishChat("对方正在通话中");

                } else {
                    handleChat("对方正在通话中");
                }
                break;
            case 5: // 拒绝
                handleChat("我方拒绝");
                break;
            case 25:
                Toast.makeText(context, "下线挂断", Toast.LENGTH_SHORT).show();
                handleChat("下线挂断");

                break;
            case 14: // 对方已挂断
                Toast.makeText(context, R.string.avchat_invalid_channel_id, Toast.LENGTH_SHORT).show();
                if (isCallEstablish.get()) {
                    finishChat("对方已挂断");
                }
                break;
            // These three codes share one network-error toast and differ only in the reason passed
            // to finishChat.
            case 4:
            case 8:
            case 10: {
                Toast.makeText(context, R.string.avchat_net_error_then_quit, Toast.LENGTH_SHORT).show();
                String reason;
                if (code == 4) {
                    reason = "网络切换";
                } else if (code == 8) {
                    reason = "网络异常";
                } else {
                    reason = "服务器返回数据错误";
                }
                finishChat(reason);
            }
            break;
            case 12:
                // Code 12 only shows the local-version toast and does not call finishChat.
                Toast.makeText(context, R.string.avchat_local_protocol_low_version, Toast.LENGTH_SHORT).show();
                break;
            case 13:
                Toast.makeText(context, R.string.avchat_peer_protocol_low_version, Toast.LENGTH_SHORT).show();
                finishChat("对方版本过低");
                break;
            case 21:
                Toast.makeText(context, R.string.avchat_local_call_busy, Toast.LENGTH_SHORT).show();
                finishChat("本地通话中");
                break;
            case 22:
                Toast.makeText(context, "用户离开频道", Toast.LENGTH_SHORT).show();
                if (isCallEstablish.get()) {
                    finishChat("用户离开频道");
                }
                break;
            default:
                // Any unlisted code still reaches finishChat with a generic reason.
                finishChat("其他情况");
                break;
        }
    }

    @Override
    public void onUploadCallResultSuccess() {
    }

    @Override
    public void onUploadCallResultFailure(int code, String message) {

    }
}
