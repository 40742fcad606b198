/*
 * Takes every IM push from IMClient and sends it down several paths at once. A reply to a request
 * registered with addPendingSend goes to the ISendResult held by the RoomReqChecker. Generic
 * YXCommMsg chat messages go to the ICRReceiver lists in roomReceivers. Any other protobuf type
 * goes to the BaseReceiver registered under its name. Repeated deliveries are suppressed with a
 * per-room queue of recently seen message sequence numbers (snCacheMap), lastSnMap keeps one sn
 * per room for getLastSn, and handleHistoryMessages replays history lists through the same cache
 * into a HistoryCheckCallBack. All state is static and shared by every room, so
 * registerMsgListener and addRoomReceiver must run before a room's messages can reach anyone.
 */
package com.normelio.msg.receiver;

import android.os.Handler;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.msg.receive.OnReceiveMsgCallback;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.CRResendTask;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.ISendResult;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.RoomReqChecker;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.normelio.msg.receiver.game.DemoReceiver;
import com.normelio.msg.receiver.game.UCGameInfoReceiver;
import com.normelio.msg.receiver.game.UCGameOverNotifyReceiver;
import com.normelio.msg.receiver.game.UCGamePlayerInfoReceiver;
import com.normelio.msg.receiver.game.UCGamePlayersReceiver;
import com.normelio.msg.receiver.game.UCGameStartNotifyReceiver;
import com.normelio.msg.receiver.normal.AudienceEnterRoomReceiver;
import com.normelio.msg.receiver.normal.AudioStateChangeReceiver;
import com.normelio.msg.receiver.normal.BackgroundChangeNotifyReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.receiver.normal.BillboardChangeNotifyReceiver;
import com.normelio.msg.receiver.normal.ChairManInviteAudienceReceiver;
import com.normelio.msg.receiver.normal.ExpressionReceiver;
import com.normelio.msg.receiver.normal.ForbidStateChangeNotifyReceiver;
import com.normelio.msg.receiver.normal.HostModeReceiver;
import com.normelio.msg.receiver.normal.InvestorChangeNotifyReceiver;
import com.normelio.msg.receiver.normal.LiveGiftNotifyReceiver;
import com.normelio.msg.receiver.normal.MAnchorLocChangeNotifyReceiver;
import com.normelio.msg.receiver.normal.MAnchorScoreChangeNotifyReceiver;
import com.normelio.msg.receiver.normal.RoomActionReceiver;
import com.normelio.msg.receiver.normal.RoomBarrageReceiver;
import com.normelio.msg.receiver.normal.RoomInfoReceiver;
import com.normelio.msg.receiver.normal.RoomNormalReceiver;
import com.normelio.msg.receiver.normal.RoomStatusNotifyReceiver;
import com.normelio.msg.receiver.normal.SecretGiftReceiver;
import com.normelio.msg.receiver.normal.ServiceNotifyReceiver;
import com.normelio.msg.receiver.normal.UpdateRoomInfoReceiver;
import com.normelio.msg.receiver.normal.UpdateUserInfoReceiver;
import com.normelio.msg.receiver.normal.VideoStateChangeReceiver;
import com.normelio.msg.receiver.normal.WaitBenchListChangeNotifyReceiver;
import com.normelio.msg.receiver.pk.PKGameOverNotifyReceiver;
import com.normelio.msg.receiver.pk.PKMatchedNotifyReceiver;
import com.normelio.msg.receiver.pk.PKOverNotifyReceiver;
import com.normelio.msg.receiver.pk.PKPeerRefuseNotifyReceiver;
import com.normelio.msg.receiver.pk.PKPropReceiver;
import com.normelio.msg.receiver.pk.PKSoreReceiver;
import com.normelio.msg.receiver.pk.PKStartNotifyReceiver;
import com.normelio.msg.receiver.pk.PKStatusChangeNotifyReceiver;
import com.normelio.msg.receiver.pk.PKTournamentChangeNotifyReceiver;
import com.normelio.msg.receiver.pk.PassivePkNotifyReceiver;
import com.normelio.msg.receiver.secret.BalanceChangeNotifyReceiver;
import com.normelio.msg.receiver.secret.ChatAnswerReceiver;
import com.normelio.msg.receiver.secret.ChatApplyReceiver;
import com.normelio.msg.receiver.secret.ChatCancelReceiver;
import com.normelio.msg.receiver.secret.ChatCloseNotifyReceiver;
import com.normelio.msg.receiver.secret.ChatCloseRspReceiver;
import com.normelio.msg.receiver.secret.ChatCountChangeNotifyReceiver;
import com.normelio.msg.receiver.secret.ChatCreateNotifyReceiver;
import com.normelio.msg.receiver.secret.ChatMessageReceiver;
import com.normelio.msg.receiver.secret.ChatRoomInfoReceiver;
import com.normelio.msg.receiver.secret.ChatStartNotifyReceiver;
import com.normelio.msg.receiver.secret.DeadLineChangeNotifyReceiver;
import com.normelio.msg.receiver.secret.FetchChatRoomsRspReceiver;
import com.normelio.msg.receiver.secret.HostCloseSoonNotifyReceiver;
import com.normelio.msg.receiver.secret.SetAutoRenewalReceiver;
import com.normelio.msg.receiver.secret.SetLeaveStateReceiver;
import com.normelio.msg.receiver.secret.SetMicrophoneStateReceiver;
import com.normelio.msg.receiver.secret.SetOneMoreReceiver;
import com.normelio.msg.receiver.secret.UpdateChatPriceReceiver;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.MultibleGiftBean;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.basicres.utils.YzLogUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import pb_msg_live_room.Game;
import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;

import sollelio.Comm;
import sollelio.ServiceOuterClass;
import sollelio.YxMsg;
import sollelio.YxMsgType;

/*
 * 直播间 IM 消息接收与分发
 */
