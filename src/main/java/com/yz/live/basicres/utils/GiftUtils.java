/*
 * Converts between the app's gift representations (stored GiftBean and ChatGiftBean rows, outgoing
 * SendGiftBean, runway entities, PK prop beans and chat Comm.Gift messages) and refreshes the
 * local gift tables from the server. Lookups read the greenDAO tables; when the chat-gift cache is
 * missing or stale, fetchNimGiftList replaces it and then notifies every registered
 * FetchGiftCallBack. fetchGiftList follows the same pattern for live gifts, but hands the response
 * to GiftHelper and notifies listeners from its callback on the main thread. The static requesting
 * flags and the static listener list are shared by all callers, so at most one request of each
 * kind is in flight at a time.
 */
package com.yz.live.basicres.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.AllSiteLuckyNotifyBean;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.basicres.entity.GiftListResponse;
import com.yz.live.basicres.entity.LiveUserBean;
import com.yz.live.basicres.entity.MultibleGiftBean;
import com.yz.live.basicres.entity.NimGiftResponse;
import com.yz.live.basicres.entity.PKPropUseBean;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.SendGiftResponseBean;
import com.yz.live.basicres.entity.db.ChatGiftBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.greendao.ChatGiftBeanDao;
import com.yz.live.basicres.greendao.GiftBeanDao;
import com.yz.live.basicres.greendao.GreenDaoManager;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.service.GiftHelper;
import com.yz.widget.GiftRunwayLayout;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

import sollelio.Comm;

public class GiftUtils {
    public static final long LUCKY_GIFT_ID = -100L;
    public static final long PK_PROP_GIFT_ID = -101L;
    /**
     * Static listener list shared by both fetch paths and notified in insertion order after each
     * successful refresh; entries stay until removeFetchCallBack is called.
     */
    public static List<FetchGiftCallBack> fetchCallBacks = new ArrayList<>();
    /**
     * Type values read by buildLuckyBagMessage: 1 selects the "opened" phrasing, 3 selects the
     * "sent to target" phrasing, and any other value adds no leading phrase.
     */
    public static final int LUCKY_BAG_OPEN_TYPE = 1;
    public static final int SEND_TYPE_SECOND = 2;
    public static final int LUCKY_BAG_SEND_TYPE = 3;
    public static final int SEND_TYPE_FOURTH = 4;
    /**
     * Guard flags checked at the start of fetchGiftList and fetchNimGiftList; a flag stays true
     * from request start until success, or until an error reaches doOnError.
     */
    public static boolean liveGiftRequesting = false;
    public static boolean nimGiftRequesting = false;


    public @interface FetchType {
    }

    //超级礼物
    public enum SuperGift {
        /**
         * DEFAULT has a null serverId, so the lookup loop can never match it; it is only returned
         * as the fallback.
         */
        DEFAULT(null, null),
        LUXURY_CAR("13", "13"),
        BUBBLES("18", "18"),
        GUARDIAN_ANGEL("37", "37"),
        CAR_TEAM("113_9", "113_9"),
        RED_LIPS("20", "20"),
        ROCKET("21", "21"),
        /**
         * The first argument is stored as clientId and the second as serverId; lookups compare
         * only against serverId, so HONEY_BEE is found by "84", and "95" yields DEFAULT.
         */
        HONEY_BEE("95", "84"),
        PRIVILEGE_40("109", "86"),
        PRIVILEGE_70("112", "87"),
        ROMANTIC_SWING("210", "161"),
        HOUJUE_GIFT("221","176"),
        BIRTHDAY_PARTY("71", "71"),
        LAMBORGHINI("206", "160"),
        CASTLE("10", "10"),
        BIKINI("103", "103"),
        PRIVILEGE_DIAMOND("104", "94"),
        LUCKY_BAG("147", "123"),
        LUCKY_BAG_EXPERT("148", "124"),
        SOLDIER("150", "116"),
        DIAMOND_GUARDIAN("144", "93"),
        ONE_MONEY_GIFT("228", "187"),
        FISH("fish_gift_id", "fish_gift_id"),
        STAR_DREAM("263","196"),

        ;


        /**
         * Linear scan over all constants comparing the given string to each serverId; null or
         * unmatched input gives DEFAULT rather than null, so callers never need a null check.
         */
        public static SuperGift fromGiftIdString(String id) {
            if (id == null) {
                return DEFAULT;
            }
            for (SuperGift gift : SuperGift.values()) {
                if (id.equals(gift.getId())) {
                    return gift;
                }
            }
            return DEFAULT;
        }

        /**
         * Builds the decimal string of the long and delegates, so constants whose serverId is not
         * numeric (CAR_TEAM "113_9", FISH "fish_gift_id") can only be found through
         * fromGiftIdString.
         */
        public static SuperGift fromGiftIdLong(long id) {
            return fromGiftIdString("" + id);
        }

        SuperGift(String s, String luckyBag) {
            clientId = s;
            serverId = luckyBag;
        }

        public String getId() {
            return serverId;
        }

        public String clientId;
        public String serverId;
    }

