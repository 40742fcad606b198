/*
 * Gates outgoing audio and video calls and Gomoku invitations behind a chain of server checks and
 * dialogs. The call chain runs from checkSwitchThenCall, which reads the peer's switch, through
 * startCheckedCall and checkBalanceThenCall for VIP and diamonds, then requestChatPermissions, and
 * on grant through startOutgoingCall to startCallIfOnline, which dials only when the peer is
 * online. Each network step casts the Context to BaseActivity to bind the request to DESTROY, so
 * callers must pass such an activity. Game helpers either create a game over the network or hand
 * it to an open call screen.
 */
package com.yz.zl.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.ToastUtils;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.ui.primsg.attachment.CustomTipAttachment;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit.activity.AVChatOutgoingCallActivity;
import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.netease.nim.avchatkit2.ui.activity.AVChatAnchorCallActivity2;
import com.netease.nim.avchatkit2.ui.activity.AVChatLambCallActivity2;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.AVChatSwitchStatusBean;
import com.yz.baselib.entity.BlackStateBean;
import com.yz.baselib.entity.CreateGameReqBean;
import com.yz.baselib.entity.CreateGameResBean;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.activity.AuthAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.VideoChatToMeFullScreenAct;
import com.yz.zl.activity.VipRechargeAct;
import com.yz.zl.apiservice.AppApiService;

import java.util.List;

/**
 * Holds only static methods and listener interfaces and keeps no state between calls, so each flow
 * passes its arguments on through every step.
 */
public class CheckChatUtils {

