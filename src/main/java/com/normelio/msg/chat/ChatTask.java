/*
 * Wraps an ImChatBean as a long-link send task. When encoded, it copies the bean header into
 * PBCommData through ChatHelper and turns on the push flag. It then names the payload with the
 * ChatText descriptor and serializes the target, type, attach, content and any extras into it.
 */
package com.normelio.msg.chat;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.yz.live.basicres.entity.db.ImChatBean;

import java.util.Map;

import pb_msg_gate.Gate;

import sollelio.Comm;

/**
 * IM发消息
 */
public class ChatTask extends LongLinkTask {

    public ChatTask(ImChatBean chatBean) {
        Lg.d(TAG, "构建 聊天 消息 ：" + chatBean);
        this.chatBean = chatBean;
    }

    /**
     * The extras become the ChatText exp map; a null or empty map adds nothing.
     */
    public ChatTask(ImChatBean chatBean, Map<String, String> extraInfo) {
        Lg.d(TAG, "构建 聊天 消息 ：" + chatBean);
        this.chatBean = chatBean;
        this.extras = extraInfo;
    }

    public ImChatBean chatBean;
    public Map<String, String> extras;

    /**
     * The bean's attach goes to the data field and its content to text, the reverse of
     * ChatHelper.fillFromChatText.
     */
    private Gate.ChatText buildChatText(ImChatBean chatBean) {
        Gate.ChatText.Builder chatTextBuilder = Gate.ChatText.newBuilder()
                .setAimUserId(chatBean.getTargetId())
                .setChatTypeValue(chatBean.getType())
                .setData(chatBean.getAttach())
                .setText(chatBean.getContent());
        if (extras != null && !extras.isEmpty()) {
            chatTextBuilder.putAllExp(extras);
        }
        return chatTextBuilder.build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder pbMessageBuilder) {
        Comm.PBCommData.Builder pbCommDataBuilder = ChatHelper.createPbCommDataBuilder(chatBean);
        // Only chat messages set the push flag; ReceiptTask leaves it at its builder default.
        pbCommDataBuilder.setNeedPushMsg(true);
        // 消息 的 发送 者 ， 消息 类型 ，消息 内容 的 设置
        pbMessageBuilder.setPbCommData(pbCommDataBuilder)
                .setPbName(Gate.ChatText.getDescriptor().getFullName())
                .setPbData(buildChatText(chatBean).toByteString());
        Lg.d(TAG, "编码 聊天 消息" + pbMessageBuilder);
    }

}
