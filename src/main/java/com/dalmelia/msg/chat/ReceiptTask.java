/*
 * Long-link send task that reports a message's state as a MsgReceipt, reusing the bean's header
 * from ChatHelper.toPbCommDataBuilder.
 */
package com.dalmelia.msg.chat;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.com.yz.beijing.greendao.entity.ImChatBean;

import sollelio.Comm;

public class ReceiptTask extends LongLinkTask {

    public ImChatBean bean;
    public int status;
    public long time;

    /**
     * The status is taken from the bean's state at construction. With resetTime, the receipt
     * carries time 0 instead of the bean's time.
     */
    public ReceiptTask(ImChatBean bean, boolean resetTime) {
        Lg.d(TAG, "构建 回执 消息 ："+ bean );
        this.bean = bean;
        this.status = bean.getState();
        if (resetTime){
            this.time = 0;
        }else {
            this.time = bean.getTime();
        }
    }

    private Comm.MsgReceipt buildReceipt(){
            return Comm.MsgReceipt.newBuilder()
                .setStateValue(status)
                .setTime(time)
                .build();
    }


    @Override
    public void onPreEncode(Comm.PBMessage.Builder messageBuilder) {
        Comm.PBCommData.Builder commDataBuilder = ChatHelper.toPbCommDataBuilder(bean);

        // Statuses 2 and 4 clear the read-receipt flag and 3 sets it; any other status keeps the
        // bean's own flag.
        switch (status){
            case 2:
                commDataBuilder.setNeedReadReceipt(false);
                break;
            case 3:
                commDataBuilder.setNeedReadReceipt(true);
                break;
            case 4:
                commDataBuilder.setNeedReadReceipt(false);
                break;

        }
        // The header time is always the current time, separate from the time field inside the
        // receipt payload.
        commDataBuilder.setTime(MsgHelper.currentTime());

        messageBuilder.setPbCommData(commDataBuilder)
                .setPbName(Comm.MsgReceipt.getDescriptor().getFullName())
                        .setPbData(buildReceipt().toByteString());

        Lg.d(TAG, "编码 回执 消息 ：" + messageBuilder);
    }
}