    /**
     * Asks the server whether the peer has blocked the current user. A judge state of 0, or a null
     * body, counts as not blocked and calls the listener with false. Any other state only shows a
     * toast, and the listener is not called, so a caller waiting on the callback stops there.
     */
    public static void checkBlackState(Context context, long peerId, ChannelType channelType, BlackStateListener blackStateListener) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getBlackState(UserManager.getImId(), peerId)
                .compose(new RemoteTransformer<>())
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<BlackStateBean>(context) {
                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCatchNext(BlackStateBean blackStateBean) throws Exception {
                        // The response can arrive while the activity is closing; returning here
                        // avoids toasts or the next step on a closing screen.
                        if (((BaseActivity) context).isFinishing()) {
                            return;
                        }
                        if (blackStateBean != null) {
                            if (blackStateBean.getJudgeState() == 0) {
                                if (blackStateListener != null) {
                                    blackStateListener.onBlackState(false);
                                }
                            } else {
                                // Example: a non-zero judge state with VIDEO shows the video
                                // message; a channel type that is neither AUDIO nor VIDEO gets the
                                // combined audio and video message.
                                if (channelType == ChannelType.AUDIO) {
                                    ToastUtils.showShort("对方已将你拉黑，不可向她发起语音");
                                } else if (channelType == ChannelType.VIDEO) {
                                    ToastUtils.showShort("对方已将你拉黑，不可向她发起视频");
                                } else {
                                    ToastUtils.showShort("对方已将你拉黑，不可向她发起音视频");
                                }
                            }

                        } else {
                            if (blackStateListener != null) {
                                blackStateListener.onBlackState(false);
                            }
                        }
                    }
                });
    }


    /**
     * 请求权限
     */
    public static void requestChatPermissions(Context context, String yxId, ChannelType channelType, long receiverImId,
                                              int receiverUserId, int receiverType, boolean male, NotOnlineListener notOnlineListener) {
        // Video needs camera and microphone, audio only the microphone; for any other channel type
        // the request stays null and nothing happens, with no callback of any kind.
        PermissionRequest permissionRequest = null;
        if (channelType == ChannelType.VIDEO) {
            permissionRequest = AndPermission.with(context).runtime().permission(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO);
        } else if (channelType == ChannelType.AUDIO) {
            permissionRequest = AndPermission.with(context).runtime().permission(android.Manifest.permission.RECORD_AUDIO);
        }
        if (permissionRequest != null) {
            // Once granted, the flow moves to the online check, the last step before dialing.
            permissionRequest.onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    startOutgoingCall(context, yxId, channelType, receiverImId, receiverUserId, receiverType,notOnlineListener);
                }
            })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            // A plain denial ends the flow silently; the settings dialog appears
                            // only when a permission was denied with never ask again, since the
                            // system no longer shows its own prompt then.
                            if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                                showPermissionSettingPrompt(context);
                            }
                        }
                    })
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            showPermissionRationale(context, executor);
                        }
                    }).start();
        }
    }

    /**
     * 检查VIP和钻石余额
     */

    public static void checkBalanceThenCall(Context context, String yxId, ChannelType channelType, long receiverImId,
                                            int receiverUserId, int receiverType, boolean male,
                                            NotOnlineListener notOnlineListener) {
        // Male users must be VIP and hold at least receiverType diamonds; other users only need
        // the diamonds. Example: with 20 diamonds and receiverType 30 the recharge dialog opens
        // and no permission request is made.
        if (male) {
            if (UserManager.isVip()) {
                if (UserManager.getDiamond() >= receiverType) {
                    requestChatPermissions(context, yxId, channelType, receiverImId, receiverUserId, receiverType, male,notOnlineListener);
                } else {
                    //显示充值界面
                    showRechargeDialog(context,"您的钻石余额不足请充值",receiverType);
                }
            } else {
                //显示VIP界面
                showVipDialog(context);
            }
        } else {
            if (UserManager.getDiamond() >= receiverType) {
                requestChatPermissions(context, yxId, channelType, receiverImId, receiverUserId, receiverType, male,notOnlineListener);
            } else {
                //显示充值界面
                showRechargeDialog(context,"您的钻石余额不足请充值",receiverType);
            }
        }
    }

    /**
     * 检查对方是否在线接口
     */
    public static void startCallIfOnline(Context context, String yxId, ChannelType channelType, long receiverImId,
                                         int receiverUserId, int receiverType, NotOnlineListener notOnlineListener) {
        //发起通话前先判断接收方是否在线
        MLoadingDialog.showLoading(context);
        // The loading dialog shown just above is closed in both the success and the error
        // callback, unless the activity is already finishing.
        ServiceFactory.createCommonService(AppApiService.class)
                .getAnchorStatusByImId(receiverImId)
                .compose(new RemoteTransformer<>(context))
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<UserDetailBean>(context) {
                    @Override
                    public void onCatchNext(UserDetailBean userDetailBean) throws Exception {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        MLoadingDialog.dismiss(context);
                        //1为在线
                        if (userDetailBean.getOnlineState() == 1) {//在线:直接拨打；
                            // Dials with the yxId, nickname and imId returned by the server rather
                            // than the yxId passed in.
                            AVChatKit2.outgoingCall(context, userDetailBean.getYxId(), userDetailBean.getNickname(), channelType.getValue(), 1,
                                    userDetailBean.getImId(), receiverUserId, receiverType);

                            // A full-screen video caller finishes itself after dialing so the call
                            // screen takes its place.
                            if (context instanceof VideoChatToMeFullScreenAct) {
                                ((VideoChatToMeFullScreenAct) context).finish();
                            }
                        } else {//不在线：交给回调处理
                            // Any state other than 1 reaches the listener as its raw value; with a
                            // null listener the loading dialog just closes and nothing else
                            // happens.
                            if (notOnlineListener != null) {
                                notOnlineListener.onNotOnline(userDetailBean.getOnlineState());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs before the finishing check, so the default error
                        // handling happens even on a closing screen.
                        super.onError(e);
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        MLoadingDialog.dismiss(context);
                    }
                });

    }

    /**
     * 是否为有效的对方Id（非0且不是客服Id）
     */
    public static boolean isValidPeerId(long peerId) {
        // Example: a peerId equal to UserManager.getKfId() returns false, as 0 does; every other
        // value, including negatives, returns true.
        if (peerId == 0 || peerId == UserManager.getKfId()) {
            return false;
        }
        return true;
    }

    /**
     * 检查对方的音视频开关
     */
    public static void checkSwitchThenCall(Context context, String yxId, ChannelType channelType, long receiverImId,
                                           int receiverUserId, int receiverType, boolean male, NotOnlineListener notOnlineListener) {
        // Entry point of the call chain. The switch lookup uses yxId while later steps use
        // receiverImId and receiverUserId, so all of them must refer to the same peer.
        ServiceFactory.createCommonService(CommonApiService.class)
                .getAVChatSwitchStatus(yxId)
                .compose(new RemoteTransformer<>(context))
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<AVChatSwitchStatusBean>(context) {
                    @Override
                    public void onCatchNext(AVChatSwitchStatusBean mAVChatSwitchStatusBean) throws Exception {
                        //1：开启
                        if (((BaseActivity) context).isFinishing()) {
                            return;
                        }
                        // Only the switch for the requested channel is read; -1 remains for any
                        // other channel type and fails the check below.
                        int avChatStatus = -1;
                        if (channelType == ChannelType.AUDIO) {
                            avChatStatus = mAVChatSwitchStatusBean.getVoiceSwitch();
                        } else if (channelType == ChannelType.VIDEO) {
                            avChatStatus = mAVChatSwitchStatusBean.getVideoSwitch();
                        }
                        if (avChatStatus == 1) {//:开启，继续执行检查余额和权限
                            startCheckedCall(context, yxId, channelType, receiverImId, receiverUserId, receiverType, male,notOnlineListener);
                        } else {//对方未开启：发送状态失败消息
                            // The -1 status picks the go-to-settings tip. For a channel type other
                            // than audio or video, sendCallFailureTip builds no tip, so nothing is
                            // shown or sent.
                            sendCallFailureTip(receiverImId, channelType.getValue(), -1);
                        }
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError is not called, and a failed lookup does not block the
                        // call: the chain goes on as if the switch were on, leaving the balance,
                        // permission and online checks to stop it.
                        if (((BaseActivity) context).isFinishing()) {
                            return;
                        }
                        //查询失败，继续执行检查余额和权限
                        startCheckedCall(context, yxId, channelType, receiverImId, receiverUserId, receiverType, male,notOnlineListener);
                    }


                });

    }

    /**
     * 提示对方未开启音视频，并发送提示消息
     */
    public static void sendCallFailureTip(long Id, int TipType, int videoStatus) {
        // TipType is compared with ChannelType values and videoStatus picks the text: 0 or 1 gives
        // the identity-verification tip, -1 the settings tip, and any other value builds nothing.
        // Example: TipType AUDIO with status -1 shows a toast and sends the audio settings tip to
        // Id.
        CustomTipAttachment customTipAttachment = null;
        if (TipType == ChannelType.AUDIO.getValue()) {//音频
            if (videoStatus == 0 || videoStatus == 1) {
                ToastUtils.showShort("对方未开启语音功能");
                customTipAttachment = new CustomTipAttachment();
                customTipAttachment.setTip("对方尝试与你语音失败，身份认证后即可语音");
            } else if (videoStatus == -1) {
                ToastUtils.showShort("对方未开启语音功能");
                customTipAttachment = new CustomTipAttachment();
                customTipAttachment.setTip("对方尝试与你语音失败，可前往设置开启语音接听");
            }

        } else if (TipType == ChannelType.VIDEO.getValue()) {//视频
            if (videoStatus == 0 || videoStatus == 1) {
                ToastUtils.showShort("对方未开启视频功能");
                customTipAttachment = new CustomTipAttachment();
                customTipAttachment.setTip("对方尝试与你视频失败，身份认证后即可视频");
            } else if (videoStatus == -1) {
                ToastUtils.showShort("对方未开启视频功能");
                customTipAttachment = new CustomTipAttachment();
                customTipAttachment.setTip("对方尝试与你视频失败，可前往设置开启视频接听");
            }
        }
        if (customTipAttachment != null) {
            // The tip is serialized to JSON and sent through ChatHelper as a custom message
            // addressed to Id.
            ChatHelper.wrapAndSend(ChatHelper.createCustomBean(customTipAttachment.toJson(false), Id));
        }

    }

    /**
     * Sits between the switch check and the balance check; male is passed along so
     * checkBalanceThenCall can apply the VIP rule.
     */
    public static void startCheckedCall(Context context, String yxId, ChannelType channelType, long receiverImId,
                                        int receiverUserId, int receiverType, boolean male,NotOnlineListener notOnlineListener) {
        //检查余额并请求权限
        checkBalanceThenCall(context, yxId, channelType, receiverImId, receiverUserId, receiverType, male,notOnlineListener);
    }

    /**
     * 已检查权限：检查对方是否在线接口
     */
    public static void startOutgoingCall(Context context, String yxId, ChannelType channelType, long receiverImId, int receiverUserId,
                                         int receiverType,NotOnlineListener notOnlineListener) {
        // Reached from the permission-granted callback, so the channel's permissions are held by
        // the time the online check starts.
        startCallIfOnline(context, yxId, channelType, receiverImId, receiverUserId, receiverType,notOnlineListener);
    }

    /**
     * 创建五子棋游戏
     */
    public static void createGame(Context context, long receiverImId, boolean isRandom, CreateGameListener createGameListener) {
        // Creates a Gomoku game for the receiver, and on success the listener gets the server's
        // game id. Every error path shows one message and then calls onCreteGameFailure, so
        // callers can reset their UI whatever the cause.
        ServiceFactory.createCommonService(CommonApiService.class)
                .createGomokuGame(new CreateGameReqBean(receiverImId, isRandom))
                .compose(new RemoteTransformer<>(context))
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<CreateGameResBean>(context) {
                    @Override
                    public void onCatchNext(CreateGameResBean createGameResBean) throws Exception {
                        if (createGameListener != null) {
                            createGameListener.onCreteGameSuccess(createGameResBean.getGameId());
                        }
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Error codes map to messages: 502 opens the recharge dialog, 505 the auth
                        // dialog, 525 to 527 short toasts, and anything else the server's
                        // errorMessage. Unlike in checkBlackState, super.onError is not called
                        // here.
                        if (e.errorCode == 502) {
                            showRechargePrompt(context, "每局需消耗10钻，您的钻石余额不足请充值",0);
                        } else if (e.errorCode == 505) {
                            showAuthPrompt(context);
                        } else if (e.errorCode == 525) {
                            ToastUtils.showShort("对方忙碌中");
                        } else if (e.errorCode == 526) {
                            ToastUtils.showShort("对方已离线");
                        } else if (e.errorCode == 527) {
                            ToastUtils.showShort("对方版本过低，无法邀请");
                        } else {
                            ToastUtils.showShort(e.errorMessage);
                        }
                        if (createGameListener != null) {
                            createGameListener.onCreteGameFailure();
                        }
                    }
                });
    }

    /**
     * This prompt method and the three after it only forward to the matching dialog methods
     * further down.
     */
    public static void showPermissionSettingPrompt(Context context) {
        showPermissionSettingDialog(context);

    }

    public static void showPermissionRationale(Context context, RequestExecutor executor) {
        showPermissionDeniedDialog(context, executor);
    }

    public static void showRechargePrompt(Context context,String hintText,int receiverType) {
        showRechargeDialog(context,hintText,receiverType);
    }

    public static void showAuthPrompt(Context context) {
        showAuthDialog(context);
    }

    /**
     * Callback for createGame; at most one of the two methods runs per request, and neither runs
     * once the activity is destroyed.
     */
    public interface CreateGameListener {
        void onCreteGameSuccess(long gameId);

        void onCreteGameFailure();
    }


    /**
     * Only ever called with false in this class; a blocked peer is reported by toast instead.
     */
    public interface BlackStateListener {
        void onBlackState(boolean blackState);
    }

    /**
     * Receives the server's online state whenever it is not 1, so the caller decides what to offer
     * instead of a call.
     */
    public interface NotOnlineListener {
        void onNotOnline(int onlineState);
    }

    //显示充值弹窗
    public static void showRechargeDialog(Context context, String hint, int receiverType) {
        CommonHintDialog dialog;
        dialog = new CommonHintDialog.Builder(context)
                .setContent(hint)
                .setCancelText("取消")
                .setConfirmText("充值")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(context);
                    }

                }).create();
        dialog.show();

    }

    /**
     * Shown when game creation fails with 505; confirming opens AuthAct.
     */
    public static void showAuthDialog(Context context) {
        CommonHintDialog dialog;
        dialog = new CommonHintDialog.Builder(context)
                .setContent("身份认证后，方可主动邀请对方下棋")
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(context);
                    }

                }).create();
        dialog.show();

    }

    //对方暂时无法接听时，引导前往一键匹配
    public static void showMatchingDialog(Context context) {
        CommonHintDialog dialog;
        dialog = new CommonHintDialog.Builder(context)
                .setContent("对方暂时无法接听，前往一键匹配吧")
                .setCancelText("取消")
                .setConfirmText("前往匹配")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Matching needs at least 30 diamonds: with 29 the recharge dialog opens,
                        // while with 30 or more the matching call starts and a full-screen video
                        // caller finishes.
                        if (UserManager.getDiamond() < 30L) {
                            showRechargePrompt(context, "您的钻石余额不足请充值", 30);
                        } else {
                            AVChatKit2.outgoingCallMatching(context);
                            if (context instanceof VideoChatToMeFullScreenAct) {
                                ((VideoChatToMeFullScreenAct) context).finish();
                            }
                        }
                    }

                }).create();
        dialog.show();

    }

    public static void showPermissionSettingDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_setting_text)
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    // Opens this app's page in system settings, where a permission denied with
                    // never ask again can still be granted.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }

    public static void showPermissionDeniedDialog(Context context, RequestExecutor executor) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_denied_text)
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    // execute resumes the paused runtime request so the system prompt appears,
                    // while the negative button cancels the request instead.
                    executor.execute();
                })
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    executor.cancel();
                })
                .create()
                .show();
    }

    /**
     * Shown to male users without VIP from checkBalanceThenCall; the get-VIP button opens
     * VipRechargeAct.
     */
    public static void showVipDialog(Context context) {
        CommonVipDialog dialog;
        dialog = new CommonVipDialog.Builder(context)
                .setHintText("非VIP仅能接听，领取VIP即可主动拨打")
                .setGetVipText("领取VIP")
                .setBuyText("取消")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(context);
                    }

                }).create();
        dialog.show();

    }

    /**
     * 对局开始：已在通话界面则游戏在通话中进行；否则进入与对方的游戏通话界面（男方去电、女方来电，isAvchat2 为新版通话）
     */
    public static void startGomoku(Context context, long peerImId, boolean isHost, int gameType, boolean isAvchat2) {
        BaseAppManager appManager = BaseAppManager.getInstance();
        // With any of the four call screens open the method returns at once and the game stays
        // inside that call; the peer lookup below runs only when no call screen exists.
        if (appManager.findActivity(AVChatOutgoingCallActivity.class.getSimpleName()) != null
                || appManager.findActivity(AVChatLambCallActivity2.class.getSimpleName()) != null
                || appManager.findActivity(AVChatIncomingCallActivity.class.getSimpleName()) != null
                || appManager.findActivity(AVChatAnchorCallActivity2.class.getSimpleName()) != null) {
            return;
        }
        ServiceFactory.createCommonService(CommonApiService.class)
                .getUserDetailByImId(peerImId)
                .compose(new RemoteTransformer<>(context))
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<UserDetailBean>(context) {
                    @Override
                    public void onCatchNext(UserDetailBean peer) throws Exception {
                        // Male users open an outgoing call screen and others an incoming one, each
                        // fed the peer's id and yxId from the server plus the given imId, game
                        // type and host flag; isAvchat2 picks the second-generation activity.
                        if (UserManager.isMale()) {
                            if (isAvchat2) {
                                AVChatLambCallActivity2.outgoingCallGame(context, peer.getId(), peer.getYxId(), peerImId, gameType, isHost);
                            } else {
                                AVChatOutgoingCallActivity.outgoingCallGame(context, peer.getId(), peer.getYxId(), peerImId, gameType, isHost);
                            }
                        } else {
                            if (isAvchat2) {
                                AVChatAnchorCallActivity2.incomingCallGame(context, peer.getId(), peer.getYxId(), peerImId, gameType, isHost);
                            } else {
                                AVChatIncomingCallActivity.incomingCallGame(context, peer.getId(), peer.getYxId(), peerImId, gameType, isHost);
                            }
                        }
                    }
                });
    }

    /**
     * 邀请对方下棋：已在与对方的通话界面则直接切到游戏，否则发起游戏通话
     */
    public static void inviteToGame(Context context, long receiverImId, boolean isRandom, int diamondCount, boolean isAsc) {
        // Male users look for an outgoing or lamb call screen and other users for an incoming or
        // anchor screen; the first of each pair is checked first and wins if both exist.
        if (UserManager.isMale()) {
            Activity outgoingCallActivity = BaseAppManager.getInstance().findActivity(AVChatOutgoingCallActivity.class.getSimpleName());
            Activity lambCallActivity = BaseAppManager.getInstance().findActivity(AVChatLambCallActivity2.class.getSimpleName());
            if (outgoingCallActivity == null) {
                if (lambCallActivity == null) {
                    // With no call screen open a new game call starts, isAsc choosing AVChatKit2
                    // over AVChatKit.
                    if (isAsc) {
                        AVChatKit2.maleOutgoingCallGame(context, receiverImId, diamondCount, isRandom);
                    } else {
                        AVChatKit.maleOutgoingCallGame(context, receiverImId, diamondCount, isRandom);
                    }
                } else {
                    // An open screen with a different peer makes the invitation a no-op; only a
                    // matching peer switches that call into the game.
                    if (((AVChatLambCallActivity2) lambCallActivity).getReceiverImId() == receiverImId) {
                        ((AVChatLambCallActivity2) lambCallActivity).toGame(isRandom, diamondCount);
                    }
                }
            } else {
                if (((AVChatOutgoingCallActivity) outgoingCallActivity).getReceiverImId() == receiverImId) {
                    ((AVChatOutgoingCallActivity) outgoingCallActivity).toGame(isRandom, diamondCount);
                }
            }
        } else {
            Activity incomingCallActivity = BaseAppManager.getInstance().findActivity(AVChatIncomingCallActivity.class.getSimpleName());
            Activity anchorCallActivity = BaseAppManager.getInstance().findActivity(AVChatAnchorCallActivity2.class.getSimpleName());
            if (incomingCallActivity == null) {
                if (anchorCallActivity == null) {
                    if (isAsc) {
                        AVChatKit2.femaleOutgoingCallGame(context, receiverImId, diamondCount, isRandom);
                    } else {
                        AVChatKit.femaleOutgoingCallGame(context, receiverImId, diamondCount, isRandom);
                    }
                } else {
                    // The anchor screen is matched by getFromImId, while the other three screens
                    // are matched by getReceiverImId.
                    if (((AVChatAnchorCallActivity2) anchorCallActivity).getFromImId() == receiverImId) {
                        ((AVChatAnchorCallActivity2) anchorCallActivity).toGame(isRandom, diamondCount);
                    }
                }
            } else {
                if (((AVChatIncomingCallActivity) incomingCallActivity).getReceiverImId() == receiverImId) {
                    ((AVChatIncomingCallActivity) incomingCallActivity).toGame(isRandom, diamondCount);
                }
            }
        }

    }
}
