/*
 * Builds ImChatBean chat records, converts them to and from the protobuf common header, fills a
 * received bean from its ChatText payload, and stores or sends beans. Every create...Bean builder
 * except createBaseBeanFromMessage starts from createBaseBean, then sets type, content, attachment
 * and state. The send helpers wrap a bean in a ChatTask and hand it to IMClient. saveLocal and
 * saveAndSend write to ChatBeanDb before posting a SendEvent on the EventBus.
 */
package com.dalmelia.msg.chat;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.blankj.utilcode.util.GsonUtils;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dalmelia.msg.sender.MsgSender;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.ui.event.SendEvent;
import com.dalmelia.ui.primsg.attachment.VideoAttachment;
import com.yz.baselib.utils.LogUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pb_msg_gate.Gate;

import sollelio.Comm;

public class ChatHelper {

    public static final String TAG = ChatHelper.class.getSimpleName();

    /**
     * Prop message under type code 7, the same code createCustomBean uses; the attachment is JSON
     * shaped like {"type":5,"data":{"PropIcon":icon,"PropName":name}}, and its state is 1 where
     * the other builders use 0.
     */
    public static ImChatBean createPropBean(String icon, String name, long recipientId) {
        ImChatBean chatBean = createBaseBean(recipientId, true);
        chatBean.setFromMine(true);
        chatBean.setType(7);
        chatBean.setContent("");

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", 5);
        HashMap<String, String> propData = new HashMap<>();
        propData.put("PropIcon", icon);
        propData.put("PropName", name);
        dataMap.put("data", propData);

        chatBean.setAttach(GsonUtils.toJson(dataMap));
        chatBean.setState(1);

        return chatBean;
    }


    /**
     * The content is a fixed placeholder text, while the voice JSON is carried as given in the
     * attachment.
     */
    public static ImChatBean createVoiceBean(String voiceJson, long recipientId) {
        Lg.d(TAG, "创建聊天语音 消息：" + voiceJson);
        ImChatBean chatBean = createBaseBean(recipientId, true);

        chatBean.setFromMine(true);
        chatBean.setType(3);
        chatBean.setContent("[语音消息]");
        chatBean.setAttach(voiceJson);
        chatBean.setState(0);

        return chatBean;
    }

    /**
     * Fills only the shared header: a sequence number from MsgSender.nextSn(), the stored user id
     * as source, the recipient, and MsgHelper.currentTime(). Callers must still set type, content,
     * attachment, state and fromMine.
     */
    public static ImChatBean createBaseBean(long recipientId, boolean needReadCallback) {
        ImChatBean chatBean = new ImChatBean();
        chatBean.setSequenceNumber(MsgSender.nextSn());
        chatBean.setSrcId(IMKVUtil.getInstance().getUserId());
        chatBean.setTargetId(recipientId);
        chatBean.setTime(MsgHelper.currentTime());
        chatBean.setNeedReadReceipt(needReadCallback);
        Lg.d(TAG, "创建聊天消息基本信息：" + chatBean);
        return chatBean;
    }

    public static ImChatBean createTextBean(String content, long recipientId) {
        Lg.d(TAG, "创建聊天文本 消息：" + content);
        ImChatBean chatBean = createBaseBean(recipientId, true);
        chatBean.setFromMine(true);
        chatBean.setType(0);
        chatBean.setContent(content);
        chatBean.setAttach("");
        chatBean.setState(0);
        return chatBean;
    }

    /**
     * Differs from createTextBean only in taking fromMine from the caller; the source id is the
     * logged-in user's either way.
     */
    public static ImChatBean createTextBeanWithFlag(String content, long recipientId, boolean fromMine) {
        Lg.d(TAG, "创建聊天文本 消息：" + content);
        ImChatBean chatBean = createBaseBean(recipientId, true);
        chatBean.setFromMine(fromMine);
        chatBean.setType(0);
        chatBean.setContent(content);
        chatBean.setAttach("");
        chatBean.setState(0);
        return chatBean;
    }

    /**
     * Builds a received message's header with source and target swapped: a message from user 5 to
     * user 9 gives srcId 9 and targetId 5, so toPbCommDataBuilder on this bean addresses user 5.
     * Type and content are left for parseChatText.
     */
    public static ImChatBean createBaseBeanFromMessage(Comm.PBMessage message) {
        Lg.d(TAG, "创建聊天消息基本信息，基于：" + message);
        Comm.PBCommData commData = message.getPbCommData();

        ImChatBean chatBean = new ImChatBean();
        chatBean.setSequenceNumber(commData.getMsgSn());
        chatBean.setSrcId(commData.getAimId());
        chatBean.setTargetId(commData.getSrcId());
        chatBean.setNeedReadReceipt(commData.getNeedReadReceipt());
        chatBean.setTime(commData.getTime());
        Lg.d(TAG, "创建聊天消息基本信息，结果：" + chatBean);
        return chatBean;
    }

    /**
     * The caller's string goes straight into the attachment, and the content stays empty.
     */
    public static ImChatBean createCustomBean(String content, long recipientId) {
        Lg.d(TAG, "创建聊天自定义 消息：" + content);
        ImChatBean chatBean = createBaseBean(recipientId, true);
        chatBean.setFromMine(true);
        chatBean.setType(7);
        chatBean.setContent("");
        chatBean.setAttach(content);
        chatBean.setState(0);
        return chatBean;
    }

