/*
 * Delivers VideoStateChangeNotify messages only to receivers that also implement IEvbeRoReceiver,
 * passing the sender's source id along with the parsed notify. Other receivers are skipped before
 * any parsing happens, and a null parse result stops delivery.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class VideoStateChangeReceiver extends BaseReceiver {
    public VideoStateChangeReceiver() {
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        if (receiver instanceof IEvbeRoReceiver) {
            IEvbeRoReceiver evbeRoReceiver = (IEvbeRoReceiver)receiver;
            LiveRoom.VideoStateChangeNotify ntf = CRMessageHelper.parseVideoStateChangeNotify(pbMsg);
            if (ntf == null) {
                return;
            }
            // The source id comes from the message envelope's common data, not from the notify
            // body.
            evbeRoReceiver.onReceiveVideoStateChangeNotify(pbMsg.getPbCommData().getSrcId(), ntf);
        }
    }

    @Override
    public String getPbName() {
        return LiveRoom.VideoStateChangeNotify.getDescriptor().getFullName();
    }
}
