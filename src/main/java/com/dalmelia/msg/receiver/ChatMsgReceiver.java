/*
 * Routes each protobuf message the IM client hands to msgReceiveListener by matching its type
 * name, turning chat texts, gifts, read receipts, friend info, blacklist replies, offline pages
 * and history replies into local database writes and listener callbacks. All state is static: the
 * two database helpers, the listener lists filled by the add and remove methods, the offline
 * paging counters and a two-level cache of offline beans keyed by target user and then by sequence
 * number. Offline fetching runs as a chain of replies: a first reply seen while pageCount is 0
 * gives the total count, each later reply adds its beans to the cache and requests the next page
 * from the last message time, and the final page writes the cache to the database, asks for
 * missing user info, sends one receipt and fires the offline-end listeners.
 * registerMsgReceiveListener2 must be called before any of this runs.
 */
package com.dalmelia.msg.receiver;

import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.receive.OnReceiveMsgCallback;
import cn.brivovia.im.sdk.util.Lg;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.msg.chat.ReceiptTask;
import com.dalmelia.msg.history.RemoteMsgHelper;
import com.dalmelia.msg.offline.OfflineMsgHelper;
import com.dalmelia.msg.offline.OfflineMsgTask;
import com.dalmelia.msg.userinfo.UserInfoHelper;
import com.dalmelia.msg.userinfo.UserInfoTask;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.storage.ChatDb;
import com.dalmelia.storage.UserDb;
import com.dalmelia.storage.UserInfoBeanDb;
import com.dalmelia.ui.primsg.attachment.ShoppingAttachment;
import com.dalmelia.ui.primsg.attachment.ShoppingTipAttachment;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.yz.baselib.event.ShoppingPayEvent;
import com.yz.baselib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pb_msg_blackList.BlackList;

import pb_msg_chart.Chat;

import pb_msg_gate.Gate;

import pb_msg_msgAnalyze.MsgAnalyze;

import welraDex.OfflineMsg;

import pb_msg_userCenter.UserCenter;

import sollelio.Comm;
import sollelio.ErrorCode;
import sollelio.GmNotify;

/**
 * 实时消息，bean存到本地
 */

public class ChatMsgReceiver {
    /**
     * Log tag used by every Lg call in this class.
     */
    public static final String TAG = ChatMsgReceiver.class.getSimpleName();

    /**
     * Number of messages asked for per offline request; also the divisor that turns the remaining
     * offline count into pageCount.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Shared chat-bean store that the online, receipt and offline paths read and write; it is a
     * public static field, so replacing it redirects all of them.
     */
    public static ChatDb<ImChatBean> chatDb           = new ChatBeanDb();
    /**
     * Shared user-info store used to find out whether a sender is already known and to save friend
     * info replies.
     */
    public static UserDb<ImUserInfoBean> userDb           = new UserInfoBeanDb();
    public static final  Handler mainHandler        = new Handler(Looper.getMainLooper());

    /**
     * Listener lists below are filled and emptied only through the static add and remove methods;
     * the four wrapped with Collections.synchronizedList are the ones used on the receive and
     * send-state dispatch paths.
     */
    public static List<On2NimListener>               nimListeners               = new ArrayList<>();
    public static List<OnOfflineEndListener>         offlineEndListeners        = new ArrayList<>();
    public static List<OnFetchRemoteCallback>        fetchRemoteCallbacks       = new ArrayList<>();
    public static List<OnUserInfoCallback>           userInfoCallbacks          = new ArrayList<>();
    public static List<OnBlackListCallback>          blackListCallbacks         = new ArrayList<>();
    public static List<OnReceiveCallback>            receiveCallbacks           = Collections.synchronizedList(new ArrayList<OnReceiveCallback>());
    public static List<OnReceiveControlMsgCallback>  receiveControlMsgCallbacks = Collections.synchronizedList(new ArrayList<OnReceiveControlMsgCallback>());
    public static List<OnReceiveControlOfflineMsgCallback> receiveControlOfflineMsgCallbacks
                                                                                 = Collections.synchronizedList(new ArrayList<OnReceiveControlOfflineMsgCallback>());
    public static List<OnSendControlMsgCallback> sendControlMsgCallbacks= Collections.synchronizedList(new ArrayList<OnSendControlMsgCallback>());
    /**
     * Total offline pages worked out from the count reply; 0 means the next ReadOfflineMsgRsp is
     * read as the count reply rather than as a page.
     */
    public static long                               pageCount            = 0;
    /**
     * One-based number of the offline page whose reply is expected next; reset to 0 together with
     * pageCount once the chain ends.
     */
    public static long                               currentPage          = 0;
    /**
     * Offline beans waiting to be written: outer key is the target user id, inner key is the
     * sequence number, so a message seen twice in a fetch keeps one entry.
     */
    public static LongSparseArray<LongSparseArray<ImChatBean>>    userChatCache      = new LongSparseArray<>();
    /**
     * Set from an offline read receipt with that receipt's time, and cleared to null when
     * flushUserChatCache empties the cache.
     */
    public static ImChatBean                         pendingBean;//其他端发出的最新一个回执消息状态


