/*
 * Receives game-scene protobuf messages from the IM client, decodes them by their type name and
 * fans them out to listeners. init() hooks the single OnReceiveMsgCallback into IMClient, and
 * until it runs no registered listener is called. Request and reply messages go to per-type
 * listener lists, which callers fill and empty through the overloaded register/unregister pairs,
 * and those dispatches are posted to the main looper. Game start and game over notifications
 * instead go out as GameStartEvent and GameOverEvent on the default EventBus, so they reach bus
 * subscribers rather than these lists.
 */
package com.yz.avchatbiz.msg.receiver;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.receive.OnReceiveMsgCallback;
import cn.brivovia.im.sdk.util.Lg;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.GameStartEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pb_msg_game_scene.GameScene;

import sollelio.Comm;

/**
 * 游戏消息接收者
 */

public class GameMsgReceiver {

    public static final String TAG = "GameMsgReceiver";

    /**
     * Bound to the main looper, so the listener-list callbacks below run on the Android main
     * thread, later than and apart from the thread that delivered the message.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());


    //游戏应答请求
    public static List<GameAnswerReqback> sOnGameAnswerReqbacks = Collections.synchronizedList(new ArrayList<GameAnswerReqback>());
    //游戏应答回执
    public static List<GameAnswerRspback> sOnGameAnswerRspbacks = Collections.synchronizedList(new ArrayList<GameAnswerRspback>());
    //游戏邀请请求
    public static List<GameInviteReqback> sOnGameInviteReqbacks = Collections.synchronizedList(new ArrayList<GameInviteReqback>());
    //游戏邀请回执
    public static List<GameInviteRspback> sOnGameInviteRspbacks = Collections.synchronizedList(new ArrayList<GameInviteRspback>());

    //取消游戏邀请请求
    public static List<GameDisinviteReqback> sOnGameDisinviteReqbacks = Collections.synchronizedList(new ArrayList<GameDisinviteReqback>());
    //取消游戏邀请回执
    public static List<GameDisinviteRspback> sOnGameDisinviteRspbacks = Collections.synchronizedList(new ArrayList<GameDisinviteRspback>());

    //游戏结束回执
    public static List<GameOverRspback> sOnGameOverRspbacks = Collections.synchronizedList(new ArrayList<GameOverRspback>());


    /**
     * Needs to run before game messages can reach anyone; the register methods only fill lists and
     * do not start listening on their own.
     */
    public static void init() {
        IMClient.getInstance().registerMsgReceiveListener(mOnReceiveMsgCallback);
    }

    /**
     * 游戏应答请求
     */
    public interface GameAnswerReqback {
        /**
         * Receives only the answer field of the decoded GameAnswerReq.
         */
        void onGameAnswerReq(GameScene.GAME_ANSWER_TYPE answer_type);
    }

    /**
     * The list is an ArrayList, so registering the same callback twice makes it fire twice per
     * message, and one unregister call removes only one of those copies.
     */
    public static void register(GameAnswerReqback callback) {
        sOnGameAnswerReqbacks.add(callback);
    }

    /**
     * Removes the first equal entry; removing a callback that was never registered leaves the list
     * unchanged.
     */
    public static void unregister(GameAnswerReqback callback) {
        sOnGameAnswerReqbacks.remove(callback);
    }


    /**
     * 游戏应答回执
     */
    public interface GameAnswerRspback {
        /**
         * errCode is the error code of the enclosing PBMessage, not a field of the decoded reply
         * body.
         */
        void onGameAnswerRsp(int errCode);
    }

    public static void register(GameAnswerRspback callback) {
        sOnGameAnswerRspbacks.add(callback);
    }

    public static void unregister(GameAnswerRspback callback) {
        sOnGameAnswerRspbacks.remove(callback);
    }

    /**
     * 游戏邀请请求
     */
    public interface GameInviteReqback {
        /**
         * Both values come straight from the decoded GameInviteReq's inviterId and gameType
         * fields.
         */
        void onGameInviteReq(long inviterId, int gameType);
    }

    public static void register(GameInviteReqback callback) {
        sOnGameInviteReqbacks.add(callback);
    }

    public static void unregister(GameInviteReqback callback) {
        sOnGameInviteReqbacks.remove(callback);
    }

    /**
     * 游戏邀请回执
     */
    public interface GameInviteRspback {
        void onGameInviteRsp(int errCode);
    }

    public static void register(GameInviteRspback callback) {
        sOnGameInviteRspbacks.add(callback);
    }

    public static void unregister(GameInviteRspback callback) {
        sOnGameInviteRspbacks.remove(callback);
    }

    /**
     * 取消游戏邀请请求
     */
    public interface GameDisinviteReqback {
        /**
         * Carries no data; the decoded GameDisinviteReq body only has to parse for this to fire.
         */
        void onGameDisInviteReq();
    }

    public static void register(GameDisinviteReqback callback) {
        sOnGameDisinviteReqbacks.add(callback);
    }

