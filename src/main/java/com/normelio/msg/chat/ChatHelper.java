/*
 * Converts between ImChatBean rows and protobuf chat messages. Outgoing beans start in
 * createBaseMessage and are then typed by a factory: text 0, image 1, gift 4. Each one is marked
 * as from the local user, given state 0 and set to ask for a read receipt. createPbCommDataBuilder
 * copies the bean header back into PBCommData for ChatTask and ReceiptTask. Incoming PBMessages go
 * through createMessageFromPb, then fillFromChatText or fillGiftMessage sets type, content, attach
 * and extras.
 */
package com.normelio.msg.chat;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.util.Lg;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.sender.MsgSender;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.utils.GiftUtils;

import java.util.HashMap;
import java.util.Map;

import pb_msg_gate.Gate;

import sollelio.Comm;

public class ChatHelper {
    public static final String TAG = "ChatHelper";

    /**
     * The sequence number comes from MsgSender's counter and later keys ChatApi's task map. The
     * sign flag becomes needReadReceipt. srcId is the current user.
     */
    public static ImChatBean createBaseMessage(long targetId, boolean sign) {
        ImChatBean messageBean = new ImChatBean();
        messageBean.setSequenceNumber(MsgSender.nextSequenceNumber());
        messageBean.setSrcId(YzUserManager.getUid());
        messageBean.setTargetId(targetId);
        messageBean.setTime(MsgHelper.currentTime());
        messageBean.setNeedReadReceipt(sign);
        Lg.d(TAG, "创建聊天消息基本信息：" + messageBean);
        return messageBean;
    }

    /**
     * Type 0 is text; attach is set to an empty string rather than left unset.
     */
    public static ImChatBean createTextMessage(String content, long targetId) {
        Lg.d(TAG, "创建聊天文本 消息：" + content);
        ImChatBean imChatBean = createBaseMessage(targetId, true);
        imChatBean.setIsFromMine(true);
        imChatBean.setType(0);
        imChatBean.setContent(content);
        imChatBean.setAttach("");
        imChatBean.setState(0);
        return imChatBean;
    }


    /**
     * Source and aim are swapped. The bean's srcId takes the pb aimId, and targetId takes the pb
     * srcId, the sender. So, as in outgoing beans, targetId holds the other party.
     */
    public static ImChatBean createMessageFromPb(Comm.PBMessage pbMessage) {
        Lg.d(TAG, "创建聊天消息基本信息，基于：" + pbMessage);
        Comm.PBCommData pbCommData = pbMessage.getPbCommData();
        ImChatBean messageBean = new ImChatBean();
        messageBean.setSequenceNumber(pbCommData.getMsgSn());
        messageBean.setSrcId(pbCommData.getAimId());
        messageBean.setTargetId(pbCommData.getSrcId());
        messageBean.setNeedReadReceipt(pbCommData.getNeedReadReceipt());
        messageBean.setTime(pbCommData.getTime());
        Lg.d(TAG, "创建聊天消息基本信息，结果：" + messageBean);
        return messageBean;
    }

    /**
     * Returned unbuilt so callers can override fields. ReceiptTask changes needReadReceipt and
     * time, and ChatTask adds the push flag.
     */
    public static Comm.PBCommData.Builder createPbCommDataBuilder(ImChatBean chatBean) {
        Lg.d(TAG, "创建pbCommData，基于：" + chatBean);
        Comm.PBCommData.Builder pbCommDataBuilder = Comm.PBCommData.newBuilder()
                .setNeedReadReceipt(chatBean.getNeedReadReceipt())
                .setMsgSn(chatBean.getSequenceNumber())
                .setSrcId(chatBean.getSrcId())
                .setAimId(chatBean.getTargetId())
                .setTime(chatBean.getTime());
        return pbCommDataBuilder;
    }

    /**
     * The type check runs on the parsed chat type, which is set on the bean first. A parse failure
     * or an unsupported type leaves the unsupported-format placeholder.
     */
    public static void fillFromChatText(ImChatBean messageBean, ByteString pbData) {
        try {
            Gate.ChatText chatText = Gate.ChatText.parseFrom(pbData);
            Lg.w(TAG, "聊天消息具体信息 解析成功");
            Lg.d(TAG, "chatText.getExpMap ： " + chatText.getExpMap());
            messageBean.setType(chatText.getChatTypeValue());
            // 不是 礼物消息、图片消息、文本消息 不处理
            if (!messageBean.isGift() && !messageBean.isPic() && !messageBean.isText()) {
                setUnsupportedContent(messageBean);
                return;
            }
            messageBean.setContent(chatText.getText());
            messageBean.setAttach(chatText.getData());
            // The exp map is stored as JSON text; an empty map becomes "{}".
            messageBean.setExtras(new Gson().toJson(chatText.getExpMap()));
            Lg.d(TAG, "创建聊天消息具体信息 结果：" + messageBean);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            setUnsupportedContent(messageBean);
        }
    }

    /**
     * Type 0 makes the placeholder display as an ordinary text message.
     */
    public static void setUnsupportedContent(ImChatBean messageBean) {
        messageBean.setType(0);
        messageBean.setContent("【不支持的消息格式】");
        messageBean.setAttach("");
    }

    /**
     * Type 1 with a fixed label as content; the image reference is carried in attach.
     */
    public static ImChatBean createImageMessage(String imageId, long targetId) {
        Lg.d(TAG, "创建聊天图片 消息：" + imageId);
        ImChatBean imChatBean = createBaseMessage(targetId, true);
        imChatBean.setIsFromMine(true);
        imChatBean.setType(1);
        imChatBean.setContent("[图片消息]");
        imChatBean.setAttach(imageId);
        imChatBean.setState(0);
        return imChatBean;
    }

    /**
     * Type 4 with a fixed label. The gift fields travel as JSON in extras. A null giftInfo fails
     * already at the log line.
     */
    public static ImChatBean createGiftMessage(Map<String, String> giftInfo, long targetId) {
        Lg.d(TAG, "创建聊天礼物 消息：" + giftInfo.get("giftId"));
        ImChatBean imChatBean = createBaseMessage(targetId, true);
        imChatBean.setIsFromMine(true);
        imChatBean.setType(4);
        imChatBean.setContent("[礼物消息]");
        imChatBean.setAttach("");
        imChatBean.setState(0);
        imChatBean.setExtras((new Gson()).toJson(giftInfo));
        return imChatBean;
    }

    /**
     * Type, content and attach are set before the lookup. When the gift cache returns null, the
     * method returns false with those set and extras left unchanged. The updateCache flag is
     * passed through to GiftUtils.
     */
    public static boolean fillGiftMessage(ImChatBean messageBean, Comm.Gift gift, boolean updateCache) {
        messageBean.setType(4);
        messageBean.setContent("[礼物消息]");
        messageBean.setAttach("");

        SendGiftBean sendGiftBean = GiftUtils.getSendGiftFromChatCache(gift, updateCache);
        if (sendGiftBean == null) {
            return false;
        }
        // The keys match the "giftId" key read in createGiftMessage, so sent and received gift
        // beans share one extras layout.
        Map map = new HashMap<>();
        map.put("giftId", sendGiftBean.getGiftId());
        map.put("giftName", sendGiftBean.getGiftName());
        map.put("giftImage", sendGiftBean.getGiftImage());
        map.put("giftNumber", sendGiftBean.getGiftNumber());

        messageBean.setExtras(new Gson().toJson(map));

        Lg.d(TAG, "创建聊天消息具体信息 结果：" + messageBean);
        return true;
    }
}
