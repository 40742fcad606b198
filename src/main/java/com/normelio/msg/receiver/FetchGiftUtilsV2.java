/*
 * Finds the gift ids a notice uses that have no local row, fetches them from the server and stores
 * them, then reports back once on the main thread. Ids come from the main gift and from the
 * lucky-bag JSON in exp maps. Each fetch runs on the io scheduler, and a failure becomes a
 * FetchResult instead of ending the batch. It also holds a static DataProvider that
 * isReceiverRegistered reads, so setDataProvider must run before that call.
 */
package com.normelio.msg.receiver;

import com.normelio.msg.chatroom.ICRReceiver;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.SendGiftResponseBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.greendao.GiftBeanDao;
import com.yz.live.basicres.greendao.GreenDaoManager;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.utils.LiveRoomLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;

/**
 * 流程上，先检测消息中用到的所有礼物ID（普通礼物ID和幸运包中的礼物ID），根据本地数据库检测是否存在，
 * 不存在就抓取这些礼物
 */
public class FetchGiftUtilsV2 {

    /**
     * Looks up the receivers registered under this message type. contains() compares them with
     * equals.
     */
    public static boolean isReceiverRegistered(ICRReceiver receiver, long type) {
        // Throws NullPointerException if setDataProvider has not been called yet.
        List<ICRReceiver> icrReceivers = dataProvider.getDispatcher().get(type);
        if (icrReceivers == null) {
            return false;
        }
        return icrReceivers.contains(receiver);
    }