    /**
     * Single receive hook given to IMClient; each branch is chosen by a substring test on
     * getPbName, so the order of the branches decides which handler wins if one name contains
     * another.
     */
    public static OnReceiveMsgCallback msgReceiveListener = new OnReceiveMsgCallback() {
        @Override
        public void onReceiveMsg(Comm.PBMessage message) {

            // A message addressed to another user is only logged; it is still handled in full
            // below.
            long aimId = message.getPbCommData().getAimId();
            long id = IMClient.getInstance().getLoginUserId();
            if (aimId != id) {
                Lg.w(TAG, "用户 " + id + "收到了应该发给 " + aimId + " 的消息");
            }

            try {
                // Online chat text and personal gifts share one path: build a base bean, parse the
                // body, store, send a receipt, notify and make sure the sender has user info.
                if (message.getPbName().contains(Gate.ChatText.class.getSimpleName())
                        || message.getPbName().contains(Chat.PersonalGift.class.getSimpleName())) {
                    Lg.d(TAG, "收到聊天消息");
                    // Returns early when no base bean can be built from the message, so nothing is
                    // stored and no receipt is sent.
                    ImChatBean bean = ChatHelper.createBaseBeanFromMessage(message);

                    if (bean == null) {return;}

                    // Parsing fills in the bean's type, attachment and the fields that later
                    // decide storage and receipt.
                    ChatHelper.parseChatText(bean, message.getPbData());

                    // Beans of type 4 end here, before being stored, acknowledged or passed to any
                    // listener.
                    if (bean.getType() == 4) {
                        return;
                    }

                    // Every online bean is saved with state 2; a later MsgReceipt for the same sn
                    // overwrites this value.
                    bean.setState(2);
                    // Control messages (custom type 100 or 101) are never written to the chat
                    // table, only passed to the control listeners below.
                    if (!isControlMsg(bean)) {
                        chatDb.insertOrReplace(bean);
                    }

                    // Receipt is sent before listeners run, so it goes out even if a listener
                    // throws.
                    if (bean.isNeedReadReceipt()) {
                        // 发送消息回执任务
                        IMClient.getInstance().sendMsg(new ReceiptTask(bean, true));
                    }

                    //控制消息立即回调
                    if (isControlMsg(bean)) {
                        // Dispatch works on a copy of the listener list, so a listener may add or
                        // remove listeners while being called; the contains check skips any
                        // listener removed earlier in the same pass, and listeners added during
                        // the pass wait for the next message.
                        if (getReceiveControlMsgCallbacks() != null && getReceiveControlMsgCallbacks().size() > 0) {
                            List<OnReceiveControlMsgCallback> callbacks = new ArrayList<>();
                            callbacks.addAll(getReceiveControlMsgCallbacks());
                            for (OnReceiveControlMsgCallback callback : callbacks) {
                                if (getReceiveControlMsgCallbacks().contains(callback)) {
                                    callback.onReceiveMsg(bean);
                                }

                            }
                        }
                    } else {
                        if (getReceiveCallbacks() != null && getReceiveCallbacks().size() > 0) {
                            List<OnReceiveCallback> callbacks = new ArrayList<>();
                            callbacks.addAll(getReceiveCallbacks());
                            for (OnReceiveCallback callback : callbacks) {
                                if (getReceiveCallbacks().contains(callback)) {
                                    callback.onReceiveMsg(bean);
                                }

                            }
                        }
                    }

                    //处理商城事务
                    processShopping(bean);

                    //判断是否存在该用户，不存在则插入本地数据库并请求用户信息
                    final long targetId = bean.getTargetId();
                    // Looks up the other party by target id to decide whether user info must be
                    // fetched.
                    ImUserInfoBean userInfoBean = userDb.queryById(targetId);
                    if (userInfoBean == null) {
                        // An unknown sender of a control message gets no placeholder user and no
                        // info request; the handler stops here.
                        if (isControlMsg(bean)) {
                            //控制消息不能生成用户信息
                            return;
                        }
                        // Placeholder row holds only the user id and IM type so the chat can show
                        // before UserInfoTask's reply fills in the rest through the FriendInfoRsp
                        // branch.
                        ImUserInfoBean userBean = new ImUserInfoBean();
                        userBean.setUserId(bean.getTargetId());
                        userBean.setImType(String.valueOf(GmNotify.IM_TYPE.IM_TYPE_YZIM));
                        userDb.insert(userBean);
                        IMClient.getInstance().sendMsg(new UserInfoTask(targetId));
                    } else {
                        // A known user is rewritten with this IM type on every message, and info
                        // is asked for again only while its name is still empty.
                        userInfoBean.setImType(String.valueOf(GmNotify.IM_TYPE.IM_TYPE_YZIM));
                        userDb.update(userInfoBean);
                        if (ImUserInfoBean.isNameEmpty(userInfoBean)) {
                            IMClient.getInstance().sendMsg(new UserInfoTask(targetId));
                        }
                    }

                }  else if (message.getPbName().contains(Comm.MsgReceipt.class.getSimpleName())) {
                    //回执消息需在收到后回调回执状态给UI
                    Lg.d(TAG, "收到回执消息");
                    // Online read receipt: the receipt's state replaces the stored state of the
                    // bean whose sn matches this message's sn.
                    Comm.MsgReceipt msgReceipt = Comm.MsgReceipt.parseFrom(message.getPbData());
                    Lg.w(TAG, "回执消息解析成功");
                    int stateValue = msgReceipt.getStateValue();
                    long msgSn = message.getPbCommData().getMsgSn();
                    Lg.d(TAG, "回执消息状态 stateValue : " + stateValue + " --- msgSn : " + msgSn);

                    // Send-state listeners are told the sn first, whether or not the bean exists
                    // locally, so they still hear about control messages that were never stored.
                    if (getSendControlMsgCallbacks() != null && getSendControlMsgCallbacks().size() > 0) {
                            List<OnSendControlMsgCallback> callbacks = new ArrayList<>();
                            callbacks.addAll(getSendControlMsgCallbacks());
                            for (OnSendControlMsgCallback callback : callbacks) {
                                if (getSendControlMsgCallbacks().contains(callback)) {
                                    callback.onSendMsgState(msgSn);
                                }

                            }
                    }

                    //直接修改本地数据库
                    ImChatBean bean = chatDb.queryBySn(msgSn);
                    // Only a bean already in the local table is updated and passed to
                    // onReceiveMsgState; otherwise the receipt is logged and dropped.
                    if (bean != null) {
                        bean.setState(stateValue);
                        chatDb.update(bean);
                        //需在收到后回调回执状态给UI
                        if (getReceiveCallbacks() != null && getReceiveCallbacks().size() > 0) {
                            List<OnReceiveCallback> callbacks = new ArrayList<>();
                            callbacks.addAll(getReceiveCallbacks());
                            for (OnReceiveCallback callback : callbacks) {
                                if (getReceiveCallbacks().contains(callback)) {
                                    callback.onReceiveMsgState(bean);
                                }

                            }
                        }

                        // 回执补漏处理暂不需要，结果未使用
                        message.getPbCommData().getNeedReadReceipt();
                    } else {
                        Lg.w(TAG, "回执消息 未在本地查询到，丢弃");
                    }
                } else if (message.getPbName().contains(UserCenter.FriendInfoRsp.class.getSimpleName())) {
                    //在线消息立即回调
                    Lg.d(TAG, "收到用户信息消息");
                    // Friend info reply, usually the answer to a UserInfoTask sent from this
                    // class.
                    UserCenter.FriendInfoRsp friendInfoRsp = UserCenter.FriendInfoRsp.parseFrom(message.getPbData());
                    Lg.w(TAG, "用户信息消息 解析成功");

                    List<ImUserInfoBean> result = new ArrayList<>();
                    // Each result is converted in order; results that give a null bean are left
                    // out.
                    for (int i = 0, count = friendInfoRsp.getResultsCount(); i < count; i++) {
                        ImUserInfoBean userInfoBean = UserInfoHelper.toUserInfoBean(friendInfoRsp.getResultsList().get(i));
                        if (userInfoBean != null) {
                            result.add(userInfoBean);
                        }
                    }

                    // When no result converts, nothing is written and no user-info listener is
                    // called.
                    if (result.size() == 0) {
                        return;
                    }

                    // Rows are replaced by id, so this overwrites the placeholder users inserted
                    // when an unknown sender first appeared.
                    userDb.insertOrReplace(result);

                    //回调出线上的用户信息
                    if (getUserInfoCallbacks() != null && getUserInfoCallbacks().size() > 0) {
                        List<OnUserInfoCallback> callbacks = new ArrayList<>();
                        callbacks.addAll(getUserInfoCallbacks());
                        for (OnUserInfoCallback callback : callbacks) {
                            if (getUserInfoCallbacks().contains(callback)) {
                                callback.onReceiveUserInfo(result);
                            }

                        }
                    }

                } else if (message.getPbName().contains(BlackList.JudgeBlackListRsp.class.getSimpleName())) {
                    Lg.d(TAG, "收到黑名单状态");
                    // Blacklist state query reply; listeners get the state value only when the
                    // result is SUCCESS, and any other result is only logged.
                    BlackList.JudgeBlackListRsp judgeBlackListRsp = BlackList.JudgeBlackListRsp.parseFrom(message.getPbData());
                    Lg.d(TAG, "黑名单状态 解析成功 :" + judgeBlackListRsp.getResult());
                    if (judgeBlackListRsp.getResult() == ErrorCode.ErrCode.SUCCESS
                            && getBlackListCallbacks() != null
                            && getBlackListCallbacks().size() > 0) {
                        List<OnBlackListCallback> callbacks = new ArrayList<>();
                        callbacks.addAll(getBlackListCallbacks());
                        for (OnBlackListCallback callback : callbacks) {
                            if (getBlackListCallbacks().contains(callback)) {
                                callback.onState(judgeBlackListRsp.getStateValue());
                            }

                        }
                    }
                } else if (message.getPbName().contains(BlackList.SaveBlackListRsp.class.getSimpleName())) {
                    Lg.d(TAG, "收到黑名单 拉黑反馈");
                    // Add-to-blacklist reply: on SUCCESS listeners get the target user id through
                    // onSaveSuccess, otherwise the numeric error code through onSaveFail.
                    BlackList.SaveBlackListRsp saveBlackListRsp = BlackList.SaveBlackListRsp.parseFrom(message.getPbData());
                    Lg.d(TAG, "拉黑反馈 消息解析成功 ：" + saveBlackListRsp.getResult());
                    if (saveBlackListRsp.getResult() == ErrorCode.ErrCode.SUCCESS) {
                        if (getBlackListCallbacks() != null
                                && getBlackListCallbacks().size() > 0) {
                            List<OnBlackListCallback> callbacks = new ArrayList<>();
                            callbacks.addAll(getBlackListCallbacks());
                            for (OnBlackListCallback callback : callbacks) {
                                if (getBlackListCallbacks().contains(callback)) {
                                    callback.onSaveSuccess(saveBlackListRsp.getAimUserid());
                                }

                            }
                        }
                    } else {
                        if (getBlackListCallbacks() != null
                                && getBlackListCallbacks().size() > 0) {
                            List<OnBlackListCallback> callbacks = new ArrayList<>();
                            callbacks.addAll(getBlackListCallbacks());
                            for (OnBlackListCallback callback : callbacks) {
                                if (getBlackListCallbacks().contains(callback)) {
                                    callback.onSaveFail(saveBlackListRsp.getResult().getNumber());
                                }

                            }
                        }
                    }
                } else if (message.getPbName().contains(BlackList.DeleteBlackListRsp.class.getSimpleName())) {
                    Lg.d(TAG, "收到黑名单 取消反馈");
                    // Remove-from-blacklist reply, handled the same way through onDeleteSuccess
                    // and onDeleteFail.
                    BlackList.DeleteBlackListRsp deleteBlackListRsp = BlackList.DeleteBlackListRsp.parseFrom(message.getPbData());

                    Lg.d(TAG, "取消拉黑反馈 消息解析成功 ：" + deleteBlackListRsp.getResult());
                    if (deleteBlackListRsp.getResult() == ErrorCode.ErrCode.SUCCESS) {
                        if (getBlackListCallbacks() != null
                                && getBlackListCallbacks().size() > 0) {
                            List<OnBlackListCallback> callbacks = new ArrayList<>();
                            callbacks.addAll(getBlackListCallbacks());
                            for (OnBlackListCallback callback : callbacks) {
                                if (getBlackListCallbacks().contains(callback)) {
                                    callback.onDeleteSuccess(deleteBlackListRsp.getAimUserid());
                                }

                            }
                        }
                    } else {
                        if (getBlackListCallbacks() != null
                                && getBlackListCallbacks().size() > 0) {
                            List<OnBlackListCallback> callbacks = new ArrayList<>();
                            callbacks.addAll(getBlackListCallbacks());
                            for (OnBlackListCallback callback : callbacks) {
                                if (getBlackListCallbacks().contains(callback)) {
                                    callback.onDeleteFail(deleteBlackListRsp.getResult().getNumber());
                                }

                            }
                        }
                    }
                } else if (message.getPbName().contains(OfflineMsg.ReadOfflineMsgRsp.class.getSimpleName())) {
                    Lg.d(TAG, "收到离线消息");
                    // Offline messages come back one page per reply; the same reply type serves
                    // both the count query and the pages, told apart by pageCount.
                    OfflineMsg.ReadOfflineMsgRsp msgRsp = OfflineMsg.ReadOfflineMsgRsp.parseFrom(message.getPbData());
                    Lg.d(TAG, "解析离线消息 成功 : " + msgRsp.getResult());

                    // A non-success result changes nothing, so pageCount and currentPage keep
                    // their values for the next reply.
                    if (msgRsp.getResult() == ErrorCode.ErrCode.SUCCESS) {
                        List<OfflineMsg.ReadOfflineMsgRsp.MsgList> msgList = msgRsp.getMsgListList();
                        // Number of offline messages still waiting on the server, used to size the
                        // page count on the first reply.
                        long msgNum = msgRsp.getMsgNum(); //剩余离线消息总数量
                        int currentGet = msgList.size();//当前返回数量

                        //页数为0时，此次返回为离线消息数量的查询结果
                        if (0 == getPageCount()) {
                            Lg.d(TAG, "这是查询离线数量的返回，还有总共 : " + msgNum + "条 | 当前返回 : " + currentGet);
                            // Rounds up to whole pages: 25 waiting messages give (25 + 9) / 10 = 3
                            // pages, and 0 messages give 0 pages, so no page request is sent.
                            setPageCount(((msgNum + PAGE_SIZE - 1) / PAGE_SIZE));

                            if (getPageCount() > 0) {
                                // currentPage becomes 1 here, so the next reply is read as page 1.
                                setCurrentPage(getCurrentPage() + 1);

                                // First page starts from time 0; later pages start from the time
                                // of the last message in the previous page.
                                IMClient.getInstance().sendMsg(new OfflineMsgTask(PAGE_SIZE, 0, IMClient.getInstance().getLoginUserId()));
                            }
                        }  else {
                            Lg.d(TAG, "这是查询离线第" + getCurrentPage() + "页的返回，还有总共 : " + msgNum + "条 | 当前返回 : " + currentGet);
                            ImChatBean chatBean;
                            // Cursor for the next request; it stays 0 only when the page holds no
                            // messages, which the check further down uses to stop paging.
                            long lastMsgTime = 0;
                            for (int i = 0; i < currentGet; i++) {
                                OfflineMsg.ReadOfflineMsgRsp.MsgList msg = msgList.get(i);
                                // Cursor takes the time of every entry, receipts included, so it
                                // ends as the time of the page's last entry.
                                lastMsgTime = msg.getTime();
                                // Only ChatText entries become chat beans on the offline path;
                                // other names fall through to the receipt test or are skipped.
                                if (msg.getPbName().contains(Gate.ChatText.class.getSimpleName())) {
                                    // Null from the helper drops the entry, though its time has
                                    // already advanced the cursor.
                                    chatBean = OfflineMsgHelper.createChatBean(msg);

                                    if (chatBean != null) {

                                        ChatHelper.parseChatText(chatBean, msg.getPbData());

                                        // Offline type 4 beans are skipped just as on the online
                                        // path.
                                        if (chatBean.getType() == 4) {
                                            continue;
                                        }

                                        //离线消息默认接收到
                                        chatBean.setState(2);
                                        //离线消息默认需要回执
                                        chatBean.setNeedReadReceipt(true);

                                        //放到缓存map里，等整个离线消息拉取完毕后再统一更新数据库
                                        saveToCache(chatBean);

                                        //处理商城事务
                                        processShopping(chatBean);
                                    }
                                } else if (msg.getPbName().contains(Comm.MsgReceipt.class.getSimpleName())) {
                                    // Offline receipt: only state value 3 is applied; the matching
                                    // local bean is marked with state 4, needs no further receipt
                                    // and is cached.
                                    Comm.MsgReceipt receipt = Comm.MsgReceipt.parseFrom(msg.getPbData());

                                    Lg.d(TAG, "解析离线回执 成功 " + i + " : " + receipt);

                                    //回执消息状态为已读才存到本地数据库中
                                    if (receipt.getStateValue() != 3) {
                                        Lg.d(TAG, "此消息非已读，无需处理");
                                        continue;
                                    }

                                    // Offline receipts carry the sn on the list entry, not inside
                                    // the MsgReceipt body.
                                    long msgSn = msg.getSn();
                                    ImChatBean bean = chatDb.queryBySn(msgSn);
                                    if (bean != null) {
                                        // Cached with a higher state than an earlier copy of the
                                        // same sequence, so cacheBean lets it replace a state 2
                                        // copy cached from a chat entry.
                                        bean.setState(4);
                                        bean.setNeedReadReceipt(false);

                                        //放到缓存map里，等整个离线消息拉取完毕后再统一更新数据库
                                        saveToCache(bean);

                                        //放到pendingBean里
                                        setPendingBeanTime(bean, msg.getTime());
                                    } else {
                                        Lg.w(TAG, "回执消息 未在本地 查询到，丢弃");
                                    }
                                }
                            }

                            // Walks the whole cache built up so far across all pages: control
                            // beans go to the offline control listeners, the rest are gathered for
                            // one write.
                            List<ImChatBean> insertList = new ArrayList<>();
                            for (int i = 0, count = getUserChatCache().size(); i < count; i++) {
                                LongSparseArray<ImChatBean> beans = (LongSparseArray<ImChatBean>) getUserChatCache().valueAt(i);
                                for (int j = 0, size = beans.size(); j < size; j++) {
                                    ImChatBean chatBean1 = beans.valueAt(j);
                                    Lg.d(TAG, "第" + getCurrentPage() + "页 离线消息--用户：" + getUserChatCache().keyAt(i) + " : " + chatBean1);
                                    // Control beans are handed to listeners and never written to
                                    // the chat table.
                                    if (isControlMsg(chatBean1)) {
                                        //立即通知出去
                                        if (getReceiveControlOfflineMsgCallbacks() != null && getReceiveControlOfflineMsgCallbacks().size() > 0) {
                                            List<OnReceiveControlOfflineMsgCallback> callbacks = new ArrayList<>();
                                            callbacks.addAll(getReceiveControlOfflineMsgCallbacks());
                                            for (OnReceiveControlOfflineMsgCallback callback : callbacks) {
                                                if (getReceiveControlOfflineMsgCallbacks().contains(callback)) {
                                                    callback.onReceiveMsg(chatBean1);
                                                }

                                            }
                                        }
                                    } else {
                                        insertList.add(chatBean1);
                                    }
                                }
                            }

                            // Example with pageCount 3: after page 1 and page 2 the next page is
                            // requested; the reply to page 3 fails this test and ends the chain.
                            if (getCurrentPage() < getPageCount()) {
                                Lg.d(TAG, "本地记录，还有总共 : " + (getPageCount() - getCurrentPage()) + "页");
                                //拉取下一页
                                if (lastMsgTime == 0) {
                                    // An empty page ends the chain early, with the same write,
                                    // flush and reset steps as the last page.
                                    Lg.e(TAG,
                                            "解析消息数量为0，无法请求下一页");
                                    Lg.d(TAG,
                                            "离线消息拉取完毕，总共 : " + getPageCount()
                                                    + "页 | 当前请求到第: " + getCurrentPage() + "页");

                                    // Chat table is written only when the chain ends, so listeners
                                    // of the online path see none of these beans until then.
                                    if (insertList.size() > 0) {
                                        chatDb.insertOrReplace(insertList);
                                    }

                                    // Must come after the write above: flushing clears
                                    // userChatCache, which insertList was built from.
                                    flushCache();

                                    // Resetting both counters to 0 makes the next
                                    // ReadOfflineMsgRsp be read as a new count reply.
                                    setCurrentPage(0);
                                    setPageCount(0);

                                    //通知界面更新
                                    notifyOfflineEnd();
                                } else {
                                    // Increments before the request so the reply is logged and
                                    // compared as the new page number.
                                    setCurrentPage(getCurrentPage() + 1);
                                    IMClient.getInstance().sendMsg(new OfflineMsgTask(PAGE_SIZE, lastMsgTime, IMClient.getInstance().getLoginUserId()));
                                }
                            } else {
                                // Last page: write stored beans, flush user info and receipt,
                                // reset the paging counters, then tell offline-end listeners.
                                Lg.d(TAG, "离线消息拉取完毕，总共 : " + getPageCount() + "页 | 当前请求到第: " + getCurrentPage() + "页");

                                if (insertList.size() > 0) {
                                    chatDb.insertOrReplace(insertList);
                                }

                                flushCache();

                                setPageCount(0);
                                setCurrentPage(0);

                                //通知界面更新
                                notifyOfflineEnd();
                            }
                        }
                    }
                } else if (message.getPbName().contains(Gate.KickOffUser.class.getSimpleName())) {
                    //被踢下线
                    Lg.d(TAG, "收到踢出消息 ");
                } else if (message.getPbName().contains(MsgAnalyze.ReadMsgHistoryRsp.class.getSimpleName())) {
                    // History reply: beans built from each entry are saved, sorted oldest first by
                    // time and given to every fetch-remote listener with the SUCCESS code; other
                    // results send nothing.
                    MsgAnalyze.ReadMsgHistoryRsp readMsgHistoryRsp = MsgAnalyze.ReadMsgHistoryRsp.parseFrom(message.getPbData());
                    LogUtils.debug("ccc0515", "解析离线消息 成功 : " + readMsgHistoryRsp.getResult());
                    if (readMsgHistoryRsp.getResult() == ErrorCode.ErrCode.SUCCESS) {
                        int count = readMsgHistoryRsp.getMsgHistoryCount();
                        List<MsgAnalyze.MsgHistory> historyList = readMsgHistoryRsp.getMsgHistoryList();
                        ImChatBean chatBean1;
                        List<ImChatBean> remoteBeans = new ArrayList<>();
                        // History beans are written through a fresh ChatBeanDb instance rather
                        // than the shared chatDb field.
                        ChatDb<ImChatBean> chatDbBuff = new ChatBeanDb();
                        for (int i = 0; i < historyList.size(); i++) {
                            chatBean1 = RemoteMsgHelper.createChatBean(historyList.get(i));
                            chatDbBuff.insertOrReplace(chatBean1);
                            remoteBeans.add(chatBean1);
                        }

                        // Sort is ascending by time, so callbacks get the oldest message at index
                        // 0.
                        Collections.sort(remoteBeans, new Comparator<ImChatBean>() {
                            @Override
                            public int compare(ImChatBean o1, ImChatBean o2) {
                                return Long.compare(o1.getTime(), o2.getTime());
                            }
                        });

                        if (getFetchRemoteCallbacks() != null) {
                            for (OnFetchRemoteCallback callback : (List<OnFetchRemoteCallback>) getFetchRemoteCallbacks()) {
                                callback.onResult(remoteBeans, ErrorCode.ErrCode.SUCCESS.getNumber());
                            }
                        }

                        // The server's history count is only logged; listeners get the list size
                        // instead.
                        LogUtils.debug("ccc0515", "count = " + count);


                    }
                } else {
                    //另外的消息处理
                    ImChatBean bean = ChatHelper.createBaseBeanFromMessage(message);
                    // Any other message name only gets a receipt when it asks for one; nothing is
                    // stored or passed on.
                    Lg.d(TAG, "收到无法识别的消息");
                    if (bean == null) {return;}
                    if (bean.isNeedReadReceipt()) {
                        // 发送消息回执任务
                        IMClient.getInstance().sendMsg(new ReceiptTask(bean, true));
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // A parse failure anywhere in the handler prints the trace and drops the rest of
                // that message's handling, including any offline page request or flush not yet
                // reached.
                e.printStackTrace();
            }

        }
    };

    /**
     * @desc: 离线消息全部拉取后，统一处理缓存中涉及的用户信息，并对最后一条消息发送回执
     */
    public static void flushUserChatCache() {
        // Run once the offline chain ends: queues user info for every cached user that is unknown
        // or nameless, sends one receipt, then empties the cache and pendingBean.
        LongSparseArray<ImChatBean> sequenceBeans;

        // User ids whose info must be fetched, sent together in one UserInfoTask.
        List<Long> criteriaArray    = new ArrayList<>();
        List<ImUserInfoBean> insertArray = new ArrayList<>();

        // An empty cache skips the loop, so no users are queued and no receipt is sent.
        for (int i = 0, count = userChatCache.size(); i < count; i++) {
            long key = userChatCache.keyAt(i);

            ImUserInfoBean userBeanDb = userDb.queryById(key);
            Lg.d(TAG, "查询用户" + key + " 信息 ：" + userBeanDb);
            // Unknown users get a placeholder row with this IM type and an info request; known
            // users are requested only while their name is empty.
            if (userBeanDb == null) {
                //需要请求用户信息
                ImUserInfoBean userBean = new ImUserInfoBean();
                userBean.setUserId(key);
                userBean.setImType(String.valueOf(GmNotify.IM_TYPE.IM_TYPE_YZIM));
                insertArray.add(userBean);
                criteriaArray.add(key);
            } else {
                if (ImUserInfoBean.isNameEmpty(userBeanDb)) {
                    criteriaArray.add(key);
                }
            }


            /**
             * 回执，只对缓存中最后一个用户的最后一条消息发送
             */
            if (i == count - 1) {
                // LongSparseArray keeps keys in ascending order, so this picks the cached user
                // with the largest id, and valueAt(size - 1) its bean with the largest sequence
                // number; with users 5 and 9 cached, the receipt goes for user 9's highest
                // sequence.
                sequenceBeans = userChatCache.valueAt(i);
                int size = sequenceBeans.size();
                ImChatBean recentBean = sequenceBeans.valueAt(size - 1);
                // The second argument is false here, while the online paths pass true.
                IMClient.getInstance().sendMsg(new ReceiptTask(recentBean, false));
            }


        }

        // Placeholders are inserted in one batch before the info request goes out, so the reply's
        // insertOrReplace finds rows to overwrite.
        if (insertArray.size() > 0) {
            userDb.insert(insertArray);
        }

        if (criteriaArray.size() > 0) {
            IMClient.getInstance().sendMsg(new UserInfoTask(criteriaArray));
        }
        //clear
        userChatCache.clear();
        // Both are cleared together so the next offline fetch starts empty.
        pendingBean = null;
    }

    /**
     * 添加真实消息接收后监听，会在消息接收完成后主动回调出去
     */
    public static void addReceiveCallback(OnReceiveCallback callback) {
        // Listener for stored, non-control messages and their receipt state changes; the same
        // object added twice is called twice.
        receiveCallbacks.add(callback);
    }
    /**
     * 添加控制消息接收后监听，会在消息接收完成后主动回调出去
     */
    public static void addReceiveControlMsgCallback(OnReceiveControlMsgCallback callback) {
        receiveControlMsgCallbacks.add(callback);
    }

    /**
     * 添加离线控制消息，仅供离线接收后使用
     */
    public static void addReceiveControlOfflineMsgCallback(OnReceiveControlOfflineMsgCallback callback) {
        receiveControlOfflineMsgCallbacks.add(callback);
    }

    /**
     * Listener told the sn of every online MsgReceipt, before the local bean is looked up.
     */
    public static void addSendControlMsgCallback(OnSendControlMsgCallback callback) {
        sendControlMsgCallbacks.add(callback);
    }

    /**
     * Listener type for a kick-off notice; the KickOffUser branch above only logs.
     */
    public interface OnKickOffListener {
        void onReceiveKickoffMsg();
    }

    /**
     * Listener type kept in nimListeners through addNimListener and removeNimListener.
     */
    public interface On2NimListener {
        void on2Nim();
    }

    public static void removeNimListener(On2NimListener l) {
        nimListeners.remove(l);
    }

    /**
     * Receives history beans sorted by time and an error code, which the history branch always
     * sets to the SUCCESS number.
     */
    public interface OnFetchRemoteCallback {
        void onResult(List<ImChatBean> cache, int errCode);
    }

    public static void removeBlackListCallback(OnBlackListCallback callback) {
        blackListCallbacks.remove(callback);
    }

    public static void removeFetchRemoteCallback(OnFetchRemoteCallback callback) {
        fetchRemoteCallbacks.remove(callback);
    }

    public static void removeOfflineEndListener(OnOfflineEndListener l) {
        offlineEndListeners.remove(l);
    }
    public static void removeUserInfoCallback(OnUserInfoCallback callback) {
        userInfoCallbacks.remove(callback);
    }

    public interface OnOfflineEndListener {
        void onOfflineEnd();
    }

    public interface OnUserInfoCallback {
        void onReceiveUserInfo(List<ImUserInfoBean> user);
    }

    /**
     * Blacklist replies: onState for a query, onSave and onDelete pairs for add and remove, each
     * failure passing the numeric error code.
     */
    public interface OnBlackListCallback {
        void onState(int state);
        void onSaveSuccess(long aimUserId);
        void onSaveFail(int errCode);
        void onDeleteSuccess(long aimUserId);
        void onDeleteFail(int errCode);
    }

    /**
     * onReceiveMsg is called for stored online messages; onReceiveMsgState after a receipt has
     * changed a stored bean's state.
     */
    public interface OnReceiveCallback {
        //常规消息监听
        void onReceiveMsg(ImChatBean v);
        //真实消息回执状态监听
        void onReceiveMsgState(ImChatBean v);
    }

    /**
     * Called at once for online control messages, which are not stored.
     */
    public interface OnReceiveControlMsgCallback {
        void onReceiveMsg(ImChatBean v);
    }

    /**
     * Called with the sn of each online MsgReceipt.
     */
    public interface OnSendControlMsgCallback {
        void onSendMsgState(long msgSn);
    }

    /**
     * Called for control beans found in the offline cache as each page reply is handled.
     */
    public interface OnReceiveControlOfflineMsgCallback {
        void onReceiveMsg(ImChatBean v);
    }

    public static void addNimListener(On2NimListener l) {
        nimListeners.add(l);
    }

    public static void addFetchRemoteCallback(OnFetchRemoteCallback callback) {
        fetchRemoteCallbacks.add(callback);
    }

    public static void addOfflineEndListener(OnOfflineEndListener l) {
        offlineEndListeners.add(l);
    }

    public static void addUserInfoCallback(OnUserInfoCallback callback) {
        userInfoCallbacks.add(callback);
    }

    public static void addBlackListCallback(OnBlackListCallback callback) {
        blackListCallbacks.add(callback);
    }

    public static void removeReceiveCallback(OnReceiveCallback callback) {
        receiveCallbacks.remove(callback);
    }
    public static void removeReceiveControlMsgCallback(OnReceiveControlMsgCallback callback) {
        receiveControlMsgCallbacks.remove(callback);
    }

    public static void removeReceiveControlOfflineMsgCallback(OnReceiveControlOfflineMsgCallback callback) {
        receiveControlOfflineMsgCallbacks.remove(callback);
    }

    public static void removeSendControlMsgCallback(OnSendControlMsgCallback callback) {
        sendControlMsgCallbacks.remove(callback);
    }
    /**
     * Keeps bean.clone() with its time set to the receipt time given.
     */
    public static void setPendingBean(ImChatBean bean, long time) {
        pendingBean = bean.clone();
        pendingBean.setTime(time);
    }

    /**
     * Hooks msgReceiveListener into IMClient; until this runs no incoming message reaches this
     * class.
     */
    public static void registerMsgReceiveListener2() {
        IMClient.getInstance().registerMsgReceiveListener(msgReceiveListener);
    }

    /**
     * Merges a bean into the offline cache by target id and sequence number; for a sequence
     * already present the new bean wins only when its state is strictly higher.
     */
    public static void cacheBean(ImChatBean bean) {
        long userId   = bean.getTargetId();
        long sequence = bean.getSequenceNumber();
        int  state    = bean.getState();
        // First bean for a user creates that user's inner map.
        LongSparseArray<ImChatBean> sequenceBeans = userChatCache.get(userId);
        if (sequenceBeans == null) {
            sequenceBeans = new LongSparseArray<>();
            sequenceBeans.put(sequence, bean);
            userChatCache.put(userId, sequenceBeans);
        } else {
            ImChatBean dbBean = sequenceBeans.get(sequence);
            if (dbBean == null) {
                sequenceBeans.put(sequence, bean);
            } else {
                // Equal states keep the first bean: a later state 2 copy never replaces an earlier
                // one, while a state 4 receipt bean replaces a state 2 copy.
                if (state > dbBean.getState()) {
                    sequenceBeans.put(sequence, bean);
                }
            }
        }
    }

    /**
     * For a tip of custom type 16, marks the order message it points at with attachment state 1
     * and posts a ShoppingPayEvent; other types do nothing.
     */
    public static void handleShoppingTip(ImChatBean bean) {
        //购物提示消息：将对应订单消息的状态置为1并发出通知
        int customType = PriMsgViewHolderFactory.getCustomType(bean.getAttach());
        if (customType == 16) {
            ShoppingTipAttachment tipAttachment = new ShoppingTipAttachment(bean.getAttach());

            ChatDb<ImChatBean> chatBeanDb = new ChatBeanDb();
            // The tip's attachment carries the sn of the message to update.
            ImChatBean imChatBean = chatBeanDb.queryBySn(tipAttachment.getSn());

            // Updates only when that message exists and belongs to the same conversation as the
            // tip.
            if (imChatBean != null && imChatBean.getTargetId() == bean.getTargetId()) {
                ShoppingAttachment attachment = new ShoppingAttachment(imChatBean.getAttach());
                // Rewrites the attachment JSON with state 1 and saves it before posting the event,
                // so event subscribers read the updated row.
                attachment.setState(1);

                imChatBean.setAttach(attachment.toJson(false));
                chatBeanDb.update(imChatBean);
                EventBus.getDefault().post(new ShoppingPayEvent(bean.getTargetId(), tipAttachment.getSn()));
            }
        }
    }

    /**
     * Holder grouping a request key with its chat bean and gift.
     */
    public static class TempGiftWaitRequest {
        public String requestKey;
        public ImChatBean chatBean;
        public Comm.Gift gift;

        public TempGiftWaitRequest(String requestKey, ImChatBean chatBean, Comm.Gift gift) {
            this.requestKey    = requestKey;
            this.chatBean      = chatBean;
            this.gift          = gift;
        }
    }

    public static List<TempGiftWaitRequest> tempGiftWaitRequests = new ArrayList<>();

    /**
     * Custom types 100 and 101 mark control messages, which the receive paths send to the control
     * listeners and never store.
     */
    public static boolean isControlType(ImChatBean chatBean) {
        int customType = PriMsgViewHolderFactory.getCustomType(chatBean.getAttach());

        return customType == 100 || customType == 101;
    }

    public static boolean isControlMsg(ImChatBean bean) {
        return isControlType(bean);
    }

    public static long getPageCount() {
        return pageCount;
    }

    /**
     * Returns the value just assigned.
     */
    public static long setPageCount(long pageCount) {
        return ChatMsgReceiver.pageCount = pageCount;
    }

    public static long getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the value just assigned.
     */
    public static long setCurrentPage(long currentPage) {
        return ChatMsgReceiver.currentPage = currentPage;
    }

    /**
     * Offline paths call this, so the state-merge rule of cacheBean applies to every cached bean.
     */
    public static void saveToCache(ImChatBean bean) {
        cacheBean(bean);
    }

    public static void setPendingBeanTime(ImChatBean bean, long time) {
        setPendingBean(bean, time);
    }

    /**
     * Raw type: the offline loop casts each value back to LongSparseArray of ImChatBean.
     */
    public static LongSparseArray getUserChatCache() {
        return userChatCache;
    }

    /**
     * Raw list: dispatch copies it into a typed list before calling listeners.
     */
    public static List getReceiveControlOfflineMsgCallbacks() {
        return receiveControlOfflineMsgCallbacks;
    }

    /**
     * Same as flushUserChatCache, including clearing the cache and pendingBean.
     */
    public static void flushCache() {
        flushUserChatCache();
    }

    public static List getFetchRemoteCallbacks() {
        return fetchRemoteCallbacks;
    }

    /**
     * Raw type over the shared chatDb field.
     */
    public static ChatDb getChatDb() {
        return chatDb;
    }

    public static List getReceiveControlMsgCallbacks() {
        return receiveControlMsgCallbacks;
    }

    public static List getReceiveCallbacks() {
        return receiveCallbacks;
    }

    /**
     * Called for every online and offline chat bean after storage decisions are made.
     */
    public static void processShopping(ImChatBean bean) {
        handleShoppingTip(bean);
    }

    public static UserDb getUserDb() {
        return userDb;
    }

    public static List getSendControlMsgCallbacks() {
        return sendControlMsgCallbacks;
    }

    public static List getUserInfoCallbacks() {
        return userInfoCallbacks;
    }

    public static List getBlackListCallbacks() {
        return blackListCallbacks;
    }

    /**
     * Same snapshot dispatch as the receive paths: listeners removed during the pass are skipped
     * and new ones wait for the next offline chain.
     */
    public static void notifyOfflineEnd() {
        if (offlineEndListeners != null && offlineEndListeners.size() > 0) {
            List<OnOfflineEndListener> callbacks = new ArrayList<>();
            callbacks.addAll(offlineEndListeners);
            for (OnOfflineEndListener next : callbacks) {
                if (offlineEndListeners.contains(next)) {
                    next.onOfflineEnd();
                }

            }
        }
    }

    /**
     * Same value as the TAG field.
     */
    public static String getTag() {
        return TAG;
    }

}