    /**
     * Rebuilds a displayable SendGiftBean from a chat gift message by combining the cached gift
     * definition with the message's own sender, target and count data. A cached row counts as
     * usable only when the message's gift configuration timestamp is not newer than the last
     * stored chat-gift refresh time. On a miss it returns null, and with force it also starts an
     * incremental refresh; callers learn the refresh finished through getChatGiftSuccess and can
     * retry then.
     */
    public static SendGiftBean getSendGiftFromChatCache(Comm.Gift gift, boolean force) {
        // unique() expects at most one row per gift id; a missing row gives null and falls through
        // to the miss branch.
        ChatGiftBean chatGiftBean = (ChatGiftBean) GreenDaoManager.getInstance().getChatGiftBeanDao().queryBuilder().where(ChatGiftBeanDao.Properties.idProperty.eq(gift.getGiftId())).unique();
        if (chatGiftBean != null && gift.getGiftConfLastUpdateTime() <= YzUserManager.getNimGiftUpdateTime()) {
            // Serializes the cached row to JSON and parses it back as a GiftBean, so fields carry
            // over by matching JSON names between the two classes, and any field missing from
            // GiftBean is dropped.
            GiftBean giftBean = YzUserManager.gson.fromJson(YzUserManager.gson.toJson(chatGiftBean), GiftBean.class);
            SendGiftBean sendGiftBean = toSendGiftFromGiftBean(giftBean);
            // The message's values overwrite the count, battery type and total experience that
            // toSendGiftFromGiftBean derived from the cached definition.
            sendGiftBean.setBatteryType(gift.getBatteryType());
            sendGiftBean.setBatteryTypeList(gift.getBatteryTypeListList());
            sendGiftBean.setGiftTotalExp(gift.getExpCount());
            sendGiftBean.setGiftNumber("" + gift.getGiftNumber());
            sendGiftBean.setHeadImg(gift.getHeadImg());
            sendGiftBean.setLevelPrivilegeOpen(gift.getLevelPrivilegeOpen());
            sendGiftBean.setUserId("" + gift.getUserId());
            sendGiftBean.setActorId("" + gift.getActorId());
            sendGiftBean.setSenderName(gift.getSenderName());
            sendGiftBean.setTargetName(gift.getTargetName());
            // The extras map carries optional JSON payloads under fixed keys; each one is parsed
            // only when present, so a message without lucky, lucky-bag, fish or subsidy data
            // leaves those fields at their defaults.
            Map<String, String> map = gift.getExpMap();
            if (map.get("luckyWinInfo") != null) {
                sendGiftBean.setLuckyWinInfo(YzUserManager.gson.fromJson(map.get("luckyWinInfo"), SendGiftResponseBean.LuckyWinInfoBean.class));
            }
            if (map.get("luckyBagResultVo") != null) {
                sendGiftBean.setLuckyBagResultVo(YzUserManager.gson.fromJson(map.get("luckyBagResultVo"), SendGiftResponseBean.LuckyBagResultVoBean.class));
            }
            if (map.get("fishResult") != null) {
                SendGiftResponseBean.FishBean temp = YzUserManager.gson.fromJson(map.get("fishResult"), SendGiftResponseBean.FishBean.class);
                sendGiftBean.setFishGiftUrl(temp.getFishGiftUrl());
                sendGiftBean.setFishImage(temp.getFishImage());
                sendGiftBean.setFishPole(temp.getFishPole());
            }
            if (map.get("subsidyAmount") != null) {
                // subsidyAmount arrives as a string and is converted with FormatUtils.parseInt.
                sendGiftBean.setSubsidyAmount(FormatUtils.parseInt(map.get("subsidyAmount")));
            }
            return sendGiftBean;
        } else {
            if (force) {
                // Passes false so the refresh asks only for changes since the stored update time,
                // not the full list.
                fetchNimGiftList(false);
            }
            return null;
        }
    }


    /**
     * Looks up a stored live gift by id and converts it with toSendGiftFromGiftBean; returns null
     * when no row exists.
     */
    public static SendGiftBean getSendGiftById(long id) {
        GiftBean giftBean = (GiftBean) GreenDaoManager.getInstance().getGiftBeanDao().queryBuilder().where(GiftBeanDao.Properties.id.eq(id)).unique();
        if (giftBean == null) {
            return null;
        }
        return toSendGiftFromGiftBean(giftBean);
    }


    /**
     * Same lookup as getSendGiftById, but the gift number derived from the stored row is then
     * replaced by the requested count, e.g. count 10 gives giftNumber "10" whatever the row held.
     */
    public static SendGiftBean getSendGiftWithCount(long id, int count) {
        GiftBean giftBean = (GiftBean) GreenDaoManager.getInstance().getGiftBeanDao().queryBuilder().where(GiftBeanDao.Properties.id.eq(id)).unique();
        if (giftBean == null) {
            return null;
        }
        SendGiftBean sendGiftBean = toSendGiftFromGiftBean(giftBean);
        sendGiftBean.setGiftNumber("" + count);
        return sendGiftBean;
    }


