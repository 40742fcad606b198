/*
 * Parses a PK prop notify through CRMessageHelper and passes the result straight to the generic
 * onReceiveOther callback, together with the aim id from the message's common data. The name it
 * matches on comes from LiveRoomPbConstants.
 */
package com.normelio.msg.receiver.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.receiver.normal.BaseReceiver;

import sollelio.Comm;

public class PKPropReceiver extends BaseReceiver {
    public PKPropReceiver() {
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        receiver.onReceiveOther(CRMessageHelper.parsePKPROPNotify(pbMsg), pbMsg.getPbCommData().getAimId());
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getPKPROPNotifyName();
    }
}
