/*
 * Coordinates a room's gift sending. Gifts passed to addGift go into a GiftBasket, and a
 * single-thread scheduler runs GiftMerger 800 ms after each previous run ends, handing the basket
 * to the presenter's merge task. Each gift sent to the server is registered by its sequence number
 * in pendingResults as DEFAULT, and updateGiftState records the server's outcome there. When a
 * combo ends, onGiftEnd gathers the outcomes on an io thread, sums the successful counts, and on
 * the main thread reports one gift action to the chat room through IMClient. release stops the
 * scheduler and drops the basket, merger and listener.
 */
package com.yz.live.livecp.utils.gift;

import cn.brivovia.im.sdk.IMClient;

import com.normelio.msg.chatroom.CRActionMessageTask;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.normelio.msg.sender.MsgSender;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.SendGiftResponseBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.enumeration.LiveType;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.utils.YzLogUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pb_msg_live_room.LiveRoom;

public class GiftController implements IGiftController {
    public static final int DEFAULT_FLAG = 1;

    /**
     * 礼物结果
     */
    public Map<Long, GiftResultBean> pendingResults = new ConcurrentHashMap<>();

    /**
     * 合并礼物
     */
    public GiftMerger merger;

    public GiftBasket basket;

    public ScheduledExecutorService mergeExecutor;

    public final LiveType liveType;
    public final int roomType;

    /**
     * Room id as text. It is parsed to a long both for the chat room message and for comparisons
     * with user ids.
     */
    public final String roomId;

    /**
     * Callbacks into the room screen. It supplies the user's props and fan card name, and after
     * each reported gift it receives the broadcast check and the sent action.
     */
    public interface ControllerListener {
        LiveRoom.UserProp getUserProp();

        String getFansCardName();

        void addSelfActionMsg(LiveRoom.RoomAction roomAction);

        void checkSendBroadcast(GiftBean giftBean);
    }

    public ControllerListener listener;


    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    /**
     * merger and basket must exist before startMergeTimer is called, because the first merge run
     * is scheduled with no delay and reads the basket.
     */
    public GiftController(GiftInterface presenter, String roomId, LiveType liveType, int roomType) {
        merger = new GiftMerger(presenter);
        basket = new GiftBasket();
        startMergeTimer();
        this.roomId = roomId;
        this.liveType = liveType;
        this.roomType = roomType;
    }

