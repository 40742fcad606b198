/*
 * Base for long-link send tasks that fill a protobuf envelope and may attach one result listener.
 * Before encoding, onPreEncode asks the subclass to fill the envelope and logs its sn, type and
 * aim id. It then hands the listener to YqChatRoomMsgReceiver under that aim id and sn, along with
 * the expected response name.
 */
package com.normelio.msg.chatroom;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;

import com.normelio.msg.receiver.YqChatRoomMsgReceiver;
import com.yz.live.basicres.utils.YzLogUtils;

import sollelio.Comm;

/**
 * @param <T> :长链发送的消息类型
 */
public abstract class ResultLongLinkTask<T> extends LongLinkTask {

    public T result;
    public ISendResult sendResult;

    /**
     * A null from here is not cached, so getResult calls this again on every call.
     */
    public T createResult() {
        return null;
    }

    public T getResult() {
        if (result == null) {
            result = createResult();
        }
        return result;
    }


    public ResultLongLinkTask setSendResult(ISendResult sendResult) {
        this.sendResult = sendResult;
        return this;
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder destBuilder) {
        Comm.PBMessage.Builder builder = fillPbMessage(destBuilder);
        if (builder != null && builder.getPbCommData() != null) {
            //此处需要得到的信息为 AimId 和 SnId
            YzLogUtils.logMessage("yim--> sn"+destBuilder.getPbCommData().getMsgSn()+" 发送消息类型 " + destBuilder.getPbName() + " AimId " + destBuilder.getPbCommData().getAimId());
            if(sendResult!=null){
                YqChatRoomMsgReceiver.addPendingSend(destBuilder.getPbCommData().getAimId(), destBuilder.getPbCommData().getMsgSn(),sendResult,getResponseName());
                // Cleared after registering so that a second encode of the same task does not
                // register the listener again.
                sendResult = null;
            }
        }
    }

    public abstract Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder destBuilder);

    public String getResponseName() {
        return null;
    }

    /**
     * 将两个 id 组合为一个 long，较小的一方放在高32位
     */
    public long combineIds(long a, long b) {
        // XOR with the shifted smaller id gives the same value in either order: ids 1 and 2 give
        // (1<<32)^2 = 4294967298 both ways.
        if (a < b) {
            return (a << 32) ^ b;
        } else {
            return a ^ (b << 32);
        }
    }
}
