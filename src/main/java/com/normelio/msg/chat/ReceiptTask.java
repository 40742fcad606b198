/*
 * Sends a MsgReceipt that answers a chat message. The header comes from the bean, and the payload
 * carries a state and time captured in the constructor. Changing the bean's state after
 * construction therefore does not change the receipt. Encoding may also override needReadReceipt
 * according to that state.
 */
package com.normelio.msg.chat;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.yz.live.basicres.entity.db.ImChatBean;

import sollelio.Comm;

public class ReceiptTask extends LongLinkTask {

    /**
     * With realTime true the receipt time is 0. Otherwise it is the original message time from the
     * bean.
     */
    public ReceiptTask(ImChatBean chatBean, boolean realTime) {
        Lg.d(TAG, "构建 回执 消息 ：" + chatBean);
        this.chatBean = chatBean;
        this.state = chatBean.getState();
        if (realTime) {
            this.time = 0;
        } else {
            this.time = chatBean.getTime();
        }
    }

    public ImChatBean chatBean;
    public int state;
    public long time;

    private Comm.MsgReceipt buildReceipt() {
        return Comm.MsgReceipt.newBuilder()
                .setStateValue(state)
                .setTime(time)
                .build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder pbMessageBuilder) {
        Comm.PBCommData.Builder pbCommDataBuilder = ChatHelper.createPbCommDataBuilder(chatBean);
        // 按回执状态决定是否需要阅读回执，其它状态保持原值
        switch (state) {
            // State 2 clears needReadReceipt, 3 sets it and 4 clears it. Every other state keeps
            // the bean's own value.
            case 2:
                pbCommDataBuilder.setNeedReadReceipt(false);
                break;

            case 3:
                pbCommDataBuilder.setNeedReadReceipt(true);
                break;

            case 4:
                pbCommDataBuilder.setNeedReadReceipt(false);
                break;

            default:
                break;
        }
        pbCommDataBuilder.setTime(MsgHelper.currentTime());//设置发送的时间戳
        // The header carries the current send time, while the payload keeps the time chosen in the
        // constructor; the two can differ.
        pbMessageBuilder.setPbCommData(pbCommDataBuilder).setPbName(Comm.MsgReceipt.getDescriptor().getFullName())
                .setPbData(buildReceipt().toByteString());
        Lg.d(TAG, "编码 回执 消息 ：" + pbMessageBuilder);
    }
}