    /**
     * Returns the live static list itself, so changes made through it affect the listeners the
     * fetch paths notify.
     */
    public static List getFetchCallBacks() {
        return fetchCallBacks;
    }

    /**
     * contains() relies on the listener's equals, so registering the same listener twice keeps a
     * single entry and it is notified once per refresh.
     */
    public static void addFetchCallBack(FetchGiftCallBack fetchCallBack) {
        if (!fetchCallBacks.contains(fetchCallBack)) {
            fetchCallBacks.add(fetchCallBack);
        }
    }

    /**
     * Builds one chat line describing a lucky-bag result: an optional leading phrase chosen by
     * type, then "N个name," for every gift and then every pearl entry, with the final comma turned
     * into a semicolon. For example, type 1, count 3, giftName "Bag" and gifts [2 x A, 1 x B] give
     * " 打开3个Bag开出了2个A,1个B;". A count of 1 drops the quantity prefix. Returns null when there is no
     * result bean or both lists are null or empty.
     */
    public static String buildLuckyBagMessage(String targetName, int type, SendGiftResponseBean.LuckyBagResultVoBean bagResultVoBean, long count, String giftName) {
        // By Java precedence this reads "bean is null, or (gift list empty AND pearl list empty)",
        // so at least one entry exists past this check and the builder always ends with a comma.
        if (bagResultVoBean == null || (bagResultVoBean.getGiftVoList() == null || bagResultVoBean.getGiftVoList().size() <= 0) && (bagResultVoBean.getPearlVoList() == null || bagResultVoBean.getPearlVoList().size() <= 0)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (type == LUCKY_BAG_OPEN_TYPE) {
            builder.append(String.format(Locale.getDefault(), " 打开%s%s开出了", count == 1 ? "" : count + "个", giftName));
        } else if (type == LUCKY_BAG_SEND_TYPE) {
            builder.append(" 送给 ");
            builder.append(targetName);
            builder.append(String.format(Locale.getDefault(), " %s%s开出了", count == 1 ? "" : count + "个", giftName));
        }
        if (bagResultVoBean.getGiftVoList() != null) {
            for (SendGiftResponseBean.LuckyBagResultVoBean.GiftVoListBean entity : bagResultVoBean.getGiftVoList()) {
                // Prefers the gift name from the local gift table; when the gift is not stored,
                // the name sent in the result is used, and the + "" turns a null name into the
                // text "null" instead of failing.
                GiftBean giftBean = getGiftBeanById(entity.getId());
                if (giftBean != null) {
                    builder.append(String.format(Locale.getDefault(), "%d个%s,", entity.getGiftNum(), giftBean.getGiftName()));
                } else {
                    builder.append(String.format(Locale.getDefault(), "%d个%s,", entity.getGiftNum(), entity.getGiftName() + ""));
                }
            }
        }
        if (bagResultVoBean.getPearlVoList() != null) {
            for (SendGiftResponseBean.LuckyBagResultVoBean.PearlVoListBean entity : bagResultVoBean.getPearlVoList()) {
                builder.append(String.format(Locale.getDefault(), "%d个%s,", entity.getCount(), entity.getName()));
            }
        }
        // Replaces the last character, the trailing comma of the final entry, with a semicolon;
        // the empty check above ensures there is one.
        builder.replace(builder.length() - 1, builder.length(), ";");
        return builder.toString();

    }

    /**
     * Single-row lookup in the live gift table; null when the id is not stored.
     */
    public static GiftBean getGiftBeanById(long id) {
        return (GiftBean) GreenDaoManager.getInstance().getGiftBeanDao().queryBuilder().where(GiftBeanDao.Properties.id.eq(id)).unique();
    }

    /**
     * Builds string parameters describing a stored gift send. sendDegree is reported only when the
     * bean allows showing it, otherwise "0". The liveType argument is also passed as the type of
     * buildLuckyBagMessage, so an opening phrase appears only when liveType equals 1 or 3, and
     * luckyBagMessage is added only when a result exists.
     */
    public static Map<String, String> buildGiftBeanReportParams(GiftBean giftBean, int liveType, int mode) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("giftId", "" + giftBean.getId());
        hashMap.put("giftCount", "" + giftBean.getGiftCount());
        hashMap.put("sendDegree", (giftBean.isCanShowDegree() ? giftBean.getSendDegree() : 0) + "");
        hashMap.put("giftName", "" + giftBean.getGiftName());
        hashMap.put("giftUrl", "" + giftBean.getGiftImage());
        hashMap.put("liveType", "" + liveType);
        // Stored as-is without the "" + prefix, so a null receiver name is put into the map as a
        // null value.
        hashMap.put("targetUserName", giftBean.getToUserName());
        hashMap.put("privateRoom", "" + mode);
        String luckyBagMessage = buildLuckyBagMessage(giftBean.getToUserName(), liveType, giftBean.getLuckyBagResultVo(), giftBean.getGiftCount(), giftBean.getGiftName());
        if (luckyBagMessage != null) {
            hashMap.put("luckyBagMessage", luckyBagMessage);
        }
        return hashMap;
    }