public class YqChatRoomMsgReceiver {
    public static final String tag = YqMsgReceiver.class.getSimpleName();
    /**
     * Maps a protobuf full name to the single BaseReceiver for that type. It is filled by the
     * static block below and read by dispatchGeneralMessage for every message that is not a
     * YXCommMsg.
     */
    public static Map<String, BaseReceiver> receiverMap = new HashMap<>();

    static {
        // Runs once when the class loads, so every receiver below is registered before any message
        // can be dispatched. Keys come from getPbName(), so if two receivers report the same name,
        // the one registered later replaces the earlier.
        registerReceiver(new AudienceEnterRoomReceiver());
        registerReceiver(new HostModeReceiver());
        registerReceiver(new PKPropReceiver());
        registerReceiver(new PKSoreReceiver());
        registerReceiver(new RoomActionReceiver());
        registerReceiver(new RoomBarrageReceiver());
        registerReceiver(new RoomInfoReceiver());
        registerReceiver(new RoomNormalReceiver());
        registerReceiver(new ServiceNotifyReceiver());
        registerReceiver(new UpdateUserInfoReceiver());
        registerReceiver(new UpdateRoomInfoReceiver());
        //  PK
        registerReceiver(new PKStatusChangeNotifyReceiver());
        registerReceiver(new PKStartNotifyReceiver());
        registerReceiver(new PKGameOverNotifyReceiver());
        registerReceiver(new PKMatchedNotifyReceiver());
        registerReceiver(new PKPeerRefuseNotifyReceiver());
        registerReceiver(new PKOverNotifyReceiver());
        registerReceiver(new PassivePkNotifyReceiver());
        registerReceiver(new PKTournamentChangeNotifyReceiver());
        registerReceiver(new WaitBenchListChangeNotifyReceiver());
        registerReceiver(new ExpressionReceiver());
        registerReceiver(new MAnchorLocChangeNotifyReceiver());
        registerReceiver(new RoomStatusNotifyReceiver());
        registerReceiver(new AudioStateChangeReceiver());
        registerReceiver(new VideoStateChangeReceiver());
        registerReceiver(new ChairManInviteAudienceReceiver());
        registerReceiver(new MAnchorScoreChangeNotifyReceiver());
        registerReceiver(new BillboardChangeNotifyReceiver());
        registerReceiver(new LiveGiftNotifyReceiver());
        registerReceiver(new ForbidStateChangeNotifyReceiver());
        registerReceiver(new InvestorChangeNotifyReceiver());
        //游戏推送消息
        registerReceiver(new UCGameOverNotifyReceiver());
        registerReceiver(new UCGamePlayerInfoReceiver());
        registerReceiver(new UCGamePlayersReceiver());
        registerReceiver(new UCGameStartNotifyReceiver());
        registerReceiver(new UCGameInfoReceiver());
        registerReceiver(new DemoReceiver());
        //Secret
        registerReceiver(new ChatMessageReceiver());
        registerReceiver(new UpdateChatPriceReceiver());
        registerReceiver(new ChatApplyReceiver());
        registerReceiver(new ChatCancelReceiver());
        registerReceiver(new ChatAnswerReceiver());
        registerReceiver(new ChatCloseRspReceiver());
        registerReceiver(new SetMicrophoneStateReceiver());
        registerReceiver(new SetLeaveStateReceiver());
        registerReceiver(new ChatRoomInfoReceiver());
        registerReceiver(new SetOneMoreReceiver());
        registerReceiver(new SetAutoRenewalReceiver());
        registerReceiver(new ChatCountChangeNotifyReceiver());
        registerReceiver(new FetchChatRoomsRspReceiver());
        registerReceiver(new ChatStartNotifyReceiver());
        registerReceiver(new DeadLineChangeNotifyReceiver());
        registerReceiver(new ChatCloseNotifyReceiver());
        registerReceiver(new BalanceChangeNotifyReceiver());
        registerReceiver(new ChatCreateNotifyReceiver());
        registerReceiver(new HostCloseSoonNotifyReceiver());
        registerReceiver(new SecretGiftReceiver());
        registerReceiver(new BackgroundChangeNotifyReceiver());
    }

    /**
     * Per-room queue of recently cached sns, each stored with the System.currentTimeMillis() time
     * it was added. containsSn scans it, cacheSn appends to it and trims it, and removeRoom drops
     * a room's whole queue.
     */
    public static final ConcurrentHashMap<Long, ConcurrentLinkedQueue<SnCacheBean>> snCacheMap = new ConcurrentHashMap<>();
    /**
     * Holds whatever value updateLastSn wrote last for each room. This is not a running maximum,
     * and handleHistoryMessages writes its lastTs argument here through the same method.
     */
    public static volatile ConcurrentHashMap<Long, Long> lastSnMap = new ConcurrentHashMap<>();
    public static int historyTypeNormalMsg = 1;
    public static int historyTypeRoomBarrage = 2;
    public static int historyTypeRoomAction = 3;
    public static int historyTypeRoomNormal = 4;
    public static int historyTypeGift = 5;
    /**
     * Room id mapped to the listeners for that room. Both the YXCommMsg paths and
     * BaseReceiver.dispatch read it. clearRoomReceivers replaces the instance instead of clearing
     * it, so code that should see the current map must read this field again rather than keep a
     * reference.
     */
    public static Map<Long, List<ICRReceiver>> roomReceivers = new HashMap<>();
    /**
     * Tracks requests added through addPendingSend. The receive callback and the 10 second timeout
     * both claim entries from it by room id and sn, and removeRoomReceiver drops all of a room's
     * entries.
     */
    public static volatile RoomReqChecker reqChecker = new RoomReqChecker();
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class.
     * The timeout tasks posted in addPendingSend run on that thread.
     */
    public static Handler handler = new Handler();

    public static RoomReqChecker getReqChecker() {
        return reqChecker;
    }

