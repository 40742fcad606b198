/*
 * Drives the callee side of an audio call on a view tree. It casts its context to
 * AVChatAnchorCallActivity2 for session, game and UI calls. showIncomingCall loads the caller's
 * profile and starts counting ring seconds. The user then accepts or refuses through
 * doSendRespondCallMsg, and on connection showAudioInitLayout switches to the in-call controls and
 * starts the chronometer. NERTCVideoCall holds the shared call state: ring duration, time base,
 * create time, mute and speaker. Two presenters report results back through the view callbacks.
 * onDestroy stops the timer and unregisters the wealth listener.
 */
package com.netease.nim.avchatkit2.ui.activity;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.avchatkit.R;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nim.avchatkit.common.imageview.HeadImageView;
import com.netease.nim.avchatkit.common.widgets.ToggleListener;
import com.netease.nim.avchatkit.common.widgets.ToggleState;
import com.netease.nim.avchatkit.common.widgets.ToggleView;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.yz.avchatbiz.msg.entity.InviteParam;
import com.yz.avchatbiz.msg.entity.WealthBean;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UploadCallResultPresenterImpl;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.utils.CheckClickUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 语音来电（被叫方）界面：来电信息与接听/拒接，接通后的计时、静音、扬声器与挂断。宿主须为
 * AVChatAnchorCallActivity2。
 */