    public static ImChatBean createImageBean(String picUrl, long recipientId) {
        Lg.d(TAG, "创建聊天图片 消息：" + picUrl);
        ImChatBean chatBean = createBaseBean(recipientId, true);

        chatBean.setFromMine(true);
        chatBean.setType(1);
        chatBean.setContent("[图片消息]");
        chatBean.setAttach(picUrl);
        chatBean.setState(0);

        return chatBean;
    }


    /**
     * Maps srcId to srcId and targetId to aimId, and returns the builder unbuilt so ChatTask and
     * ReceiptTask can add fields before encoding.
     */
    public static Comm.PBCommData.Builder toPbCommDataBuilder(ImChatBean chatBean) {
        Lg.d(TAG, "创建pbCommData，基于：" + chatBean);
        return Comm.PBCommData.newBuilder()
                .setNeedReadReceipt(chatBean.isNeedReadReceipt())
                .setMsgSn(chatBean.getSequenceNumber())
                .setSrcId(chatBean.getSrcId())
                .setAimId(chatBean.getTargetId())
                .setTime(chatBean.getTime());
    }

    /**
     * The attachment is VideoAttachment JSON holding the frame path, video path and duration.
     */
    public static ImChatBean createVideoBean(String videoFrame, String videoPath, long videoTime, long recipientId) {
        Lg.d(TAG, "创建聊天视频 消息：" + videoPath);
        ImChatBean chatBean = createBaseBean(recipientId, true);

        chatBean.setFromMine(true);
        chatBean.setType(2);
        chatBean.setContent("[视频消息]");
        VideoAttachment attachment = new VideoAttachment();
        attachment.setPicPath(videoFrame);
        attachment.setVideoPath(videoPath);
        attachment.setDuration(videoTime);

        chatBean.setAttach(attachment.toJson(false));
        chatBean.setState(0);
        return chatBean;
    }

    /**
     * Reverses ChatTask.buildChatText: chat type, text, data and the exp map (as JSON) become
     * type, content, attachment and extras.
     */
    public static void parseChatText(ImChatBean chatBean, ByteString content) {
        try {
            Gate.ChatText chatText = Gate.ChatText.parseFrom(content);
            Lg.w(TAG, "聊天消息具体信息 解析成功");
            Lg.d(TAG, "chatText.getExpMap ： " + chatText.getExpMap());
            //如果不是当前版本支持的消息
            if (!chatBean.isSpecialType()
                    && !chatBean.isTextType()
                    && !chatBean.isDefaultType())
            {
                // The check above reads the type already on the bean, not chatText's type; a
                // failing bean keeps its header but gets the placeholder instead of the payload.
                markUnsupported(chatBean);
                return;
            }

            chatBean.setType(chatText.getChatTypeValue());
            chatBean.setContent(chatText.getText());
            chatBean.setAttach(chatText.getData());
            chatBean.setExtras(new Gson().toJson(chatText.getExpMap()));
            Lg.d(TAG, "创建聊天消息具体信息 结果：" + chatBean);
        } catch (InvalidProtocolBufferException e) {
            // A payload that is not a valid ChatText becomes the same placeholder rather than an
            // exception for the caller.
            e.printStackTrace();
            markUnsupported(chatBean);
        }
    }

    /**
     * Rewrites the bean as a type 0 text with a fixed notice and no attachment; header fields are
     * untouched.
     */
    public static void markUnsupported(ImChatBean chatBean) {
        chatBean.setType(0);
        chatBean.setContent("【不支持的消息格式】");
        chatBean.setAttach("");
    }



    /**
     * 保存消息到数据库，并发送event事件
     */
    public static void saveLocal(ImChatBean bean) {
        // Stores without sending; saveAndSend also queues the bean on IMClient.
        ChatBeanDb chatBeanDb = new ChatBeanDb();
        chatBeanDb.insertOrReplace(bean);
        LogUtils.debug("ccc0511", "saveImChatToLocal id = " + bean.getSequenceNumber() + ", tarId = " + bean.getTargetId() + ", msg = " + bean.getContent());
        EventBus.getDefault().post(new SendEvent(bean));
    }

    /**
     * The database write comes first, so if sendMsg throws, the row already exists and no
     * SendEvent is posted.
     */
    public static void saveAndSend(ImChatBean bean) {
        ChatBeanDb chatBeanDb = new ChatBeanDb();
        chatBeanDb.insertOrReplace(bean);
        ChatTask chatTask = new ChatTask(bean);
        IMClient.getInstance().sendMsg(chatTask);
        EventBus.getDefault().post(new SendEvent(bean));
    }

    /**
     * For a bean already stored: updates its row and resends it, with no SendEvent.
     */
    public static void updateAndSend(ImChatBean bean) {
        ChatBeanDb chatBeanDb = new ChatBeanDb();
        chatBeanDb.update(bean);
        ChatTask task = new ChatTask(bean);
        IMClient.getInstance().sendMsg(task);
    }



    /**
     * Sends without touching the database or posting an event.
     */
    public static void wrapAndSend(ImChatBean chatBean) {
        ChatTask task = new ChatTask(chatBean);
        IMClient.getInstance().sendMsg(task);
    }



    /**
     * Sends a task built by the caller, such as a ChatTask with its own extras map.
     */
    public static void sendTask(ChatTask chatTask) {
        IMClient.getInstance().sendMsg(chatTask);
    }
}
