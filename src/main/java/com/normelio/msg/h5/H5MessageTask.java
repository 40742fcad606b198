/*
 * Sends a message that arrives already encoded as Base64 text. The constructor stores the text and
 * fixes the command id, and onPreEncode decodes and parses it, replaces the inherited request
 * builder with the parsed one and stamps a fresh sequence number into its common data.
 */
package com.normelio.msg.h5;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.sender.MsgSender;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.yz.live.basicres.utils.Base64;
import com.yz.live.basicres.utils.YzLogUtils;

import sollelio.Comm;

/**
 * 以二进制方式发送消息，兼容H5
 */
public class H5MessageTask extends NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> {
    public String encodedMessage;

    public H5MessageTask(String encodedMessage){
        super(Comm.PBMessage.newBuilder(), Comm.PBMessage.newBuilder());

        this.encodedMessage = encodedMessage;

        setCmdID(10007);
        setLongChannelSupport(true);
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder requestProtoBuf) {
        byte[] bytes = Base64.decode(encodedMessage);
        try {
            // A sequence number is drawn before parsing, so a message that fails to parse still
            // uses one up.
            long sn = MsgSender.nextSequenceNumber();
            YzLogUtils.logMessage("发送消息 sn ---> " + sn);
            request = Comm.PBMessage.parseFrom(bytes).toBuilder();
            request.setPbCommData(request.getPbCommData().toBuilder().setMsgSn(sn));
            YzLogUtils.logMessage("发送消息 内容 ---> " + request.toString());
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure only the stack trace is printed, and request keeps whatever
            // builder it held before.
            e.printStackTrace();
        }
    }

    @Override
    public void onPostDecode(Comm.PBMessage.Builder responseProtoBuf) {

    }

    @Override
    public void onTaskEnd(int errType, int errCode) {

    }
}
