/*
 * Holds two entry points for calls tied to a gomoku game. createGomokuGame asks the server to open
 * a game with another user. It shows a dialog or toast chosen by the error code, then passes the
 * game id or a failure to a listener. outgoingCallAvChat checks the diamond balance against the
 * price. It then asks AndPermission for the microphone, plus the camera for video, and calls back
 * only once they are granted. Neither method blocks; results arrive through the listeners.
 */
package com.netease.nim.avchatkit.ext.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit.widget.BattleGomokuDialog;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.yanzhenjie.permission.AndPermission;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.CreateGameReqBean;
import com.yz.baselib.entity.CreateGameResBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

/**
 * 游戏中的音视频：创建五子棋对局，以及在对局中发起语音/视频通话前的余额与权限检查。
 */
public class GameAvcahtUtils {

    public interface CreateGameListener {
        void onCreteGameSuccess(long gameId);

        void onCreteGameFailure();
    }

    public interface StartAvChatListener {
        void canStartAvChat(AVChatType avChatType, String yxId, long imId, long uid, int price);
    }

    /**
     * 创建与 targetUid 的五子棋对局；calling 为是否在通话中发起。每局消耗 10 钻，余额不足（502）提示充值，
     * 未认证（505）提示认证。
     */
    public static void createGomokuGame(Context context, long targetUid, boolean calling, CreateGameListener listener) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .createGomokuGame(new CreateGameReqBean(targetUid, calling))
                .compose(new RemoteTransformer<>(context))
                .compose(new LifeCycleTransformer<>(context))
                .subscribe(new ToastObserver<CreateGameResBean>(context) {
                    @Override
                    public void onCatchNext(CreateGameResBean createGameResBean) throws Exception {
                        // A null listener is allowed: the game is still created, but no one hears
                        // its id.
                        if (listener != null) {
                            listener.onCreteGameSuccess(createGameResBean.getGameId());
                        }
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // 525 to 527 get fixed toasts about the other user; any other code shows
                        // the server's own message.
                        if (e.errorCode == 502) {
                            BattleGomokuDialog.showDiamondDialog(context, "每局需消耗10钻，您的钻石余额不足请充值", e.errorCode);
                        } else if (e.errorCode == 505) {
                            BattleGomokuDialog.showAuthHintDialog(context);
                        } else if (e.errorCode == 525) {
                            ToastUtils.showShort("对方忙碌中");
                        } else if (e.errorCode == 526) {
                            ToastUtils.showShort("对方已离线");
                        } else if (e.errorCode == 527) {
                            ToastUtils.showShort("对方版本过低，无法邀请");
                        } else {
                            ToastUtils.showShort(e.errorMessage);
                        }
                        // The failure callback follows the feedback for every error code handled
                        // here.
                        if (listener != null) {
                            listener.onCreteGameFailure();
                        }
                    }
                });
    }

    /**
     * 对局中发起通话：needDiamond 时余额须够一分钟的 price，否则提示充值；再申请录音（视频还有摄像头）权限，
     * 获准后回调。
     */
    public static void outgoingCallAvChat(Activity activity, AVChatType avChatType, String yxId, long imId, long uid,
                                          int price, boolean needDiamond, StartAvChatListener listener) {
        // The balance must cover at least one price. With price 20, a balance of 19 shows the
        // recharge dialog and stops, and 20 goes on. Without needDiamond the balance is not read.
        if (needDiamond && UserManager.getDiamond() < price) {
            // 0 stands in the slot where the game path passes the server's error code.
            BattleGomokuDialog.showDiamondDialog(activity, "您的钻石余额不足请充值", 0);
            return;
        }
        // Video needs the camera as well as the microphone; any other call type asks only for the
        // microphone.
        String[] permissions = avChatType == AVChatType.VIDEO
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}
                : new String[]{Manifest.permission.RECORD_AUDIO};
        AndPermission.with(activity).runtime().permission(permissions)
                .onGranted(granted -> {
                    // Each callback first checks the activity, since the result can arrive after
                    // it started finishing.
                    if (!activity.isFinishing()) {
                        listener.canStartAvChat(avChatType, yxId, imId, uid, price);
                    }
                })
                .onDenied(denied -> {
                    // A plain refusal does nothing; only permissions denied for good bring up
                    // AVChatIncomingCallActivity's denied dialog.
                    if (!activity.isFinishing() && AndPermission.hasAlwaysDeniedPermission(activity, denied)) {
                        AVChatIncomingCallActivity.showDeniedDialog(activity);
                    }
                })
                .rationale((context, data, executor) -> {
                    if (!activity.isFinishing()) {
                        // The rationale dialog is handed AndPermission's executor, through which
                        // the request goes on or stops.
                        AVChatIncomingCallActivity.showRationaleDialog(context, executor);
                    }
                })
                .start();
    }
}
