/*
 * Drives the callee side of an audio call screen. showIncomingCall fills in the caller and shows
 * the refuse/receive buttons. A tap sends an IM answer, and the answer callback registered on the
 * first tap then either accepts through the controller or hangs up; receivedCall and refusedCall
 * let each of these happen at most once. When connected, showAudioInitLayout swaps in the
 * mute/speaker/hang-up panel and starts the chronometer from the controller's time base. Profile
 * details arrive through the UserDetailView callbacks and are passed to the controller and the
 * host activity. onDestroy stops the chronometer and unregisters the answer callback.
 */
package com.netease.nim.avchatkit.ui;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.brivovia.im.sdk.IMClient;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit.common.imageview.HeadImageView;
import com.netease.nim.avchatkit.common.widgets.ToggleListener;
import com.netease.nim.avchatkit.common.widgets.ToggleState;
import com.netease.nim.avchatkit.common.widgets.ToggleView;
import com.netease.nim.avchatkit.controll.AVChatIncomingCallController;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.yz.avchatbiz.msg.call.RespondCallTask;
import com.yz.avchatbiz.msg.entity.AnswerRspBean;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.utils.CheckClickUtils;

import pb_msg_call_scene.CallScene;

/**
 * 语音来电（被叫方）界面：来电信息、接听/拒接（先经 IM 应答，回执成功后再接通或挂断），接通后的计时、静音、
 * 扬声器与挂断。宿主须为 AVChatIncomingCallActivity。
 */
public class AVChatIncomingCallAudioUI implements View.OnClickListener, ToggleListener, CommonContact.UserDetailView {

    public Context context;
    public View rootView;
    public AVChatData avChatData;
    public String displayName;
    public String account;
    public AVChatIncomingCallController avChatIncomingCallController;
    public AVSwitchListener avSwitchListener;

    public HeadImageView headImg;
    public ImageView ivBadge, iv_sex;
    public TextView nickNameTV;
    public Chronometer time;
    public TextView notifyTV;
    public View mute_speaker_hangup;
    public ToggleView muteToggle;
    public ToggleView speakerToggle;
    public View hangup;
    public View refuse_receive;
    public ImageView refuseIV, receiveIV;
    public ConstraintLayout cl_info;
    public TextView tv_info;

    /**
     * Set once findViews has bound the views; findViews returns early when this is true or
     * rootView is null, so later calls cost nothing.
     */
    public boolean init = false;
    public boolean isRecordWarning = false;
    /**
     * Holds the choice from the most recent tap. The answer callback reads it when a response
     * arrives, so a later tap changes what a pending response does.
     */
    public boolean refuse;
    /**
     * Together with receivedCall, stops repeated answer responses from hanging up or accepting
     * more than once.
     */
    public boolean refusedCall = false;
    public boolean receivedCall = false;
    /**
     * Makes sure the answer callback is registered only once per instance, on the first tap rather
     * than at construction.
     */
    public boolean answerCallbackRegistered = false;
    public AvChatMsgReceiver.AnswerRspback answerRspback;
    public UserDetailPresenterImpl userDetailPresenter;