    @Override
    public void onGiftEnd(GiftBean gift) {
        // The collection runs off the main thread because it may sleep while waiting for server
        // results.
        Observable.just(gift)
                .observeOn(Schedulers.io())
                .map((source) -> {
                    GiftBean returnBean;
                    Set<Long> snList = source.getSnList();
                    LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，送礼结束时，检查的sn队列为 ：" + YzUserManager.gson.toJson(snList));
                    // Works on a clone whose count, send degree and lucky bag result are cleared,
                    // so the totals come only from the successful results below.
                    returnBean = (GiftBean)source.clone();
                    Set<Long> toRemoveQueue = new HashSet<>();
                    // One retry counter covers the whole call, not each sequence number. Across
                    // all pending numbers there are at most three 500 ms waits.
                    int retry = 0;
                    returnBean.setGiftCount(0);
                    returnBean.setCanShowDegree(true);
                    returnBean.setSendDegree(0);

                    returnBean.setLuckyBagResultVo(null);

                    // 还未收到结果的 sn 最多等待 3 次，每次 500ms
                    while (snList != null && snList.size() != 0) {
                        // Each pass restarts from the first remaining entry. Handled entries were
                        // already removed from the set, so a restart after a wait never counts a
                        // success twice. For numbers 11 (success, 5 gifts) and 12 (success, 3
                        // gifts), the result has gift count 8 and send degree 2.
                        Iterator<Long> longIterator = snList.iterator();
                        while (longIterator.hasNext()) {
                            Long sn = longIterator.next();
                            LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，当前检索的 sn=" + sn);

                            GiftResultBean result = pendingResults.get(sn);
                            // Every checked number is marked for removal from pendingResults,
                            // including numbers with no entry, failures and numbers given up on.
                            toRemoveQueue.add(sn);
                            if (result == null) {
                                LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，出异常了，检索的sn居然没有数据," +
                                        "输出sn=" + sn);

                            } else if (result.getResult().equals(GiftResultBean.RESULT.DEFAULT)) {
                                if (retry < 3) {
                                    Thread.sleep(500);
                                    retry++;
                                    // Leaves the inner loop without removing this number, so the
                                    // outer loop checks it again after the wait.
                                    break;
                                } else {
                                    LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，该 sn " + sn + " 未接收网络响应");
                                    // After the third wait the number is given up. A toast is
                                    // shown on the main thread, and the number is removed like any
                                    // other, so the total holds only the successes seen.
                                    Completable.fromAction(() -> {
                                        ToastUtils.showShortText("网络异常，显示送礼行为礼物数量提示可能不准确");
                                    }).subscribeOn(AndroidSchedulers.mainThread())
                                            .subscribe();
                                }
                            } else if (result.getResult().equals(GiftResultBean.RESULT.SUCCESS)) {
                                //生成字段
                                returnBean.setGiftCount(result.getGiftCount() + returnBean.getGiftCount());
                                returnBean.setSendDegree(returnBean.getSendDegree() + 1);
                                returnBean.addLuckyBagResultVo(result.getLuckyBagResult());

                                if (result.getLuckyBagResult() != null) {
                                    LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，福袋被添加送礼的数据" +
                                            YzUserManager.gson.toJson(result.getLuckyBagResult()) +
                                            " 当前数据所在SN" + sn);
                                }
                            }

                            // Removes the entry from the set returned by getSnList. This removal
                            // is what lets the outer loop end.
                            longIterator.remove();
                        }
                    }
                    YzLogUtils.logMessage("送礼重构：处理死循环打破");
                    LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，送礼结束后，把以及检查过的 sn 移除 " + YzUserManager.gson.toJson(toRemoveQueue));
                    // Handled results are cleared only after the loop, so lookups during retries
                    // still find them.
                    for (Long removedSn : toRemoveQueue) {
                        pendingResults.remove(removedSn);
                    }
                    return returnBean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GiftBean giftBean) {
                        // A zero total means no listed sequence number succeeded, or none was
                        // listed; nothing is reported.
                        if (giftBean.getGiftCount() == 0) {
                            YzLogUtils.logMessage("送礼重构：需要发送的礼物数量为0");
                            return;
                        }

                        // For an all-seat gift, lucky bag gifts are not reported here. Other gifts
                        // are addressed to user id 0 with the all-seat label.
                        if (giftBean.isAllSeatStatus()) {
                            switch (GiftUtils.SuperGift.fromGiftIdLong(giftBean.getId())) {
                                case LUCKY_BAG:
                                case LUCKY_BAG_EXPERT:
                                    return;
                            }
                            giftBean.setToUserId(0L);
                            giftBean.setToUserName("全麦");
                        }

                        // The report uses a fresh message sequence number, separate from the gift
                        // sequence numbers checked above.
                        long sn = MsgSender.nextSequenceNumber();
                        ResultLongLinkTask<LiveRoom.RoomAction> msg = new CRActionMessageTask(
                                GiftUtils.buildGiftBeanReportParams(giftBean, liveType.getType(), roomType),
                                LiveRoom.ACTION_TYPE.GIFT,
                                YzUserManager.getUid(),
                                FormatUtils.parseLong(roomId),
                                sn);
                        IMClient.getInstance().sendMsg(msg);
                        if (listener != null) {
                            listener.checkSendBroadcast(giftBean);
                            // msg.getResult() is read right after sendMsg, and the listener
                            // receives that action to show the sender's own gift message.
                            listener.addSelfActionMsg(msg.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the io step, such as an interrupted sleep, arrive here and
                        // are only logged; nothing is reported for that gift.
                        YzLogUtils.logMessage("送礼重构：出异常了" + e.getCause());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Runs on the scheduler thread each period and passes the controller's current basket to the
     * presenter's merge task.
     */
    public class GiftMerger implements Runnable {
        public GiftInterface giftInterface;

        public GiftMerger(GiftInterface giftInterface) {
            this.giftInterface = giftInterface;
        }

        @Override
        public void run() {
            if (giftInterface != null) {
                giftInterface.doMergeTask(basket);
            }
        }
    }

    public interface GiftInterface {
        void doMergeTask(GiftBasket basket);
    }


    /**
     * Uses a fixed delay, so the next run starts 800 ms after the previous one ends and a slow
     * merge never overlaps itself. The first run starts at once.
     */
    private void startMergeTimer() {
        if (mergeExecutor == null || mergeExecutor.isShutdown()) {
            mergeExecutor = Executors.newScheduledThreadPool(1);
            mergeExecutor.scheduleWithFixedDelay(merger, 0, 800, TimeUnit.MILLISECONDS);
        } else {
            mergeExecutor.scheduleWithFixedDelay(merger, 0, 800, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * shutdownNow interrupts a merge in progress. Clearing merger stops addGift from restarting
     * the timer, and clearing basket makes later addGift calls skip queuing.
     */
    public void release() {
        if (mergeExecutor != null) {
            mergeExecutor.shutdownNow();
            mergeExecutor = null;
        }

        merger = null;

        basket = null;

        this.listener = null;
    }

    @Override
    public void addGift(SendGiftBean gift, boolean isSuper) {
        if (basket != null) {
            try {
                basket.enqueueGift(gift, isSuper);
            } catch (InterruptedException e) {
                LiveRoomLogger.logException(e);
            }
        }
        // Restarts the timer whenever it has been cleared or shut down, unless released.
        if (merger != null && (mergeExecutor == null || mergeExecutor.isShutdown())) {
            if (mergeExecutor == null) {
                LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，合并礼物等待队列出问题了。mergeService 为空");
            } else if (mergeExecutor.isShutdown()) {
                LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，合并礼物等待队列出问题了。mergeService isShutdown");
            }
            LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，重新开启定时器");
            startMergeTimer();
        }
    }

    public LiveRoom.UserProp getUserProp2() {
        if (listener != null) {
            return listener.getUserProp();
        }
        return null;
    }

    public int getManagerSubType() {
        LiveRoom.UserProp prop = getUserProp2();
        return prop == null ? 0 : prop.getManagerSubType();

    }

    /**
     * Role 1 is reported only for the room's own user. If the current uid differs from the numeric
     * roomId, 0 is returned: role 1 with uid 5 in room "7" gives 0. Missing props also give 0.
     */
    public int getUserRole() {
        LiveRoom.UserProp prop = getUserProp2();
        if (prop == null) {
            return 0;
        } else if (prop.getRole() == 1 &&
                YzUserManager.getUid() != FormatUtils.parseLong(roomId)) {
            return 0;
        }
        return prop.getRole();
    }

    private String getFansCardName2() {
        if (listener != null) {
            return listener.getFansCardName();
        }
        return null;
    }

    /**
     * Party rooms never have an owner by this rule. In other rooms, a user is the owner when their
     * id equals the numeric roomId.
     */
    private boolean isRoomOwner(int userId) {
        if (liveType == LiveType.LIVE_PARTY) {
            return false;
        }
        return userId == FormatUtils.parseLong(roomId);
    }

    @Override
    public void sendGift(List<SendGiftBean> gifts) {
        for (SendGiftBean s : gifts) {
            GiftResultBean obj = new GiftResultBean();
            obj.setSn(s.getSn());
            obj.setResult(GiftResultBean.RESULT.DEFAULT);
            obj.setActorId(FormatUtils.parseLong(s.getActorId()));
            // The gift number string is parsed as a long and narrowed to int.
            obj.setGiftCount((int)FormatUtils.parseLong(s.getGiftNumber()));
            if (s.getSn() == 0) {
                LiveRoomLogger.getInstance().enqueueLog("送礼重构，如果sn=0，现在不代表全麦了，是还出现的话，记录下咯");
                continue;
            } else if (pendingResults.containsKey(s.getSn())) {
                //代表这个是异常
                LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，如果sn相同，代表出异常了，检查下代码逻辑");
                continue;
            }
            LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，将发往服务端的sn记录下来" + s.getSn());
            pendingResults.put(s.getSn(), obj);
        }
    }

    @Override
    public void updateGiftState(List<SendGiftBean> gifts, GiftResultBean.RESULT result, SendGiftResponseBean response) {
        // Gifts whose sequence number was never registered, or was already removed by onGiftEnd,
        // are skipped.
        for (SendGiftBean gift : gifts) {
            GiftResultBean pendingResult = pendingResults.get(gift.getSn());
            if (pendingResult == null) {
                LiveRoomLogger.getInstance().enqueueLog("送礼异常排查,要被更新的结果为空了，记录当前SN" + gift.getSn());
                continue;
            }
            pendingResult.setResult(result);
            if (response != null && response.getLuckyBagResultVo() != null) {
                LiveRoomLogger.getInstance().enqueueLog("送礼异常排查,被添加送礼的数据--初始添加数据" +
                        YzUserManager.gson.toJson(response.getLuckyBagResultVo()) + " 记录当前 " + gift.getSn());
                // The JSON round trip gives the pending result its own copy of the lucky bag data,
                // separate from the response object.
                String s = YzUserManager.gson.toJson(response.getLuckyBagResultVo());
                SendGiftResponseBean.LuckyBagResultVoBean vob = YzUserManager.gson.fromJson(s,
                        SendGiftResponseBean.LuckyBagResultVoBean.class);
                pendingResult.setLuckyBagResult(vob);

                // 福袋结果只记到第一个礼物上
                response = null;
            }
        }
    }

}
