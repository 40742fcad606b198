/*
 * Forwards host mode messages to every receiver dispatch picks, with no receiver type check.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class HostModeReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        LiveRoom.HostMode data = CRMessageHelper.parseHostMode(message);
        if (data == null)
            return;
        // The user's own messages are dropped only when the aim id is not zero; with aim id 0 the
        // user's own host mode change is still delivered.
        if (message.getPbCommData().getSrcId() == YzUserManager.getUid() && message.getPbCommData().getAimId() != 0) return;
        receiver.onReceiveHostMode(data);
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getHostModeName();
    }

}
