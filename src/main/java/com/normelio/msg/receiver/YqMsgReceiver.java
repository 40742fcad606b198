/*
 * Sorts each protobuf message that the IM client delivers into a handler, chosen by whether the
 * message's type name contains the simple name of a known class. The handled kinds are live chat
 * text and gifts, delivery receipts, friend info, blacklist results, offline message pages, log
 * pull notices, and a fallback for everything else. Handlers store chats and users through the two
 * DB objects, send follow-up tasks (receipts, user info fetches, the next offline page) through
 * IMClient, and notify registered listeners. Offline sync pages through mOfflinePage and
 * mOfflinePageCount, buffering chats in mChatsByUser until the last page. Gift messages whose gift
 * data can't be filled yet wait in mPendingGiftRequests until GiftUtils reports that chat gifts
 * were fetched.
 */
package com.normelio.msg.receiver;

import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.receive.OnReceiveMsgCallback;
import cn.brivovia.im.sdk.util.Lg;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chat.ChatHelper;
import com.normelio.msg.chat.ReceiptTask;
import com.normelio.msg.offline.OfflineMsgHelper;
import com.normelio.msg.offline.OfflineMsgTask;
import com.normelio.msg.userinfo.UserInfoHelper;
import com.normelio.msg.userinfo.UserInfoTask;
import com.normelio.storage.ChatBeanDb;
import com.normelio.storage.ChatDb;
import com.normelio.storage.UserDb;
import com.normelio.storage.UserInfoBeanDb;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.LiveRoomLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pb_msg_blackList.BlackList;

import pb_msg_chart.Chat;

import pb_msg_gate.Gate;

import welraDex.OfflineMsg;

import pb_msg_userCenter.UserCenter;

import sollelio.Comm;
import sollelio.ErrorCode;
import sollelio.GmNotify;

public class YqMsgReceiver {

    private static final String TAG = "YqMsgReceiver";
    /**
     * Page size sent with every offline fetch and also the divisor for the page count; for
     * example, 23 pending messages give (23 + 9) / 10 = 3 pages.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Every listener fan-out in this class, except the blacklist callback, is posted through this
     * main-looper handler, so listeners run on the main thread whatever thread delivers the
     * message.
     */
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    //离线消息监听
    private static List<OnOfflineEndListener> mOfflineEndListeners = new ArrayList<>();
    //用户信息监听
    private static List<OnUserInfoCallback> mUserInfoCallbacks = new ArrayList<>();
    //消息接收监听
    private static List<OnReceiveCallback> mReceiveCallbacks = new ArrayList<>();
    //黑名单监听
    private static OnBlackListCallback mBlackListCallback;

    private static ChatDb<ImChatBean> mChatDb = new ChatBeanDb();
    private static UserDb<ImUserInfoBean> mUserDb = new UserInfoBeanDb();
    //消息在更新数据库之前先做临时缓存，用户id作为第一层键值，消息序号作为第二层键值
    private static LongSparseArray<LongSparseArray<ImChatBean>> mChatsByUser = new LongSparseArray<>();
    /**
     * Set by cacheChatWithTime to a clone of the last chat touched by an offline read receipt,
     * with that receipt's time; flushChatCache resets it to null.
     */
    private static ImChatBean DATA_CACHE_FOR_TIME;

    //等待礼物信息到达后再处理的礼物消息
    private static List<TempGiftWaitRequest> mPendingGiftRequests = new ArrayList<>();

    /**
     * 0 means no offline sync is running, so the next ReadOfflineMsgRsp is read as the count
     * response rather than as a page.
     */
    private static long mOfflinePageCount = 0;
    /**
     * Number of the page most recently requested, starting at 1; reset to 0 together with
     * mOfflinePageCount when a sync ends.
     */
    private static long mOfflinePage = 0;