    public static void unregister(GameDisinviteReqback callback) {
        sOnGameDisinviteReqbacks.remove(callback);
    }

    /**
     * 取消游戏邀请回执
     */
    public interface GameDisinviteRspback {
        void onGameDisInviteRsp(int errCode);
    }

    public static void register(GameDisinviteRspback callback) {
        sOnGameDisinviteRspbacks.add(callback);
    }

    public static void unregister(GameDisinviteRspback callback) {
        sOnGameDisinviteRspbacks.remove(callback);
    }


    /**
     * 游戏结束回执
     */
    public interface GameOverRspback {
        void onGameOverRsp(int errCode);
    }

    public static void register(GameOverRspback callback) {
        sOnGameOverRspbacks.add(callback);
    }

    public static void unregister(GameOverRspback callback) {
        sOnGameOverRspbacks.remove(callback);
    }




    /**
     * Receives whatever PBMessage the IM client passes in, with no filter by kind; a message whose
     * name matches none of the branches below is logged and dropped.
     */
    public static OnReceiveMsgCallback mOnReceiveMsgCallback = new OnReceiveMsgCallback() {
        @Override
        public void onReceiveMsg(final Comm.PBMessage message) {

            //判断用户是不是收错消息了
            long aimId = message.getPbCommData().getAimId();
            long loginUserId = IMClient.getInstance().getLoginUserId();
            // A mismatch between the target id and the logged-in user is only logged; the message
            // is still decoded and dispatched below.
            if(aimId != loginUserId) {
                Lg.w(TAG, "用户 " + loginUserId + "收到了应该发给 " + aimId + " 的消息");
            }

            // The branches test the protobuf name with contains, so the first type whose simple
            // class name appears anywhere in it wins; reordering the branches or adding a type
            // whose name contains an existing one changes which handler runs.
            try {


                if (message.getPbName().contains(GameScene.GameAnswerReq.class.getSimpleName())) {       //游戏应答请求
                    Lg.d(TAG, "游戏应答消息");
                    // parseFrom throws InvalidProtocolBufferException on a malformed payload,
                    // which jumps to the catch at the end and skips the listeners for this
                    // message.
                    final GameScene.GameAnswerReq gameAnswerReq = GameScene.GameAnswerReq.parseFrom(message.getPbData());
                    if (gameAnswerReq != null) {
                        synchronized (sOnGameAnswerReqbacks) {
                            // The lock is held only while posting; the listener list is actually
                            // read later inside run(), on the main thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Looping over a fresh copy lets a listener unregister itself
                                    // or register another during its callback without disturbing
                                    // this loop; the copy reflects the list when run() executes,
                                    // not when the message arrived.
                                    for (GameAnswerReqback gameAnswerReqback : new ArrayList<GameAnswerReqback>(sOnGameAnswerReqbacks)) {
                                        gameAnswerReqback.onGameAnswerReq(gameAnswerReq.getAnswer());
                                    }
                                }
                            });
                        }
                    }
                } else if (message.getPbName().contains(GameScene.GameAnswerRsp.class.getSimpleName())) {    //游戏应答回执
                    Lg.d(TAG, "游戏应答回执消息");
                    GameScene.GameAnswerRsp gameAnswerRsp = GameScene.GameAnswerRsp.parseFrom(message.getPbData());
                    if (gameAnswerRsp != null) {
                        synchronized (sOnGameAnswerRspbacks) {
                            // The final message parameter is captured by the Runnable, so the
                            // error code is read from the original PBMessage only when run()
                            // executes.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (GameAnswerRspback gameAnswerRspback : new ArrayList<GameAnswerRspback>(sOnGameAnswerRspbacks)) {
                                        // This reports the error code from the outer message.
                                        gameAnswerRspback.onGameAnswerRsp(message.getErrCode());
                                    }
                                }
                            });
                        }
                    }
                } else if (message.getPbName().contains(GameScene.GameInviteReq.class.getSimpleName())) {   //游戏邀请请求
                    Lg.d(TAG, "游戏邀请消息");
                    final GameScene.GameInviteReq gameInviteReq = GameScene.GameInviteReq.parseFrom(message.getPbData());
                    if (gameInviteReq != null) {
                        synchronized (sOnGameInviteReqbacks) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Values are read from the parsed request inside run(), which
                                    // is why gameInviteReq is declared final.
                                    for (GameInviteReqback gameInviteReqback : new ArrayList<GameInviteReqback>(sOnGameInviteReqbacks)) {
                                        gameInviteReqback.onGameInviteReq(gameInviteReq.getInviterId(), gameInviteReq.getGameType());
                                    }
                                }
                            });
                        }
                    }
                } else if (message.getPbName().contains(GameScene.GameInviteRsp.class.getSimpleName())) {    //游戏邀请回执
                    Lg.d(TAG, "游戏邀请回执消息");
                    GameScene.GameInviteRsp gameInviteRsp = GameScene.GameInviteRsp.parseFrom(message.getPbData());
                    if (gameInviteRsp != null) {
                        synchronized (sOnGameInviteRspbacks) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (GameInviteRspback gameInviteRspback : new ArrayList<GameInviteRspback>(sOnGameInviteRspbacks)) {

                                        // The invite, answer, disinvite and game-over replies all
                                        // pass on the error code from the outer message.
                                        gameInviteRspback.onGameInviteRsp(message.getErrCode());
                                    }
                                }
                            });
                        }
                    }
                } else if (message.getPbName().contains(GameScene.GameDisinviteReq.class.getSimpleName())) {   //取消游戏邀请请求
                    Lg.d(TAG, "游戏邀请取消消息");
                    GameScene.GameDisinviteReq gameDisinviteReq = GameScene.GameDisinviteReq.parseFrom(message.getPbData());
                    if (gameDisinviteReq != null) {
                        synchronized (sOnGameDisinviteReqbacks) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (GameDisinviteReqback gameDisinviteReqback : new ArrayList<GameDisinviteReqback>(sOnGameDisinviteReqbacks)) {
                                        gameDisinviteReqback.onGameDisInviteReq();
                                    }
                                }
                            });
                        }
                    }
                } else if (message.getPbName().contains(GameScene.GameDisinviteRsp.class.getSimpleName())) {    //取消游戏邀请回执
                    Lg.d(TAG, "游戏邀请取消回执消息");
                    GameScene.GameDisinviteRsp gameDisinviteRsp = GameScene.GameDisinviteRsp.parseFrom(message.getPbData());
                    if (gameDisinviteRsp != null) {
                        synchronized (sOnGameDisinviteRspbacks) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (GameDisinviteRspback gameDisinviteRspback : new ArrayList<GameDisinviteRspback>(sOnGameDisinviteRspbacks)) {
                                        gameDisinviteRspback.onGameDisInviteRsp(message.getErrCode());
                                    }
                                }
                            });
                        }
                    }
                }else if (message.getPbName().contains(GameScene.GameOverRsp.class.getSimpleName())) {    //游戏结束回执
                    Lg.d(TAG, "游戏结束回执消息");
                    GameScene.GameOverRsp gameOverRsp = GameScene.GameOverRsp.parseFrom(message.getPbData());
                    if (gameOverRsp != null) {
                        synchronized (sOnGameOverRspbacks) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (GameOverRspback gameOverRspback : new ArrayList<GameOverRspback>(sOnGameOverRspbacks)) {
                                        gameOverRspback.onGameOverRsp(message.getErrCode());
                                    }
                                }
                            });
                        }
                    }
                }else if (message.getPbName().contains(GameScene.GameStartNotify.class.getSimpleName())) {    //游戏开始通知
                    Lg.d(TAG, "游戏开始通知消息");
                    GameScene.GameStartNotify startNotify = GameScene.GameStartNotify.parseFrom(message.getPbData());
                    // A start event needs the embedded game info for the inviter, invitee and game
                    // type; without it nothing is posted.
                    if (startNotify != null && startNotify.getGameInfo() != null) {
                        Map<String, String> map = startNotify.getGameInfo().getExpsMap();
                        // isAvchat2 is true only when the exps map holds the key "isAvchat2" with
                        // exactly the value "1"; for example "1" gives true, while "true", "01" or
                        // a missing key give false.
                        boolean isAvchat2 = map != null && !TextUtils.isEmpty(map.get("isAvchat2")) && map.get("isAvchat2").equals("1");
                        // Posted straight from the current thread through EventBus rather than
                        // through mHandler, so the delivery thread depends on each subscriber's
                        // EventBus thread mode.
                        EventBus.getDefault().post(new GameStartEvent(startNotify.getGameInfo().getInviter().getUserId(), startNotify.getGameInfo().getInvitee().getUserId(), startNotify.getGameInfo().getGameType(), isAvchat2));
                    }
                }else if (message.getPbName().contains(GameScene.GameOverNotify.class.getSimpleName())) {    //游戏结束通知
                    Lg.d(TAG, "游戏结束通知消息");
                    GameScene.GameOverNotify overNotify = GameScene.GameOverNotify.parseFrom(message.getPbData());
                    // The reason enum is reduced to its numeric value, so GameOverEvent consumers
                    // get an int rather than the GameScene enum, and no listener list is involved.
                    EventBus.getDefault().post(new GameOverEvent(overNotify.getReason().getNumber()));
                } else {
                    // Unrecognised names end here without an exception, so apart from this debug
                    // log they are ignored.
                    Lg.d(TAG, "收到无法识别的消息");
                }
            } catch (InvalidProtocolBufferException e) {
                // A parse failure is only printed; no listener or event fires and the exception
                // does not reach the IM client.
                e.printStackTrace();
            }
        }
    };

}
