/*
 * Runs the screen of an outgoing audio call: it binds the widgets under a root view, dials through
 * the controller, and switches the layout between the waiting state and the connected state. The
 * constructor binds the views and attaches a user-detail presenter. doOutGoingCall stores the
 * account, requests the callee's profile and dials; on success it sends a start-call message over
 * IM, and on failure it finishes the activity. Once connected, showAudioInitLayout starts the call
 * timer and, for priced calls, registers a wealth-change listener that updates diamond balances
 * and tells the activity when the balance runs low. Button and toggle clicks go through onClick to
 * the controller, and onDestroy stops the timer and unregisters the listener.
 */
package com.netease.nim.avchatkit.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.brivovia.im.sdk.IMClient;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.activity.AVChatOutgoingCallActivity;
import com.netease.nim.avchatkit.common.imageview.HeadImageView;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.common.util.NetworkUtil;
import com.netease.nim.avchatkit.common.widgets.ToggleListener;
import com.netease.nim.avchatkit.common.widgets.ToggleState;
import com.netease.nim.avchatkit.common.widgets.ToggleView;
import com.netease.nim.avchatkit.constant.CallStateEnum;
import com.netease.nim.avchatkit.controll.AVChatOutgoingCallController;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.yz.avchatbiz.msg.call.StartCallTask;
import com.yz.avchatbiz.msg.entity.WealthBean;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.event.UpdatePropDialogDiamondEvent;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AVChatOutgoingCallAudioUI implements View.OnClickListener, ToggleListener, CommonContact.UserDetailView {
    public static final String TAG = AVChatOutgoingCallAudioUI.class.getSimpleName();
    public View mute_speaker_hangup;
    public View refuse_receive;
    public Context context;
    public ToggleView muteToggle;   // 静音
    public ToggleView speakerToggle;  //扬声器
    public ImageView refuseIV;
    public ImageView receiveIV;
    /**
     * Guard for findViews, so the views are bound at most once per instance.
     */
    public boolean init = false;
    public boolean isInSwitch = false;
    public boolean isEnabled = false;
    public boolean isRecordWarning = false;

    public HeadImageView headImg;
    public ImageView ivBadge;
    public View rootView;
    public View hangup;

    public TextView nickNameTV;
    public TextView notifyTV;
    public TextView wifiUnavailableNotifyTV;
    public TextView netUnstableTV;
    public ImageView ivAudioGift;
    public ImageView ivAudioGomokuGame;
    public Chronometer time;
    /**
     * Read by doReceiveCall and doRefuseCall. Only the two incoming states act there; any other
     * value makes the accept and refuse buttons do nothing.
     */
    public CallStateEnum callingState;
    public String displayName;
    public ConstraintLayout cl_info;
    public TextView tv_info;
    public ImageView iv_sex;
    public String account;
    public AVChatOutgoingCallController avChatOutgoingCallController;
    public AVSwitchListener avSwitchListener;
    public UserDetailPresenterImpl userDetailPresenter;
    /**
     * IM id that sendCallingMsg receives when dialing succeeds; it needs to hold the callee's id
     * before the controller reports success.
     */
    public long receiverImId;
    /**
     * Created lazily and registered once by registerWealthChangeResponse; onDestroy unregisters
     * it.
     */
    public AvChatMsgReceiver.WealthChangeback wealthChangeback;

    public AVChatOutgoingCallAudioUI(Context context, View rootView, String displayName,
                                     AVChatOutgoingCallController avChatOutgoingCallController, AVSwitchListener avSwitchListener) {
        this.context = context;
        this.rootView = rootView;
        this.displayName = displayName;
        this.avChatOutgoingCallController = avChatOutgoingCallController;
        this.avSwitchListener = avSwitchListener;
        findViews();
        initPresenter();
    }

    /**
     * The account is stored first because showProfile reads this.account for the profile request.
     * The waiting layout shows the waiting notice, the Wi-Fi warning when off Wi-Fi, and the
     * mute/speaker/hang-up bar, and it hides the accept/refuse pair.
     */
    public void doOutGoingCall(String account) {
        this.account = account;
        showProfile(true);
        showNotify(R.string.avchat_wait_recieve);
        setWifiUnavailableNotifyTV(true);
        setMuteSpeakerHangupControl(true);
        setRefuseReceive(false);

        avChatOutgoingCallController.doCalling(account, AVChatType.AUDIO, new AVChatControllerCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                // The chat id from the returned data goes into the start-call message. The data is
                // then kept on the controller, where rejectAudioToVideo later reads its chat id.
                sendCallingMsg(receiverImId, avChatData.getChatId());
                avChatOutgoingCallController.setAvChatData(avChatData);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Any dialing failure ends the screen, whatever the code or message.
                closeSession();
            }
        });
    }

    /**
     * Assumes context is an AVChatOutgoingCallActivity; the cast throws for any other context.
     */
    private void closeSession() {
        ((AVChatOutgoingCallActivity) context).finish();
    }

    public void resetRecordTip() {
        isRecordWarning = false;
        avChatOutgoingCallController.setRecording(false);
    }

    /**
     * Switches to the connected layout. It runs when the call connects and again after a rejected
     * audio-to-video switch, so each run restarts the timer from the controller's time base. The
     * network grade starts at 1 until a real rating arrives.
     */
    public void showAudioInitLayout() {
        // Records the call price as the diamonds spent; updateTime resets this to 0 when the first
        // wealth change arrives.
        UserManager.setChatedDiamond(avChatOutgoingCallController.price);
        isInSwitch = false;
        setWifiUnavailableNotifyTV(false);
        showNetworkCondition(1);
        showProfile(false);
        setTime(true);
        hideNotify();
        setMuteSpeakerHangupControl(true);
        setRefuseReceive(false);
    }

    public void showRecordWarning() {
        isRecordWarning = true;
    }

    /**
     * Each call sets a new click listener that replaces the old one. Fast taps are dropped, and
     * the gift popup opens only when context is the call activity.
     */
    public void showGiftIcon(){
        if(ivAudioGift!=null) {
            ivAudioGift.setVisibility(View.VISIBLE);
            ivAudioGift.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (CheckClickUtils.isFastTap()) return;
                    if(context instanceof AVChatOutgoingCallActivity){
                        ((AVChatOutgoingCallActivity)context).showGiftPop();
                    }
                }
            });
        }


    }

    /**
     * Sends the start-call task through the IM client with the receiver's IM id and the call's
     * chat id.
     */
    public void sendCallingMsg(long receiverImId,long chatId){
        LogUtils.debug("ccc0814","im start call");
        IMClient.getInstance().sendMsg(new StartCallTask(receiverImId, chatId));
    }

    /**
     * 成员变量赋值
     */
    private void findViews() {
        // Skips everything when init is already set or rootView is null, so a second call does
        // nothing. The mute and speaker views are wrapped in ToggleView with this as the listener,
        // so their taps come back through toggleOn/toggleOff into onClick.
        if (!init && rootView != null) {
            headImg = (HeadImageView) rootView.findViewById(R.id.avchat_audio_head);
            ivBadge =rootView.findViewById(R.id.iv_badge);
            nickNameTV = (TextView) rootView.findViewById(R.id.avchat_audio_nickname);
            time = (Chronometer) rootView.findViewById(R.id.avchat_audio_time);
            wifiUnavailableNotifyTV = (TextView) rootView.findViewById(R.id.avchat_audio_wifi_unavailable);
            notifyTV = (TextView) rootView.findViewById(R.id.avchat_audio_notify);
            netUnstableTV = (TextView) rootView.findViewById(R.id.avchat_audio_netunstable);
            ivAudioGift = (ImageView) rootView.findViewById(R.id.iv_audio_gift);
            ivAudioGomokuGame = (ImageView) rootView.findViewById(R.id.iv_audio_game_gomoku);
            ivAudioGomokuGame.setOnClickListener(this);
            mute_speaker_hangup = rootView.findViewById(R.id.avchat_audio_mute_speaker_huangup);
            muteToggle = new ToggleView(mute_speaker_hangup.findViewById(R.id.avchat_audio_mute), ToggleState.OFF, this);
            speakerToggle = new ToggleView(mute_speaker_hangup.findViewById(R.id.avchat_audio_speaker), ToggleState.OFF, this);
            hangup = mute_speaker_hangup.findViewById(R.id.avchat_audio_hangup);
            hangup.setOnClickListener(this);

            refuse_receive = rootView.findViewById(R.id.avchat_audio_refuse_receive);
            refuseIV = (ImageView) refuse_receive.findViewById(R.id.refuse);
            receiveIV = (ImageView) refuse_receive.findViewById(R.id.receive);
            refuseIV.setOnClickListener(this);
            receiveIV.setOnClickListener(this);

            cl_info = (ConstraintLayout) rootView.findViewById(R.id.cl_info);
            iv_sex = (ImageView) rootView.findViewById(R.id.iv_sex);
            tv_info = (TextView) rootView.findViewById(R.id.tv_info);

            init = true;
        }
    }

    @Override
    public void onClick(View view) {
        // Fast taps are dropped for every button here, including the toggles routed from
        // toggleOn/toggleOff.
        if (CheckClickUtils.isFastTap()) return;
        // The clicked view's id picks the action; ids not matched below are ignored.
        int i = view.getId();
        if (i == R.id.refuse) {
            doRefuseCall();

        } else if (i == R.id.receive) {
            doReceiveCall();

        } else if (i == R.id.avchat_audio_hangup) {
            doHangUp();

        } else if (i == R.id.avchat_audio_mute) {
            // Flips mute in the controller first, then asks the activity to redraw its game
            // microphone indicator to match.
            avChatOutgoingCallController.toggleMute();
            ((AVChatOutgoingCallActivity)context).changeGameMicUI();
        } else if (i == R.id.avchat_audio_speaker) {
            // Same pattern for the speaker: the controller flips it, then the activity refreshes
            // its game voice indicator.
            avChatOutgoingCallController.toggleSpeaker();
            ((AVChatOutgoingCallActivity)context).changeGameVoiceUI();

        } else if (i == R.id.iv_audio_game_gomoku) {
            ((AVChatOutgoingCallActivity)context).createGomokuGame(true);

        }
    }

    /**
     * 接听电话
     */
    private void doReceiveCall() {
        // A plain incoming audio call shows the connecting notice and accepts through the
        // controller; if that fails, the screen closes. An incoming audio-to-video request is
        // accepted through receiveAudioToVideo, which reports through avSwitchListener.
        if (callingState == CallStateEnum.INCOMING_AUDIO_CALLING) {
            showNotify(R.string.avchat_connecting);
            avChatOutgoingCallController.receive(AVChatType.AUDIO, new AVChatControllerCallback<Void>() {
                @Override
                public void onSuccess(Void avChatData) {
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    closeSession();
                }
            });
        } else if (callingState == CallStateEnum.INCOMING_AUDIO_TO_VIDEO) {
            avChatOutgoingCallController.receiveAudioToVideo(avSwitchListener);
        }
    }

    private void doRefuseCall() {
        // A plain incoming call is hung up with code 2 and the screen closes. For an
        // audio-to-video request only the switch is declined, so the audio call continues.
        if (callingState == CallStateEnum.INCOMING_AUDIO_CALLING) {
            avChatOutgoingCallController.hangUp(2);
            closeSession();
        } else if (callingState == CallStateEnum.INCOMING_AUDIO_TO_VIDEO) {
            rejectAudioToVideo();
        }
    }

    /**
     * 挂断电话
     */
    private void doHangUp() {
        // Runs regardless of callingState: hangs up with code 2, then finishes the activity.
        avChatOutgoingCallController.hangUp(2);
        closeSession();
    }

    private void rejectAudioToVideo() {
        // Sends control command 7 on the stored chat id, so setAvChatData must have run first. On
        // success the connected audio layout is restored. Failures and exceptions are only logged,
        // and the layout stays as it was.
        AVChatManager.getInstance().sendControlCommand(avChatOutgoingCallController.getAvChatData().getChatId(), (byte) 7,
                new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtil.i(TAG, "rejectAudioToVideo success");
                        showAudioInitLayout();
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.i(TAG, "rejectAudioToVideo onFailed");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.i(TAG, "rejectAudioToVideo onException");
                    }
                });
    }

    /**
     * Indexed by the network rating and kept the same length as NETWORK_GRADE_LABEL. For example,
     * rating 2 picks network_grade_2 here and avchat_network_grade_2 there.
     */
    public static final int[] NETWORK_GRADE_DRAWABLE = {
            R.drawable.network_grade_0,
            R.drawable.network_grade_1,
            R.drawable.network_grade_2,
            R.drawable.network_grade_3,
    };

    public static final int[] NETWORK_GRADE_LABEL = {
            R.string.avchat_network_grade_0,
            R.string.avchat_network_grade_1,
            R.string.avchat_network_grade_2,
            R.string.avchat_network_grade_3,
    };

    /**
     * 显示网络状况
     */
    public void showNetworkCondition(int rating) {
        // Ratings outside 0..3, such as -1 or 4, leave the label untouched; the length check on
        // the drawable array also guards the label array because both hold four entries.
        if (rating >= 0 && rating < NETWORK_GRADE_DRAWABLE.length) {
            netUnstableTV.setText(NETWORK_GRADE_LABEL[rating]);
            Drawable drawable = AVChatKit.getContext().getResources().getDrawable(NETWORK_GRADE_DRAWABLE[rating]);
            if (drawable != null) {
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                // Puts the grade icon at the right end of the label.
                netUnstableTV.setCompoundDrawables(null, null, drawable, null);
            }
            netUnstableTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取用户信息
     */
    private void showProfile(boolean isCalling) {
        // Only the calling case asks for the profile; the answer comes back asynchronously through
        // onGetUserDetailSuccess or onGetUserDetailFailure.
        if (isCalling) {
            userDetailPresenter.getUserDetailByYxId(account);
        }
    }

    private void initPresenter() {
        // The presenter is attached to this view, so results are delivered to the two callbacks
        // below.
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);
    }

    @Override
    public void onGetUserDetailSuccess(UserDetailBean bean) {
        // Passes the callee's ids, avatar and nickname to the activity first, then fills this
        // screen's info line, avatar, badge and nickname, and finally shows the game icon.
        if (context != null && context instanceof AVChatOutgoingCallActivity) {
            ((AVChatOutgoingCallActivity) context).setUserInfo(bean.getYxId(), bean.getId(), bean.getImId(), bean.getAvatar(), bean.getNickname());
        }
        setUserInfo(true, bean);
        showAvatarUI(bean.getAvatar());
        setGameIconShow(true);
    }

    /**
     * A failed lookup changes nothing: the info line, avatar and nickname keep what they already
     * showed.
     */
    @Override
    public void onGetUserDetailFailure(int code, String error) {
    }

    /**
     * bean 用户信息
     */
    private void setUserInfo(boolean isCalling, UserDetailBean bean) {
        if (cl_info != null) {
            if (isCalling) {
                if (bean != null) {

                    // Sex 1 shows the male icon and 2 the female icon; any other value leaves the
                    // icon unchanged.
                    if (bean.getSex() == 1) {
                        iv_sex.setImageResource(R.mipmap.ic_male);
                    } else if (bean.getSex() == 2) {
                        iv_sex.setImageResource(R.mipmap.ic_female);
                    }
                    // Builds the info line. For example, age 25, height 170 and profession
                    // "Designer" give "25·170cm·Designer"; with an empty profession it is just
                    // "25·170cm".
                    StringBuilder sb = new StringBuilder();
                    sb.append(bean.getAge());
                    sb.append("·");
                    sb.append(bean.getHeight());
                    sb.append("cm");

                    if (!TextUtils.isEmpty(bean.getProfession())) {
                        sb.append("·");
                        sb.append(bean.getProfession());
                    }
                    tv_info.setText(sb.toString());

                    cl_info.setVisibility(View.VISIBLE);
                } else {
                    cl_info.setVisibility(View.GONE);
                }
            } else {
                cl_info.setVisibility(View.GONE);
            }
        }
        setAvatar(bean.getAvatar());

        // The medal badge is shown only when the current user is not male. A null medal is loaded
        // as an empty string, so the transparent error placeholder shows instead.
        if(!UserManager.isMale()){
            ivBadge.setVisibility(View.VISIBLE);
                    GlideApp.with(ivBadge)
                    .load(bean.getMedal() == null ? "" : bean.getMedal())
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .into(ivBadge);
        }else{
            ivBadge.setVisibility(View.GONE);
        }
        if (nickNameTV != null) {
            nickNameTV.setText(bean.getNickname());
        }
    }

    /**
     * The Gomoku game icon is shown for true and removed from layout for false; it does nothing
     * until findViews has bound the icon.
     */
    public void setGameIconShow(boolean isGameOK) {
        if (ivAudioGomokuGame != null) {
            ivAudioGomokuGame.setVisibility(isGameOK? View.VISIBLE : View.GONE);
        }
    }
    private void showAvatarUI(String url) {
        if (context instanceof AVChatOutgoingCallActivity) {
            ((AVChatOutgoingCallActivity) context).showAvatar(url);
        }
    }

    /**
     * Enables or disables taps on the game icon without changing whether it is visible.
     */
    public void setIvGomokuGameEnable(boolean isIntendConnecting){
        if (ivAudioGomokuGame != null) {
            ivAudioGomokuGame.setEnabled(isIntendConnecting);
        }
    }

    private void hideNotify() {
        notifyTV.setVisibility(View.GONE);
    }

    private void setWifiUnavailableNotifyTV(boolean show) {
        // The warning appears only when show is true and the device is not on Wi-Fi; every other
        // case hides it.
        if (show && !NetworkUtil.isWifi(AVChatKit.getContext())) {
            wifiUnavailableNotifyTV.setVisibility(View.VISIBLE);
        } else {
            wifiUnavailableNotifyTV.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提示
     */
    private void showNotify(int id) {
        notifyTV.setText(id);
        notifyTV.setVisibility(View.VISIBLE);
    }

    /**
     * 来电接听、拒绝  按钮了 显示与隐藏
     *
     * @param incoming
     */
    private void setRefuseReceive(boolean incoming) {
        // The accept/refuse pair is visible only for an incoming call and removed from layout
        // otherwise.
        refuse_receive.setVisibility(incoming ? View.VISIBLE : View.GONE);
    }

    /**
     * 音视频通话按钮状态后 显示与隐藏
     */
    private void setMuteSpeakerHangupControl(boolean linked) {
        // The mute, speaker and hang-up bar is visible only while linked is true.
        mute_speaker_hangup.setVisibility(linked ? View.VISIBLE : View.GONE);
    }

    private void setAvatar(String avatar) {
        if (headImg != null) {
            // Loads the avatar into the head view, with gray7 shown while loading and on error.
            GlideApp.with(headImg)
                    .load(avatar)
                    .error(R.color.gray7)
                    .placeholder(R.color.gray7)
                    .into(headImg);
        }
    }

    /**
     * 计时器显示 与隐藏
     */
    private void setTime(boolean show) {
        // The chronometer counts from the controller's time base, and createTime is stamped with
        // the current elapsed realtime. The wealth listener is registered only when the call has a
        // positive price, so free calls never receive balance updates here.
        time.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            time.setBase(avChatOutgoingCallController.getTimeBase());
            time.start();
            avChatOutgoingCallController.createTime = SystemClock.elapsedRealtime();
            if(avChatOutgoingCallController.price>0) {
                registerWealthChangeResponse();
            }
        }
    }

    private void registerWealthChangeResponse() {
        // The null check keeps the listener to one registration even when showAudioInitLayout runs
        // again.
        if(wealthChangeback == null) {
            wealthChangeback = new AvChatMsgReceiver.WealthChangeback() {
                @Override
                public void onReceiveWealthChange(WealthBean bean) {
                    updateTime(bean);
                }

                @Override
                public void onReceiveWealthChangeState(WealthBean bean) {
                //检测状态则不处理
                }
            };
            AvChatMsgReceiver.register(wealthChangeback);
        }
    }

    /**
     * Flips mute through the controller, then sets the toggle from the engine's actual mute state
     * rather than inverting it. Unlike onClick, it does not notify the activity.
     */
    public void toggleMic() {
        if (avChatOutgoingCallController != null) {
            avChatOutgoingCallController.toggleMute();
            if (AVChatManager.getInstance().isLocalAudioMuted()) {
                muteToggle.on(false);
            } else {
                muteToggle.off(false);
            }
        }
    }

    /**
     * Same as toggleMic, but for the speaker: the toggle follows AVChatManager's speakerEnabled()
     * result after the flip.
     */
    public void toggleVoice() {
        if (avChatOutgoingCallController != null) {
            avChatOutgoingCallController.toggleSpeaker();
            if (AVChatManager.getInstance().speakerEnabled()) {
                speakerToggle.on(false);
            } else {
                speakerToggle.off(false);
            }
        }
    }

    /**
     * Both toggle directions go into onClick, so the view id decides the action and the fast-tap
     * filter applies.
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
     * 销毁
     */
    public void onDestroy() {
        // Stops the timer and unregisters the wealth listener if it was ever created.
        if (time != null) {
            time.stop();
        }
        if(wealthChangeback!=null) {
            AvChatMsgReceiver.unregister(wealthChangeback);
        }
    }

    /**
     * Stores the remaining balance and zeroes the diamonds-spent value. The UI work is posted to
     * the activity's main thread, where an event refreshes any open prop dialog. The low-balance
     * flag is set when fewer than two price units remain: with price 10, a balance of 15 sets it,
     * while 20 clears it.
     */
    private void updateTime(WealthBean bean) {
        LogUtils.debug("ccc0814","change = "+bean.getChange() +",leave = "+bean.getLeave());
        UserManager.setDiamond(bean.getLeave());
        UserManager.setChatedDiamond(0);

        if(context!=null && context instanceof AVChatOutgoingCallActivity) {
            ((AVChatOutgoingCallActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UpdatePropDialogDiamondEvent());
                    if (bean.getLeave() < avChatOutgoingCallController.price * 2) {
                        ((AVChatOutgoingCallActivity) context).updateDiamondUI(true);
                    } else {
                        ((AVChatOutgoingCallActivity) context).updateDiamondUI(false);
                    }
                }
            });
        }
    }
}
