/*
 * Holds process-wide static settings (options, context, account, user info provider) for the call
 * code to read, and static entry points that start call screens. Each entry point first marks
 * AVChatProfile2 as launching, so isAVChatting reports true until the started screen reports
 * itself. It then hands off to the matching call activity. An incoming call is launched from the
 * foreground activity when a live one exists, or else from the given context.
 */
package com.netease.nim.avchatkit2.biz;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.avchatkit2.base.ActivityMgr2;
import com.netease.nim.avchatkit2.config.AVChatOptions2;
import com.netease.nim.avchatkit2.model.IUserInfoProvider2;
import com.netease.nim.avchatkit2.ui.activity.AVChatAnchorCallActivity2;
import com.netease.nim.avchatkit2.ui.activity.AVChatLambCallActivity2;
import com.yz.avchatbiz.msg.entity.InviteParam;
import com.yz.baselib.base.UserManager;

/**
 * 音视频通话（NERtc）入口：配置、当前帐号、用户信息，以及各通话界面的入口。男方使用主叫界面
 * AVChatLambCallActivity2（来电也在其中接听），女方来电使用 AVChatAnchorCallActivity2。
 */
public class AVChatKit2 {

    /**
     * All four start null; their getters return null until the matching setter or init runs.
     */
    private static Context context;
    private static String account;
    private static AVChatOptions2 avChatOptions;
    private static IUserInfoProvider2 userInfoProvider;

    public static void init(AVChatOptions2 options) {
        avChatOptions = options;
    }

    public static AVChatOptions2 getAvChatOptions() {
        return avChatOptions;
    }

    public static void setContext(Context context) {
        AVChatKit2.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        AVChatKit2.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setUserInfoProvider(IUserInfoProvider2 provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider2 getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * 拨打：account 对方云信帐号，callType 通话类型（ChannelType 的值），source 拉起来源，imId 对方 IM id，
     * outgoingCallType 1 去电、2 接电，price 每分钟价格（钻石）。
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source,
                                    long imId, int outgoingCallType, int price) {
        // Marked before the activity starts, so a second call attempt in the meantime already sees
        // isAVChatting as true.
        AVChatProfile2.getInstance().launching();
        AVChatLambCallActivity2.outgoingCall(context, account, displayName, callType, source, imId, outgoingCallType, price);
    }

    /**
     * 视频速配：由界面向服务端获取匹配对象后拨打。
     */
    public static void outgoingCallMatching(Context context) {
        AVChatProfile2.getInstance().launching();
        AVChatLambCallActivity2.outgoingCallMatching(context);
    }

    /**
     * 来电：男方在主叫界面的接听页接听，女方在主播接听界面接听。
     */
    public static void incomingCall(Context context, InviteParam inviteParam) {
        AVChatProfile2.getInstance().launching();
        Context launcher = launchContext(context);
        // The local user's sex picks the screen: male users get the lamb screen, everyone else the
        // anchor screen.
        if (UserManager.isMale()) {
            AVChatLambCallActivity2.incomingCall(launcher, inviteParam, AVChatLambCallActivity2.FROM_BROADCASTRECEIVER);
        } else {
            AVChatAnchorCallActivity2.incomingCall(launcher, inviteParam, AVChatAnchorCallActivity2.FROM_BROADCASTRECEIVER);
        }
    }

    /**
     * 男方进入与 imId 的游戏通话界面（棋盘），gameType 为游戏类型，isHost 为是否发起方；对方资料由界面按 imId 获取。
     */
    public static void maleOutgoingCallGame(Context context, long imId, int gameType, boolean isHost) {
        AVChatProfile2.getInstance().launching();
        // The two leading arguments are fixed at 0 and empty; only imId, gameType and isHost
        // change per call.
        AVChatLambCallActivity2.outgoingCallGame(context, 0, "", imId, gameType, isHost);
    }

    /**
     * 女方进入与 imId 的游戏通话界面（棋盘）。
     */
    public static void femaleOutgoingCallGame(Context context, long imId, int gameType, boolean isHost) {
        AVChatProfile2.getInstance().launching();
        AVChatAnchorCallActivity2.incomingCallGame(context, 0, "", imId, gameType, isHost);
    }

    private static Context launchContext(Context fallback) {
        Activity activity = ActivityMgr2.INST.getCurrentActivity();
        // An activity that is finishing is not used; the passed context, such as the service in
        // CallService, launches the screen instead.
        return activity != null && !activity.isFinishing() ? activity : fallback;
    }
}
