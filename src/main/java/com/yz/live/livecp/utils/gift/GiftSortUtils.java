/*
 * Groups queued gifts into batches that can go out as one request per actor and gift. For gifts
 * sent to several users, the recipient list is also part of the batch key. Each batch keeps the
 * original gifts plus one merged copy whose gift number is the sum of theirs. A shared atomic
 * counter also hands out sequence numbers.
 */
package com.yz.live.livecp.utils.gift;

import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.MyMultiAnchorGiftBean;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.utils.LiveRoomLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class GiftSortUtils {

    /**
     * Starts at 1 and is incremented before returning, so the first number handed out is 2. The
     * atomic increment keeps numbers unique across threads.
     */
    public static AtomicLong sequence = new AtomicLong(1);

    public static long nextSequence() {
        return sequence.incrementAndGet();
    }

    /**
     * 把合并后的礼物，转成需要的Bean对象
     */
    public static Map<String,RealSendGiftBean> groupGifts(List<SendGiftBean> mutiplePlatformLiveGift) {
        // A HashMap, so the order of batches does not follow the input order.
        Map<String,RealSendGiftBean> liveGifts = new HashMap<>();
        LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，排序前，送礼的队列" + YzUserManager.gson.toJson(mutiplePlatformLiveGift));
        for (SendGiftBean sendGiftBean : mutiplePlatformLiveGift) {
            // A negative actor id with a recipient list adds every recipient id, in list order, to
            // the key. Actor "-1", gift "7" and users 3 and 4 give the key "-1==7=3=4". A negative
            // actor without a list falls to the plain key.
            if (FormatUtils.parseLong(sendGiftBean.getActorId()) < 0 && sendGiftBean.getSendToUsers() != null) {
                StringBuilder s = new StringBuilder();
                for (MyMultiAnchorGiftBean m : sendGiftBean.getSendToUsers()) {
                    s.append("=").append(m.getUserId());
                }
                RealSendGiftBean realSendGiftBean = liveGifts.get(sendGiftBean.getActorId() + "=="
                        + sendGiftBean.getGiftId() + s);
                if (realSendGiftBean == null) {
                    realSendGiftBean = new RealSendGiftBean();
                    realSendGiftBean.setGiftId2(FormatUtils.parseLong(sendGiftBean.getGiftId()));
                }
                realSendGiftBean.addGift(sendGiftBean);
                liveGifts.put(sendGiftBean.getActorId() + "==" + sendGiftBean.getGiftId() + s, realSendGiftBean);
            } else {
                // The plain key is the actor id, "==", then the gift id. Actor "5" with gift "7"
                // gives "5==7", so all such gifts share one batch.
                RealSendGiftBean realSendGiftBean = liveGifts.get(sendGiftBean.getActorId() + "==" + sendGiftBean.getGiftId());
                if (realSendGiftBean == null) {
                    realSendGiftBean = new RealSendGiftBean();
                    realSendGiftBean.setGiftId2(FormatUtils.parseLong(sendGiftBean.getGiftId()));
                }
                realSendGiftBean.addGift(sendGiftBean);
                liveGifts.put(sendGiftBean.getActorId() + "==" + sendGiftBean.getGiftId(), realSendGiftBean);
            }
        }
        return liveGifts;
    }

    /**
     * One batch: gifts keeps every original in arrival order, and mergedGift starts as a clone of
     * the first gift and accumulates the rest.
     */
    public static class RealSendGiftBean {
        public long getGiftId() {
            return giftId;
        }

        public SendGiftBean getMergedGift() {
            return mergedGift;
        }

        public List<SendGiftBean> getGifts() {
            return gifts;
        }

        public void addGift(SendGiftBean gift) {
            this.gifts.add(gift);
            // The first gift's number is already in the clone, so only later gifts are added to
            // it.
            if (mergedGift == null) {
                try {
                    mergedGift = gift.clone();
                } catch (CloneNotSupportedException e) {
                    LiveRoomLogger.logException(e);
                }
                // If cloning failed, a fresh bean keeps only the first gift's id, number and
                // price.
                if (mergedGift == null) {
                    this.mergedGift = new SendGiftBean();
                    this.mergedGift.setGiftId(gift.getGiftId());
                    this.mergedGift.setGiftNumber(gift.getGiftNumber());
                    this.mergedGift.setGiftPrice(gift.getGiftPrice());
                }
            } else {
                // Numbers are decimal int strings summed and stored back as text: "3" then "2"
                // gives "5". A non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                this.mergedGift.setGiftNumber("" + (Integer.valueOf(mergedGift.getGiftNumber()).intValue()
                        + Integer.valueOf(gift.getGiftNumber()).intValue()));
            }
        }

        public void setGiftId2(long giftId2) {
            this.giftId = giftId2;
        }

        public long giftId;
        /**
         * 合并后的礼物
         */
        public SendGiftBean mergedGift;

        /**
         * 参与合并的原始礼物
         */
        public List<SendGiftBean> gifts = new ArrayList<>();
    }
}