    /* 添加待响应的消息，10秒内未响应则回调超时*/
    public static void addPendingSend(long aimId, long msgSn, ISendResult sendResult, String pbName) {
        // Registers the request, then posts a task that asks the checker for it again after 10000
        // ms, passing a null pb name and error code 1. onTimeOut fires only if takeSendResult
        // still returns a result at that point, that is, when no reply claimed the entry during
        // those 10 seconds.
        reqChecker.addRequest(aimId, msgSn, sendResult, pbName);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ISendResult result = reqChecker.takeSendResult(aimId, msgSn,null,1);
                if (result != null) {
                    result.onTimeOut(msgSn);
                }
            }
        }, 10000);
    }

    public static boolean containsSn(long aimId, long sn) {
        // A room with no queue has cached nothing, so every sn counts as new there. Otherwise this
        // is a linear scan of the room's queue, which matches on sn alone and ignores the stored
        // time.
        if (snCacheMap.get(aimId) == null) {
            return false;
        }
        for (SnCacheBean bean : snCacheMap.get(aimId)) {
            if (SnCacheBean.getSnOf(bean) == sn) {
                return true;
            }
        }
        return false;
    }

    //历史消息回调接口
    public interface HistoryCheckCallBack {
        /* 礼物消息回调*/
        void receiveGift(MultibleGiftBean multibleGiftMsgBean);

        /*行为消息回调*/
        void receiveRoomAction(LiveRoom.RoomAction roomAction);

        /* 弹幕消息回调*/
        void receiveRoomBarrage(LiveRoom.RoomBarrage roomBarrage, boolean isSelf);

        /* 普通回调消息*/
        void receiveRoomNormal(LiveRoom.RoomNormal roomNormal);

        /*普通消息回调*/
        void receiveNormalMsg(String messageBody);
    }

    public static void dispatchMessage(Comm.PBMessage pbMessage) {
        // Routes to dispatchGeneralMessage, which ignores YXCommMsg. The receive callback calls
        // this for every message after its own YXCommMsg pipelines have run.
        dispatchGeneralMessage(pbMessage);
    }


    /* 判空处理sn是否缓存过*/
    public static boolean isSnCached(long aimId, long sn) {
        // Same check as containsSn. The dispatch paths call it before they cache an sn.
        return containsSn(aimId, sn);
    }

    /* 处理历史消息*/
    public static synchronized void handleHistoryMessages(long lastTs, long aimId, boolean isSelf, List<LiveRoom.HistoryMsg> historyMsgs, HistoryCheckCallBack callBack) {
        // A null or empty list returns before lastSn is touched, so an empty history page leaves
        // the room's last sn unchanged.
        if(historyMsgs == null||historyMsgs.size()==0){
            return;
        }
        YzLogUtils.logMessage("yim--> CRReloadMsgTask收到原始消息列表大小為"+historyMsgs.size());
        // A zero lastTs leaves lastSnMap as it is. Any other value is stored as the room's last sn
        // through the same method that live messages use.
        if (lastTs != 0l) {
            updateLastSn(aimId, lastTs);
        }
        // Read once per batch, so every gift in this list is aged against the same instant.
        long currentTime = (MsgHelper.currentTime());
        for (LiveRoom.HistoryMsg msg : historyMsgs) {
            //本人发送筛选
            if (!isSelf && msg.getSrcId() == YzUserManager.getUid()) {
                continue;
            }
            // Entries already delivered live or by an earlier history page are skipped. This check
            // and the cacheSn call at the end of the loop are what stop a message from showing
            // twice.
            if(containsSn(aimId,msg.getMsgSn())){
                continue;
            }
            if (msg.getPbName().equals(LiveRoomPbConstants.getYXCommMsgName())) {
                try {
                    YxMsg.YXCommMsg msg1 = YxMsg.YXCommMsg.parseFrom(msg.getPbData());
                    // Gifts that come wrapped in a YXCommMsg are skipped. This continue also skips
                    // cacheSn, so the same sn can still be delivered by another path. Gifts reach
                    // the callback only through the LiveGiftNotify branch below.
                    if (YxMsgType.MessageType.MessageTypeGift.equals(msg1.getMessageType())) {
                        continue;
                    }
                    callBack.receiveNormalMsg(msg1.getMessageBody());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (msg.getPbName().equals(LiveRoomPbConstants.getRoomBarrageName())) {
                try {
                    // isSelf is passed through so the callback can tell a history page requested
                    // for the user's own messages from a general one.
                    callBack.receiveRoomBarrage(LiveRoom.RoomBarrage.parseFrom(msg.getPbData()), isSelf);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (msg.getPbName().equals(LiveRoomPbConstants.getRoomActionName())) {
                try {
                    callBack.receiveRoomAction(LiveRoom.RoomAction.parseFrom(msg.getPbData()));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (msg.getPbName().equals(LiveRoomPbConstants.getRoomNormalName())) {
                try {
                    callBack.receiveRoomNormal(LiveRoom.RoomNormal.parseFrom(msg.getPbData()));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (msg.getPbName().equals(LiveRoom.LiveGiftNotify.getDescriptor().getFullName())) {
                try {
                    // A gift is dropped when the batch time minus its message time is over 90. For
                    // example, with currentTime 1000, a gift stamped 905 gives 95 and is skipped,
                    // while one stamped 915 gives 85 and is shown. The skip also bypasses cacheSn.
                    if ((currentTime - msg.getTime() > 90)) {
                        YzLogUtils.logMessage("yim--> CRReloadMsgTask 超过当前时间100秒的礼物消息被过滤" + LiveRoom.LiveRoomGift.parseFrom(msg.getPbData()).toString());
                        continue;
                    }
                    LiveRoom.LiveGiftNotify liveGiftNotify = LiveRoom.LiveGiftNotify.parseFrom(msg.getPbData());
                    //本人赠送排除
                    if(liveGiftNotify == null||liveGiftNotify.getGift() == null|| msg.getSrcId() == YzUserManager.getUid() && msg.getGroupId()!=0){
                        continue;
                    }
                    // Lists the gift ids that are not yet known locally. When the list is not
                    // empty, the gift can only be converted after those ids are fetched.
                    List list= FetchGiftUtilsV2.collectMissingGiftIds(liveGiftNotify);
                    if(list.size()>0){
                        // The callback runs when fetchGifts finishes, possibly after this loop and
                        // the synchronized method have returned. Gifts from one history page can
                        // therefore reach receiveGift out of order, and a failed conversion is
                        // logged and still handed on as null.
                        FetchGiftUtilsV2.fetchGifts(list, () -> {
                            MultibleGiftBean multibleGiftBean = FetchGiftConvertV2.convertLiveGiftNotify(liveGiftNotify);
                            if(multibleGiftBean == null){
                                LiveRoomLogger.getInstance().enqueueLog("抓取礼物失效");
                            }
                            callBack.receiveGift(multibleGiftBean);
                        });
                        // The sn is cached before this continue, which skips the cacheSn at the
                        // end of the loop.
                        cacheSn(aimId, msg.getMsgSn());
                        continue;
                    }else {
                        // Every gift id is already known, so the gift is converted and delivered
                        // right away. A null conversion is logged and then still passed to
                        // receiveGift.
                        MultibleGiftBean multibleGiftBean = FetchGiftConvertV2.convertLiveGiftNotify(liveGiftNotify);
                        if(multibleGiftBean == null){
                            LiveRoomLogger.getInstance().enqueueLog("当前礼物为空");
                        }
                        callBack.receiveGift(multibleGiftBean);
                    }

                } catch (InvalidProtocolBufferException e) {
                    // The catch does not continue, so an entry that fails to parse still falls
                    // through to cacheSn below. It is marked as seen even though nothing was
                    // delivered.
                    YzLogUtils.logMessage("yim--> CRReloadMsgTask 礼物解析失败");
                    e.printStackTrace();
                }
            }
            // Reached by every entry that was not skipped, including pb names that matched no
            // branch. Those are cached without being delivered, so a later live copy of the same
            // sn is treated as a duplicate.
            cacheSn(aimId, msg.getMsgSn());
        }
    }


    public static long getLastSn(long aimId) {
        YzLogUtils.logMessage("yim-->CRReloadMsgTask--> 房间" + aimId + "用最后的SN取消息" + lastSnMap.get(aimId));
        // A room that was never recorded reads as 0. The map is looked up twice, so a concurrent
        // write can make the returned value differ from the one just logged.
        return lastSnMap.get(aimId) == null ? 0 : lastSnMap.get(aimId);
    }


    public static Map getReceiverMap() {
        return receiverMap;
    }

    public static Map getRoomReceivers() {
        return roomReceivers;
    }


    public static void registerMsgListener() {
        // Until this runs, IMClient has no listener here and no push reaches any of the dispatch
        // paths.
        IMClient.getInstance().registerMsgReceiveListener(receiveCallback);
        // The lambda reads the static field each time it is called, so FetchGiftUtilsV2 sees the
        // map that clearRoomReceivers put in place, not the one that existed at registration.
        FetchGiftUtilsV2.setDataProvider(() -> roomReceivers);
    }

    /* 普通消息分发*/
    public static void dispatchGeneralMessage(Comm.PBMessage pbMessage) {
        // The filter runs on the caller's thread and drops YXCommMsg, which the receive callback
        // handles itself. Only the receiver lookup and the dispatch are moved to the main thread.
        Maybe.just(pbMessage).filter(msg -> msg.getPbCommData() != null && !msg.getPbName().equals(LiveRoomPbConstants.getYXCommMsgName())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<Comm.PBMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Comm.PBMessage message) {
                        try {
                            YzLogUtils.logMessage("yim--> 收到其他消息 消息类型" + message.getPbName() + " sn " + message.getPbCommData().getMsgSn());
                            // A pb name with no registered receiver is ignored: nothing is cached
                            // and lastSn is not updated.
                            BaseReceiver receiver = (BaseReceiver) getReceiverMap().get(message.getPbName());
                            if (receiver != null) {
                                // Only receivers that report isSingleReceiver take part in sn
                                // dedupe. Other receivers get every copy, and their sns are never
                                // cached here.
                                if (receiver.isSingleReceiver()) {
                                    long aimId = message.getPbCommData().getAimId();
                                    if (isSnCached(aimId, message.getPbCommData().getMsgSn())) {
                                        if (message.getPbName().contains("RoomAction")) {
                                            YzLogUtils.logMessage("行为消息问题3331" + message.getPbCommData().getMsgSn());
                                        }
                                        return;
                                    }
                                    // The sn is cached before dispatch, so a dispatch that throws
                                    // or returns false still marks the message as seen and a
                                    // repeat of it is dropped.
                                    cacheSn(aimId, message.getPbCommData().getMsgSn());
                                }
                                // lastSn moves only when the receiver reports that it handled the
                                // message. The exception handler below keeps a failure in one
                                // receiver from leaking into the Rx chain.
                                if (receiver.dispatch(getRoomReceivers(), message)) {

                                    updateLastSn(message.getPbCommData().getAimId(), message.getPbCommData().getMsgSn());
                                }
                            }

                        } catch (Exception e) {
                            LiveRoomLogger.logException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Synchronized with cacheSn and handleHistoryMessages on the class monitor. The value is
     * overwritten even when the new sn is smaller than the stored one.
     */
    public static synchronized void updateLastSn(long aimId, long sn) {

        YzLogUtils.logMessage("yim-->CRReloadMsgTask--> 房间" + aimId + "更新SN" + sn);
        lastSnMap.put(aimId, sn);

    }


    public static void registerReceiver(BaseReceiver receiver) {
        // Keyed by the receiver's own pb name, which must match the pb name on incoming messages
        // for dispatch to find it.
        receiverMap.put(receiver.getPbName(), receiver);
    }

    //缓存消息
    public static synchronized void cacheSn(long aimId, long sn) {
        // A room seen for the first time gets a new queue, which the put at the end stores.
        // Holding the class lock keeps two callers from both creating a queue for the same room.
        ConcurrentLinkedQueue<SnCacheBean> queue = snCacheMap.get(aimId);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<SnCacheBean>();
        }
        // A room's queue is only trimmed once it holds more than 100 entries, and then only while
        // the oldest entry is over 100,000 ms old. For example, 101 entries with a head cached 120
        // s ago drops that head and stops at 100. If all 150 entries are under 100 s old, none are
        // dropped.
        while (queue.size() > 100 && (System.currentTimeMillis() - queue.peek().getTime()) > 100 * 1000) {
            queue.poll();
        }
        // The time stamp is wall-clock millis, the same clock the trim rule above uses.
        queue.offer(new SnCacheBean(sn, System.currentTimeMillis()));
        snCacheMap.put(aimId, queue);
    }

    public static OnReceiveMsgCallback receiveCallback = new OnReceiveMsgCallback() {

        @Override
        public void onReceiveMsg(Comm.PBMessage pbMessage) {
            if (pbMessage.getService() != null) {
                switch (pbMessage.getService()) {

                }

            }
            YzLogUtils.logMessage("Yim-->" + pbMessage.getPbName());
            /*发送且回复的消息将淘汰掉*/
            Single.just(pbMessage).filter(msg -> !LiveRoomPbConstants.getAudienceEnterRoomName().equals(msg.getPbName())).map(msg -> {
                Comm.PBCommData commData = msg.getPbCommData();
                long roomId = commData.getAimId();
                long sn = commData.getMsgSn();
                String pbName = msg.getPbName();
                // The reply's pb name and error code are passed along with the room and sn, so the
                // checker can decide whether this message answers the stored request.
                ISendResult result = getReqChecker().takeSendResult(roomId, sn,pbName,pbMessage.getErrCode());
                if (result != null) {
                    // Once a reply is matched, the sn is dropped from CRResendTask's pending
                    // messages so it is not resent.
                    CRResendTask.removePendingMessage(sn);
                    return new CallBackBean(msg, result);
                }
                // In RxJava 2 a null from map is signalled to onError as a NullPointerException,
                // and onError below does nothing. A message that answers no request therefore ends
                // here silently.
                return null;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new MaybeObserver<CallBackBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(CallBackBean callBackBean) {
                    // Read before the try block, so the catch handler can still report the sn if
                    // parsing or a callback throws.
                    final long msgSn = callBackBean.pbMessage.getPbCommData().getMsgSn();
                    try {
                        String pbName =callBackBean.pbMessage.getPbName();
                            LiveRoomLogger.getInstance().enqueueLog("yim--> pbName= "+callBackBean.pbMessage.getPbName()+" pbData= "+(callBackBean.pbMessage.getPbData()!=null?callBackBean.pbMessage.getPbData().toString():""));
                        /*请求成功*/
                        if (callBackBean.pbMessage.getErrCode() == 0) {

                            // On error code 0, each known reply type is parsed into its own
                            // protobuf object before being passed to onSuccess. The chain compares
                            // full protobuf names, and the first match wins.
                            if (pbName.equals(LiveRoomPbConstants.getEnterRoomRspName())) {
                                callBackBean.sendResult.onSuccess(CRMessageHelper.parseEnterRoomRsp(callBackBean.pbMessage),msgSn);
                            } else if (pbName.equals(LiveRoomPbConstants.getExitRoomRspName())) {
                                callBackBean.sendResult.onSuccess(CRMessageHelper.parseExitRoomRsp(callBackBean.pbMessage),msgSn);
                            } else if (pbName.equals(LiveRoomPbConstants.getLiveStartRspName())) {
                                callBackBean.sendResult.onSuccess(CRMessageHelper.parseLiveStartRsp(callBackBean.pbMessage),msgSn);
                            } else if (pbName.equals(LiveRoomPbConstants.getPKScoreNotifyName())) {
                                callBackBean.sendResult.onSuccess(CRMessageHelper.parsePKScoreNotify(callBackBean.pbMessage),msgSn);
                            } else if (pbName.equals(LiveRoomPbConstants.getLiveStartSuccessRspName())) {
                                callBackBean.sendResult.onSuccess(CRMessageHelper.parseLiveStartSuccessRsp(callBackBean.pbMessage),msgSn);
                            } else if (pbName.equals(LiveRoom.HistoryYXCommMsgRsp.getDescriptor().getFullName())) {//转型对象
                                YzLogUtils.logMessage("yim-->HistoryYXCommMsgRsp  Code=1=" + callBackBean.pbMessage.getPbData().toString());
                                LiveRoom.HistoryYXCommMsgRsp rsp = CRMessageHelper.parseHistoryYXCommMsgRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            } else if (pbName.equals(LiveRoomPbConstants.getReloadYXCommMsgRspName())) {//转型对象
                                YzLogUtils.logMessage("yim-->HistoryYXCommMsgRsp  Code=1=" + callBackBean.pbMessage.getPbData().toString());
                                LiveRoom.ReloadYXCommMsgRsp rsp = CRMessageHelper.parseReloadYXCommMsgRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            }else if(pbName.equals(LiveRoomPbConstants.getEnterRoomReadyRspName())){
                                LiveRoom.EnterRoomReadyRsp rsp = CRMessageHelper.parseEnterRoomReadyRsp(callBackBean.pbMessage);
                               // A null ready response is logged and passed to onSuccess as
                               // null.
                               if(rsp == null){
                                   LiveRoomLogger.getInstance().enqueueLog("enterRoomReadyRsp==null 对应sn "+msgSn);
                                   callBackBean.sendResult.onSuccess(null,msgSn);
                                   return;
                               }
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            }else if(pbName.equals(LiveRoom.OffAnchorRsp.getDescriptor().getFullName())){
                                LiveRoom.OffAnchorRsp rsp = CRMessageHelper.parseOffAnchorRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            }else if(pbName.equals(LiveRoom.OnChairRsp.getDescriptor().getFullName())){
                                LiveRoom.OnChairRsp rsp = CRMessageHelper.parseOnChairRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            }else if(pbName.equals(LiveRoom.OnAnchorRsp.getDescriptor().getFullName())){
                                LiveRoom.OnAnchorRsp rsp = CRMessageHelper.parseOnAnchorRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            }else if(pbName.equals(LiveRoom.ChairManPutOnAnchorRsp.getDescriptor().getFullName())){
                                LiveRoom.ChairManPutOnAnchorRsp rsp = CRMessageHelper.parseChairManPutOnAnchorRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            }else if(pbName.equals(LiveRoom.ChairManInviteAudienceRsp.getDescriptor().getFullName())){
                                LiveRoom.ChairManInviteAudienceRsp rsp = CRMessageHelper.parseChairManInviteAudienceRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            }else if(pbName.equals(LiveRoom.ChairManInviteAudienceAnswerRsp.getDescriptor().getFullName())){
                                LiveRoom.ChairManInviteAudienceAnswerRsp rsp = CRMessageHelper.parseChairManInviteAudienceAnswerRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            }
                            else if(pbName.equals(LiveRoom.ChairManOffAnchorRsp.getDescriptor().getFullName())){
                                LiveRoom.ChairManOffAnchorRsp rsp = CRMessageHelper.parseChairManOffAnchorRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(rsp,msgSn);
                            }else if(pbName.equals(LiveRoomPbConstants.getPKAnswerRspName())){
                                callBackBean.sendResult.onSuccess(CRMessageHelper.parsePKAnswerRsp(callBackBean.pbMessage),msgSn);
                            }else if(pbName.equals(Game.UCGameStartRsp.getDescriptor().getFullName())){
                                Game.UCGameStartRsp ucGameStartRsp = CRMessageHelper.parseUCGameStartRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(ucGameStartRsp,msgSn);
                            }

                            else if(pbName.equals(ObneVo.ChatApplyRsp.getDescriptor().getFullName())){
                                ObneVo.ChatApplyRsp chatApplyRsp = CRMessageHelper.parseChatApplyRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(chatApplyRsp,msgSn);
                            }else if(pbName.equals(ObneVo.ChatAnswerRsp.getDescriptor().getFullName())){
                                ObneVo.ChatAnswerRsp chatAnswerRsp = CRMessageHelper.parseChatAnswerRsp(callBackBean.pbMessage);
                                callBackBean.sendResult.onSuccess(chatAnswerRsp,msgSn);
                            }
                            else {

                                // A reply type with no branch here still completes the request,
                                // with a fixed status string instead of a parsed object.
                                callBackBean.sendResult.onSuccess("当前请求发送成功",msgSn);
                            }
                        }
                        else {
                              // Any non-zero code goes to onError with the server's own
                              // description. The text from getErrorMessage is only written to the
                              // log.
                              LiveRoomLogger.getInstance().enqueueLog("yim-->live_room_error "+" Code=="+callBackBean.pbMessage.getErrCode()+" errorMsg "+getErrorMessage(callBackBean.pbMessage.getErrCode()));
                              callBackBean.sendResult.onError(callBackBean.pbMessage.getErrCode(),msgSn,callBackBean.pbMessage.getErrDesc());
                          }
                    } catch (Exception e) {
                        LiveRoomLogger.logException(e);
                        // If parsing or a callback threw on a successful reply, the caller still
                        // gets onSuccess(null), so the request does not stay open until its
                        // timeout. A failed reply whose onError throws gets no further callback.
                        if(callBackBean.pbMessage.getErrCode() == 0){
                            callBackBean.sendResult.onSuccess(null,msgSn);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

            ///////////////////////////////////////YXCommMsg Filter///////////////////////////////////////////////
            Maybe.just(pbMessage).filter(msg -> msg.getPbName().equals(LiveRoomPbConstants.getYXCommMsgName())).filter(msg -> {
                // This filter covers YXCommMsg outside the comm_room service; comm_room messages
                // take the third pipeline below. The own-message and dedupe checks run on the IM
                // callback thread, before anything moves to the main thread.
                Comm.PBCommData commData = msg.getPbCommData();
                if(commData == null){
                    return  false;
                }
                if (commData.getServiceType().equals(ServiceOuterClass.Service.comm_room)) {
                    return false;
                }
                long aimId = commData.getAimId();
                /////////////////////////////////////发送筛选///////////////////////////////////////////////
                if (commData.getSrcId() == YzUserManager.getUid() && aimId != 0l) {
                    return false;
                }
                ////////////////////////////////////消息去重处理//////////////////////////////////////////
                if (isSnCached(aimId, commData.getMsgSn())) {
                    return false;
                }
                return true;
            }).map(msg -> {
                Comm.PBCommData commData = msg.getPbCommData();
                long aimId = commData.getAimId();
                // A message whose body cannot be parsed gives null, which ends this pipeline
                // through the silent onError.
                YxMsg.YXCommMsg yxCommMsg = CRMessageHelper.parseYXCommMsg(msg);
                if (yxCommMsg == null) {
                    return null;
                }
                DispatchMessageBean bean = null;
                switch (yxCommMsg.getMessageType()) {
                    // Room and all-room barrage types leave bean null, so this pipeline delivers
                    // nothing for them and their sns are never cached here.
                    case MessageTypeRoomBarrage:
                    case MessageTypeAllBarrage:
                        break;
                    default:
                        YzLogUtils.logMessage("行为消息问题3332 " + msg.getPbCommData().getMsgSn());
                        // The type of a room's first listener decides how the message is treated.
                        // For a room led by an IEvbeRoReceiver, user action tips are dropped and
                        // the sn stays uncached, so a repeated copy passes the dedupe filter
                        // again.
                        List<ICRReceiver> crReceivers = (List<ICRReceiver>) getRoomReceivers().get(aimId);
                        // When the room's first receiver is an IEvbeRoReceiver, the sn is not
                        // cached, so a repeated copy passes the dedupe above again.
                        if(crReceivers != null&&crReceivers.size()>0&&crReceivers.get(0) instanceof IEvbeRoReceiver){
                            if(yxCommMsg.getMessageType().equals(YxMsgType.MessageType.MessageTypeUserActionTip)){
                                YzLogUtils.logMessage("如果是派对房，并且，是行为消息那么过滤掉");
                                return null;
                            }
                        }else {
                            cacheSn(aimId, commData.getMsgSn());
                        }
                        // Only IM messages of the four types listed move the room's last sn. Other
                        // types are delivered without changing lastSnMap.
                        if (yxCommMsg.getIsImMessage() == 1) {
                            switch (yxCommMsg.getMessageType()) {
                                case MessageTypeAt:
                                case MessageTypeUser:
                                case MessageTypeUserActionTip:
                                case MessageTypeGift:
                                    updateLastSn(aimId, commData.getMsgSn());
                                    break;

                            }
                        }
                        // The room id travels with the parsed message, so the main-thread step
                        // does not have to read the PBMessage again.
                        bean = new DispatchMessageBean(aimId, yxCommMsg);
                }
                return bean;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new MaybeObserver<DispatchMessageBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(DispatchMessageBean dispatchMessageBean) {
                    try {
                        YzLogUtils.logMessage("thread" + Thread.currentThread().getName());
                        long aimId = dispatchMessageBean.aimId;
                        YxMsg.YXCommMsg yxCommMsg = dispatchMessageBean.message;
                        // A non-zero aimId is delivered only to that room's listeners. A room with
                        // no listeners drops the message, even though its sn may already be
                        // cached.
                        if (aimId != 0) {
                            YzLogUtils.logMessage("yim--> 房间号" + aimId + "收到IM消息" + yxCommMsg.getMessageBody());
                            List<ICRReceiver> list = (List<ICRReceiver>) getRoomReceivers().get(aimId);
                            /* 如果当前消息存在多个接受者则循环遍历所有的接受者*/
                            if (list != null && list.size() > 0) {
                                for (ICRReceiver receiver : list) {
                                    receiver.onReceive(yxCommMsg, aimId);
                                }
                            }
                        } else {
                            YzLogUtils.logMessage("yim--> 房间号" + aimId + "收到IM消息" + yxCommMsg.getMessageBody());
                            // An aimId of 0 is sent to every room, and each listener gets its own
                            // room's key as the id. For example, with rooms 7 and 9 registered,
                            // the listeners of room 7 get id 7 and those of room 9 get id 9.
                            Set<Long> keySet = getRoomReceivers().keySet();
                            for (Long requestAimId : keySet) {
                                List<ICRReceiver> list = (List<ICRReceiver>) getRoomReceivers().get(requestAimId);
                                if (list != null && list.size() > 0) {
                                    for (ICRReceiver receiver : list) {
                                        receiver.onReceive(yxCommMsg, requestAimId);
                                    }
                                }
                            }
                        }


                    } catch (Exception e) {
                        LiveRoomLogger.logException(e);
                    }

                }


                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });


            // comm_room YXCommMsg skips the own-message filter, the sn dedupe and lastSn updates.
            // Every copy is delivered to the room's listeners.
            Maybe.just(pbMessage).filter(msg -> msg.getPbName().equals(LiveRoomPbConstants.getYXCommMsgName())).filter(msg -> {
                Comm.PBCommData commData = msg.getPbCommData();
                if (commData == null) {
                    return false;
                }
                return commData.getServiceType().equals(ServiceOuterClass.Service.comm_room);
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new MaybeObserver<Comm.PBMessage>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Comm.PBMessage msg) {
                    long aimId = msg.getPbCommData().getAimId();
                    List<ICRReceiver> list = (List<ICRReceiver>) getRoomReceivers().get(aimId);
                    /* 如果当前消息存在多个接受者则循环遍历所有的接受者*/
                    if (list != null && list.size() > 0) {
                        for (ICRReceiver receiver : list) {
                            // The message is parsed again for each listener, so each one gets its
                            // own parse result, which may be null.
                            receiver.onReceive(CRMessageHelper.parseYXCommMsg(msg), aimId);
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
            // Runs after all three pipelines for every message. Since dispatchGeneralMessage drops
            // YXCommMsg, only other types reach a BaseReceiver from here.
            dispatchMessage(pbMessage);
        }
    };

    public static void addRoomReceiver(long aimId, ICRReceiver receiver) {
        // A room's list is created on first use. Because the list is put back after the add, it is
        // stored even when it was new.
        List<ICRReceiver> list = roomReceivers.get(aimId);
        if (list == null) {
            list = new ArrayList<>();
        }
        // contains uses equals, so adding the same listener twice to a room leaves one entry,
        // while the same listener in two rooms is kept in both.
        if (!list.contains(receiver)) {
            list.add(receiver);
        }
        roomReceivers.put(aimId, list);
    }

    public static void resetRoomReceiver(long aimId, ICRReceiver receiver) {
        // Drops every existing listener for the room, so the given one is left as its only
        // listener.
        roomReceivers.remove(aimId);
        addRoomReceiver(aimId, receiver);
    }

    public static void clearRoomReceivers() {
        // Holders of the old map keep it. Pending requests and sn caches are not cleared.
        roomReceivers = new HashMap<>();
    }

    public static void removeRoom(long aimId) {
        // Clears the room's listeners, its pending requests and its sn cache. lastSnMap keeps the
        // room's entry.
        removeRoomReceiver(aimId, null);
        snCacheMap.remove(aimId);
    }

    public static void removeRoomReceiver(long aimId, ICRReceiver receiver) {
        // Pending requests for the room are dropped on every call, even when only one listener is
        // being removed or the room has no listeners.
        reqChecker.removeRequests(aimId);

        // Room 0, or a room with no list or an empty list, leaves roomReceivers unchanged. A null
        // receiver removes the room's whole entry.
        if (aimId != 0 && roomReceivers.get(aimId) != null && roomReceivers.get(aimId).size() != 0) {
            if (receiver == null) {
                roomReceivers.remove(aimId);
                return;
            }
            // Removing the last listener leaves an empty list under the room id rather than
            // removing the key.
            roomReceivers.get(aimId).remove(receiver);
        }

    }

    /**
     * @param errCode:后臺錯誤碼
     * @describe:返回后臺錯誤碼對應的提示
     */
    public static String getErrorMessage(int errCode) {
        // Set by every case below, so this initial value is never returned.
        String errorMsg = " ";
        // Codes 0 and 40 map to emptyTextN and emptyTextR. For example, 52 gives errorTextU. Any
        // code not listed, such as 59, falls to the default errorTextJ.
        switch (errCode) {
            case 0:
                errorMsg = emptyTextN;
                break;
            case 1:
                errorMsg = errorTextO;
                break;
            case 2:
                errorMsg = errorTextP;
                break;
            case 3:
                errorMsg = errorTextQ;
                break;
            case 40:
                errorMsg = emptyTextR;
                break;
            case 50:
                errorMsg = errorTextS;
                break;
            case 51:
                errorMsg = errorTextT;
                break;
            case 52:
                errorMsg = errorTextU;
                break;
            case 53:
                errorMsg = errorTextV;
                break;
            case 54:
                errorMsg = errorTextW;
                break;
            case 55:
                errorMsg = errorTextX;
                break;
            case 56:
                errorMsg = errorTextY;
                break;
            case 57:
                errorMsg = errorTextZ;
                break;
            case 58:
                errorMsg = errorTextA;
                break;
            case 60:
                errorMsg = errorTextB;
                break;
            case 61:
                errorMsg = errorTextC;
                break;
            case 62:
                errorMsg = errorTextD;
                break;
            case 63:
                errorMsg = errorTextE;
                break;
            case 64:
                errorMsg = errorTextF;
                break;
            case 65:
                errorMsg = errorTextG;
                break;
            case 66:
                errorMsg = errorTextH;
                break;
            case 67:
                errorMsg = errorTextI;
                break;
            default:
                errorMsg = errorTextJ;
                break;
        }
        return errorMsg;
    }

    public static class SnCacheBean {
        /**
         * The time is the System.currentTimeMillis() value set by cacheSn, which the trim rule
         * compares against.
         */
        public SnCacheBean(long sn, long time) {
            this.sn = sn;
            this.time = time;
        }

        public long sn;
        public long time;

        public long getTime() {
            return time;
        }

        public long getSn() {
            return sn;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setSn(long sn) {
            this.sn = sn;
        }

        /**
         * Static accessor used by containsSn. It reads the field directly and gives the same value
         * as getSn.
         */
        public static long getSnOf(SnCacheBean bean) {
            return bean.sn;
        }
    }

    /**
     * Carries a parsed YXCommMsg and its room id from the map step to the main-thread subscriber.
     * The id is 0 for a message meant for every room.
     */
    public static class DispatchMessageBean {
        public long aimId;
        public YxMsg.YXCommMsg message;

        public DispatchMessageBean(long aimId, YxMsg.YXCommMsg message) {
            this.aimId = aimId;
            this.message = message;
        }
    }

    /**
     * Pairs a reply with the ISendResult it claimed, so the main-thread subscriber can report
     * success or error to the code that made the request.
     */
    public static class CallBackBean {
        public Comm.PBMessage pbMessage;
        public ISendResult sendResult;

        public CallBackBean(Comm.PBMessage pbMessage, ISendResult sendResult) {
            this.pbMessage = pbMessage;
            this.sendResult = sendResult;
        }
    }

    /**
     * Plain holder for a history entry: a type code with either a text body or a SendGiftBean. It
     * holds no logic.
     */
    public static class HistoryBean {
        public int type;
        public String message;
        public SendGiftBean giftBean;

        public String getMessage() {
            return message;
        }

        public SendGiftBean getGiftBean() {
            return giftBean;
        }

        public int getType() {
            return type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setGiftBean(SendGiftBean giftBean) {
            this.giftBean = giftBean;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Prompt strings returned by getErrorMessage. The letter suffix does not follow the code
     * order; for example, errorTextA is code 58 and errorTextB is code 60.
     */
    public static final String errorTextA = "您被超管踢出房间，请5分钟后再试";
    public static final String errorTextB = "没有空位";
    public static final String errorTextC = "主席坐有人";
    public static final String errorTextD = "主席才能操作";
    public static final String errorTextE = "用户已经上麦";
    public static final String errorTextF = "用户已经在队列中";
    public static final String errorTextG = "用户没有邀请函";
    public static final String errorTextH = "不是主持人，无法直接上麦";
    public static final String errorTextI = "在直播中，尝试直接进入直播间";
    public static final String errorTextJ = "通用错误10000";
    public static final String emptyTextN = "";
    public static final String errorTextO = "系统错误";
    public static final String errorTextP = "用户不存在";
    public static final String errorTextQ = "用户不在线";
    public static final String emptyTextR = "";

    public static final String errorTextS = "直播间不存在";
    public static final String errorTextT = "您被踢出房间，请5分钟后再试";
    public static final String errorTextU = "解析失败";
    public static final String errorTextV = "用户被禁言";
    public static final String errorTextW = "消息发送失败";
    public static final String errorTextX = "序列化失败";
    public static final String errorTextY = "用户不在直播间";
    public static final String errorTextZ = "您被主持人踢出房间，请5分钟后再试";

}
