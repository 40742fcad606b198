/*
 * Parses a PK score notify through CRMessageHelper and passes it directly to onReceiveOther, along
 * with the aim id read from the message's common data. Its match name is supplied by
 * LiveRoomPbConstants.
 */
package com.normelio.msg.receiver.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.receiver.normal.BaseReceiver;

import sollelio.Comm;

public class PKSoreReceiver extends BaseReceiver {
    public PKSoreReceiver() {
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        receiver.onReceiveOther(CRMessageHelper.parsePKScoreNotify(pbMsg), pbMsg.getPbCommData().getAimId());
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getPKScoreNotifyName();
    }
}
