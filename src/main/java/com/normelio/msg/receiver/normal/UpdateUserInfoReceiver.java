/*
 * Decodes an UpdatedUserInfo message and forwards it to onUpdateUserInfo, skipping messages that
 * fail to parse. It overrides two BaseReceiver flags: isSingleReceiver returns false, and
 * isBatchDispatch returns true.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class UpdateUserInfoReceiver extends BaseReceiver {
    public UpdateUserInfoReceiver() {
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    @Override
    public boolean isBatchDispatch(Comm.PBMessage pbMsg) {
        return true;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        LiveRoom.UpdatedUserInfo updatedUserInfo = CRMessageHelper.parseUpdatedUserInfo(pbMsg);
        if (updatedUserInfo == null) {
            return;
        }
        receiver.onUpdateUserInfo(updatedUserInfo);
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getUpdatedUserInfoName();
    }
}