    /**
     * Returns true when the local table has no row for the id. Like the converters, it throws if
     * the id matches more than one row.
     */
    public static boolean isGiftMissing(long giftId) {
        AbstractDao giftBeanDao = GreenDaoManager.getInstance().getGiftBeanDao();
        GiftBean giftBean = (GiftBean) giftBeanDao.queryBuilder().where(GiftBeanDao.Properties.id.eq(giftId)).unique();
        if (giftBean == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从服务器抓取礼物并存入本地数据库，全部完成后回调
     */
    public static void fetchGifts(List<Long> longs, FetchCallBack fetchCallBack) {
        // Each id gets its own inner stream. flatMap merges them, so the requests may overlap and
        // their results may come back in a different order than the ids.
        Observable.fromIterable(longs).flatMap(new Function<Long, ObservableSource<FetchResult>>() {
            @Override
            public ObservableSource<FetchResult> apply(final Long rootLong) throws Exception {
                // observeOn moves the request and the database write off the calling thread.
                return Observable.just(rootLong).observeOn(Schedulers.io()).flatMap(new Function<Long, ObservableSource<FetchResult>>() {
                    @Override
                    public ObservableSource<FetchResult> apply(final Long giftId) throws Exception {
                        return ServiceFactory.getDefaultService(CommonApiService.class).getSingleGift(giftId).map(new Function<BaseResponse<GiftBean>, FetchResult>() {
                            @Override
                            public FetchResult apply(BaseResponse<GiftBean> giftBeanBaseResponse) throws Exception {
                                GiftBean data = giftBeanBaseResponse.data;
                                // A response with no data, or with id 0, counts as a failure and
                                // reports the id that was asked for.
                                if (data != null && data.getId() != 0) {
                                    AbstractDao dao = GreenDaoManager.getInstance().getGiftBeanDao();
                                    // The existing row is read only to keep its categoryId. For
                                    // example, a row with category 3 is stored again with 3, and a
                                    // gift new to the table gets -1.
                                    GiftBean giftBean = (GiftBean) dao.queryBuilder().where(GiftBeanDao.Properties.id.eq(data.getId())).unique();
                                    data.setCategoryId(giftBean == null ? -1 : giftBean.getCategoryId());
                                    // insertOrReplace overwrites any row with the same key, so
                                    // fetching an id twice still leaves one row.
                                    dao.insertOrReplace(data);
                                    // A success reports the id from the response, not the
                                    // requested one.
                                    return new FetchResult(true, data.getId());
                                } else {
                                    return new FetchResult(false, giftId);
                                }
                            }
                        }).onErrorReturn(new Function<Throwable, FetchResult>() {
                            @Override
                            public FetchResult apply(Throwable throwable) throws Exception {
                                // Turning the error into a failed result keeps one bad request
                                // from ending the merged stream. This lets toList still emit the
                                // whole batch.
                                LiveRoomLogger.logThrowable(throwable);
                                return new FetchResult(false, giftId);
                            }
                        });
                    }
                });
            }
        }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<FetchResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<FetchResult> value) {
                // Failures are only logged. For example, three ids with one failure give one log
                // line and then fetchSuccess. An empty id list gives an empty result list, and the
                // callback still runs.
                for (FetchResult fetchResult : value) {
                    if (!fetchResult.success) {
                        LiveRoomLogger.getInstance().enqueueLog("注意注意！！！有礼物获取失败，礼物ID " + fetchResult.giftId + " 抓取失败");
                    }
                }
                fetchCallBack.fetchSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // An error that reaches this point is logged, and fetchCallBack is not called.
                LiveRoomLogger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks the main gift first, then every gift in each receiver's lucky-bag JSON. Repeated ids
     * are not removed, so an id in two bags is added, and fetched, twice.
     */
    public static List<Long> collectMissingGiftIds(LiveRoom.LiveGiftNotify liveGiftNotify) {
        List<Long> longs = new ArrayList<>();
        if (FetchGiftUtilsV2.isGiftMissing(liveGiftNotify.getGift().getGiftId())) {
            longs.add(liveGiftNotify.getGift().getGiftId());
        }
        for (LiveRoom.Receiver receiver : liveGiftNotify.getReceiversList()) {
            if (receiver.getExpMap().get("luckyBagResultVo") != null) {
                // Gson throws JsonSyntaxException on malformed JSON. It is not caught here, so it
                // reaches the caller.
                SendGiftResponseBean.LuckyBagResultVoBean luckyBagResultVoBean = YzUserManager.gson.fromJson(receiver.getExpMap().get("luckyBagResultVo"), SendGiftResponseBean.LuckyBagResultVoBean.class);
                if (luckyBagResultVoBean != null && luckyBagResultVoBean.getGiftVoList() != null) {
                    for (SendGiftResponseBean.LuckyBagResultVoBean.GiftVoListBean vo : luckyBagResultVoBean.getGiftVoList()) {
                        if (FetchGiftUtilsV2.isGiftMissing(vo.getId())) {
                            longs.add(vo.getId());
                        }
                    }
                }
            }
        }
        return longs;
    }

    /**
     * Same as collectMissingGiftIds, but the lucky-bag JSON is read from the gift's own exp map
     * because a secret gift has no receiver list.
     */
    public static List<Long> collectMissingSecretGiftIds(ObneVo.SecretGift secretGift) {
        List<Long> longs = new ArrayList<>();
        if (FetchGiftUtilsV2.isGiftMissing(secretGift.getGift().getGiftId())) {
            longs.add(secretGift.getGift().getGiftId());
        }
        if (secretGift.getGift().getExpMap().get("luckyBagResultVo") != null) {
            SendGiftResponseBean.LuckyBagResultVoBean luckyBagResultVoBean = YzUserManager.gson.fromJson(secretGift.getGift().getExpMap().get("luckyBagResultVo"), SendGiftResponseBean.LuckyBagResultVoBean.class);
            if (luckyBagResultVoBean != null && luckyBagResultVoBean.getGiftVoList() != null) {
                for (SendGiftResponseBean.LuckyBagResultVoBean.GiftVoListBean vo : luckyBagResultVoBean.getGiftVoList()) {
                    if (FetchGiftUtilsV2.isGiftMissing(vo.getId())) {
                        longs.add(vo.getId());
                    }
                }
            }
        }
        return longs;
    }

    /**
     * fetchGifts calls this once on the main thread after a batch completes, even if some ids
     * failed.
     */
    public interface FetchCallBack {
        void fetchSuccess();
    }

    /**
     * Outcome of one fetch: success is true only when a row was stored for giftId.
     */
    public static class FetchResult {
        public boolean success;//是否成功
        public long giftId;

        public FetchResult(boolean success, long giftId) {
            this.success = success;
            this.giftId = giftId;
        }
    }

    /**
     * Replaces any earlier provider. The field stays null until this is called.
     */
    public static void setDataProvider(DataProvider dataProvider) {
        FetchGiftUtilsV2.dataProvider = dataProvider;
    }

    public static DataProvider dataProvider;

    /**
     * The dispatcher maps a message type to its registered chat-room receivers.
     */
    public interface DataProvider {
        Map<Long, List<ICRReceiver>> getDispatcher();
    }

}