public class AVChatAnchorCallAudioUI2 implements View.OnClickListener, ToggleListener, CommonContact.UserDetailView,
        CommonContact.UploadCallResultView {

    public Context context;
    public View rootView;
    public InviteParam invitedEvent;
    public NERTCVideoCall nertcVideoCall;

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
     * Set once findViews has bound every view; later findViews calls return early, so listeners
     * and ToggleViews are not created twice.
     */
    public boolean init = false;
    /**
     * True while an accept request is waiting for its result; the receive button is blocked during
     * that time.
     */
    public boolean isInReceiveing = false;
    public boolean refusedCall = false;
    public boolean receivedCall = false;

    public UserDetailPresenterImpl userDetailPresenter;
    public UploadCallResultPresenterImpl uploadCallResultPresenter;
    public AvChatMsgReceiver.WealthChangeback wealthChangeback;
    /**
     * Ring-time ticker; its task runs on the Timer's own background thread, not the main thread.
     */
    public Timer waitTimer;

    /**
     * Views are bound immediately when rootView is non-null, and both presenters attach this
     * object as their view, so their results arrive in the callback methods at the end of the
     * class.
     */
    public AVChatAnchorCallAudioUI2(Context context, View rootView, InviteParam invitedEvent, NERTCVideoCall nertcVideoCall) {
        this.context = context;
        this.rootView = rootView;
        this.invitedEvent = invitedEvent;
        this.nertcVideoCall = nertcVideoCall;
        findViews();
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);
        uploadCallResultPresenter = new UploadCallResultPresenterImpl();
        uploadCallResultPresenter.attachView(this);
    }

    public void setInvitedParam(InviteParam invitedEvent) {
        this.invitedEvent = invitedEvent;
    }

    public void setNertcVideoCall(NERTCVideoCall nertcVideoCall) {
        this.nertcVideoCall = nertcVideoCall;
    }

    private void findViews() {
        // With a null rootView nothing is bound and init stays false, so a later call retries the
        // binding.
        if (init || rootView == null) {
            return;
        }
        headImg = rootView.findViewById(R.id.avchat_audio_head);
        ivBadge = rootView.findViewById(R.id.iv_badge);
        nickNameTV = rootView.findViewById(R.id.avchat_audio_nickname);
        time = rootView.findViewById(R.id.avchat_audio_time);
        notifyTV = rootView.findViewById(R.id.avchat_audio_notify);

        mute_speaker_hangup = rootView.findViewById(R.id.avchat_audio_mute_speaker_huangup);
        // Both toggles start OFF and report their changes to this object, which routes them into
        // onClick by view id.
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
     * 来电：显示对方资料与接听/拒接按钮，开始累计响铃时长。
     */
    public void showIncomingCall(InviteParam invitedEvent) {
        this.invitedEvent = invitedEvent;
        findViews();
        // The account id is parsed with Long.valueOf, which throws NumberFormatException for a
        // non-numeric value; the app id is passed only when it is non-empty.
        if (TextUtils.isEmpty(invitedEvent.getAppId())) {
            userDetailPresenter.getUserDetailByImId(Long.valueOf(invitedEvent.getAccountId()));
        } else {
            userDetailPresenter.getUserDetailByImId(Long.valueOf(invitedEvent.getAccountId()), invitedEvent.getAppId());
        }
        showNotify(R.string.avchat_audio_call_request);
        // The counted ring time is read later as the duration uploaded when the call is accepted.
        startWaitTimer();
        refuse_receive.setVisibility(View.VISIBLE);
        mute_speaker_hangup.setVisibility(View.GONE);
        time.setVisibility(View.GONE);
    }

    /**
     * 接通：停止响铃计时，开始通话计时，显示静音/扬声器/挂断并打开本地音频。
     */
    public void showAudioInitLayout() {
        findViews();
        stopWaitTimer();
        hideNotify();
        refuse_receive.setVisibility(View.GONE);
        mute_speaker_hangup.setVisibility(View.VISIBLE);
        if (cl_info != null) {
            cl_info.setVisibility(View.GONE);
        }
        time.setVisibility(View.VISIBLE);
        // The chronometer counts from the time base held in NERTCVideoCall, not from the moment
        // this method runs.
        time.setBase(nertcVideoCall.getTimeBase());
        time.start();
        // Create time uses elapsedRealtime, the same clock Chronometer bases on.
        nertcVideoCall.setCreateTime(SystemClock.elapsedRealtime());
        // Registers at most once per instance; onDestroy unregisters the listener.
        registerWealthChangeResponse();
        nertcVideoCall.muteLocalAudioStream(false);
    }

    /**
     * Refusal and acceptance each run at most once per call; releaseAudio clears the marks.
     */
    public void doSendRespondCallMsg(boolean isRefuse) {
        if (isRefuse) {
            if (!refusedCall) {
                doRefuseCall();
            }
        } else if (!receivedCall) {
            doReceiveCall();
        }
    }

    /**
     * accept answers asynchronously. receivedCall is set right after the request is issued, so
     * another tap before the callback cannot send a second accept. On success the host starts its
     * accept countdown and the counted ring time is uploaded; on failure the session closes. The
     * wait timer keeps running until showAudioInitLayout or closeSession stops it.
     */
    private void doReceiveCall() {
        isInReceiveing = true;
        showNotify(R.string.avchat_connecting);
        nertcVideoCall.accept(invitedEvent, new AVChatControllerCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                ((AVChatAnchorCallActivity2) context).startCountDownForAccept();
                // Uploads isHangUp false with the ring count, for example 5 after about four
                // seconds of ringing, because counting starts at 1.
                uploadCallResult(false, nertcVideoCall.getInCommingDurTime());
                isInReceiveing = false;
                hideNotify();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                isInReceiveing = false;
                closeSession();
            }
        });
        receivedCall = true;
    }

    /**
     * Order: upload a refusal with zero duration, cancel the host's accept countdown if it is
     * connecting, send the reject, close the session, and only then set refusedCall.
     */
    private void doRefuseCall() {
        uploadCallResult(true, 0);
        AVChatAnchorCallActivity2 activity = (AVChatAnchorCallActivity2) context;
        if (activity.isConnecting) {
            activity.cancelCountDownForAccept();
        }
        nertcVideoCall.reject(invitedEvent);
        closeSession();
        refusedCall = true;
    }

    /**
     * Stops the ring timer and marks the call as not established. It then finishes the host when
     * the game has ended; otherwise it resets the game's call button and reopens the game if the
     * game is not showing.
     */
    private void closeSession() {
        stopWaitTimer();
        AVChatAnchorCallActivity2 activity = (AVChatAnchorCallActivity2) context;
        activity.setCallEstablished(false);
        if (activity.isGameEnd()) {
            activity.finish();
        } else {
            activity.resetGameAVChatBtn();
            if (!activity.isGameShow()) {
                activity.backGomokuGame(true);
            }
        }
    }

    private void uploadCallResult(boolean isHangUp, long inCommingDurTime) {
        uploadCallResultPresenter.uploadCallResult(isHangUp, inCommingDurTime, UserManager.getUid(), 1);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated clicks are dropped before any branch runs, and this includes toggle events
        // routed here from toggleOn and toggleOff.
        if (CheckClickUtils.isFastClick()) return;
        int i = v.getId();
        if (i == R.id.refuse) {
            doSendRespondCallMsg(true);
        } else if (i == R.id.receive) {
            // Accept is refused with a toast while an earlier accept is pending or the call is
            // already established.
            if (isInReceiveing || nertcVideoCall.getIsCallEstablish().get()) {
                Toast.makeText(context, R.string.avchat_in_switch, Toast.LENGTH_SHORT).show();
                return;
            }
            doSendRespondCallMsg(false);
        } else if (i == R.id.avchat_audio_hangup) {
            // releaseAudio runs before hangup, so the next incoming call starts with fresh flags.
            releaseAudio();
            nertcVideoCall.hangup(2);
        } else if (i == R.id.avchat_audio_mute) {
            // Mute and speaker clicks change the call state and then ask the host to mirror it on
            // the game screen.
            nertcVideoCall.toggleMicMute();
            ((AVChatAnchorCallActivity2) context).changeGameMicUI();
        } else if (i == R.id.avchat_audio_speaker) {
            nertcVideoCall.toggleSpeaker();
            ((AVChatAnchorCallActivity2) context).changeGameVoiceUI();
        }
    }

    /**
     * 切换麦克风（游戏界面发起），按钮跟随结果。
     */
    public void toggleMic() {
        // The button is set from isMute after the change, not flipped blindly, so it follows the
        // real microphone state.
        if (nertcVideoCall != null) {
            nertcVideoCall.toggleMicMute();
            if (nertcVideoCall.isMute()) {
                muteToggle.on(false);
            } else {
                muteToggle.off(false);
            }
        }
    }

    /**
     * 切换扬声器（游戏界面发起），按钮跟随结果。
     */
    public void toggleVoice() {
        if (nertcVideoCall != null) {
            nertcVideoCall.toggleSpeaker();
            // Speaker state is read back from the NERtcEx engine singleton, not from
            // nertcVideoCall.
            if (NERtcEx.getInstance().isSpeakerphoneOn()) {
                speakerToggle.on(false);
            } else {
                speakerToggle.off(false);
            }
        }
    }

    @Override
    public void toggleOn(View v) {
        // Toggle events reuse onClick, which routes them by view id.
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
     * Clears the per-call marks; the views stay bound.
     */
    public void releaseAudio() {
        // invitedEvent becomes null, so showIncomingCall must supply a new invite before accept or
        // refuse is used again.
        invitedEvent = null;
        isInReceiveing = false;
        refusedCall = false;
        receivedCall = false;
    }

    /**
     * Stops the ring timer and the chronometer and unregisters the wealth listener; the view
     * bindings remain.
     */
    public void onDestroy() {
        stopWaitTimer();
        if (time != null) {
            time.stop();
        }
        if (wealthChangeback != null) {
            AvChatMsgReceiver.unregister(wealthChangeback);
            wealthChangeback = null;
        }
    }

    /**
     * Cancels any earlier timer, so two never run at once. It then sets the count to 1 and adds 1
     * every second after a one-second delay, so the value is the elapsed whole seconds plus one.
     */
    private void startWaitTimer() {
        stopWaitTimer();
        nertcVideoCall.setInCommingDurTime(1L);
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not the main thread.
                nertcVideoCall.setInCommingDurTime(nertcVideoCall.getInCommingDurTime() + 1);
            }
        }, 1000, 1000);
    }

    private void stopWaitTimer() {
        if (waitTimer != null) {
            waitTimer.cancel();
            // Clearing the field lets startWaitTimer, closeSession and onDestroy call this
            // repeatedly without error.
            waitTimer = null;
        }
    }

    /**
     * 通话收益变化：对方余额不足两分钟时提示。
     */
    private void registerWealthChangeResponse() {
        if (wealthChangeback != null) {
            return;
        }
        // The assignment inside the call stores the listener, so the guard above and onDestroy can
        // both see it.
        AvChatMsgReceiver.register(wealthChangeback = new AvChatMsgReceiver.WealthChangeback() {
            @Override
            public void onReceiveWealthChangeState(WealthBean bean) {
            }

            // The UI change is posted with runOnUiThread so it runs on the main thread whatever
            // thread delivers the callback; the hint shows when the remaining balance is below
            // twice the audio price, for example with price 10 a balance of 19 shows it and 20
            // hides it.
            @Override
            public void onReceiveWealthChange(WealthBean bean) {
                ((AVChatAnchorCallActivity2) context).runOnUiThread(() ->
                        ((AVChatAnchorCallActivity2) context).setDiamondHintUI(AVChatType.AUDIO,
                                bean.getLeave() < UserManager.getAudioPrice() * 2));
            }
        });
    }

    private void showNotify(int resId) {
        notifyTV.setText(resId);
        notifyTV.setVisibility(View.VISIBLE);
    }

    private void hideNotify() {
        notifyTV.setVisibility(View.GONE);
    }

    /**
     * Hands the caller's ids, avatar and name to the host, then fills the head image, name and
     * info line; the badge is always hidden.
     */
    @Override
    public void onGetUserDetailSuccess(UserDetailBean bean) {
        ((AVChatAnchorCallActivity2) context).setUserInfo(bean.getYxId(), bean.getId(), bean.getImId(), bean.getAvatar(), bean.getNickname());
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
            // Sex 1 and 2 select the male and female icons; any other value keeps the current
            // image.
            if (bean.getSex() == 1) {
                iv_sex.setImageResource(R.mipmap.ic_male);
            } else if (bean.getSex() == 2) {
                iv_sex.setImageResource(R.mipmap.ic_female);
            }
            StringBuilder sb = new StringBuilder();
            // The info line reads age·height followed by cm, with ·profession added when present,
            // for example 25·170cm·teacher.
            sb.append(bean.getAge()).append("·").append(bean.getHeight()).append("cm");
            if (!TextUtils.isEmpty(bean.getProfession())) {
                sb.append("·").append(bean.getProfession());
            }
            tv_info.setText(sb.toString());
            cl_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed profile lookup changes nothing on screen.
     */
    @Override
    public void onGetUserDetailFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onUploadCallResultSuccess() {
    }

    @Override
    public void onUploadCallResultFailure(int errCode, String errMsg) {
    }
}
