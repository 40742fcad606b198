/*
 * Builds the display beans for received gift notices, normal or secret, from the local gift table
 * and the notice's own fields. Each converter reads the gift row by id, turns it into a
 * SendGiftBean with GiftUtils, overwrites it with per-message values, then wraps it with a
 * receiver list in a MultibleGiftBean. A gift with no local row yields null. Callers can first run
 * FetchGiftUtilsV2.collectMissingGiftIds and fetchGifts to fill the table.
 */
package com.normelio.msg.receiver;

import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.MultibleGiftBean;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.greendao.GiftBeanDao;
import com.yz.live.basicres.greendao.GreenDaoManager;
import com.yz.live.basicres.utils.GiftUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;

public class FetchGiftConvertV2 {

    /**
     * 如果本地数据库有该礼物，将礼物通知转换为 MultibleGiftBean，否则返回 null
     */
    public static MultibleGiftBean convertLiveGiftNotify(LiveRoom.LiveGiftNotify liveGiftNotify) {
        //本地数据库可能没有这个，则不会走到这个分支
        AbstractDao giftBeanDao = GreenDaoManager.getInstance().getGiftBeanDao();
        // The nested gift holds the id used for the lookup and the batch, exp and count values
        // copied below.
        LiveRoom.LiveGift gift = liveGiftNotify.getGift();
        // greenDAO's unique() returns null when no row matches and throws if more than one row has
        // this id.
        GiftBean giftBean = (GiftBean) giftBeanDao.queryBuilder().where(GiftBeanDao.Properties.id.eq(gift.getGiftId())).unique();
        if (giftBean == null) {
            return null;
        } else {
            // The row supplies the static gift data. The setters that follow override it with what
            // this one notice carries.
            SendGiftBean sendGiftBean = GiftUtils.toSendGiftFromGiftBean(giftBean);
            LiveRoom.UserProp sender = liveGiftNotify.getSender();//发送者
            sendGiftBean.setBatteryType(gift.getBatteryType());//批量类型
            sendGiftBean.setBatteryTypeList(gift.getBatteryTypeListList());
            sendGiftBean.setGiftTotalExp(gift.getExpCount());
            // The numeric count is stored as text, so a count of 5 becomes "5".
            sendGiftBean.setGiftNumber(gift.getGiftNumber() + "");
            sendGiftBean.setHeadImg(sender.getHeadImg());
            sendGiftBean.setLevelPrivilegeOpen(sender.getLevelPrivilege());
            // The numeric sender id is stored as text in the same way, so 1024 becomes "1024".
            sendGiftBean.setUserId(sender.getUserId() + "");
            sendGiftBean.setLevel(sender.getUserLevel());
            sendGiftBean.setSenderName(sender.getUsername());
            // Both converters in this class set this flag to true.
            sendGiftBean.setFromReceiver(true);
            MultibleGiftBean multibleGiftBean = new MultibleGiftBean();
            multibleGiftBean.setSendGiftBean(sendGiftBean);
            List<MultibleGiftBean.SingleUserUniqueGiftInfo> singleUserUniqueGiftInfos = new ArrayList<>();
            // Adds one entry per receiver, in message order, each with that receiver's own exp
            // map. An empty receiver list gives an empty info list, not null.
            for (LiveRoom.Receiver receiver : liveGiftNotify.getReceiversList()) {
                MultibleGiftBean.SingleUserUniqueGiftInfo singleUserUniqueGiftInfo = new MultibleGiftBean.SingleUserUniqueGiftInfo(receiver.getActorId(), receiver.getActorName(), receiver.getHeaderImageOriginal(), receiver.getExpMap());
                singleUserUniqueGiftInfos.add(singleUserUniqueGiftInfo);
            }
            multibleGiftBean.setInfoList(singleUserUniqueGiftInfos);
            return multibleGiftBean;
        }
    }

    /**
     * Unlike convertLiveGiftNotify, this sets only the sender id and copies no sender name, avatar
     * or level. The single receiver entry is built locally.
     */
    public static MultibleGiftBean convertSecretGift(ObneVo.SecretGift secretGift) {
        //本地数据库可能没有这个，则不会走到这个分支
        AbstractDao giftBeanDao = GreenDaoManager.getInstance().getGiftBeanDao();
        LiveRoom.LiveGift gift = secretGift.getGift();
        GiftBean giftBean = (GiftBean) giftBeanDao.queryBuilder().where(GiftBeanDao.Properties.id.eq(gift.getGiftId())).unique();
        if (giftBean == null) {
            return null;
        } else {
            SendGiftBean sendGiftBean = GiftUtils.toSendGiftFromGiftBean(giftBean);
            sendGiftBean.setBatteryType(gift.getBatteryType());//批量类型
            sendGiftBean.setBatteryTypeList(gift.getBatteryTypeListList());
            sendGiftBean.setGiftTotalExp(gift.getExpCount());
            sendGiftBean.setGiftNumber(gift.getGiftNumber() + "");
            sendGiftBean.setUserId(secretGift.getSenderId() + "");
            sendGiftBean.setFromReceiver(true);
            MultibleGiftBean multibleGiftBean = new MultibleGiftBean();
            multibleGiftBean.setSendGiftBean(sendGiftBean);
            List<MultibleGiftBean.SingleUserUniqueGiftInfo> singleUserUniqueGiftInfos = new ArrayList<>();
            // The receiver id comes from the message, but the name and avatar come from
            // YzUserManager. The exp map is the gift's, not a receiver's.
            MultibleGiftBean.SingleUserUniqueGiftInfo singleUserUniqueGiftInfo = new MultibleGiftBean.SingleUserUniqueGiftInfo(secretGift.getReceiverId(), YzUserManager.getUsername(), YzUserManager.getUserInfo().getHeaderImageOriginal(), secretGift.getGift().getExpMap());
            singleUserUniqueGiftInfos.add(singleUserUniqueGiftInfo);
            multibleGiftBean.setInfoList(singleUserUniqueGiftInfos);
            return multibleGiftBean;
        }
    }
}
