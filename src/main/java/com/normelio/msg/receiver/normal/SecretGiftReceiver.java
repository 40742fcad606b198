/*
 * Decodes a SecretGift protobuf, asks FetchGiftUtilsV2 which gift template ids it lacks, converts
 * the gift to a MultibleGiftBean and passes it with the room key to receivers that implement
 * IObneVoReceiver. When templates are missing, conversion and delivery run in a callback after the
 * fetch, and only if the receiver is still registered for that room by then. With no missing ids,
 * both happen at once on the calling path. The lucky-bag and subsidy helpers scan the exp maps of
 * a LiveGiftNotify's gift and receivers for marker keys.
 */
package com.normelio.msg.receiver.normal;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.FetchGiftConvertV2;
import com.normelio.msg.receiver.FetchGiftUtilsV2;
import com.normelio.msg.secret.IObneVoReceiver;
import com.yz.live.basicres.entity.MultibleGiftBean;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.basicres.utils.YzLogUtils;

import java.util.Iterator;
import java.util.List;

import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;

import sollelio.Comm;

/**
 * Handles SecretGift messages; the converted gift goes only to receivers that implement
 * IObneVoReceiver.
 */
public class SecretGiftReceiver extends BaseReceiver {
    public SecretGiftReceiver() {
    }

    @Override
    public boolean isDispatchResultTrue() {
        return true;
    }

    /**
     * Parses the raw payload bytes as a SecretGift. An InvalidProtocolBufferException is printed
     * and turned into a null return, which handle treats as a message to drop.
     */
    public static ObneVo.SecretGift parseSecretGift(Comm.PBMessage pbMsg) {
        ObneVo.SecretGift receiverGift = null;

        try {
            receiverGift = ObneVo.SecretGift.parseFrom(pbMsg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return receiverGift;
    }

    /**
     * Walks the receiver list and returns true at the first receiver whose exp map has a non-null
     * value for key luckyBagResultVo, logging once. An empty list or no match returns false.
     * Example: receivers [A, B] where only B carries the key returns true on the second iteration.
     */
    private boolean hasLuckyBagGift(LiveRoom.LiveGiftNotify receiverGift) {
        List<LiveRoom.Receiver> receivers = receiverGift.getReceiversList();
        Iterator iterator = receivers.iterator();

        LiveRoom.Receiver r;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            r = (LiveRoom.Receiver)iterator.next();
        } while(r.getExpMap().get("luckyBagResultVo") == null);

        YzLogUtils.logMessage("找到该礼物为背包礼物，是用户里找到的");
        return true;
    }

    private boolean checkGiftType(LiveRoom.LiveGiftNotify receiverGift) {
        receiverGift.getGift().getGiftType();

        return false;
    }

    /**
     * Checks the gift's own exp map for subsidyAmount first and scans receivers only when the gift
     * lacks it, so the two distinct log messages show which level held the key. With no gift-level
     * key and no matching receiver, including an empty list, the result is false.
     */
    private boolean hasSubsidyGift(LiveRoom.LiveGiftNotify receiverGift) {
        if (receiverGift.getGift().getExpMap().get("subsidyAmount") != null) {
            YzLogUtils.logMessage("找到该礼物为幸运礼物补偿，是礼物里找到的");
            return true;
        } else {
            List<LiveRoom.Receiver> receivers = receiverGift.getReceiversList();
            Iterator iterator = receivers.iterator();

            LiveRoom.Receiver r;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                r = (LiveRoom.Receiver)iterator.next();
            } while(r.getExpMap().get("subsidyAmount") == null);

            YzLogUtils.logMessage("找到该礼物为幸运礼物补偿，是用户里找到的");
            return true;
        }
    }

    @Override
    public void handle(final ICRReceiver receiver, Comm.PBMessage pbMsg) {
        final ObneVo.SecretGift secretGift = parseSecretGift(pbMsg);
        if (secretGift == null) {
            return;
        }
        // Read once here so the deferred callback checks registration against, and delivers to,
        // the same room key the message carried.
        final long roomId = this.getRoomKey(pbMsg);
        List missedGiftTemplates = FetchGiftUtilsV2.collectMissingSecretGiftIds(secretGift);
        if (missedGiftTemplates.size() > 0) {
            // Fetch missing gift templates first, then deliver if the receiver is still registered
            FetchGiftUtilsV2.fetchGifts(missedGiftTemplates, () -> {
                if (FetchGiftUtilsV2.isReceiverRegistered(receiver, roomId)) {
                    MultibleGiftBean receiverGiftBeanBag = FetchGiftConvertV2.convertSecretGift(secretGift);
                    if (receiverGiftBeanBag == null) {
                        LiveRoomLogger.getInstance().enqueueLog("当前礼物抓取失败");
                    }

                    if (receiver instanceof IObneVoReceiver) {
                        receiver.onReceiveMultibleGift(receiverGiftBeanBag, roomId);
                    }

                }
            });
        } else {
            MultibleGiftBean receiverGiftBean = FetchGiftConvertV2.convertSecretGift(secretGift);
            if (receiverGiftBean == null) {
                LiveRoomLogger.getInstance().enqueueLog("当前礼物不存在");
            }

            if (receiver instanceof IObneVoReceiver) {
                receiver.onReceiveMultibleGift(receiverGiftBean, this.getRoomKey(pbMsg));
            }
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.SecretGift.getDescriptor().getFullName();
    }
}