    /**
     * Passes the bean's fields straight to the runway entity constructor in positional order;
     * luckyGift is stored as an int flag, and only the value 1 counts as lucky.
     */
    public static GiftRunwayLayout.GiftEntity toGiftRunwayEntity(GiftBean giftBean) {
        return new GiftRunwayLayout.GiftEntity(giftBean.getSn(), giftBean.getId(), giftBean.getGiftImage(), giftBean.getGiftName(), giftBean.getTheUserId(), giftBean.getLevel(), giftBean.getUserName(), giftBean.getUserAvatar(), giftBean.isLevelPrivilegeOpen(), giftBean.getToUserId(), giftBean.getToUserName(), giftBean.getTheSendGiftSize(), giftBean.getLuckyGift() == 1, giftBean.isAllSiteNotify(), giftBean.getBatterNum());
    }

    /**
     * Report parameters for a SendGiftBean: same keys as buildGiftBeanReportParams except that
     * sendDegree is always "0" and no privateRoom entry is added. The gift number string is parsed
     * to a long only for the lucky-bag message count.
     */
    public static Map<String, String> buildSendGiftReportParams(SendGiftBean giftBean, int liveType) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("giftId", "" + giftBean.getGiftId());
        hashMap.put("giftCount", "" + giftBean.getGiftNumber());
        hashMap.put("sendDegree", "0");
        hashMap.put("giftName", "" + giftBean.getGiftName());
        hashMap.put("giftUrl", "" + giftBean.getGiftImage());
        hashMap.put("liveType", "" + liveType);
        hashMap.put("targetUserName", giftBean.getTargetName());
        String luckyBagMessage = buildLuckyBagMessage(giftBean.getTargetName(), liveType, giftBean.getLuckyBagResultVo(), FormatUtils.parseLong(giftBean.getGiftNumber()), giftBean.getGiftName());
        if (luckyBagMessage != null) {
            hashMap.put("luckyBagMessage", luckyBagMessage);
        }
        return hashMap;
    }

    /**
     * Rebuilds a GiftBean from a runway entity using the getters exactly as paired here (id from
     * getUserId, userId from getRoomId, toUserId from getGiftId, batterNum from getSequenceId);
     * any change to the entity's constructor order in toGiftRunwayEntity must be mirrored here.
     */
    public static GiftBean toGiftBeanFromEntity(GiftRunwayLayout.GiftEntity entity) {
        GiftBean giftBean = new GiftBean();
        giftBean.putAllSn(entity.getSenderIds());
        giftBean.setId(entity.getUserId());
        giftBean.setGiftImage(entity.getGiftImageUrl());
        giftBean.setGiftName(entity.getGiftName());
        giftBean.setUserId(entity.getRoomId());
        giftBean.setToUserId(entity.getGiftId());
        giftBean.setGiftCount(entity.getTotalCount());
        giftBean.setTheSendGiftSize(entity.getSendNum());
        giftBean.setToUserName(entity.getReceiverName());
        giftBean.setBatterNum(entity.getSequenceId());
        return giftBean;
    }

    /**
     * Parses a site-wide lucky notification into a GiftBean flagged allSiteNotify. The payload
     * path allSiteJumpNotify.extraData.gift must exist, while actor (receiver) and audience
     * (sender) are each optional and only fill their fields when present.
     */
    public static GiftBean parseAllSiteLuckyGift(String json) {
        // Uses a fresh Gson instance rather than the shared YzUserManager.gson.
        AllSiteLuckyNotifyBean allSiteLuckyNotifyBean = new Gson().fromJson(json, AllSiteLuckyNotifyBean.class);
        GiftBean giftBean = new GiftBean();
        AllSiteLuckyNotifyBean.AllSiteJumpNotifyBean.ExtraDataBean bean = allSiteLuckyNotifyBean.getAllSiteJumpNotify().getExtraData();
        AllSiteLuckyNotifyBean.AllSiteJumpNotifyBean.ExtraDataBean.GiftBean giftBean1 = bean.getGift();
        LiveUserBean userBean = bean.getAudience();
        LiveUserBean userBean1 = bean.getActor();
        giftBean.setId(giftBean1.getId());
        giftBean.setGiftImage(giftBean1.getGiftImage());
        if (userBean1 != null) {
            giftBean.setToUserId(userBean1.getUserId());
            giftBean.setToUserName(userBean1.getNickName());
        }
        if (userBean != null) {
            giftBean.setTheUserId(userBean.getUserId());
            giftBean.setUserAvatar(userBean.getHeaderImageOriginal());
            giftBean.setUserName(userBean.getNickName());
            giftBean.setLevelPrivilegeOpen(userBean.isLevelPrivilegeOpen());
        }
        giftBean.setGiftName(giftBean1.getGiftName());
        giftBean.setEffectType(giftBean1.getEffectType());
        giftBean.setGiftPrice(giftBean1.getGiftPrice());
        giftBean.setLuckyGift(giftBean1.getLuckyGift());
        giftBean.setAllSiteNotify(true);
        // The count taken from batteryType goes to a different field by kind: lucky gifts store it
        // as sendDegree, others as theGiftCount. The subtraction uses whatever theSendGiftSize a
        // new GiftBean starts with, because nothing above sets it; for example, with a starting
        // value of 0 and batteryType 66, the stored value is 66.
        if (giftBean1.getLuckyGift() == 1) {
            giftBean.setSendDegree(bean.getBatteryType() - giftBean.getTheSendGiftSize());
        } else {
            giftBean.setTheGiftCount(bean.getBatteryType() - giftBean.getTheSendGiftSize());
        }
        giftBean.setEffectSourceUrl(giftBean1.getEffectSourceUrl());
        giftBean.setAttachSourceUrl(giftBean1.getAttachSourceUrl());
        giftBean.setBatterNum(giftBean1.getBatterNum());
        return giftBean;
    }


    public static void removeFetchCallBack(FetchGiftCallBack fetchCallBack) {
        fetchCallBacks.remove(fetchCallBack);
    }


    /**
     * Listener for refresh completion; the two default methods are no-ops, so implementers only
     * need the chat and live success methods, which are the only ones this class calls.
     */
    public interface FetchGiftCallBack {
        default void fetchLuckyBagGiftSuccess(Comm.Gift gift) {
        }

        default void fetchSingleGiftSuccess(long type) {
        }

        void getChatGiftSuccess();

        void getLiveGiftSuccess();
    }

    /**
     * Refreshes the chat gift table unless a chat refresh is already running. With force the
     * request passes 0 instead of the stored update time, which asks for the whole list. On
     * success a non-empty list fully replaces the table, the server's lastUpdateTime is stored for
     * the next incremental request and for the freshness check in getSendGiftFromChatCache,
     * listeners are notified and the flag is cleared.
     */
    public static void fetchNimGiftList(boolean force) {
        if (!nimGiftRequesting) {
            // The setter returns the value it assigns, so this both sets the static flag and
            // assigns it again in one expression, before the request starts.
            nimGiftRequesting = setNimGiftRequesting(true);
            ServiceFactory.getDefaultService(CommonApiService.class)
                    .getNimGiftList(force ? 0 : YzUserManager.getNimGiftUpdateTime())
                    .compose(new RemoteTransformer())
                    .doOnError(e -> setNimGiftRequesting(false))
                    .subscribe(new ToastObserver<NimGiftResponse>() {
                        @Override
                        public void onData(NimGiftResponse data) throws Exception {
                            if (data != null) {
                                // The table is cleared only when new rows arrived, so an empty
                                // incremental response leaves the existing cache intact; deleteAll
                                // then insertOrReplaceInTx removes rows for gifts the server no
                                // longer lists.
                                if (data.getGiftList().size() > 0) {
                                    AbstractDao chatGiftBeanDao = GreenDaoManager.getInstance().getChatGiftBeanDao();
                                    chatGiftBeanDao.deleteAll();
                                    chatGiftBeanDao.insertOrReplaceInTx(data.getGiftList());
                                }
                            }
                            YzUserManager.setNimGiftUpdateTime(data.getLastUpdateTime());
                            for (GiftUtils.FetchGiftCallBack fetchGiftCallBack : (List<FetchGiftCallBack>) GiftUtils.getFetchCallBacks()) {
                                fetchGiftCallBack.getChatGiftSuccess();
                            }
                            // Cleared only at the end of onData; an error instead clears it
                            // through doOnError, which lets a later call retry.
                            setNimGiftRequesting(false);
                        }
                    });
        }
    }

    /**
     * Refreshes the live gift list, mirroring fetchNimGiftList: one request at a time, and force
     * requests from time 0. Storage and any downloading are left to GiftHelper. Listeners are told
     * through its callback rather than directly in onData.
     */
    public static void fetchGiftList(boolean force) {
        if (!liveGiftRequesting) {
            liveGiftRequesting = setLiveGiftRequesting(true);
            ServiceFactory.getDefaultService(CommonApiService.class)
                    .getGiftList(force ? 0 : YzUserManager.getGiftUpdateTime())
                    .compose(new RemoteTransformer())
                    .doOnError(e -> setLiveGiftRequesting(false))
                    .subscribe(new ToastObserver<GiftListResponse>() {
                        @Override
                        public void onData(GiftListResponse data) throws Exception {
                            if (data != null) {
                                GiftHelper.downloadGiftsWithCallback(data, new GiftHelper.CallBack() {
                                    @Override
                                    public void call() {
                                        // notify listeners on the main thread
                                        Completable.fromAction(() -> {
                                            for (GiftUtils.FetchGiftCallBack fetchGiftCallBack : (List<FetchGiftCallBack>) GiftUtils.getFetchCallBacks()) {
                                                fetchGiftCallBack.getLiveGiftSuccess();
                                            }
                                        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                                    }
                                });
                            }
                            // Runs once downloadGiftsWithCallback returns, independent of when its
                            // callback fires, and also when data is null.
                            setLiveGiftRequesting(false);


                        }
                    });
        }
    }

    /**
     * Returns the assigned value so callers can set the flag inside an expression, as
     * fetchGiftList does.
     */
    public static boolean setLiveGiftRequesting(boolean liveGiftRequesting) {
        return GiftUtils.liveGiftRequesting = liveGiftRequesting;
    }

    public static boolean setNimGiftRequesting(boolean nimGiftRequesting) {
        return GiftUtils.nimGiftRequesting = nimGiftRequesting;
    }

    /**
     * Wraps a PK prop use as a one-item GiftBean flagged as a PK prop; the string room id is
     * parsed to an int and stored as the receiver id.
     */
    public static GiftBean toGiftBeanFromPkProp(PKPropUseBean bean) {
        GiftBean giftBean = new GiftBean();
        giftBean.setLevelPrivilegeOpen(bean.isLevelPrivilegeOpen());
        giftBean.setGiftImage(bean.getPropImg());
        giftBean.setId(bean.getPropId());
        giftBean.setTheUserId(bean.getUserId());
        giftBean.setUserAvatar(bean.getUserAvatar());
        giftBean.setToUserId(FormatUtils.parseInt(bean.getRoomId()));
        giftBean.setUserName(bean.getUserName());
        giftBean.setToUserName(bean.getActorName());
        giftBean.setGiftName(bean.getPropName());
        giftBean.setPkProp(true);
        giftBean.setTheSendGiftSize(1);
        return giftBean;
    }

    /**
     * Converts a SendGiftBean into a GiftBean for display. The sender and actor ids become 0 when
     * empty; otherwise Integer.valueOf parses them and throws NumberFormatException on non-numeric
     * text.
     */
    public static GiftBean toGiftBeanFromSendGift(SendGiftBean sendGiftBean) {
        GiftBean giftBean = new GiftBean();
        giftBean.setLevelPrivilegeOpen(sendGiftBean.isLevelPrivilegeOpen());
        giftBean.setGiftImage(sendGiftBean.getGiftImage());
        giftBean.setId(FormatUtils.parseLong(sendGiftBean.getGiftId()));
        giftBean.setTheUserId(TextUtils.isEmpty(sendGiftBean.getUserId()) ? 0 : Integer.valueOf(sendGiftBean.getUserId()));
        giftBean.setUserAvatar(sendGiftBean.getHeadImg());
        giftBean.setToUserId(TextUtils.isEmpty(sendGiftBean.getActorId()) ? 0 : Integer.valueOf(sendGiftBean.getActorId()));
        giftBean.setUserName(sendGiftBean.getSenderName());
        giftBean.setToUserName(sendGiftBean.getTargetName());
        giftBean.setLevel(sendGiftBean.getLevel());
        giftBean.setGiftName(sendGiftBean.getGiftName());
        giftBean.setEffectType(sendGiftBean.getEffectType());
        giftBean.setGiftPrice(sendGiftBean.getGiftPrice());
        giftBean.setGlamour(sendGiftBean.getGiftGlamour());
        giftBean.setLuckyGift(sendGiftBean.getLuckyGift());
        giftBean.setEffectType(sendGiftBean.getEffectType());

        // Normalizes the send size to at least 1: empty, "0" or "-3" give 1, "5" gives 5.
        // Non-numeric text makes Integer.valueOf throw.
        if (TextUtils.isEmpty(sendGiftBean.getGiftNumber())) {
            giftBean.setTheSendGiftSize(1);
        } else {
            if (Integer.valueOf(sendGiftBean.getGiftNumber()) <= 0) {
                giftBean.setTheSendGiftSize(1);
            } else {
                giftBean.setTheSendGiftSize(Integer.valueOf(sendGiftBean.getGiftNumber()));
            }
        }
        giftBean.setEffectSourceUrl(sendGiftBean.getEffectSourceUrl());
        giftBean.setAttachSourceUrl(sendGiftBean.getAttachSourceUrl());
        giftBean.setEffectPurityUrl(sendGiftBean.getEffectPurityUrl());
        giftBean.setEffectAudioUrl(sendGiftBean.getEffectAudioUrl());
        giftBean.setAttachPurityUrl(sendGiftBean.getAttachPurityUrl());
        giftBean.setAttachAudioUrl(sendGiftBean.getAttachAudioUrl());
        giftBean.setBatterNum(sendGiftBean.getBatterNum());
        giftBean.setFishPole(sendGiftBean.getFishPole());
        giftBean.setFishGiftUrl(sendGiftBean.getFishGiftUrl());
        giftBean.setFishImage(sendGiftBean.getFishImage());
        giftBean.setPkValue(sendGiftBean.getPkValue());
        giftBean.setSn(sendGiftBean.getSn());
        return giftBean;
    }

    /**
     * Prepares a backpack item for sending by the current user: sender identity, avatar, level and
     * privilege flag come from YzUserManager, while the item supplies the gift data and the
     * remaining quantity. The receiver is given by targetId and targetName.
     */
    public static SendGiftBean toSendGiftFromBackpack(BackpackBean bean, long targetId, String targetName) {
        SendGiftBean giftBean = new SendGiftBean();
        giftBean.setRemain(bean.getQuantity());
        giftBean.setLevelPrivilegeOpen(YzUserManager.getUserInfo().isLevelPrivilegeOpen());
        giftBean.setGiftId("" + bean.getGoodsId());
        giftBean.setUserId("" + YzUserManager.getUid());
        giftBean.setGiftNumber("" + bean.getGiftSendCount());
        giftBean.setGiftName(bean.getGoodsName());
        giftBean.setGiftImage(bean.getGoodsImage());
        giftBean.setHeadImg(YzUserManager.getUserInfo().getHeaderImageOriginal());
        giftBean.setSenderName(YzUserManager.getUsername());
        giftBean.setLevel(YzUserManager.getUserLevel());
        giftBean.setGiftPrice(bean.getGiftPrice());
        giftBean.setEffectType(bean.getEffectType());
        giftBean.setActorId("" + targetId);
        giftBean.setTargetName(targetName);
        giftBean.setEffectType(bean.getEffectType());
        giftBean.setEffectSourceUrl(bean.getEffectSourceUrl());
        giftBean.setAttachSourceUrl(bean.getAttachSourceUrl());
        giftBean.setEffectPurityUrl(bean.getEffectPurityUrl());
        giftBean.setEffectAudioUrl(bean.getEffectAudioUrl());
        giftBean.setAttachPurityUrl(bean.getAttachPurityUrl());
        giftBean.setAttachAudioUrl(bean.getAttachAudioUrl());
        giftBean.setBatterNum(bean.getBatterNum());
        return giftBean;
    }

    /**
     * Builds a send record for a single PK prop use; the count is always "1", and the prop's
     * timing fields are copied so toPkPropUseBeans can rebuild the schedule from them.
     */
    public static SendGiftBean toSendGiftFromPkProp(PKPropUseBean pkPropUseBean) {
        SendGiftBean sendGiftBean = new SendGiftBean();
        sendGiftBean.setPKProp(true);
        sendGiftBean.setGiftNumber("1");
        sendGiftBean.setGiftId(String.valueOf(pkPropUseBean.getPropId()));
        sendGiftBean.setGiftImage(pkPropUseBean.getPropImg());
        sendGiftBean.setGiftName(pkPropUseBean.getPropName());
        sendGiftBean.setActorId(pkPropUseBean.getRoomId());
        sendGiftBean.setUserId(String.valueOf(pkPropUseBean.getUserId()));
        sendGiftBean.setHeadImg(pkPropUseBean.getUserAvatar());
        sendGiftBean.setSenderName(pkPropUseBean.getUserName());
        sendGiftBean.setLevelPrivilegeOpen(pkPropUseBean.isLevelPrivilegeOpen());
        sendGiftBean.setTargetName(pkPropUseBean.getActorName());
        sendGiftBean.setCurTime(pkPropUseBean.getCurTime());
        sendGiftBean.setStartTime(pkPropUseBean.getStartTime());
        sendGiftBean.setEndTime(pkPropUseBean.getEndTime());
        return sendGiftBean;
    }

    /**
     * Expands a send record into one PKPropUseBean per item, each lasting 10000 and starting where
     * the previous one ends. For example, startTime 1000 with giftNumber "3" gives windows
     * 1000–11000, 11000–21000 and 21000–31000, all sharing curTime. A count of 0, including text
     * that FormatUtils.parseInt maps to 0, gives null; a negative count skips the loop and gives
     * an empty list.
     */
    public static List<PKPropUseBean> toPkPropUseBeans(SendGiftBean data) {
        int giftNumber = FormatUtils.parseInt(data.getGiftNumber());
        if (giftNumber == 0) {
            return null;
        }
        List list = new ArrayList<PKPropUseBean>(giftNumber);
        for (int i = 0; i < giftNumber; i++) {
            PKPropUseBean bean = new PKPropUseBean();
            bean.setDuration(10000L);
            bean.setPropId(FormatUtils.parseInt(data.getGiftId()));
            bean.setPropImg(data.getGiftImage());
            bean.setPropName(data.getGiftName());
            bean.setRoomId(data.getActorId());
            bean.setUserId(FormatUtils.parseLong(data.getUserId()));
            bean.setUserAvatar(data.getHeadImg());
            bean.setUserName(data.getSenderName());
            bean.setLevelPrivilegeOpen(data.isLevelPrivilegeOpen());
            bean.setActorName(data.getTargetName());
            // each prop starts when the previous one ends
            long startTime = i == 0 ? data.getStartTime() : ((PKPropUseBean) list.get(i - 1)).getEndTime();
            bean.setStartTime(startTime);
            bean.setEndTime(startTime + 10000L);
            bean.setCurTime(data.getCurTime());
            list.add(bean);
        }
        return list;
    }

    /**
     * Maps a stored GiftBean to a SendGiftBean. The gift number is theGiftCount when positive,
     * otherwise theSendGiftSize, and batteryType always takes theSendGiftSize.
     */
    public static SendGiftBean toSendGiftFromGiftBean(GiftBean giftBean) {
        SendGiftBean giftItemBean = new SendGiftBean();
        giftItemBean.setLevelPrivilegeOpen(giftBean.isLevelPrivilegeOpen());
        giftItemBean.setUserId("" + giftBean.getTheUserId());
        giftItemBean.setSenderName(giftBean.getUserName());
        giftItemBean.setActorId("" + giftBean.getToUserId());
        giftItemBean.setTargetName(giftBean.getToUserName());
        giftItemBean.setGiftGlamour(giftBean.getGlamour());
        giftItemBean.setGiftId("" + giftBean.getId());
        giftItemBean.setGiftImage(giftBean.getGiftImage());
        giftItemBean.setEffectType(giftBean.getEffectType());
        giftItemBean.setLuckyGift(giftBean.getLuckyGift());
        if (giftBean.getTheGiftCount() <= 0) {
            giftItemBean.setGiftNumber("" + giftBean.getTheSendGiftSize());
        } else {
            giftItemBean.setGiftNumber("" + giftBean.getTheGiftCount());
        }
        giftItemBean.setBatteryType(giftBean.getTheSendGiftSize());
        giftItemBean.setEffectType(giftBean.getEffectType());
        giftItemBean.setGiftName(giftBean.getGiftName());
        giftItemBean.setLevel(giftBean.getLevel());
        // Total experience is price times send size times 10 in long arithmetic, e.g. price 5 and
        // size 3 give 150.
        giftItemBean.setGiftTotalExp(giftBean.getGiftPrice() * giftBean.getTheSendGiftSize() * 10L);
        giftItemBean.setGiftPrice(giftBean.getGiftPrice());
        giftItemBean.setEffectSourceUrl(giftBean.getEffectSourceUrl());
        giftItemBean.setAttachSourceUrl(giftBean.getAttachSourceUrl());
        giftItemBean.setEffectPurityUrl(giftBean.getEffectPurityUrl());
        giftItemBean.setEffectAudioUrl(giftBean.getEffectAudioUrl());
        giftItemBean.setAttachPurityUrl(giftBean.getAttachPurityUrl());
        giftItemBean.setAttachAudioUrl(giftBean.getAttachAudioUrl());
        giftItemBean.setBatterNum(giftBean.getBatterNum());
        giftItemBean.setFishPole(giftBean.getFishPole());
        giftItemBean.setFishGiftUrl(giftBean.getFishGiftUrl());
        giftItemBean.setFishImage(giftBean.getFishImage());
        giftItemBean.setPkValue(giftBean.getPkValue());
        giftItemBean.setSn(giftBean.getSn());
        return giftItemBean;
    }

    /**
     * Splits one multi-recipient send into one SendGiftBean per recipient. Each recipient gets a
     * clone of the shared template, with its own target id, name, avatar and optional extras
     * parsed from that recipient's map, using the same keys as getSendGiftFromChatCache. An empty
     * recipient list gives an empty list.
     */
    public static List<SendGiftBean> splitMultipleGift(MultibleGiftBean multibleGiftBean) {
        List<SendGiftBean> sendGiftBeanList = new ArrayList<>();
        try {
            for (MultibleGiftBean.SingleUserUniqueGiftInfo singleUserUniqueGiftInfo : multibleGiftBean.getInfoList()) {
                // A fresh clone per recipient keeps the per-target changes below from leaking into
                // the other entries or into the shared template.
                SendGiftBean bean = multibleGiftBean.getSendGiftBean().clone();
                bean.setActorId("" + singleUserUniqueGiftInfo.getUserId());
                bean.setTargetName(singleUserUniqueGiftInfo.getName());
                bean.setTargetHeadImg(singleUserUniqueGiftInfo.getHeadImg());
                Map<String, String> expMap = singleUserUniqueGiftInfo.getExpMap();
                if (expMap.get("luckyWinInfo") != null) {
                    bean.setLuckyWinInfo(YzUserManager.gson.fromJson(expMap.get("luckyWinInfo"), SendGiftResponseBean.LuckyWinInfoBean.class));
                }
                if (expMap.get("luckyBagResultVo") != null) {
                    bean.setLuckyBagResultVo(YzUserManager.gson.fromJson(expMap.get("luckyBagResultVo"), SendGiftResponseBean.LuckyBagResultVoBean.class));
                }
                if (expMap.get("fishResult") != null) {
                    SendGiftResponseBean.FishBean temp = YzUserManager.gson.fromJson(expMap.get("fishResult"), SendGiftResponseBean.FishBean.class);
                    bean.setFishGiftUrl(temp.getFishGiftUrl());
                    bean.setFishImage(temp.getFishImage());
                    bean.setFishPole(temp.getFishPole());
                }
                if (expMap.get("subsidyAmount") != null) {
                    bean.setSubsidyAmount(FormatUtils.parseInt(expMap.get("subsidyAmount")));
                }
                sendGiftBeanList.add(bean);
            }
        } catch (CloneNotSupportedException e) {

        }
        return sendGiftBeanList;
    }

}
