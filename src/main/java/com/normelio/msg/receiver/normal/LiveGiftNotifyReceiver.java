/*
 * Turns live gift notifications into MultibleGiftBean objects and delivers them to receivers,
 * first fetching any gift ids that collectMissingGiftIds reports. handle filters the user's own
 * gifts by gift type, then either converts at once or converts inside the fetchGifts callback
 * after checking that the receiver is still registered for the room. isDispatchResultTrue makes
 * dispatch return true whenever at least one receiver was handled.
 */
package com.normelio.msg.receiver.normal;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.FetchGiftConvertV2;
import com.normelio.msg.receiver.FetchGiftUtilsV2;
import com.normelio.msg.secret.IObneVoReceiver;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.MultibleGiftBean;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.basicres.utils.YzLogUtils;

import java.util.List;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class LiveGiftNotifyReceiver extends BaseReceiver {

    @Override
    public void handle(final ICRReceiver receiver, Comm.PBMessage message) {
        final LiveRoom.LiveGiftNotify data = parseLiveGiftNotify(message);
        if (data == null) {
            return;
        }
        // The room key is taken before any fetch, so the callback checks registration against this
        // message's room.
        final long roomKey = getRoomKey(message);
        // For gifts the logged-in user sent, types 0, 1, 2, 4 and 5 continue, while type 3 and any
        // other type end handling; types 2, 3 and 4 also write a log line.
        if (message.getPbCommData().getSrcId() == YzUserManager.getUid()) {
            switch (data.getGift().getGiftType()) {
                case 1:
                case 0:
                    break;
                case 2:
                    YzLogUtils.logMessage("新版送礼调试：收到福袋拉");
                    break;
                case 3:
                    YzLogUtils.logMessage("新版送礼调试：收到釣魚拉");
                    return;
                case 4:
                    YzLogUtils.logMessage("新版送礼调试：收到幸运礼物补偿拉");
                case 5:
                    break;
                default:
                    return;
            }
        }

        List missingGiftList = FetchGiftUtilsV2.collectMissingGiftIds(data);
        if (missingGiftList.size() > 0) {
            // Delivery waits for fetchGifts to call back; if isReceiverRegistered then says the
            // receiver is no longer registered for roomKey, nothing is delivered.
            FetchGiftUtilsV2.fetchGifts(missingGiftList, () -> {
                if (FetchGiftUtilsV2.isReceiverRegistered(receiver, roomKey)) {
                    MultibleGiftBean multibleGiftBean = FetchGiftConvertV2.convertLiveGiftNotify(data);
                    // A null bean is only logged; it is still passed on to the receiver.
                    if (multibleGiftBean == null) {
                        LiveRoomLogger.getInstance().enqueueLog("当前礼物抓取失败");
                    }
                    // IObneVoReceiver receivers only get type 4 gifts; every other receiver gets
                    // all gifts that passed the filter above.
                    if (!(receiver instanceof IObneVoReceiver) || (data.getGift().getGiftType() == 4)) {
                        receiver.onReceiveMultibleGift(multibleGiftBean, roomKey);
                    }
                }
            });
        } else {
            MultibleGiftBean multibleGiftBean = FetchGiftConvertV2.convertLiveGiftNotify(data);
            if (multibleGiftBean == null) {
                LiveRoomLogger.getInstance().enqueueLog("当前礼物不存在");
            }
            if (!(receiver instanceof IObneVoReceiver) || (data.getGift().getGiftType() == 4)) {
                receiver.onReceiveMultibleGift(multibleGiftBean, getRoomKey(message));
            }
        }


    }

    @Override
    public String getPbName() {
        return LiveRoom.LiveGiftNotify.getDescriptor().getFullName();
    }

    @Override
    public boolean isDispatchResultTrue() {
        return true;
    }

    public static LiveRoom.LiveGiftNotify parseLiveGiftNotify(Comm.PBMessage message) {
        LiveRoom.LiveGiftNotify data = null;
        try {
            data = LiveRoom.LiveGiftNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reports whether any receiver entry carries a luckyBagResultVo extension value, logging when
     * one is found.
     */
    private boolean hasLuckyBagResult(LiveRoom.LiveGiftNotify data) {
        for (LiveRoom.Receiver receiver : data.getReceiversList()) {
            if (receiver.getExpMap().get("luckyBagResultVo") != null) {
                YzLogUtils.logMessage("找到该礼物为背包礼物，是用户里找到的");
                return true;
            }

        }
        return false;
    }

    private boolean isFishGift(LiveRoom.LiveGiftNotify data) {
        data.getGift().getGiftType();
        return false;
    }

    /**
     * Checks the gift's extension map first, then each receiver's, for a subsidyAmount entry; the
     * first hit logs where it was found and returns true.
     */
    private boolean hasSubsidyGift(LiveRoom.LiveGiftNotify data) {
        if (data.getGift().getExpMap().get("subsidyAmount") != null) {
            YzLogUtils.logMessage("找到该礼物为幸运礼物补偿，是礼物里找到的");
            return true;
        }
        for (LiveRoom.Receiver receiver : data.getReceiversList()) {
            if (receiver.getExpMap().get("subsidyAmount") != null) {
                YzLogUtils.logMessage("找到该礼物为幸运礼物补偿，是用户里找到的");
                return true;
            }

        }
        return false;
    }

}