    /**
     * Entry point for every inbound message; it runs on whatever thread IMClient uses, and only
     * the listener notifications are moved to the main thread.
     */
    private static OnReceiveMsgCallback mOnReceiveMsgCallback = new OnReceiveMsgCallback() {
        @Override
        public void onReceiveMsg(final Comm.PBMessage pbMessage) {
            long pbToUid = pbMessage.getPbCommData().getAimId();
            long myUID = IMClient.getInstance().getLoginUserId();
            // A message addressed to another user is only logged; it is still handled below.
            if (pbToUid != myUID) {
                Lg.w(TAG, "用户 " + myUID + "收到了应该发给 " + pbToUid + " 的消息");
            }
            try {
                // The first branch whose class name appears in the pb name wins, so branch order
                // decides how a name that contains several class names is handled. Text and
                // personal gifts share this branch.
                if (pbMessage.getPbName().contains(Gate.ChatText.class.getSimpleName()) ||
                        pbMessage.getPbName().contains(Chat.PersonalGift.class.getSimpleName())) {
                    Lg.d(TAG, "收到聊天消息");
                    // A null bean drops the message with no receipt, storage or notification.
                    final ImChatBean chat = ChatHelper.createMessageFromPb(pbMessage);
                    if (chat != null) {
                        if (!pbMessage.getPbName().contains(Chat.PersonalGift.class.getSimpleName())) {
                            ChatHelper.fillFromChatText(chat, pbMessage.getPbData());
                            // Type 4 chats end here without being stored, receipted or announced,
                            // as they are in the offline path.
                            if (chat.getType() == 4) {
                                return;
                            }
                        } else {
                            // A parse failure throws InvalidProtocolBufferException, which the
                            // catch at the bottom only prints, so the gift is dropped.
                            final Chat.PersonalGift personalGift = Chat.PersonalGift.parseFrom(pbMessage.getPbData());
                            if (personalGift != null && personalGift.getGift() != null) {
                                // When the gift can't be filled, the chat is parked with the tag
                                // "normal" so getChatGiftSuccess can replay this whole live path
                                // later. The add is posted, so the list is only appended to on the
                                // main thread.
                                if (!ChatHelper.fillGiftMessage(chat, personalGift.getGift(), true)) {
                                    //如果礼物还没有地址，则先暂存下来，到礼物地址过来了再做后续处理
                                    mMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPendingGiftRequests.add(new TempGiftWaitRequest("normal", chat, personalGift.getGift()));
                                        }
                                    });
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                        // The state is set before the write so that the stored row and the
                        // listeners see the same value.
                        chat.setState(2);
                        mChatDb.insertOrReplace(chat);
                        // The receipt is sent only after the chat is in the database.
                        if (chat.getNeedReadReceipt()) {
                            //需要回执
                            IMClient.getInstance().sendMsg(new ReceiptTask(chat, true));
                        }
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (OnReceiveCallback callback : mReceiveCallbacks) {
                                    callback.onReceiveMsg(chat);
                                }
                            }
                        });

                        //更新本地用户信息
                        long userId = chat.getTargetId();
                        // Users are upserted for the chat's target. An unknown user gets a
                        // placeholder row marked with the IM type, and its profile is requested. A
                        // known user has its IM type rewritten and its profile is requested again
                        // only if hasNoInfo says it is empty.
                        ImUserInfoBean userInfo = mUserDb.queryById(userId);
                        if (userInfo == null) {
                            ImUserInfoBean dftUser = new ImUserInfoBean();
                            dftUser.setUserId(chat.getTargetId());
                            dftUser.setImType(String.valueOf(GmNotify.IM_TYPE.IM_TYPE_YZIM));
                            mUserDb.insert(dftUser);
                            //需要重新拉取用户资料
                            IMClient.getInstance().sendMsg(new UserInfoTask(userId));
                        } else {
                            userInfo.setImType(String.valueOf(GmNotify.IM_TYPE.IM_TYPE_YZIM));
                            mUserDb.update(userInfo);
                            if (ImUserInfoBean.hasNoInfo(userInfo)) {
                                //需要重新拉取用户资料
                                IMClient.getInstance().sendMsg(new UserInfoTask(userId));
                            }
                        }
                    }
                } else if (pbMessage.getPbName().contains(Comm.MsgReceipt.class.getSimpleName())) {
                    Lg.d(TAG, "收到回执消息");
                    Comm.MsgReceipt rsp = Comm.MsgReceipt.parseFrom(pbMessage.getPbData());
                    //需要更新消息状态
                    Lg.w(TAG, "回执消息解析成功");
                    // The raw enum number from the receipt becomes the chat's state, and it is not
                    // compared with the state the chat already has.
                    final int state = rsp.getStateValue();
                    // The receipt is matched to a local chat by the envelope's message sequence
                    // number, not by any field in the receipt body.
                    long sn = pbMessage.getPbCommData().getMsgSn();
                    Lg.d(TAG, "回执消息状态 stateValue : " + state + " --- msgSn : " + sn);
                    final ImChatBean chat = mChatDb.queryBySn(sn);
                    if (chat != null) {
                        //不管是不是已读，直接更新
                        chat.setState(state);
                        mChatDb.update(chat);
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (OnReceiveCallback callback : mReceiveCallbacks) {
                                    callback.onReceiveMsgState(chat);
                                }
                            }
                        });
                        pbMessage.getPbCommData().getNeedReadReceipt();
                    } else {
                        Lg.w(TAG, "回执消息 未在本地查询到，丢弃");
                    }
                } else if (pbMessage.getPbName().contains(UserCenter.FriendInfoRsp.class.getSimpleName())) {
                    Lg.d(TAG, "收到用户信息消息");
                    UserCenter.FriendInfoRsp rsp = UserCenter.FriendInfoRsp.parseFrom(pbMessage.getPbData());
                    Lg.w(TAG, "用户信息消息 解析成功");
                    final List<ImUserInfoBean> users = new ArrayList<>();
                    // Results that UserInfoHelper can't convert are skipped; if none convert,
                    // nothing is written and no listener is called.
                    for (int i = 0, s = rsp.getResultsCount(); i < s; i++) {
                        ImUserInfoBean user = UserInfoHelper.fromFriendInfo(rsp.getResultsList().get(i));
                        if (user != null) {
                            users.add(user);
                        }
                    }
                    if (users.size() == 0) {
                        return;
                    }
                    // One batch write, so a response for several users replaces all their rows at
                    // once.
                    mUserDb.insertOrReplace(users);

                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnUserInfoCallback callback : mUserInfoCallbacks) {
                                callback.onReceiveUserInfo(users);
                            }
                        }
                    });
                } else if (pbMessage.getPbName().contains(BlackList.JudgeBlackListRsp.class.getSimpleName())) {
                    Lg.d(TAG, "收到黑名单状态");
                    BlackList.JudgeBlackListRsp rsp = BlackList.JudgeBlackListRsp.parseFrom(pbMessage.getPbData());
                    Lg.d(TAG, "黑名单状态 解析成功 :" + rsp.getResult());
                    //查询到状态
                    if (rsp.getResult() == ErrorCode.ErrCode.SUCCESS) {
                        if (mBlackListCallback != null) {
                            mBlackListCallback.onState(rsp.getStateValue());
                        }
                    }
                } else if (pbMessage.getPbName().contains(BlackList.SaveBlackListRsp.class.getSimpleName())) {
                    Lg.d(TAG, "收到黑名单 拉黑反馈");
                    BlackList.SaveBlackListRsp rsp = BlackList.SaveBlackListRsp.parseFrom(pbMessage.getPbData());
                    Lg.d(TAG, "拉黑反馈 消息解析成功 ：" + rsp.getResult());
                    // A successful save reports the target user id; a failed one reports the
                    // numeric error code of the result.
                    if (rsp.getResult() == ErrorCode.ErrCode.SUCCESS) {
                        if (mBlackListCallback != null) {
                            mBlackListCallback.onSaveSuccess(rsp.getAimUserid());
                        }
                    } else {
                        if (mBlackListCallback != null) {
                            mBlackListCallback.onSaveFail(rsp.getResult().getNumber());
                        }
                    }


                } else if (pbMessage.getPbName().contains(BlackList.DeleteBlackListRsp.class.getSimpleName())) {
                    Lg.d(TAG, "收到黑名单 取消反馈");
                    BlackList.DeleteBlackListRsp rsp = BlackList.DeleteBlackListRsp.parseFrom(pbMessage.getPbData());
                    Lg.d(TAG, "取消拉黑反馈 消息解析成功 ：" + rsp.getResult());
                    if (rsp.getResult() == ErrorCode.ErrCode.SUCCESS) {
                        if (mBlackListCallback != null) {
                            mBlackListCallback.onDeleteSuccess(rsp.getAimUserid());
                        }
                    } else {
                        if (mBlackListCallback != null) {
                            mBlackListCallback.onDeleteFail(rsp.getResult().getNumber());
                        }
                    }
                } else if (pbMessage.getPbName().contains(OfflineMsg.ReadOfflineMsgRsp.class.getSimpleName())) {
                    Lg.d(TAG, "收到离线消息");
                    OfflineMsg.ReadOfflineMsgRsp rsp = OfflineMsg.ReadOfflineMsgRsp.parseFrom(pbMessage.getPbData());
                    Lg.d(TAG, "解析离线消息 成功 : " + rsp.getResult());

                    // A non-SUCCESS offline response leaves both paging counters unchanged, so the
                    // sync neither moves forward nor ends.
                    if (rsp.getResult() == ErrorCode.ErrCode.SUCCESS) {
                        List<OfflineMsg.ReadOfflineMsgRsp.MsgList> msgLists = rsp.getMsgListList();
                        long totalMsgNum = rsp.getMsgNum();
                        int currentMsgNum = msgLists.size();
                        long lastTime = 0;
                        // Whether this response holds the count or a page depends only on
                        // mOfflinePageCount.
                        if (0 == mOfflinePageCount) {
                            //首次初始化操作
                            Lg.d(TAG, "这是查询离线数量的返回，还有总共 : " + totalMsgNum + "条 | 当前返回 : " + currentMsgNum);
                            // Ceiling division: 0 messages give 0 pages, so nothing is requested
                            // and no end notification is sent; 10 give 1 and 11 give 2.
                            mOfflinePageCount = (totalMsgNum + PAGE_SIZE - 1) / PAGE_SIZE;
                            if (mOfflinePageCount > 0) {
                                //需要拉取页数大于0
                                mOfflinePage++;
                                //发包拉取第一页数据
                                IMClient.getInstance().sendMsg(new OfflineMsgTask(PAGE_SIZE, 0, IMClient.getInstance().getLoginUserId()));
                            }
                        } else {
                            //中间过程处理
                            Lg.d(TAG, "这是查询离线第" + mOfflinePage + "页的返回，还有总共 : " + totalMsgNum + "条 | 当前返回 : " + currentMsgNum);
                            for (int i = 0, s = currentMsgNum; i < s; i++) {
                                OfflineMsg.ReadOfflineMsgRsp.MsgList msgList = msgLists.get(i);

                                //先处理内容
                                if (msgList.getPbName().contains(Gate.ChatText.class.getSimpleName())) {
                                    //这是正经聊天消息
                                    final ImChatBean chat = OfflineMsgHelper.buildChatBean(msgList);
                                    if (chat != null) {
                                        ChatHelper.fillFromChatText(chat, msgList.getPbData());
                                        // The cursor advances for every text item that builds a
                                        // bean, including type 4 items that are not cached.
                                        lastTime = msgList.getTime();
                                        if (chat.getType() != 4) {
                                            //这种类型不能写到显示数据库
                                            chat.setState(2);
                                            chat.setNeedReadReceipt(true);
                                            // Offline chats go into the cache rather than the
                                            // database and are flagged for a receipt.
                                            cacheChat(chat);
                                        }
                                    }
                                } else if (msgList.getPbName().contains(Comm.MsgReceipt.class.getSimpleName())) {
                                    //这是回执消息，只处理已读回执
                                    Comm.MsgReceipt receipt = Comm.MsgReceipt.parseFrom(msgList.getPbData());
                                    Lg.d(TAG, "解析离线回执 成功 " + i + " : " + receipt.toString());
                                    // Only receipts with state 3 are applied. The chat they find
                                    // gets state 4, which is higher than the cached state 2 for
                                    // the same sequence number, so cacheChat replaces that entry.
                                    if (receipt.getStateValue() != 3) {
                                        Lg.d(TAG, "此消息非已读，无需处理");
                                    } else {
                                        long sn = msgList.getSn();
                                        // The lookup reads the database only; chats held in
                                        // mChatsByUser from this sync are not searched.
                                        final ImChatBean chat = mChatDb.queryBySn(sn);
                                        if (chat != null) {
                                            lastTime = msgList.getTime();
                                            //已读消息
                                            chat.setState(4);
                                            //离线回执不需要再回执
                                            chat.setNeedReadReceipt(false);
                                            cacheChat(chat);
                                            cacheChatWithTime(chat, msgList.getTime());
                                        } else {
                                            Lg.w(TAG, "回执消息 未在本地 查询到，丢弃");
                                        }
                                    }
                                } else if (msgList.getPbName().contains(Chat.PersonalGift.class.getSimpleName())) {
                                    final ImChatBean chat = OfflineMsgHelper.buildChatBean(msgList);
                                    if (chat != null) {
                                        // The cursor advances even when the gift can't be filled
                                        // and the chat is parked.
                                        lastTime = msgList.getTime();
                                        final Chat.PersonalGift personalGift = Chat.PersonalGift.parseFrom(msgList.getPbData());
                                        if (!ChatHelper.fillGiftMessage(chat, personalGift.getGift(), true)) {
                                            //如果礼物还没有地址，则先暂存下来，到礼物地址过来了再做后续处理
                                            mMainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Parked as "offline"; on replay it only enters
                                                    // mChatsByUser, so it reaches the database when a
                                                    // later page response collects that map.
                                                    mPendingGiftRequests.add(new TempGiftWaitRequest("offline", chat, personalGift.getGift()));
                                                }
                                            });
                                        } else {
                                            chat.setState(2);
                                            chat.setNeedReadReceipt(true);
                                            cacheChat(chat);
                                        }
                                    }
                                }
                            }
                            // Collects every chat cached so far in this sync, not just this page,
                            // because the map is cleared only on flush.
                            int userCount = mChatsByUser.size();
                            List<ImChatBean> cacheChats = new ArrayList<>();
                            for (int i = 0, s = userCount; i < s; i++) {
                                LongSparseArray<ImChatBean> msgArray = mChatsByUser.valueAt(i);
                                for (int j = 0, n = msgArray.size(); j < n; j++) {
                                    ImChatBean chat = msgArray.valueAt(j);
                                    Lg.d(TAG, "第" + mOfflinePage + "页 离线消息--用户：" + mChatsByUser.keyAt(i) + " : " + chat);
                                    cacheChats.add(chat);
                                }
                            }
                            // With 3 pages, the responses to pages 1 and 2 request the next page;
                            // when page 3 arrives, 3 < 3 fails and the sync finishes.
                            if (mOfflinePage < mOfflinePageCount) {
                                Lg.d(TAG, "本地记录，还有总共 : " + (mOfflinePageCount - mOfflinePage) + "页");
                                // lastTime stays 0 when no item in the page moved the cursor, such
                                // as an empty page. The sync then ends the same way as after the
                                // last page, since there is no cursor to continue from.
                                if (lastTime == 0) {
                                    Lg.e(TAG, "解析消息数量为0，无法请求下一页");
                                    //如果这种情况发生了，就直接全部离线消息拉取完毕，算了

                                    //离线读完时，主动把所有在缓存中的聊天快照刷到数据库，主动查一次用户信息，发包回执
                                    Lg.d(TAG, "离线消息拉取完毕，总共 : " + mOfflinePageCount + "页 | 当前请求到第: " + mOfflinePage + "页");
                                    if (cacheChats.size() > 0) {
                                        // The chats must be written before flushChatCache, which
                                        // clears the map they came from.
                                        mChatDb.insertOrReplace(cacheChats);
                                    }
                                    flushChatCache();

                                    // The counters reset so that the next ReadOfflineMsgRsp is
                                    // read as a count response again.
                                    mOfflinePage = 0;
                                    mOfflinePageCount = 0;
                                    notifyOfflineEnd();
                                } else {
                                    mOfflinePage++;
                                    //发包拉取下一页消息
                                    IMClient.getInstance().sendMsg(new OfflineMsgTask(PAGE_SIZE, lastTime, IMClient.getInstance().getLoginUserId()));
                                }
                            } else {
                                Lg.d(TAG, "离线消息拉取完毕，总共 : " + mOfflinePageCount + "页 | 当前请求到第: " + mOfflinePage + "页");
                                if (cacheChats.size() > 0) {
                                    mChatDb.insertOrReplace(cacheChats);
                                }
                                flushChatCache();
                                mOfflinePageCount = 0;
                                mOfflinePage = 0;
                                notifyOfflineEnd();
                            }
                        }
                    }
                } else if (pbMessage.getPbName().contains(GmNotify.GMChangeIMNotify.class.getSimpleName())) {
                    //切换IM通知不做处理
                } else if (pbMessage.getPbName().contains(GmNotify.GMPPullLogNotify.class.getSimpleName())) {
                    Lg.d(TAG, "收到日志拉取消息");
                    //日志拉取消息
                    GmNotify.GMPPullLogNotify rsp = GmNotify.GMPPullLogNotify.parseFrom(pbMessage.getPbData());
                    Lg.d(TAG, "解析日志拉取 消息成功");
                    Lg.d(TAG, "操作者：" + rsp.getOptUser() + " --- 时间：" + rsp.getOptTime() + " --- 原因：" + rsp.getResion());
                    //发个回执给服务器表示收到消息了
                    ImChatBean chat = ChatHelper.createMessageFromPb(pbMessage);
                    IMClient.getInstance().sendMsg(new ReceiptTask(chat, true));
                } else if (pbMessage.getPbName().contains(Gate.KickOffUser.class.getSimpleName())) {
                    Lg.d(TAG, "收到踢出消息 ");
                } else {
                    // An unrecognised type is only receipted, and only when the envelope asks for
                    // one.
                    ImChatBean chat = ChatHelper.createMessageFromPb(pbMessage);
                    Lg.d(TAG, "收到无法识别的消息");
                    if (chat.getNeedReadReceipt()) {
                        IMClient.getInstance().sendMsg(new ReceiptTask(chat, true));
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Replays parked gift messages once GiftUtils has fetched the chat gift data.
     */
    private static GiftUtils.FetchGiftCallBack mFetchGiftCallBack = new GiftUtils.FetchGiftCallBack() {
        @Override
        public void getLiveGiftSuccess() {

        }

        @Override
        public void getChatGiftSuccess() {
            // Each pending request is removed after one retry, whether or not it succeeds; a
            // request that still fails is only logged and dropped.
            Iterator<TempGiftWaitRequest> iterator = mPendingGiftRequests.iterator();
            while (iterator.hasNext()) {
                final TempGiftWaitRequest tg = iterator.next();
                if (ChatHelper.fillGiftMessage(tg.chat, tg.gift, false)) {
                    //处理礼物类消息，找回之前缓存的消息
                    if (tg.sourceType.equals("normal")) {
                        tg.chat.setState(2);
                        mChatDb.insertOrReplace(tg.chat);
                        if (tg.chat.getNeedReadReceipt()) {
                            IMClient.getInstance().sendMsg(new ReceiptTask(tg.chat, true));
                        }
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (OnReceiveCallback callback : mReceiveCallbacks) {
                                    callback.onReceiveMsg(tg.chat);
                                }
                            }
                        });

                        //更新本地用户信息
                        long userId = tg.chat.getTargetId();
                        ImUserInfoBean userInfo = mUserDb.queryById(userId);
                        if (userInfo == null) {
                            ImUserInfoBean dftUser = new ImUserInfoBean();
                            dftUser.setUserId(tg.chat.getTargetId());
                            dftUser.setImType(String.valueOf(GmNotify.IM_TYPE.IM_TYPE_YZIM));
                            mUserDb.insert(dftUser);
                            //需要重新拉取用户资料
                            IMClient.getInstance().sendMsg(new UserInfoTask(userId));
                        } else {
                            userInfo.setImType(String.valueOf(GmNotify.IM_TYPE.IM_TYPE_YZIM));
                            mUserDb.update(userInfo);
                            if (ImUserInfoBean.hasNoInfo(userInfo)) {
                                //需要重新拉取用户资料
                                IMClient.getInstance().sendMsg(new UserInfoTask(userId));
                            }
                        }
                    } else if (tg.sourceType.equals("offline")) {
                        tg.chat.setState(2);
                        tg.chat.setNeedReadReceipt(true);
                        cacheChat(tg.chat);
                    }
                } else {
                    LiveRoomLogger.getInstance().enqueueLog("yim-->有礼物请求成功之后还是没获取到，礼物输出" + tg.gift.toString());
                }
                iterator.remove();
            }
        }

        @Override
        public void fetchSingleGiftSuccess(long l) {
            // Defers to the interface's default behaviour.
            GiftUtils.FetchGiftCallBack.super.fetchSingleGiftSuccess(l);
        }

        @Override
        public void fetchLuckyBagGiftSuccess(Comm.Gift gift) {
            // Defers to the interface's default behaviour.
            GiftUtils.FetchGiftCallBack.super.fetchLuckyBagGiftSuccess(gift);
        }
    };

    /**
     * Must run before messages arrive; both listeners are static, so they are shared by the whole
     * process.
     */
    public static void registerListeners() {
        IMClient.getInstance().registerMsgReceiveListener(mOnReceiveMsgCallback);
        GiftUtils.addFetchCallBack(mFetchGiftCallBack);
    }

    public static void addOfflineEndListener(OnOfflineEndListener listener) {
        mOfflineEndListeners.add(listener);
    }

    public static void removeOfflineEndListener(OnOfflineEndListener listener) {
        mOfflineEndListeners.remove(listener);
    }

    /**
     * Posted, so listeners run on the main thread after the current message has finished.
     */
    public static void notifyOfflineEnd() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnOfflineEndListener listener : mOfflineEndListeners) {
                    listener.onOfflineEnd();
                }
            }
        });
    }

    /**
     * The callback lists are plain ArrayLists. Duplicates are allowed, and remove drops only the
     * first match. Adding or removing from inside a callback during a fan-out loop makes the
     * for-each throw ConcurrentModificationException.
     */
    public static void addUserInfoCallback(OnUserInfoCallback callback) {
        mUserInfoCallbacks.add(callback);
    }

    public static void removeUserInfoCallback(OnUserInfoCallback callback) {
        mUserInfoCallbacks.remove(callback);
    }

    /**
     * Only one blacklist callback is held; setting a new one replaces the previous one.
     */
    public static void setBlackListCallback(OnBlackListCallback callback) {
        mBlackListCallback = callback;
    }

    public static void clearBlackListCallback() {
        mBlackListCallback = null;
    }

    public static void addReceiveCallback(OnReceiveCallback callback) {
        mReceiveCallbacks.add(callback);
    }

    public static void removeReceiveCallback(OnReceiveCallback callback) {
        mReceiveCallbacks.remove(callback);
    }

    /**
     * The chat is cloned so that the cached and stored bean keep their own time; only the copy
     * takes the receipt time.
     */
    private static void cacheChatWithTime(ImChatBean chat, long time) {
        DATA_CACHE_FOR_TIME = chat.clone();
        DATA_CACHE_FOR_TIME.setTime(time);
    }

    /**
     * Groups chats by target user, then by sequence number. For a repeated number, the new chat
     * replaces the cached one only if its state is strictly higher: sn 7 cached with state 2 is
     * replaced by a state 4 copy, but another state 2 copy keeps the old entry.
     */
    private static void cacheChat(ImChatBean chat) {
        long userId = chat.getTargetId();
        long sn = chat.getSequenceNumber();
        int msgState = chat.getState();
        LongSparseArray<ImChatBean> lastMessage = mChatsByUser.get(userId);
        if (lastMessage == null) {
            lastMessage = new LongSparseArray<>();
            lastMessage.put(sn, chat);
            mChatsByUser.put(userId, lastMessage);
        } else {
            ImChatBean lastChat = null;
            if ((lastChat = lastMessage.get(sn)) == null) {
                lastMessage.put(sn, chat);
            } else {
                //只保留状态更新的那条
                if (msgState > lastChat.getState()) {
                    lastMessage.put(sn, chat);
                }
            }
        }
    }

    /**
     * Runs once per finished sync. It inserts placeholder users for unknown targets in one batch,
     * requests profiles for unknown or empty users in one UserInfoTask, sends one receipt, and
     * clears the cache. With an empty cache, no receipt or request is sent.
     */
    private static void flushChatCache() {
        List<Long> userIds = new ArrayList<>();
        List<ImUserInfoBean> users = new ArrayList<>();
        for (int i = 0, s = mChatsByUser.size(); i < s; i++) {
            long userId = mChatsByUser.keyAt(i);
            ImUserInfoBean user = mUserDb.queryById(userId);
            Lg.d(TAG, "查询用户" + userId + " 信息 ：" + user);
            if (user == null) {
                ImUserInfoBean dft = new ImUserInfoBean();
                dft.setUserId(userId);
                //如果没有这个id的用户就新建一个存进去，创建时默认为yim用户
                dft.setImType(String.valueOf(GmNotify.IM_TYPE.IM_TYPE_YZIM));
                users.add(dft);
                //没这个存在数据库的用户信息，那就添加他到需要拉取的用户信息列表
                userIds.add(userId);
            } else {
                if (ImUserInfoBean.hasNoInfo(user)) {
                    userIds.add(userId);
                }
            }
            // LongSparseArray keeps its keys sorted, so the last index is the user with the
            // highest id. valueAt(size - 1) then picks that user's chat with the highest sequence
            // number, and only that chat is receipted.
            if (i == s - 1) {
                //最后一个用户需要回执了
                LongSparseArray<ImChatBean> userMsgs = mChatsByUser.valueAt(i);
                ImChatBean last = userMsgs.valueAt(userMsgs.size() - 1);
                IMClient.getInstance().sendMsg(new ReceiptTask(last, false));
            }
        }
        //存储没有的用户数据
        if (users.size() > 0) {
            mUserDb.insert(users);
        }
        //拉取需要用户信息更新的用户数据
        if (userIds.size() > 0) {
            IMClient.getInstance().sendMsg(new UserInfoTask(userIds));
        }
        //清空本次缓存
        mChatsByUser.clear();
        DATA_CACHE_FOR_TIME = null;
    }


    /**
     * Holds a chat waiting for gift data, its gift, and the tag "normal" or "offline" that selects
     * the replay path in getChatGiftSuccess.
     */
    public static class TempGiftWaitRequest {
        private ImChatBean chat;
        private Comm.Gift gift;
        private String sourceType;

        public TempGiftWaitRequest(String sourceType, ImChatBean chat, Comm.Gift gift) {
            this.sourceType = sourceType;
            this.chat = chat;
            this.gift = gift;
        }
    }

    /**
     * Called on the main thread when an offline sync ends, whether after the last page or because
     * a page moved no cursor.
     */
    public interface OnOfflineEndListener {
        public void onOfflineEnd();
    }

    public interface OnUserInfoCallback {
        public void onReceiveUserInfo(List<ImUserInfoBean> users);
    }

    public interface OnKickOffListener {
        public void onReceiveKickoffMsg();
    }

    /**
     * onReceiveMsg is called for newly stored chats and onReceiveMsgState for chats whose state a
     * receipt changed, both on the main thread.
     */
    public interface OnReceiveCallback {
        public void onReceiveMsg(ImChatBean chat);

        public void onReceiveMsgState(ImChatBean chat);
    }

    /**
     * onState receives the state value of a successful judge. The fail methods receive the numeric
     * error code. All of them are called on the receiving thread.
     */
    public interface OnBlackListCallback {
        public void onState(int isBlackList);

        public void onDeleteSuccess(long targetId);

        public void onSaveSuccess(long targetId);

        public void onDeleteFail(int retCode);

        public void onSaveFail(int retCode);
    }
}
