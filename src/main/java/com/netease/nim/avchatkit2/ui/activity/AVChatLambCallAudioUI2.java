/*
 * Drives the audio-call screen. It binds the views under rootView, fetches the peer's profile
 * through UserDetailPresenterImpl, and routes button taps to the NERTCVideoCall object and to the
 * hosting AVChatLambCallActivity2. An outgoing call starts with doOutGoingCall, which shows the
 * waiting state and dials. An incoming call starts with showIncomingUI, which only loads the
 * profile. Once showAudioInitLayout runs, the timer starts and, for paid calls, a wealth-change
 * callback keeps the diamond balance and low-balance UI current. onDestroy stops the timer and
 * removes that callback.
 */
package com.netease.nim.avchatkit2.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.imageview.HeadImageView;
import com.netease.nim.avchatkit.common.util.NetworkUtil;
import com.netease.nim.avchatkit.common.widgets.ToggleListener;
import com.netease.nim.avchatkit.common.widgets.ToggleState;
import com.netease.nim.avchatkit.common.widgets.ToggleView;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.yz.avchatbiz.msg.constant.ChannelType;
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

/**
 * 语音通话主界面
 */
public class AVChatLambCallAudioUI2 implements View.OnClickListener, ToggleListener, CommonContact.UserDetailView {

    public static final String TAG = AVChatLambCallAudioUI2.class.getSimpleName();

    public HeadImageView headImg;    // 头像
    public ImageView ivBadge, iv_sex;    // 头像徽章、性别
    public TextView nickNameTV;    // 昵称
    public Chronometer time;   // 计时器
    public TextView wifiUnavailableNotifyTV; // 非wifi通话提示
    public TextView notifyTV;      // 通知栏
    public TextView netUnstableTV; // 网络状况
    public View mute_speaker_hangup;   // 静音、扬声器、挂断按钮区域
    public ToggleView muteToggle;   // 静音按钮
    public ToggleView speakerToggle; // 扬声器按钮
    public View hangup;    // 挂断
    public View refuse_receive;		// 拒绝/接听 layout
    public ImageView refuseIV, receiveIV;	// 拒绝、接听按钮
    public ImageView ivAudioGift, ivAudioGomokuGame;
    public ConstraintLayout cl_info;
    public TextView tv_info;

    public long account; // 对方帐号
    public Context context;
    public View rootView;
    public NERTCVideoCall nertcVideoCall;
    public boolean init = false; // 是否初始化完成
    public boolean isInSwitch = false; // 是否正处于摄像头前后置切换状态
    public boolean isEnabled = false;
    public boolean isRecordWarning = false; // 是否已经对录制是否开启进行过提示

    /**
     * Set by showIncomingUI and overwritten by every successful profile fetch.
     */
    public long receiverImId;
    /**
     * Attached to this object in initPresenter, so profile results come back through
     * onGetUserDetailSuccess and onGetUserDetailFailure.
     */
    public UserDetailPresenterImpl userDetailPresenter;
    /**
     * Non-null only after a paid call's timer has started. registerWealthChangeResponse replaces
     * it, and onDestroy unregisters it.
     */
    public AvChatMsgReceiver.WealthChangeback wealthChangeback;

    // 网络状况
    public static final int[] NETWORK_GRADE_DRAWABLE = new int[]{
            R.drawable.network_grade_0,
            R.drawable.network_grade_1,
            R.drawable.network_grade_2,
            R.drawable.network_grade_3
    };

    /**
     * Indexed in step with NETWORK_GRADE_DRAWABLE by network level 0 to 3, since
     * showNetworkCondition reads both with the same index, so the two arrays must keep the same
     * length and order.
     */
    public static final int[] NETWORK_GRADE_LABEL = new int[]{
            R.string.avchat_network_grade_0,
            R.string.avchat_network_grade_1,
            R.string.avchat_network_grade_2,
            R.string.avchat_network_grade_3
    };