    /**
     * Views are bound right away. The presenter is attached to this view, so user-detail results
     * come back through onGetUserDetailSuccess and onGetUserDetailFailure.
     */
    public AVChatIncomingCallAudioUI(Context context, View rootView, AVChatData avChatData, String displayName,
                                     AVChatIncomingCallController avChatIncomingCallController, AVSwitchListener avSwitchListener) {
        this.context = context;
        this.rootView = rootView;
        this.avChatData = avChatData;
        this.displayName = displayName;
        this.avChatIncomingCallController = avChatIncomingCallController;
        this.avSwitchListener = avSwitchListener;
        findViews();
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);
    }

    /**
     * The mute and speaker views are wrapped in ToggleView instances that start OFF and report
     * taps back through toggleOn and toggleOff, which both lead to onClick.
     */
    private void findViews() {
        if (init || rootView == null) {
            return;
        }
        headImg = rootView.findViewById(R.id.avchat_audio_head);
        ivBadge = rootView.findViewById(R.id.iv_badge);
        nickNameTV = rootView.findViewById(R.id.avchat_audio_nickname);
        time = rootView.findViewById(R.id.avchat_audio_time);
        notifyTV = rootView.findViewById(R.id.avchat_audio_notify);

        mute_speaker_hangup = rootView.findViewById(R.id.avchat_audio_mute_speaker_huangup);
        muteToggle = new ToggleView(mute_speaker_hangup.findViewById(R.id.avchat_audio_mute), ToggleState.OFF, this);
        speakerToggle = new ToggleView(mute_speaker_hangup.findViewById(R.id.avchat_audio_speaker), ToggleState.OFF, this);
        hangup = mute_speaker_hangup.findViewById(R.id.avchat_audio_hangup);
        hangup.setOnClickListener(this);

        refuse_receive = rootView.findViewById(R.id.avchat_audio_refuse_receive);
        refuseIV = refuse_receive.findViewById(R.id.refuse);
        receiveIV = refuse_receive.findViewById(R.id.receive);
        refuseIV.setOnClickListener(this);
        receiveIV.setOnClickListener(this);

        cl_info = rootView.findViewById(R.id.cl_info);
        iv_sex = rootView.findViewById(R.id.iv_sex);
        tv_info = rootView.findViewById(R.id.tv_info);
        init = true;
    }

    /**
     * 来电：显示对方资料与接听/拒接按钮。
     */
    public void showIncomingCall(AVChatData avChatData) {
        // Stored first because the answer callback and doSendRespondCallMsg read the chat id from
        // avChatData.
        this.avChatData = avChatData;
        account = avChatData.getAccount();
        findViews();
        // The passed display name shows at once and is replaced by the nickname once user details
        // load.
        if (nickNameTV != null && !TextUtils.isEmpty(displayName)) {
            nickNameTV.setText(displayName);
        }
        // Asynchronous; the result lands in onGetUserDetailSuccess.
        userDetailPresenter.getUserDetailByYxId(account);
        showNotify(R.string.avchat_audio_call_request);
        refuse_receive.setVisibility(View.VISIBLE);
        mute_speaker_hangup.setVisibility(View.GONE);
        time.setVisibility(View.GONE);
    }

    /**
     * 接通：开始计时，显示静音/扬声器/挂断。
     */
    public void showAudioInitLayout() {
        findViews();
        hideNotify();
        refuse_receive.setVisibility(View.GONE);
        mute_speaker_hangup.setVisibility(View.VISIBLE);
        if (cl_info != null) {
            cl_info.setVisibility(View.GONE);
        }
        time.setVisibility(View.VISIBLE);
        // The chronometer counts from the controller's time base, not from when this layout
        // appeared.
        time.setBase(avChatIncomingCallController.getTimeBase());
        time.start();
    }

    public void showRecordWarning() {
        isRecordWarning = true;
    }

    /**
     * Clears the local flag and also switches recording off in the controller.
     */
    public void resetRecordTip() {
        isRecordWarning = false;
        avChatIncomingCallController.setRecording(false);
    }

    /**
     * The answer goes to the caller over IM first; only a successful receipt goes on to accept or
     * hang up (see registerCallResponse).
     */
    public void doSendRespondCallMsg(boolean refuse) {
        // Stored before sending so that the answer callback, which runs when the response arrives,
        // knows which choice was made.
        this.refuse = refuse;
        if (!answerCallbackRegistered) {
            registerCallResponse();
        }
        IMClient.getInstance().sendMsg(new RespondCallTask(refuse ? CallScene.ANSWER_OF_CALL.REFUSE : CallScene.ANSWER_OF_CALL.AGREE, avChatData.getChatId()));
    }

    private void registerCallResponse() {
        answerRspback = new AvChatMsgReceiver.AnswerRspback() {
            @Override
            public int getState() {
                return 0;
            }

            @Override
            public void onAnswerRspState(AnswerRspBean bean) {
            }

            @Override
            public void onAnswerRsp(AnswerRspBean bean) {
                ((Activity) context).runOnUiThread(() -> {
                    // The response is ignored when no call data is set or when the host reports
                    // that it cancelled this same chat id itself.
                    if (avChatData == null
                            || ((AVChatIncomingCallActivity) context).getSelfCancelOtherChatId() == avChatData.getChatId()) {
                        return;
                    }
                    // Result 0 with accept as the last choice connects the call. Any non-zero
                    // result, or refuse, hangs up: for example, accept tapped with result 3 ends
                    // in doRefuseCall.
                    if (bean.getResult() == 0 && !refuse) {
                        if (!receivedCall) {
                            doReceiveCall();
                        }
                    } else if (!refusedCall) {
                        doRefuseCall();
                    }
                });
            }
        };
        AvChatMsgReceiver.register(answerRspback);
        answerCallbackRegistered = true;
    }

    private void doReceiveCall() {
        // The connecting text stays until the controller reports success; on failure the host
        // activity is finished.
        showNotify(R.string.avchat_connecting);
        avChatIncomingCallController.receive(AVChatType.AUDIO, new AVChatControllerCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                hideNotify();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ((AVChatIncomingCallActivity) context).finish();
            }
        });
        // Set right after the asynchronous receive starts, not in onSuccess, so a second response
        // arriving before the outcome cannot start another receive.
        receivedCall = true;
    }

    private void doRefuseCall() {
        AVChatIncomingCallActivity activity = (AVChatIncomingCallActivity) context;
        // The hang-up code depends on whether the host is in its connecting phase, and in that
        // case its accept countdown is cancelled first.
        if (activity.isConnecting) {
            activity.cancelCountDownForAccept();
            avChatIncomingCallController.hangUp(24);
        } else {
            avChatIncomingCallController.hangUp(5);
        }
        refusedCall = true;
    }

    @Override
    public void onClick(View v) {
        // Taps flagged by CheckClickUtils.isFastTap are dropped before any branch runs.
        if (CheckClickUtils.isFastTap()) return;
        int i = v.getId();
        if (i == R.id.refuse) {
            doSendRespondCallMsg(true);
        } else if (i == R.id.receive) {
            doSendRespondCallMsg(false);
        } else if (i == R.id.avchat_audio_hangup) {
            avChatIncomingCallController.hangUp(2);
        } else if (i == R.id.avchat_audio_mute) {
            // After a mute or speaker toggle, the host also refreshes its game mic or voice
            // controls.
            avChatIncomingCallController.toggleMute();
            ((AVChatIncomingCallActivity) context).changeGameMicUI();
        } else if (i == R.id.avchat_audio_speaker) {
            avChatIncomingCallController.toggleSpeaker();
            ((AVChatIncomingCallActivity) context).changeGameVoiceUI();
        }
    }

    /**
     * After toggling, the mute view is set from the SDK's actual local-audio mute state, so the
     * button follows the real state instead of flipping blindly.
     */
    public void toggleMic() {
        if (avChatIncomingCallController != null) {
            avChatIncomingCallController.toggleMute();
            if (AVChatManager.getInstance().isLocalAudioMuted()) {
                muteToggle.on(false);
            } else {
                muteToggle.off(false);
            }
        }
    }

    /**
     * Same pattern as toggleMic: the speaker view is set from whether the SDK reports the speaker
     * as enabled.
     */
    public void toggleVoice() {
        if (avChatIncomingCallController != null) {
            avChatIncomingCallController.toggleSpeaker();
            if (AVChatManager.getInstance().speakerEnabled()) {
                speakerToggle.on(false);
            } else {
                speakerToggle.off(false);
            }
        }
    }

    /**
     * Both toggle directions go to onClick, which toggles in the controller; the direction itself
     * is not used.
     */
    @Override
    public void toggleOn(View v) {
        onClick(v);
    }

    @Override
    public void toggleOff(View v) {
        onClick(v);
    }

    @Override
    public void toggleDisable(View v) {
    }

    /**
     * Unregisters the answer callback so a late response cannot act on a closed screen.
     * answerCallbackRegistered stays true, so this instance does not register again.
     */
    public void onDestroy() {
        if (time != null) {
            time.stop();
        }
        if (answerRspback != null) {
            AvChatMsgReceiver.unregister(answerRspback);
            answerRspback = null;
        }
    }

    private void showNotify(int resId) {
        notifyTV.setText(resId);
        notifyTV.setVisibility(View.VISIBLE);
    }

    private void hideNotify() {
        notifyTV.setVisibility(View.GONE);
    }

    @Override
    public void onGetUserDetailSuccess(UserDetailBean bean) {
        // The peer's ids and avatar go to the controller and the host activity before any view
        // update, so they are set even if a view is missing.
        avChatIncomingCallController.imId = bean.getImId();
        avChatIncomingCallController.setAvatar(bean.getAvatar());
        ((AVChatIncomingCallActivity) context).setUserInfo(bean.getYxId(), bean.getId(), bean.getImId(), bean.getAvatar(), bean.getNickname());
        if (headImg != null) {
            GlideApp.with(headImg).load(bean.getAvatar()).placeholder(R.color.gray7).error(R.color.gray7).into(headImg);
        }
        if (nickNameTV != null) {
            nickNameTV.setText(bean.getNickname());
        }
        if (ivBadge != null) {
            ivBadge.setVisibility(View.GONE);
        }
        if (cl_info != null) {
            // Sex 1 shows the male icon and 2 the female icon; any other value leaves the icon
            // unchanged.
            if (bean.getSex() == 1) {
                iv_sex.setImageResource(R.mipmap.ic_male);
            } else if (bean.getSex() == 2) {
                iv_sex.setImageResource(R.mipmap.ic_female);
            }
            StringBuilder sb = new StringBuilder();
            // Age 25, height 170 and profession "Teacher" give "25·170cm·Teacher"; without a
            // profession the text ends at "cm".
            sb.append(bean.getAge()).append("·").append(bean.getHeight()).append("cm");
            if (!TextUtils.isEmpty(bean.getProfession())) {
                sb.append("·").append(bean.getProfession());
            }
            tv_info.setText(sb.toString());
            cl_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetUserDetailFailure(int errorCode, String errorMessage) {
    }
}
