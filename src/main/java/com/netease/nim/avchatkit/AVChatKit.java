/*
 * Holds the static setup of this audio and video call kit: options, app context, current account
 * and a user info provider. Once init runs, it also listens for incoming calls. An invitation is
 * refused with hangUp2 when either profile reports a call; otherwise the call is marked as
 * launching and the incoming screen is started from the current activity, or from the stored
 * context when no activity is usable. Both game methods mark a launch the same way before opening
 * their screen in game mode.
 */
package com.netease.nim.avchatkit;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit.activity.AVChatOutgoingCallActivity;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.avchatkit2.biz.AVChatProfile2;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * 云信音视频（第一版）入口：配置、当前帐号、用户信息，来电时拉起来电界面，以及游戏通话界面的入口。
 */
public class AVChatKit {

    private static Context context;
    private static String account;
    private static AVChatOptions avChatOptions;
    private static IUserInfoProvider userInfoProvider;

    /**
     * An invitation while another call screen is open is turned down; otherwise the incoming
     * call screen is started.
     */
    private static final Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData data) {
            // The launching flag counts as a call here, so a second invitation that arrives before
            // the first call screen is created is refused too.
            if (AVChatProfile.getInstance().isAVChatting() || AVChatProfile2.getInstance().isAVChatting()) {
                // Nothing is done with the hang-up result; all three callbacks are empty.
                AVChatManager.getInstance().hangUp2(data.getChatId(), new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
                return;
            }
            // Without a provider, the account string itself is used as the display name.
            String displayName = userInfoProvider == null ? data.getAccount() : userInfoProvider.getUserDisplayName(data.getAccount());
            // Set before the screen starts, so the gap until the screen is created counts as busy;
            // AVChatProfile clears the flag through activityLaunched or setAVChatting.
            AVChatProfile.getInstance().launching();
            AVChatIncomingCallActivity.incomingCall(launchContext(), data, displayName, AVChatIncomingCallActivity.FROM_BROADCASTRECEIVER);
        }
    };

    public static void init(AVChatOptions options) {
        avChatOptions = options;
        // Incoming calls open a screen from this class only after this registration.
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, true);
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    public static void setContext(Context context) {
        AVChatKit.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * 男方进入与 imId 的游戏通话界面（棋盘），gameType 为游戏类型，isHost 为是否发起方；对方资料由界面按 imId 获取。
     */
    public static void maleOutgoingCallGame(Context context, long imId, int gameType, boolean isHost) {
        AVChatProfile.getInstance().launching();
        // Launching is set before the activity starts, as for incoming calls, so an invitation
        // that arrives in the meantime is refused.
        AVChatOutgoingCallActivity.outgoingCallGame(context, 0, "", imId, gameType, isHost);
    }

    /**
     * 女方进入与 imId 的游戏通话界面（棋盘）。
     */
    public static void femaleOutgoingCallGame(Context context, long imId, int gameType, boolean isHost) {
        AVChatProfile.getInstance().launching();
        AVChatIncomingCallActivity.incomingCallGame(context, 0, "", imId, gameType, isHost);
    }

    private static Context launchContext() {
        Activity activity = ActivityMgr.INST.getCurrentActivity();
        // Falls back to the stored context when no activity is recorded or the recorded one is
        // finishing; setContext must have run for that fallback to be non-null.
        return activity != null && !activity.isFinishing() ? activity : context;
    }
}
