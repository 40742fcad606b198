/*
 * Parses investor change notifications and forwards them to IEvbeRoReceiver receivers through
 * onInvestorChange.
 */
package com.normelio.msg.receiver.normal;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class InvestorChangeNotifyReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        // The type check comes before parsing, so receivers that cannot take the callback cost no
        // parse.
        if (receiver instanceof IEvbeRoReceiver) {
            LiveRoom.InvestorChangeNotify data = parseInvestorChangeNotify(message);
            if (data == null) return;
            ((IEvbeRoReceiver) receiver).onInvestorChange(data);
        }
    }

    @Override
    public String getPbName() {
        return LiveRoom.InvestorChangeNotify.getDescriptor().getFullName();
    }

    /**
     * Returns the parsed notification, or null after printing the stack trace when the bytes are
     * not a valid InvestorChangeNotify.
     */
    public static LiveRoom.InvestorChangeNotify parseInvestorChangeNotify(Comm.PBMessage message) {
        LiveRoom.InvestorChangeNotify data = null;
        try {
            data = LiveRoom.InvestorChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return data;
    }
}
