/*
 * Long-link send task that encodes one ImChatBean as a ChatText message. onPreEncode fills the
 * header from the bean through ChatHelper, marks it for push, names the payload by the ChatText
 * descriptor and attaches the serialized ChatText. ChatHelper.parseChatText decodes the same
 * payload on receipt.
 */
package com.dalmelia.msg.chat;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.yz.baselib.base.UserManager;

import java.util.HashMap;
import java.util.Map;

import pb_msg_gate.Gate;

import sollelio.Comm;

public class ChatTask extends LongLinkTask {

    public ImChatBean bean;
    public Map<String,String> extras;

    /**
     * Starts from the bean's extras map, or an empty one when that is null, and adds the logged-in
     * uid under "uid".
     */
    public ChatTask(ImChatBean bean) {
        Lg.d(TAG, "构建 聊天 消息 ："+ bean );
        this.bean = bean;
        extras = bean.getExtrasMap();
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put("uid",UserManager.getUid()+"");
    }
    /**
     * A non-null map is used as is, so the caller's own map also gains the uid entry.
     */
    public ChatTask(ImChatBean bean,Map<String,String> extras) {
        Lg.d(TAG, "构建 聊天 消息 ："+ bean );
        this.bean = bean;
        this.extras = extras;
        if (extras == null) {
            this.extras = new HashMap<>();
        }
        this.extras.put("uid",UserManager.getUid()+"");
    }

    private Gate.ChatText buildChatText(ImChatBean chatBean) {
        Gate.ChatText.Builder builder = Gate.ChatText.newBuilder()
                .setAimUserId(chatBean.getTargetId())
                .setChatTypeValue(chatBean.getType())
                .setData(chatBean.getAttach())
                .setText(chatBean.getContent());
        // After either constructor the map holds at least uid, so this skips only if the public
        // field was later emptied or set to null.
        if(!(extras==null||extras.isEmpty())){
            builder.putAllExp(extras);
        }
        return builder.build();
    }


    @Override
    public void onPreEncode(Comm.PBMessage.Builder messageBuilder) {
        Comm.PBCommData.Builder builder = ChatHelper.toPbCommDataBuilder(bean);
        builder.setNeedPushMsg(true);
        messageBuilder.setPbCommData(builder)
                .setPbName(Gate.ChatText.getDescriptor().getFullName())
                .setPbData(buildChatText(bean).toByteString());

        Lg.d(TAG, "编码 聊天 消息" + messageBuilder);
    }



}