    /**
     * Views are bound before the presenter is created, and nothing is fetched or dialled until
     * showIncomingUI or doOutGoingCall is called.
     */
    public AVChatLambCallAudioUI2(Context context, View rootView, NERTCVideoCall nertcVideoCall) {
        this.context = context;
        this.rootView = rootView;
        this.nertcVideoCall = nertcVideoCall;
        findViews();
        initPresenter();
    }

    /**
     * Runs once, because the init flag or a missing rootView makes it return early. The mute and
     * speaker views are wrapped in ToggleView with this as listener, so their taps reach onClick
     * through toggleOn and toggleOff rather than through direct click listeners.
     */
    private void findViews() {
        if (init || rootView == null) {
            return;
        }
        headImg = (HeadImageView) rootView.findViewById(R.id.avchat_audio_head);
        ivBadge = (ImageView) rootView.findViewById(R.id.iv_badge);
        nickNameTV = (TextView) rootView.findViewById(R.id.avchat_audio_nickname);
        time = (Chronometer) rootView.findViewById(R.id.avchat_audio_time);
        wifiUnavailableNotifyTV = (TextView) rootView.findViewById(R.id.avchat_audio_wifi_unavailable);
        notifyTV = (TextView) rootView.findViewById(R.id.avchat_audio_notify);
        netUnstableTV = (TextView) rootView.findViewById(R.id.avchat_audio_netunstable);
        ivAudioGift = rootView.findViewById(R.id.iv_audio_gift);

        ivAudioGomokuGame = rootView.findViewById(R.id.iv_audio_game_gomoku);
        ivAudioGomokuGame.setOnClickListener(this);

        mute_speaker_hangup = rootView.findViewById(R.id.avchat_audio_mute_speaker_huangup);
        View muteToggleView = mute_speaker_hangup.findViewById(R.id.avchat_audio_mute);
        muteToggle = new ToggleView(muteToggleView, ToggleState.OFF, this);
        View speakerToggleView = mute_speaker_hangup.findViewById(R.id.avchat_audio_speaker);
        speakerToggle = new ToggleView(speakerToggleView, ToggleState.OFF, this);
        hangup = mute_speaker_hangup.findViewById(R.id.avchat_audio_hangup);
        hangup.setOnClickListener(this);

        refuse_receive = rootView.findViewById(R.id.avchat_audio_refuse_receive);
        refuseIV = (ImageView) refuse_receive.findViewById(R.id.refuse);
        receiveIV = (ImageView) refuse_receive.findViewById(R.id.receive);
        refuseIV.setOnClickListener(this);
        receiveIV.setOnClickListener(this);

        cl_info = rootView.findViewById(R.id.cl_info);
        iv_sex = rootView.findViewById(R.id.iv_sex);
        tv_info = rootView.findViewById(R.id.tv_info);

        init = true;
    }

