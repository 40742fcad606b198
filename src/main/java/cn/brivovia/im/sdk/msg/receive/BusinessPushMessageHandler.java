package cn.brivovia.im.sdk.msg.receive;

import com.tencent.mars.sample.wrapper.remote.Message;

/**
 * 推送消息分发
 */

public abstract class BusinessPushMessageHandler {
    /**
     * 返回处理结果，true表示处理成功，false为处理失败
     *
     * @param message to process
     * @return whether the message has been processed properly
     */
    public abstract boolean handleRecvMessage(Message message);

}
