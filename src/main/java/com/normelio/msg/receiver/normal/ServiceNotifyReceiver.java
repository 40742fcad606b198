/*
 * Decodes a ServiceNotify message through CRMessageHelper and passes it to the receiver's
 * onReceiveLiveRoomNotify callback, dropping it when parsing returns null.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;

import sollelio.Comm;
import sollelio.ServiceNotifyOuterClass;

public class ServiceNotifyReceiver extends BaseReceiver {
    public ServiceNotifyReceiver() {
    }

    @Override
    public boolean isBatchDispatch(Comm.PBMessage pbMsg) {
        return true;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        ServiceNotifyOuterClass.ServiceNotify parseServiceNotify = CRMessageHelper.parseServiceNotify(pbMsg);
        if (parseServiceNotify == null) {
            return;
        }
        receiver.onReceiveLiveRoomNotify(parseServiceNotify);
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getServiceNotifyName();
    }
}