    private void initPresenter() {
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);
    }

    /**
     * Passes the fetched profile out to several places. The hosting activity gets the bean,
     * receiverImId takes the profile's IM id, and the info row, avatar, badge and nickname are
     * filled in. The activity shows the avatar and the gomoku game icon becomes visible.
     */
    @Override
    public void onGetUserDetailSuccess(UserDetailBean bean) {
        if (context != null && context instanceof AVChatLambCallActivity2) {
            ((AVChatLambCallActivity2) context).setUserInfo(bean, true);
        }
        receiverImId = bean.getImId();
        setUserInfo(true, bean);
        showAvatarUI(bean.getAvatar());
        setGameIconShow(true);
    }

    @Override
    public void onGetUserDetailFailure(int code, String msg) {
    }

    /**
     * Clears only the state flags and leaves the views, timer and wealth callback as they are.
     */
    public void releaseAudio() {
        init = false;
        isInSwitch = false;
        isEnabled = false;
        isRecordWarning = false;
    }

    @Override
    public void onClick(View v) {
        // Taps that CheckClickUtils reports as too fast are dropped. Mute and speaker toggle the
        // engine first, then ask the activity to mirror the change in its game UI. These branches
        // and the gomoku branch cast context without checking, so the context must be an
        // AVChatLambCallActivity2.
        if (CheckClickUtils.isFastClick()) return;
        int i = v.getId();
        if (i == R.id.refuse || i == R.id.receive) {
        } else if (i == R.id.avchat_audio_hangup) {
            doHangUp();
        } else if (i == R.id.avchat_audio_mute) {
            nertcVideoCall.toggleMicMute();
            ((AVChatLambCallActivity2) context).changeGameMicUI();
        } else if (i == R.id.avchat_audio_speaker) {
            nertcVideoCall.toggleSpeaker();

            ((AVChatLambCallActivity2) context).changeGameVoiceUI();
        } else if (i == R.id.iv_audio_game_gomoku) {
            ((AVChatLambCallActivity2) context).createGomokuGame(true);
        }
    }

    // 来电，被叫方
    public void showIncomingUI(long account) {
        // Only records the caller and starts the profile fetch; the answer and refuse controls are
        // not changed here.
        this.account = account;
        receiverImId = account;
        showProfile(true);
    }

    /**
     * 呼叫方，主动拨打
     *
     * @param account account
     */
    public void doOutGoingCall(long account) {
        this.account = account;
        showProfile(true);

        // The waiting notice, the non-Wi-Fi warning and the in-call controls are shown before
        // dialling, and the refuse/receive row is hidden.
        showNotify(R.string.avchat_wait_recieve);
        setWifiUnavailableNotifyTV(true);
        setMuteSpeakerHangupControl(true);
        setRefuseReceive(false);

        // Dials the requested account directly.
        nertcVideoCall.call(account, ChannelType.AUDIO, new AVChatControllerCallback<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onFailed(int code, String msg) {
                // Codes 1, 2 and 3 show a short toast for system error, host not found and peer
                // offline. Any other code shows nothing, but every failure ends in closeSession.
                switch (code) {
                    case 1:
                        ToastUtils.showShort("系统错误");
                        break;
                    case 2:
                        ToastUtils.showShort("主播不存在");
                        break;
                    case 3:
                        ToastUtils.showShort("对方不在线");
                        break;
                }
                closeSession();
            }
        });
    }

    private void doHangUp() {
        // Flags are reset before the engine hangs up, and hangup receives the fixed argument 2.
        releaseAudio();
        nertcVideoCall.hangup(2);
    }

    /**
     * Marks the call as not established. If the game has ended it finishes the activity; otherwise
     * it resets the game's call button and, when the game view is hidden, goes back to the gomoku
     * game.
     */
    private void closeSession() {
        AVChatLambCallActivity2 ui = (AVChatLambCallActivity2) context;
        ui.setCallEstablished(false);
        if (ui.isGameEnd()) {
            ui.finish();
        } else {
            ui.resetGameAVChatBtn();
            if (!ui.isGameShow()) {
                ui.backGomokuGame(true);
            }
        }
    }

    /**
     * Makes the gift icon visible and binds its click, guarded against fast taps, to the
     * activity's gift popup.
     */
    public void showGiftIcon() {
        if (ivAudioGift != null) {
            ivAudioGift.setVisibility(View.VISIBLE);
            ivAudioGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckClickUtils.isFastClick()) return;
                    if (context instanceof AVChatLambCallActivity2) {
                        ((AVChatLambCallActivity2) context).showGiftPop();
                    }
                }
            });
        }
    }

    public void setGameIconShow(boolean isShow) {
        if (ivAudioGomokuGame != null) {
            ivAudioGomokuGame.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setIvGomokuGameEnable(boolean enable) {
        if (ivAudioGomokuGame != null) {
            ivAudioGomokuGame.setEnabled(enable);
        }
    }

    public void showAudioInitLayout() {
        // Switches the screen to the connected state. It records the call price with UserManager
        // and shows network level 1 as the starting grade. It starts the timer, hides the notice
        // and the refuse/receive row, shows the in-call controls and unmutes the local audio
        // stream. showProfile(false) makes no request.
        UserManager.setChatedDiamond(nertcVideoCall.getPrice());
        isInSwitch = false;
        setWifiUnavailableNotifyTV(false);
        showNetworkCondition(1);
        showProfile(false);
        setTime(true);
        hideNotify();
        setMuteSpeakerHangupControl(true);
        setRefuseReceive(false);
        setUpLocalAudio();
    }

    // 显示网络状况
    public void showNetworkCondition(int level) {
        // Levels outside 0 to 3 are ignored and leave the label as it was. Level 2 shows the label
        // and icon at index 2, while -1 or 4 change nothing.
        if (level >= 0 && level < NETWORK_GRADE_DRAWABLE.length) {
            netUnstableTV.setText(NETWORK_GRADE_LABEL[level]);
            Drawable drawable = AVChatKit2.getContext().getResources().getDrawable(NETWORK_GRADE_DRAWABLE[level]);
            if (drawable != null) {
                // setCompoundDrawables needs explicit bounds, so the icon is sized to its
                // intrinsic width and height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                netUnstableTV.setCompoundDrawables(null, null, drawable, null);
            }
            netUnstableTV.setVisibility(View.VISIBLE);
        }
    }

    // 设置计时器
    private void setTime(boolean show) {
        time.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // The chronometer counts from the call's time base, and the current elapsed-realtime
            // moment is stored as the call's create time.
            time.setBase(nertcVideoCall.getTimeBase());
            time.start();
            nertcVideoCall.setCreateTime(SystemClock.elapsedRealtime());
            // Only paid calls, with a price above zero, listen for wealth changes; free calls
            // never register the callback.
            if (nertcVideoCall.getPrice() > 0) {
                registerWealthChangeResponse();//不是免费的
            }
        }
    }

    // 显示提示
    private void showNotify(int res) {
        notifyTV.setText(res);
        notifyTV.setVisibility(View.VISIBLE);
    }

    // 隐藏提示
    private void hideNotify() {
        notifyTV.setVisibility(View.GONE);
    }

    // 显示个人资料
    private void showProfile(boolean show) {
        if (show) {
            // Only a true argument triggers a fetch, keyed by account, and the result arrives
            // later in onGetUserDetailSuccess.
            userDetailPresenter.getUserDetailByImId(account);
        }
    }

    private void setUserInfo(boolean show, UserDetailBean userDetailBean) {
        if (cl_info != null) {
            if (show) {
                if (userDetailBean != null) {
                    // Sex 1 and 2 pick the male and female icons; any other value leaves the icon
                    // unchanged.
                    if (userDetailBean.getSex() == 1) {
                        iv_sex.setImageResource(R.mipmap.ic_male);
                    } else if (userDetailBean.getSex() == 2) {
                        iv_sex.setImageResource(R.mipmap.ic_female);
                    }
                    // Builds age·height followed by cm, and appends ·profession only when one is
                    // set. Age 25, height 170 and no profession give 25·170cm.
                    StringBuilder sb = new StringBuilder();
                    sb.append(userDetailBean.getAge());//年龄
                    sb.append("·");
                    sb.append(userDetailBean.getHeight());//身高
                    sb.append("cm");
                    if (!TextUtils.isEmpty(userDetailBean.getProfession())) {
                        sb.append("·");
                        sb.append(userDetailBean.getProfession());//职业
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
        setAvatar(userDetailBean.getAvatar());
        // The medal badge appears only when the current user is not male. A null medal is passed
        // to Glide as an empty string, with a transparent placeholder and error image.
        if (!UserManager.isMale()) {
            ivBadge.setVisibility(View.VISIBLE);
            GlideApp.with(ivBadge)
                    .load(userDetailBean.getMedal() == null ? "" : userDetailBean.getMedal())
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .into(ivBadge);
        } else {
            ivBadge.setVisibility(View.GONE);
        }
        if (nickNameTV != null) nickNameTV.setText(userDetailBean.getNickname());
    }

    // 显示Wifi不可用
    private void setWifiUnavailableNotifyTV(boolean show) {
        // The warning shows only when it is asked for and the device is not on Wi-Fi; every other
        // case hides it.
        if (!show || NetworkUtil.isWifi(AVChatKit2.getContext())) {
            wifiUnavailableNotifyTV.setVisibility(View.GONE);
            return;
        }
        wifiUnavailableNotifyTV.setVisibility(View.VISIBLE);
    }

    // 设置静音、扬声器、挂断按钮区域显示
    private void setMuteSpeakerHangupControl(boolean show) {
        mute_speaker_hangup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // 设置拒绝/接听按钮区域显示
    private void setRefuseReceive(boolean show) {
        refuse_receive.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // 设置头像
    private void setAvatar(String avatar) {
        if (headImg != null) {
            GlideApp.with(headImg)
                    .load(avatar)
                    .error(R.color.gray7)
                    .placeholder(R.color.gray7)
                    .into(headImg);
        }
    }

    // 开启本地音频
    private void setUpLocalAudio() {
        // Passing false unmutes the local audio stream.
        nertcVideoCall.muteLocalAudioStream(false);
    }

    private void showAvatarUI(String thumb) {
        if (context instanceof AVChatLambCallActivity2) {
            ((AVChatLambCallActivity2) context).showAvatar(thumb);
        }
    }

    /**
     * 主动切换麦克风
     */
    public void toggleMic() {
        // Unlike the onClick path, this flips the engine's mic and then sets the toggle view from
        // isMute, so the button follows the real mute state.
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
     * 主动切换扬声器
     */
    public void toggleVoice() {
        if (nertcVideoCall != null) {
            nertcVideoCall.toggleSpeaker();
            // Speaker state is read back from NERtcEx after the toggle, and the toggle view is set
            // to match it.
            if (NERtcEx.getInstance().isSpeakerphoneOn()) {
                speakerToggle.on(false);
            } else {
                speakerToggle.off(false);
            }
        }
    }

    @Override
    public void toggleOn(View v) {
        // Both toggle directions go through onClick, which picks the action by view id.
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
     * 注册财富变化回调，更新钻石
     */
    private void registerWealthChangeResponse() {
        // Unregisters any earlier callback first, so repeated calls leave a single callback
        // registered.
        if (wealthChangeback != null) {
            AvChatMsgReceiver.unregister(wealthChangeback);
        }
        wealthChangeback = new AvChatMsgReceiver.WealthChangeback() {
            @Override
            public void onReceiveWealthChange(final WealthBean bean) {
                updateTime(bean);
            }

            @Override
            public void onReceiveWealthChangeState(WealthBean bean) {

            }
        };
        AvChatMsgReceiver.register(wealthChangeback);
    }

    /**
     * 更新当前剩余时间
     */
    private void updateTime(final WealthBean bean) {
        LogUtils.debug("ccc0814", "change = " + bean.getChange() + ",leave = " + bean.getLeave());
        // The balance is stored and the chatted-diamond amount cleared before the hop to the UI
        // thread, where a diamond-update event is posted.
        UserManager.setDiamond(bean.getLeave());
        UserManager.setChatedDiamond(0);
        if (context != null && context instanceof AVChatLambCallActivity2) {
            ((AVChatLambCallActivity2) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UpdatePropDialogDiamondEvent());
                    // Flags a low balance when less than twice the call price remains. With price
                    // 10, a balance of 15 passes true and a balance of 20 passes false.
                    if (bean.getLeave() < nertcVideoCall.getPrice() * 2) {
                        ((AVChatLambCallActivity2) context).updateDiamondUI(true);
                    } else {
                        ((AVChatLambCallActivity2) context).updateDiamondUI(false);
                    }
                }
            });
        }
    }

    /**
     * Stops the timer and unregisters the wealth callback if one was registered.
     */
    public void onDestroy() {
        if (time != null) {
            time.stop();
        }
        if (wealthChangeback != null) {
            AvChatMsgReceiver.unregister(wealthChangeback);
        }
    }
}
