/*
 * Dispatches incoming call-scene messages from the IM client to registered listeners. init hooks
 * the one shared callback into the client; for each message the callback picks a branch by the
 * message's type name, parses the payload, copies its fields into a bean and hands that bean to
 * every listener of the matching kind. Listeners live in static synchronized lists, one per kind,
 * filled and emptied through the overloaded register and unregister pairs, so all of this state is
 * process-wide.
 */
package com.yz.avchatbiz.msg.receiver;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.receive.OnReceiveMsgCallback;
import cn.brivovia.im.sdk.util.Lg;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.avchatbiz.msg.entity.AnswerParam;
import com.yz.avchatbiz.msg.entity.AnswerRspBean;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.CallSceneStateBean;
import com.yz.avchatbiz.msg.entity.DialRespBean;
import com.yz.avchatbiz.msg.entity.HandUpRspBean;
import com.yz.avchatbiz.msg.entity.InviteParam;
import com.yz.avchatbiz.msg.entity.WealthBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pb_msg_call_scene.CallScene;

import sollelio.Comm;

public class AvChatMsgReceiver {

    public static final String TAG = AvChatMsgReceiver.class.getSimpleName();
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each list is wrapped by Collections.synchronizedList, so each add and remove holds the
     * list's lock; iterating needs that lock taken by hand, which every dispatch loop below does.
     */
    public static List<WealthChangeback> sOnWealthChangeCallbacks = Collections.synchronizedList(new ArrayList<>());
    public static List<InviteReqback> sOnInviteReqbacks = Collections.synchronizedList(new ArrayList<>());
    public static List<AnswerReqback> sOnAnswerReqbacks = Collections.synchronizedList(new ArrayList<>());
    public static List<AnswerRspback> sOnAnswerRspbacks = Collections.synchronizedList(new ArrayList<>());
    public static List<HandUpRspback> sOnHandUpRspbacks = Collections.synchronizedList(new ArrayList<>());
    public static List<DialRspback> sOnDailRspbacks = Collections.synchronizedList(new ArrayList<>());
    public static List<CallSceneStateChangeback> sOnCallSceneStateChangeCallbacks = Collections.synchronizedList(new ArrayList<>());
    public static List<CallOverback> sOnCallOverCallbacks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Listeners are invoked directly inside this method, on the thread that delivers the message.
     */
    public static OnReceiveMsgCallback mOnReceiveMsgCallback = new OnReceiveMsgCallback() {
        @Override
        public void onReceiveMsg(Comm.PBMessage pb) {
            long aimId = pb.getPbCommData().getAimId();
            long loginUserId = IMClient.getInstance().getLoginUserId();
            // A message aimed at another user is only logged; it is still dispatched below.
            if (aimId != loginUserId) {
                Lg.w(TAG, "用户 " + loginUserId + "收到了应该发给 " + aimId + " 的消息");

            }

            try {
                // Branches test pbName with contains against each class's simple name, so the
                // first branch whose name appears wins; keep a name ahead of any shorter name it
                // contains when adding cases.
                if (pb.getPbName().contains(CallScene.DialReq.class.getSimpleName())) {
                    Lg.d(TAG, "通话邀请消息");
                    CallScene.DialReq dialReq = CallScene.DialReq.parseFrom(pb.getPbData());
                    if (dialReq == null) {
                        return;
                    }
                    // An invite without a channel name is dropped without notifying anyone.
                    if (TextUtils.isEmpty(dialReq.getChannelName())) {
                        return;
                    }
                    // Exceptions from building the param or from a listener are caught and logged
                    // here, so one throwing listener skips those after it but does not escape
                    // onReceiveMsg; the other branches catch only parse failures.
                    try {
                        InviteParam.Builder builder = new InviteParam.Builder(
                                dialReq.getChannelName(),
                                "" + pb.getPbCommData().getSrcId(),
                                "" + pb.getPbCommData().getAimId()
                        );
                        // Any call type other than video, unknown values included, maps to audio.
                        builder.channelType(dialReq.getCallType() == CallScene.CALL_TYPE.CALL_TYPE_VIDEO ? ChannelType.VIDEO : ChannelType.AUDIO);
                        builder.setAppId("" + pb.getPbCommData().getAppId());
                        InviteParam inviteParam = builder.build();

                        // Listeners run while the list lock is held, so a listener that registers
                        // or unregisters from inside its callback on this thread can make the
                        // iteration throw ConcurrentModificationException; from another thread
                        // that call waits until dispatch ends.
                        synchronized (sOnInviteReqbacks) {
                            for (InviteReqback onInviteReqback : sOnInviteReqbacks) {
                                onInviteReqback.onInvite(inviteParam);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Lg.d(TAG, e.getMessage());
                    }
                } else if (pb.getPbName().contains(CallScene.AnswerCallReq.class.getSimpleName())) {
                    Lg.d(TAG, "通话响应消息");
                    CallScene.AnswerCallReq answerCallReq = CallScene.AnswerCallReq.parseFrom(pb.getPbData());
                    if (answerCallReq != null) {
                        // Only the numeric answer value is passed on, not the enum.
                        AnswerParam answerParam = new AnswerParam(answerCallReq.getAnswerValue());
                        synchronized (sOnAnswerReqbacks) {
                            for (AnswerReqback onAnswerReqback : sOnAnswerReqbacks) {
                                onAnswerReqback.onAnswer(answerParam);
                            }
                        }
                    }
                } else if (pb.getPbName().contains(CallScene.AnswerCallRsp.class.getSimpleName())) {
                    Lg.d(TAG, "通话应答回执消息");
                    CallScene.AnswerCallRsp answerCallRsp = CallScene.AnswerCallRsp.parseFrom(pb.getPbData());
                    if (answerCallRsp != null) {
                        // One bean is shared by all listeners: before each callback its call type
                        // is overwritten with that listener's getState, so a listener that keeps
                        // the bean later sees values meant for other listeners.
                        AnswerRspBean answerRspBean = new AnswerRspBean();
                        answerRspBean.setResult(answerCallRsp.getResultValue());
                        answerRspBean.setToAccountImId(pb.getPbCommData().getSrcId());
                        answerRspBean.setFromAccountImid(pb.getPbCommData().getAimId());
                        synchronized (sOnAnswerRspbacks) {
                            for (AnswerRspback onAnswerRspback : sOnAnswerRspbacks) {
                                answerRspBean.setCallType(onAnswerRspback.getState());
                                onAnswerRspback.onAnswerRsp(answerRspBean);
                            }
                        }
                    }
                } else if (pb.getPbName().contains(CallScene.DialRsp.class.getSimpleName())) {
                    Lg.d(TAG, "拨打回执消息");
                    CallScene.DialRsp dialRsp = CallScene.DialRsp.parseFrom(pb.getPbData());
                    if (dialRsp != null) {
                        // Same sharing as above: the channel name is reset from each listener's
                        // getChannelName just before its onDialRsp.
                        DialRespBean dailRespBean = new DialRespBean();
                        dailRespBean.setResult(dialRsp.getResultValue());
                        synchronized (sOnDailRspbacks) {
                            for (DialRspback onDailRspback : sOnDailRspbacks) {
                                dailRespBean.setChannelName(onDailRspback.getChannelName());
                                onDailRspback.onDialRsp(dailRespBean);
                            }
                        }
                    }
                } else if (pb.getPbName().contains(CallScene.HangUpRsp.class.getSimpleName())) {
                    Lg.d(TAG, "通话挂断回执消息");
                    CallScene.HangUpRsp hangUpRsp = CallScene.HangUpRsp.parseFrom(pb.getPbData());
                    if (hangUpRsp != null) {
                        // Hang-up replies carry only the result, so every listener gets the same
                        // unchanged bean.
                        HandUpRspBean handUpRspBean = new HandUpRspBean();
                        handUpRspBean.setResult(hangUpRsp.getResultValue());
                        synchronized (sOnHandUpRspbacks) {
                            for (HandUpRspback onHandUpRspback : sOnHandUpRspbacks) {
                                onHandUpRspback.onHandUpRsp(handUpRspBean);
                            }
                        }
                    }
                } else if (pb.getPbName().contains(CallScene.WealthChangeNotify.class.getSimpleName())) {
                    Lg.d(TAG, "财富变更消息");
                    CallScene.WealthChangeNotify wealthChangeNotify = CallScene.WealthChangeNotify.parseFrom(pb.getPbData());
                    if (wealthChangeNotify != null) {
                        WealthBean wealthBean = new WealthBean();
                        wealthBean.setChange(wealthChangeNotify.getChange());
                        wealthBean.setLeave(wealthChangeNotify.getLeave());
                        wealthBean.setWealthType(wealthChangeNotify.getWealthTypeValue());
                        wealthBean.setReason(wealthChangeNotify.getReason().getNumber());
                        synchronized (sOnWealthChangeCallbacks) {
                            for (WealthChangeback onWealthChangeCallback : sOnWealthChangeCallbacks) {
                                onWealthChangeCallback.onReceiveWealthChange(wealthBean);
                            }
                        }
                    }
                } else if (pb.getPbName().contains(CallScene.CallSceneStateChangeNotify.class.getSimpleName())) {
                    Lg.d(TAG, "通话状态变更消息");
                    CallScene.CallSceneStateChangeNotify callSceneStateChangeNotify = CallScene.CallSceneStateChangeNotify.parseFrom(pb.getPbData());
                    if (callSceneStateChangeNotify != null) {
                        CallSceneStateBean callSceneStateBean = new CallSceneStateBean();
                        callSceneStateBean.setCaller(callSceneStateChangeNotify.getCaller());
                        callSceneStateBean.setCallee(callSceneStateChangeNotify.getCallee());
                        // States are passed as raw ints, so values unknown to this client's enum
                        // still reach listeners.
                        callSceneStateBean.setOldState(callSceneStateChangeNotify.getOldStateValue());
                        callSceneStateBean.setNewState(callSceneStateChangeNotify.getNewStateValue());
                        synchronized (sOnCallSceneStateChangeCallbacks) {
                            for (CallSceneStateChangeback onCallSceneStateChangeCallback : sOnCallSceneStateChangeCallbacks) {
                                onCallSceneStateChangeCallback.onCallSceneStateChange(callSceneStateBean);
                            }
                        }
                    }
                } else if (pb.getPbName().contains(CallScene.CallOverNotify.class.getSimpleName())) {
                    Lg.d(TAG, "通话结束消息");
                    CallScene.CallOverNotify callOverNotify = CallScene.CallOverNotify.parseFrom(pb.getPbData());
                    if (callOverNotify != null) {
                        CallOverBean callOverBean = new CallOverBean();
                        callOverBean.setCallee(callOverNotify.getCallee());
                        callOverBean.setCaller(callOverNotify.getCaller());
                        callOverBean.setCalleeTotalEarn(callOverNotify.getCalleeTotalEarn());
                        callOverBean.setCallerTotalFee(callOverNotify.getCallerTotalFee());
                        // Callee earnings and caller fee are copied as received; no amounts are
                        // computed here.
                        callOverBean.setCallOverResion(callOverNotify.getCallOverResionValue());
                        synchronized (sOnCallOverCallbacks) {
                            for (CallOverback onCallOverCallback : sOnCallOverCallbacks) {
                                onCallOverCallback.onCallOver(callOverBean);
                            }
                        }
                    }
                } else {
                    // Messages whose name matches no branch are only logged.
                    Lg.d(TAG, "收到无法识别的消息");
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Attaches the shared callback to the IM client; until this runs, this class makes no listener
     * calls.
     */
    public static void init() {
        IMClient.getInstance().registerMsgReceiveListener(mOnReceiveMsgCallback);
    }

    /**
     * Each register appends, so adding the same listener twice makes it fire twice per message,
     * and each unregister removes one occurrence by equals. A null listener would be stored and
     * then fail when a message of its kind arrives.
     */
    public static void register(WealthChangeback onWealthChangeCallback) {
        sOnWealthChangeCallbacks.add(onWealthChangeCallback);
    }

    /**
     * Unregistering a listener that is not in the list changes nothing.
     */
    public static void unregister(WealthChangeback onWealthChangeCallback) {
        sOnWealthChangeCallbacks.remove(onWealthChangeCallback);
    }

    public static void register(InviteReqback onInviteReqback) {
        sOnInviteReqbacks.add(onInviteReqback);
    }

    public static void unregister(InviteReqback onInviteReqback) {
        sOnInviteReqbacks.remove(onInviteReqback);
    }

    public static void register(AnswerReqback onAnswerReqback) {
        sOnAnswerReqbacks.add(onAnswerReqback);
    }

    public static void unregister(AnswerReqback onAnswerReqback) {
        sOnAnswerReqbacks.remove(onAnswerReqback);
    }

    public static void register(AnswerRspback onAnswerRspback) {
        sOnAnswerRspbacks.add(onAnswerRspback);
    }

    public static void unregister(AnswerRspback onAnswerRspback) {
        sOnAnswerRspbacks.remove(onAnswerRspback);
    }

    public static void register(HandUpRspback onHandUpRspback) {
        sOnHandUpRspbacks.add(onHandUpRspback);
    }

    public static void unregister(HandUpRspback onHandUpRspback) {
        sOnHandUpRspbacks.remove(onHandUpRspback);
    }

    public static void register(DialRspback onDailRspback) {
        sOnDailRspbacks.add(onDailRspback);
    }

    public static void unregister(DialRspback onDailRspback) {
        sOnDailRspbacks.remove(onDailRspback);
    }

    public static void register(CallSceneStateChangeback onCallSceneStateChangeCallback) {
        sOnCallSceneStateChangeCallbacks.add(onCallSceneStateChangeCallback);
    }

    public static void unregister(CallSceneStateChangeback onCallSceneStateChangeCallback) {
        sOnCallSceneStateChangeCallbacks.remove(onCallSceneStateChangeCallback);
    }

    public static void register(CallOverback onCallOverCallback) {
        sOnCallOverCallbacks.add(onCallOverCallback);
    }

    public static void unregister(CallOverback onCallOverCallback) {
        sOnCallOverCallbacks.remove(onCallOverCallback);
    }

    /**
     * getChannelName is read once per message, just before that listener's onDialRsp, to fill the
     * shared bean's channel name; onDialRspState is not called from this class.
     */
    public interface DialRspback {
        void onDialRsp(DialRespBean dialRespBean);

        void onDialRspState(DialRespBean dialRespBean);

        String getChannelName();
    }

    /**
     * Only onHandUpRsp is called here, with a bean holding just the result value.
     */
    public interface HandUpRspback {
        void onHandUpRsp(HandUpRspBean handUpRspBean);

        void onHandUpRspState(HandUpRspBean handUpRspBean);
    }

    /**
     * getState is read just before onAnswerRsp and stored as the bean's call type.
     */
    public interface AnswerRspback {
        void onAnswerRspState(AnswerRspBean answerRspBean);

        void onAnswerRsp(AnswerRspBean handUpRspBean);

        int getState();
    }

    public interface AnswerReqback {
        void onAnswer(AnswerParam answerParam);
    }

    /**
     * Invite listeners get a param holding the channel name, the sender and target ids as strings,
     * the call type and the app id.
     */
    public interface InviteReqback {
        void onInvite(InviteParam inviteParam);
    }

    /**
     * Only onReceiveWealthChange is invoked by the dispatcher here.
     */
    public interface WealthChangeback {
        void onReceiveWealthChangeState(WealthBean wealthBean);

        void onReceiveWealthChange(WealthBean wealthBean);
    }

    /**
     * Only onCallSceneStateChange is invoked by the dispatcher here.
     */
    public interface CallSceneStateChangeback {
        void onCallSceneStateChange(CallSceneStateBean callSceneStateBean);

        void onCallSceneStateChangeState(CallSceneStateBean callSceneStateBean);
    }

    /**
     * The dispatcher here calls only onCallOver, with a bean holding both parties, the callee's
     * earnings, the caller's fee and the reason value.
     */
    public interface CallOverback {
        void onCallOver(CallOverBean callOverBean);

        void onCallOverState(CallOverBean callOverBean);
    }
}
