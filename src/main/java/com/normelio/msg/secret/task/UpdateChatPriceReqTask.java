/*
 * Sends a new chat price and interval for a room. UpdateChatPriceReceiver decodes the same
 * UpdateChatPrice type on arrival. The constructor stores the room, interval and price.
 * buildRequest copies interval and price into the message, and fillPbMessage adds live_room
 * routing keyed by the room id. getResponseName returns the UpdateChatPrice type name.
 */
package com.normelio.msg.secret.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class UpdateChatPriceReqTask extends ResultLongLinkTask {

    public long roomId;
    public int interval;
    public int price;

    /**
     * Both interval and price are plain ints taken as given; zero or negative values are not
     * rejected here.
     */
    public UpdateChatPriceReqTask(long roomId, int interval, int price) {
        this.roomId = roomId;
        this.interval = interval;
        this.price = price;
    }

    private ObneVo.UpdateChatPrice buildRequest() {
        ObneVo.UpdateChatPrice.Builder builder = ObneVo.UpdateChatPrice.newBuilder();
        // Only interval and price go in the body; no user ids are included.
        builder.setInterval(interval).setPrice(price);
        return builder.build();

    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder msgBuilder) {
        // The hash key is roomId as decimal text, e.g. 300 becomes "300". The common data carries
        // the same room with the current uid.
        return msgBuilder
                .setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(ObneVo.UpdateChatPrice.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());

    }

    @Override
    public String getResponseName() {
        return ObneVo.UpdateChatPrice.getDescriptor().getFullName();
    }

}
